/*
 * Dagger binding for PermissionsActivity. attach resolves a MemoryOperator binding and the
 * BaseActivity members binding. get creates a fresh activity and injectMembers fills an existing
 * one. Both routes run injectActivity, which assigns memoryOperator and then applies
 * BaseActivity's field injection.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.interfaces.MemoryOperator;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PermissionsActivity$$InjectAdapter extends Binding
    implements Provider,
        MembersInjector {

    /**
     * Assigned in attach; injecting before attach has run would dereference null.
     */
    private Binding<MemoryOperator> memoryOperatorBinding;
    private Binding<BaseActivity> baseActivityBinding;

    public PermissionsActivity$$InjectAdapter() {
        // The provide key and the members key both name PermissionsActivity; false means unscoped,
        // so get never reuses an instance.
        super("com.altarix.android.saveya.activities.PermissionsActivity", "members/com.altarix.android.saveya.activities.PermissionsActivity", false, PermissionsActivity.class);
    }

    public PermissionsActivity createInstance() {
        PermissionsActivity permissionsActivity = new PermissionsActivity();
        injectActivity(permissionsActivity);
        return permissionsActivity;
    }

    public void injectActivity(PermissionsActivity activity) {
        activity.memoryOperator = memoryOperatorBinding.get();
        baseActivityBinding.injectMembers(activity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        memoryOperatorBinding = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", PermissionsActivity.class, getClass().getClassLoader());
        baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", PermissionsActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set injectable, Set dependencies) {
        // Reporting both bindings lets the linker account for each dependency this binding needs.
        dependencies.add(memoryOperatorBinding);
        dependencies.add(baseActivityBinding);
    }

    @Override
    public Object get() {
        return createInstance();
    }

    @Override
    public void injectMembers(Object o) {
        injectActivity((PermissionsActivity) o);
    }
}
