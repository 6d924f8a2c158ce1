/*
 * Creates a fresh rotation on each call and does not return it, so stopping the spin means
 * clearing the animation from the view.
 */
package com.altarix.android.saveya.utils.interaction.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Spins a view around its centre without end, a turn a second.
 */
public final class RotateIndefiniteAnimation {

    private RotateIndefiniteAnimation() {
    }

    public static void start(View view) {
        // Pivots of 0.5 relative to the view itself put the axis at its centre, whatever its size.
        RotateAnimation rotation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        // Linear, so the speed stays even across each turn; the default interpolator would ease in
        // and out at every repeat.
        rotation.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotation);
    }
}
