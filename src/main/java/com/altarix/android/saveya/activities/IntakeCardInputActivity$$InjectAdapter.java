/*
 * Dagger binding that creates and fills an IntakeCardInputActivity. attach gets bindings for
 * MemoryOperator, InventoryManager, a Gson qualified by the name "IntakeGson", and the
 * members-only BaseActivity binding. getDependencies reports all four as members-injection
 * dependencies. get and injectMembers both go through injectFields, which sets the three fields
 * and then lets the supertype binding fill BaseActivity's fields, so attach must run before either
 * one.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between a IntakeCardInputActivity's dependencies and the IntakeCardInputActivity itself.
 */
public final class IntakeCardInputActivity$$InjectAdapter extends Binding<com.altarix.android.saveya.activities.IntakeCardInputActivity>
                                                          implements Provider<com.altarix.android.saveya.activities.IntakeCardInputActivity>, MembersInjector<com.altarix.android.saveya.activities.IntakeCardInputActivity> {
    /**
     * These are null until attach resolves them through the linker.
     */
    private Binding<MemoryOperator> memoryOperator;
    private Binding<InventoryManager> inventoryManager;
    private Binding<Gson> gson;
    private Binding<BaseActivity> supertype;

    public IntakeCardInputActivity$$InjectAdapter() {
        super("com.altarix.android.saveya.activities.IntakeCardInputActivity", "members/com.altarix.android.saveya.activities.IntakeCardInputActivity", false, com.altarix.android.saveya.activities.IntakeCardInputActivity.class);
    }

    @Override
    public com.altarix.android.saveya.activities.IntakeCardInputActivity get() {
        IntakeCardInputActivity result = new IntakeCardInputActivity();
        injectFields(result);
        return result;
    }

    @Override
    public void attach(Linker linker) {
        memoryOperator = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", IntakeCardInputActivity.class, getClass().getClassLoader());
        inventoryManager = (Binding<InventoryManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.InventoryManager", IntakeCardInputActivity.class, getClass().getClassLoader());
        // The key includes the @Named("IntakeGson") qualifier, so this field gets that specific
        // Gson binding and not an unqualified Gson.
        gson = (Binding<Gson>) linker.requestBinding("@javax.inject.Named(value=IntakeGson)/com.google.gson.Gson", IntakeCardInputActivity.class, getClass().getClassLoader());
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", IntakeCardInputActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(memoryOperator);
        injectMembersBindings.add(inventoryManager);
        injectMembersBindings.add(gson);
        injectMembersBindings.add(supertype);
    }

    public void injectFields(com.altarix.android.saveya.activities.IntakeCardInputActivity object) {
        object.memoryOperator = memoryOperator.get();
        object.inventoryManager = inventoryManager.get();
        object.gson = gson.get();
        // Superclass fields are filled last; without this, BaseActivity's injected fields stay
        // null.
        supertype.injectMembers(object);
    }

    @Override
    public void injectMembers(com.altarix.android.saveya.activities.IntakeCardInputActivity object) {
        injectFields(object);
    }

}
