package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.b_2;

import java.util.Set;

/**
 * Binds a provider for {@link com.altarix.android.saveya.activities.AcquisitionCardActivity}
 * resource to all dependencies via Dagger.
 *
 */
public final class AcquisitionCardActivity$$InjectAdapter extends b_2<AcquisitionCardActivity> implements a.a.b_2<AcquisitionCardActivity>, MembersInjector<AcquisitionCardActivity> {
    /**
     * Creates a new adapter. Given class references are used to locate this adapter
     * and its dependencies.
     */
    public AcquisitionCardActivity$$InjectAdapter() {
        // Both keys spell out the fully qualified class name, so moving or renaming the activity
        // means changing them too.
        super("com.altarix.android.saveya.activities.AcquisitionCardActivity", "members/com.altarix.android.saveya.activities.AcquisitionCardActivity", false, AcquisitionCardActivity.class);
    }

    private b_2<MemoryOperator> memoryOperatorProvider;
    private b_2<Gson> gsonProvider;
    private b_2<InventoryManager> inventoryManagerProvider;
    private b_2<BaseActivity> baseActivityProvider;

    @Override
    public void a(Linker linker) {
        memoryOperatorProvider = (b_2<MemoryOperator>) linker.a("com.altarix.android.saveya.interfaces.MemoryOperator", AcquisitionCardActivity.class, getClass().getClassLoader());
        // Asks for the Gson bound under the IntakeGson name, not the unqualified Gson the payments
        // screen uses.
        gsonProvider = (b_2<Gson>) linker.a("@javax.inject.Named(value=IntakeGson)/com.google.gson.Gson", AcquisitionCardActivity.class, getClass().getClassLoader());
        inventoryManagerProvider = (b_2<InventoryManager>) linker.a("com.altarix.android.saveya.utils.networking.InventoryManager", AcquisitionCardActivity.class, getClass().getClassLoader());
        // The "members/" key stands for BaseActivity's field injection, which runs after this
        // class's own fields are set.
        baseActivityProvider = (b_2<BaseActivity>) linker.a("members/com.altarix.android.saveya.activities.BaseActivity", AcquisitionCardActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void a(Set getBindings, Set injectMembersBindings) {
        // Only members bindings are reported; the first set is left empty.
        injectMembersBindings.add(memoryOperatorProvider);
        injectMembersBindings.add(gsonProvider);
        injectMembersBindings.add(inventoryManagerProvider);
        injectMembersBindings.add(baseActivityProvider);
    }

    @Override
    public AcquisitionCardActivity b() {
        // Builds an instance with the default constructor, then fills its fields.
        AcquisitionCardActivity result = new AcquisitionCardActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AcquisitionCardActivity object) {
        // Assigns the fields directly, so they must stay package-visible rather than private.
        object.memoryOperator = memoryOperatorProvider.b();
        object.gson = gsonProvider.b();
        object.inventoryManager = inventoryManagerProvider.b();
        baseActivityProvider.injectMembers(object);
    }

}
