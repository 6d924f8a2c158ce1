/*
 * Gathers pass or fail reports from several field watchers into fixed slots and forwards one
 * Boolean to a single downstream observer, true only when every slot currently passes.
 */
package com.altarix.android.saveya.utils.interaction.listeners;

import com.altarix.android.saveya.utils.interaction.entities.FormConstraint;

import java.util.Observable;
import java.util.Observer;

public class ConstraintObserver extends Observable implements Observer {

    private boolean[] constraintStates;

    public ConstraintObserver(int numConstraints, Observer observer) {
        // Every slot starts false, so the form counts as invalid until each watcher has reported a
        // pass.
        constraintStates = new boolean[numConstraints];
        addObserver(observer);
    }

    private void notifyValidity() {
        setChanged();
        notifyObservers(allConstraintsMet());
    }

    private boolean allConstraintsMet() {
        for (boolean state : constraintStates) {
            if (!state) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void update(Observable observable, Object data) {
        FormConstraint constraint = (FormConstraint)data;
        // minLength is the slot index and must lie in 0..numConstraints-1. With 3 slots, a pass on
        // slot 1 gives [false, true, false] and forwards false.
        constraintStates[constraint.getMinLength()] = constraint.isRequired();
        notifyValidity();
    }
}
