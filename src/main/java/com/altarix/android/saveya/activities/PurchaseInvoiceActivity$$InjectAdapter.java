/*
 * Connects a PurchaseInvoiceActivity to the Dagger object graph: attach looks up four bindings by
 * key through the Linker, getDependencies reports them, and injectMembers fills the activity's
 * fields before passing inherited fields to the BaseActivity members binding. attach must run
 * before get or injectMembers, because every binding field starts out null.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.google.gson.Gson;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.text.NumberFormat;
import java.util.Set;

/**
 * Injects a PurchaseInvoiceActivity on demand
 */
public final class PurchaseInvoiceActivity$$InjectAdapter extends Binding<PurchaseInvoiceActivity>
        implements Provider<PurchaseInvoiceActivity>, MembersInjector<PurchaseInvoiceActivity> {

    /**
     * One binding per injected field of the activity, plus one for the inherited fields.
     */
    private Binding<NumberFormat> numberFormatBinding;
    private Binding<InventoryManager> inventoryManagerBinding;
    private Binding<Gson> gsonBinding;
    private Binding<BaseActivity> baseActivityBinding;

    @SuppressWarnings("unchecked")
    public PurchaseInvoiceActivity$$InjectAdapter() {

        // The first key provides the activity itself and the "members/" key injects an existing
        // instance; false marks it as not a singleton, so each get builds a new activity.
        super("com.altarix.android.saveya.activities.PurchaseInvoiceActivity",
                "members/com.altarix.android.saveya.activities.PurchaseInvoiceActivity",
                false, PurchaseInvoiceActivity.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {

        numberFormatBinding = (Binding<NumberFormat>)linker.requestBinding(
                "java.text.NumberFormat",
                PurchaseInvoiceActivity.class, getClass().getClassLoader());

        inventoryManagerBinding = (Binding<InventoryManager>)linker
                .requestBinding("com.altarix.android.saveya.utils.networking.InventoryManager",
                        PurchaseInvoiceActivity.class, getClass().getClassLoader());

        gsonBinding = (Binding<Gson>)linker
                .requestBinding("com.google.gson.Gson", PurchaseInvoiceActivity.class,
                        getClass().getClassLoader());

        // Requested under the "members/" key, so this binding injects BaseActivity's fields into
        // the same object instead of creating a BaseActivity.
        baseActivityBinding = (Binding<BaseActivity>)linker
                .requestBinding("members/com.altarix.android.saveya.activities.BaseActivity",
                        PurchaseInvoiceActivity.class, getClass().getClassLoader(),
                        false, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getDependencies(Set required, Set injectMembersBindings) {

        // All four go to the members set and none to required, because get uses the no-argument
        // constructor.
        injectMembersBindings.add(numberFormatBinding);
        injectMembersBindings.add(inventoryManagerBinding);
        injectMembersBindings.add(gsonBinding);
        injectMembersBindings.add(baseActivityBinding);
    }

    @Override
    public PurchaseInvoiceActivity get() {

        PurchaseInvoiceActivity result = new PurchaseInvoiceActivity();
        injectMembers(result);

        return result;
    }

    @Override
    public void injectMembers(PurchaseInvoiceActivity object) {

        // These fields are package-private, so the adapter must share the activity's package; the
        // superclass fields are filled last.
        object.numberFormat = numberFormatBinding.get();
        object.inventoryManager = inventoryManagerBinding.get();
        object.gson = gsonBinding.get();
        baseActivityBinding.injectMembers(object);
    }
}
