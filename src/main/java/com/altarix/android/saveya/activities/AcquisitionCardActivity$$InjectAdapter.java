/*
 * Lets Dagger create and fill AcquisitionCardActivity instances. attach looks up four bindings by
 * key through the Linker, and getDependencies reports each of them as a members-injection
 * dependency. injectMembers copies each binding's value into the activity's package-visible
 * fields, then passes the object to the BaseActivity binding for the superclass's own members. get
 * builds a new instance and injects it. attach must have run first, since every binding field is
 * null until then.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

/**
 * Binds a provider for {@link com.altarix.android.saveya.activities.AcquisitionCardActivity}
 * resource to all dependencies via Dagger.
 *
 */
public final class AcquisitionCardActivity$$InjectAdapter extends Binding<AcquisitionCardActivity> implements javax.inject.Provider<AcquisitionCardActivity>, MembersInjector<AcquisitionCardActivity> {
    /**
     * Creates a new adapter. Given class references are used to locate this adapter
     * and its dependencies.
     */
    public AcquisitionCardActivity$$InjectAdapter() {
        // The first key names the provided type and the second, prefixed with members/, names
        // member injection. False marks the binding as not a singleton, so each get call builds a
        // new activity.
        super("com.altarix.android.saveya.activities.AcquisitionCardActivity", "members/com.altarix.android.saveya.activities.AcquisitionCardActivity", false, AcquisitionCardActivity.class);
    }

    private Binding<MemoryOperator> memoryOperatorProvider;
    private Binding<Gson> gsonProvider;
    private Binding<InventoryManager> inventoryManagerProvider;
    private Binding<BaseActivity> baseActivityProvider;

    @Override
    public void attach(Linker linker) {
        memoryOperatorProvider = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", AcquisitionCardActivity.class, getClass().getClassLoader());
        // This key carries the IntakeGson qualifier to match the field's @Named annotation, so an
        // unqualified Gson binding is not used here.
        gsonProvider = (Binding<Gson>) linker.requestBinding("@javax.inject.Named(value=IntakeGson)/com.google.gson.Gson", AcquisitionCardActivity.class, getClass().getClassLoader());
        inventoryManagerProvider = (Binding<InventoryManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.InventoryManager", AcquisitionCardActivity.class, getClass().getClassLoader());
        baseActivityProvider = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", AcquisitionCardActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(memoryOperatorProvider);
        injectMembersBindings.add(gsonProvider);
        injectMembersBindings.add(inventoryManagerProvider);
        injectMembersBindings.add(baseActivityProvider);
    }

    @Override
    public AcquisitionCardActivity get() {
        AcquisitionCardActivity result = new AcquisitionCardActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AcquisitionCardActivity object) {
        object.memoryOperator = memoryOperatorProvider.get();
        object.gson = gsonProvider.get();
        object.inventoryManager = inventoryManagerProvider.get();
        // The superclass's members are injected after this class's three fields.
        baseActivityProvider.injectMembers(object);
    }

}
