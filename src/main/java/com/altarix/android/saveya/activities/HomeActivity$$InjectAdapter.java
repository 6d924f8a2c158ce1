/*
 * Dagger binding that creates and fills a HomeActivity. attach asks the linker for the
 * MemoryOperator binding and for the members-only BaseActivity binding, and getDependencies
 * reports both as members-injection dependencies. get and injectMembers both go through
 * injectFields, so attach must run before either one, or the binding fields are still null.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.interfaces.MemoryOperator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between a HomeActivity's dependencies and the HomeActivity itself.
 */
public final class HomeActivity$$InjectAdapter extends Binding<com.altarix.android.saveya.activities.HomeActivity>
                                              implements Provider<com.altarix.android.saveya.activities.HomeActivity>, MembersInjector<com.altarix.android.saveya.activities.HomeActivity> {
    private Binding<MemoryOperator> memoryOperator;
    private Binding<BaseActivity> supertype;

    public HomeActivity$$InjectAdapter() {
        super("com.altarix.android.saveya.activities.HomeActivity", "members/com.altarix.android.saveya.activities.HomeActivity", false, com.altarix.android.saveya.activities.HomeActivity.class);
    }

    @Override
    public com.altarix.android.saveya.activities.HomeActivity get() {
        HomeActivity result = new HomeActivity();
        injectFields(result);
        return result;
    }

    @Override
    public void attach(Linker linker) {
        memoryOperator = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", HomeActivity.class, getClass().getClassLoader());
        // The "members/" key asks for a binding that fills BaseActivity's injected fields on an
        // existing object instead of building a new BaseActivity.
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", HomeActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(memoryOperator);
        injectMembersBindings.add(supertype);
    }

    public void injectFields(com.altarix.android.saveya.activities.HomeActivity object) {
        object.memoryOperator = memoryOperator.get();
        // The superclass fields are filled after this class's own field; without this call,
        // BaseActivity's @Inject fields would stay null.
        supertype.injectMembers(object);
    }

    @Override
    public void injectMembers(com.altarix.android.saveya.activities.HomeActivity object) {
        injectFields(object);
    }

}
