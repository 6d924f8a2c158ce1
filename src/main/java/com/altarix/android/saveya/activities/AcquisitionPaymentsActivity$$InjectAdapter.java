/*
 * Lets Dagger create and fill AcquisitionPaymentsActivity instances. attach resolves five bindings
 * by key through the Linker, and getDependencies reports each as a members-injection dependency.
 * injectMembers assigns the memory operator, account manager, utility manager and Gson fields,
 * then delegates to the BaseActivity binding for the superclass's members. get constructs a new
 * activity and injects it, so attach has to run before either call.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.utils.networking.UtilityManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

/**
 * Binds a provider for {@link com.altarix.android.saveya.activities.AcquisitionPaymentsActivity}
 * resource to all dependencies via Dagger.
 *
 */
public final class AcquisitionPaymentsActivity$$InjectAdapter extends Binding<AcquisitionPaymentsActivity> implements javax.inject.Provider<AcquisitionPaymentsActivity>, MembersInjector<AcquisitionPaymentsActivity> {
    /**
     * Creates a new adapter. Given class references are used to locate this adapter
     * and its dependencies.
     */
    public AcquisitionPaymentsActivity$$InjectAdapter() {
        // The keys follow the same pattern as the card activity's adapter: a provide key, a
        // members/ key, false for no singleton, and the class that requires the binding.
        super("com.altarix.android.saveya.activities.AcquisitionPaymentsActivity", "members/com.altarix.android.saveya.activities.AcquisitionPaymentsActivity", false, AcquisitionPaymentsActivity.class);
    }

    private Binding<MemoryOperator> memoryOperatorProvider;
    private Binding<AccountManager> accountManagerProvider;
    private Binding<UtilityManager> utilityManagerProvider;
    private Binding<Gson> gsonProvider;
    private Binding<BaseActivity> baseActivityProvider;

    @Override
    public void attach(Linker linker) {
        memoryOperatorProvider = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", AcquisitionPaymentsActivity.class, getClass().getClassLoader());
        accountManagerProvider = (Binding<AccountManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.AccountManager", AcquisitionPaymentsActivity.class, getClass().getClassLoader());
        utilityManagerProvider = (Binding<UtilityManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.UtilityManager", AcquisitionPaymentsActivity.class, getClass().getClassLoader());
        // Unlike the card activity's adapter, this Gson key has no qualifier, so the activity gets
        // the unqualified Gson binding rather than the IntakeGson one.
        gsonProvider = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", AcquisitionPaymentsActivity.class, getClass().getClassLoader());
        // The trailing flags request the BaseActivity members binding as a library binding that
        // need not have injections of its own.
        baseActivityProvider = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", AcquisitionPaymentsActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(memoryOperatorProvider);
        injectMembersBindings.add(accountManagerProvider);
        injectMembersBindings.add(utilityManagerProvider);
        injectMembersBindings.add(gsonProvider);
        injectMembersBindings.add(baseActivityProvider);
    }

    @Override
    public AcquisitionPaymentsActivity get() {
        AcquisitionPaymentsActivity result = new AcquisitionPaymentsActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AcquisitionPaymentsActivity object) {
        object.memoryOperator = memoryOperatorProvider.get();
        object.accountManager = accountManagerProvider.get();
        object.utilityManager = utilityManagerProvider.get();
        object.gson = gsonProvider.get();
        // Superclass members are injected last, after this class's four fields.
        baseActivityProvider.injectMembers(object);
    }

}
