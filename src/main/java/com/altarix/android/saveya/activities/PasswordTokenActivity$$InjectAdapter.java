/*
 * Dagger binding for PasswordTokenActivity. The linker calls attach to resolve the AccountManager
 * binding and the BaseActivity members binding. After that, get builds a new activity and
 * injectMembers fills an existing one. Both paths go through injectActivity, which sets the
 * activity's own field first and then hands off to the BaseActivity members binding.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.utils.networking.AccountManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PasswordTokenActivity$$InjectAdapter extends Binding
    implements Provider,
        MembersInjector {

    /**
     * Null until attach runs, so get and injectMembers depend on the linker having attached this
     * binding first.
     */
    private Binding<AccountManager> accountManagerBinding;
    private Binding<BaseActivity> baseActivityBinding;

    public PasswordTokenActivity$$InjectAdapter() {
        // The false flag marks the binding as not singleton, so each get call returns a fresh
        // activity.
        super("com.altarix.android.saveya.activities.PasswordTokenActivity", "members/com.altarix.android.saveya.activities.PasswordTokenActivity", false, PasswordTokenActivity.class);
    }

    public PasswordTokenActivity createInstance() {
        PasswordTokenActivity passwordTokenActivity = new PasswordTokenActivity();
        injectActivity(passwordTokenActivity);
        return passwordTokenActivity;
    }

    public void injectActivity(PasswordTokenActivity activity) {
        activity.accountManager = accountManagerBinding.get();
        baseActivityBinding.injectMembers(activity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        accountManagerBinding = (Binding<AccountManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.AccountManager", PasswordTokenActivity.class, getClass().getClassLoader());
        // The "members/" key asks only for field injection into BaseActivity, not for construction
        // of one.
        baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", PasswordTokenActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set injectable, Set dependencies) {
        dependencies.add(accountManagerBinding);
        dependencies.add(baseActivityBinding);
    }

    @Override
    public Object get() {
        return createInstance();
    }

    @Override
    public void injectMembers(Object o) {
        injectActivity((PasswordTokenActivity) o);
    }
}
