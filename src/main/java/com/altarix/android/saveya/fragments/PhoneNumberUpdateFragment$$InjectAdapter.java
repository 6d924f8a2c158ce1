/*
 * Binds PhoneNumberUpdateFragment for Dagger. attach resolves the AccountManager binding and the
 * InjectionAwareFragment members binding. injectFields sets accountManager and then runs the
 * superclass injection. get creates and injects a new fragment, injectMembers injects an existing
 * one, and getDependencies lists both bindings for the linker. The binding fields stay null until
 * attach runs, so injection needs attach first.
 */
package com.altarix.android.saveya.fragments;

import com.altarix.android.saveya.utils.networking.AccountManager;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

/**
 * Injection binding that creates and injects {@link PhoneNumberUpdateFragment}.
 */
public final class PhoneNumberUpdateFragment$$InjectAdapter extends Binding<PhoneNumberUpdateFragment> implements javax.inject.Provider<PhoneNumberUpdateFragment>,
        MembersInjector<PhoneNumberUpdateFragment> {
    private Binding<InjectionAwareFragment> superBinding;
    private Binding<AccountManager> accountManagerBinding;

    public PhoneNumberUpdateFragment$$InjectAdapter() {
        // The provide key is the class name, the members key has the members/ prefix, and false
        // marks the binding as not a singleton.
        super("com.altarix.android.saveya.fragments.PhoneNumberUpdateFragment",
                "members/com.altarix.android.saveya.fragments.PhoneNumberUpdateFragment",
                false, PhoneNumberUpdateFragment.class);
    }

    public PhoneNumberUpdateFragment createFragment() {
        PhoneNumberUpdateFragment injectedFragment = new PhoneNumberUpdateFragment();
        injectFields(injectedFragment);
        return injectedFragment;
    }

    public void injectFields(PhoneNumberUpdateFragment target) {
        target.accountManager = accountManagerBinding.get();
        superBinding.injectMembers(target);
    }

    @Override
    public void attach(Linker linker) {
        accountManagerBinding = (Binding<AccountManager>) linker.requestBinding(
                "com.altarix.android.saveya.utils.networking.AccountManager",
                PhoneNumberUpdateFragment.class,
                getClass()
                        .getClassLoader());
        // mustHaveInjections is false, so the linker accepts a members binding for
        // InjectionAwareFragment, which declares no @Inject fields.
        superBinding = (Binding<InjectionAwareFragment>) linker.requestBinding(
                "members/com.altarix.android.saveya.fragments.InjectionAwareFragment",
                PhoneNumberUpdateFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set rJava,
            Set rJavaOfFragment) {
        // Both bindings are registered as members-injection dependencies; the first set is left
        // empty.
        rJavaOfFragment.add(accountManagerBinding);
        rJavaOfFragment.add(superBinding);
    }

    @Override
    public PhoneNumberUpdateFragment get() {
        return createFragment();
    }

    @Override
    public void injectMembers(PhoneNumberUpdateFragment object) {
        injectFields(object);
    }
}
