/*
 * Binds PhoneMethodFragment for Dagger. attach resolves bindings for AccountManager,
 * MemoryOperator and the members of InjectionAwareFragment. injectFields copies the first two into
 * the fragment's fields and then runs the superclass member injection. get builds and injects a
 * new fragment, injectMembers injects an existing one, and getDependencies reports the three
 * bindings to the linker. attach must run before either injection path, since the binding fields
 * are null until then.
 */
package com.altarix.android.saveya.fragments;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.networking.AccountManager;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

/**
 * Injection binding that creates and injects {@link PhoneMethodFragment}.
 */
public final class PhoneMethodFragment$$InjectAdapter extends Binding<PhoneMethodFragment> implements javax.inject.Provider<PhoneMethodFragment>,
        MembersInjector<PhoneMethodFragment> {
    private Binding<InjectionAwareFragment> superBinding;
    private Binding<MemoryOperator> memoryOperatorBinding;
    private Binding<AccountManager> accountManagerBinding;

    public PhoneMethodFragment$$InjectAdapter() {
        // The provide key is the class name and the members key carries the members/ prefix; false
        // marks the binding as not a singleton.
        super("com.altarix.android.saveya.fragments.PhoneMethodFragment",
                "members/com.altarix.android.saveya.fragments.PhoneMethodFragment",
                false, PhoneMethodFragment.class);
    }

    public PhoneMethodFragment createFragment() {
        PhoneMethodFragment injectedFragment = new PhoneMethodFragment();
        injectFields(injectedFragment);
        return injectedFragment;
    }

    public void injectFields(PhoneMethodFragment target) {
        target.accountManager = accountManagerBinding.get();
        target.memoryOperator = memoryOperatorBinding.get();
        superBinding.injectMembers(target);
    }

    @Override
    public void attach(Linker linker) {
        accountManagerBinding = (Binding<AccountManager>) linker.requestBinding(
                "com.altarix.android.saveya.utils.networking.AccountManager", PhoneMethodFragment.class,
                getClass()
                        .getClassLoader());
        memoryOperatorBinding = (Binding<MemoryOperator>) linker.requestBinding(
                "com.altarix.android.saveya.interfaces.MemoryOperator", PhoneMethodFragment.class,
                getClass()
                        .getClassLoader());
        // The superclass binding is requested by its members key; the last two arguments are
        // mustHaveInjections false and library true.
        superBinding = (Binding<InjectionAwareFragment>) linker.requestBinding(
                "members/com.altarix.android.saveya.fragments.InjectionAwareFragment",
                PhoneMethodFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set rJava,
            Set rJavaOfFragment) {
        // Only the second set is filled: all three bindings go in as members-injection
        // dependencies, and the first set stays empty.
        rJavaOfFragment.add(accountManagerBinding);
        rJavaOfFragment.add(memoryOperatorBinding);
        rJavaOfFragment.add(superBinding);
    }

    @Override
    public PhoneMethodFragment get() {
        return createFragment();
    }

    @Override
    public void injectMembers(PhoneMethodFragment object) {
        injectFields(object);
    }
}
