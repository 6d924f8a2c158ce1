package com.altarix.android.saveya.fragments;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.networking.AccountManager;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.b_2;

import java.util.Set;

/**
 * Injection binding that creates and injects {@link PhoneMethodFragment}.
 */
public final class PhoneMethodFragment$$InjectAdapter extends b_2 implements a.a.b_2<PhoneMethodFragment>,
        MembersInjector {
    /**
     * This binding fills the members declared on InjectionAwareFragment.
     */
    private b_2<InjectionAwareFragment> superBinding;
    private b_2<MemoryOperator> memoryOperatorBinding;
    private b_2<AccountManager> accountManagerBinding;

    public PhoneMethodFragment$$InjectAdapter() {
        super("com.altarix.android.saveya.fragments.PhoneMethodFragment",
                "members/com.altarix.android.saveya.fragments.PhoneMethodFragment",
                false, PhoneMethodFragment.class);
    }

    /**
     * Builds the fragment with its no-arg constructor, then injects its fields.
     */
    public PhoneMethodFragment createFragment() {
        PhoneMethodFragment injectedFragment = new PhoneMethodFragment();
        injectFields(injectedFragment);
        return injectedFragment;
    }

    public void injectFields(PhoneMethodFragment target) {
        // The fragment's own two fields are set first, then superBinding handles the superclass
        // members.
        target.accountManager = accountManagerBinding.b();
        target.memoryOperator = memoryOperatorBinding.b();
        superBinding.injectMembers(target);
    }

    @Override
    public void a(Linker linker) {
        accountManagerBinding = (b_2<AccountManager>) linker.a(
                "com.altarix.android.saveya.utils.networking.AccountManager", PhoneMethodFragment.class,
                getClass()
                        .getClassLoader());
        memoryOperatorBinding = (b_2<MemoryOperator>) linker.a(
                "com.altarix.android.saveya.interfaces.MemoryOperator", PhoneMethodFragment.class,
                getClass()
                        .getClassLoader());
        superBinding = (b_2<InjectionAwareFragment>) linker.a(
                "members/com.altarix.android.saveya.fragments.InjectionAwareFragment",
                PhoneMethodFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void a(Set rJava,
            Set rJavaOfFragment) {
        rJavaOfFragment.add(accountManagerBinding);
        rJavaOfFragment.add(memoryOperatorBinding);
        rJavaOfFragment.add(superBinding);
    }

    @Override
    public Object b() {
        return createFragment();
    }

    @Override
    public void injectMembers(Object object) {
        injectFields((PhoneMethodFragment) object);
    }
}
