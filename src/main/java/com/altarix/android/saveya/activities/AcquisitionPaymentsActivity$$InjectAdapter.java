package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.utils.networking.UtilityManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.b_2;

import java.util.Set;

/**
 * Binds a provider for {@link com.altarix.android.saveya.activities.AcquisitionPaymentsActivity}
 * resource to all dependencies via Dagger.
 *
 */
public final class AcquisitionPaymentsActivity$$InjectAdapter extends b_2<AcquisitionPaymentsActivity> implements a.a.b_2<AcquisitionPaymentsActivity>, MembersInjector<AcquisitionPaymentsActivity> {
    /**
     * Creates a new adapter. Given class references are used to locate this adapter
     * and its dependencies.
     */
    public AcquisitionPaymentsActivity$$InjectAdapter() {
        // The keys contain the fully qualified class name, so renaming or moving the activity
        // needs matching changes here.
        super("com.altarix.android.saveya.activities.AcquisitionPaymentsActivity", "members/com.altarix.android.saveya.activities.AcquisitionPaymentsActivity", false, AcquisitionPaymentsActivity.class);
    }

    private b_2<MemoryOperator> memoryOperatorProvider;
    private b_2<AccountManager> accountManagerProvider;
    private b_2<UtilityManager> utilityManagerProvider;
    private b_2<Gson> gsonProvider;
    private b_2<BaseActivity> baseActivityProvider;

    @Override
    public void a(Linker linker) {
        memoryOperatorProvider = (b_2<MemoryOperator>) linker.a("com.altarix.android.saveya.interfaces.MemoryOperator", AcquisitionPaymentsActivity.class, getClass().getClassLoader());
        accountManagerProvider = (b_2<AccountManager>) linker.a("com.altarix.android.saveya.utils.networking.AccountManager", AcquisitionPaymentsActivity.class, getClass().getClassLoader());
        utilityManagerProvider = (b_2<UtilityManager>) linker.a("com.altarix.android.saveya.utils.networking.UtilityManager", AcquisitionPaymentsActivity.class, getClass().getClassLoader());
        // The unqualified Gson key is a different binding from the IntakeGson one the card screen
        // asks for.
        gsonProvider = (b_2<Gson>) linker.a("com.google.gson.Gson", AcquisitionPaymentsActivity.class, getClass().getClassLoader());
        // The "members/" BaseActivity key supplies the superclass field injection, which runs
        // after this class's own fields.
        baseActivityProvider = (b_2<BaseActivity>) linker.a("members/com.altarix.android.saveya.activities.BaseActivity", AcquisitionPaymentsActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void a(Set getBindings, Set injectMembersBindings) {
        // All five dependencies are reported as members bindings; the first set stays empty.
        injectMembersBindings.add(memoryOperatorProvider);
        injectMembersBindings.add(accountManagerProvider);
        injectMembersBindings.add(utilityManagerProvider);
        injectMembersBindings.add(gsonProvider);
        injectMembersBindings.add(baseActivityProvider);
    }

    @Override
    public AcquisitionPaymentsActivity b() {
        // Uses the default constructor, then the same field injection as injectMembers.
        AcquisitionPaymentsActivity result = new AcquisitionPaymentsActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AcquisitionPaymentsActivity object) {
        // Writes the fields directly, so they must stay non-private and in this package.
        object.memoryOperator = memoryOperatorProvider.b();
        object.accountManager = accountManagerProvider.b();
        object.utilityManager = utilityManagerProvider.b();
        object.gson = gsonProvider.b();
        baseActivityProvider.injectMembers(object);
    }

}
