package com.altarix.android.saveya.fragments;

import com.altarix.android.saveya.utils.networking.AccountManager;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.b_2;

import java.util.Set;

/**
 * Injection binding that creates and injects {@link PhoneNumberUpdateFragment}.
 */
public final class PhoneNumberUpdateFragment$$InjectAdapter extends b_2 implements a.a.b_2<PhoneNumberUpdateFragment>,
        MembersInjector {
    /**
     * This binding fills the members declared on InjectionAwareFragment.
     */
    private b_2<InjectionAwareFragment> superBinding;
    private b_2<AccountManager> accountManagerBinding;

    public PhoneNumberUpdateFragment$$InjectAdapter() {
        super("com.altarix.android.saveya.fragments.PhoneNumberUpdateFragment",
                "members/com.altarix.android.saveya.fragments.PhoneNumberUpdateFragment",
                false, PhoneNumberUpdateFragment.class);
    }

    /**
     * Builds the fragment with its no-arg constructor, then injects its fields.
     */
    public PhoneNumberUpdateFragment createFragment() {
        PhoneNumberUpdateFragment injectedFragment = new PhoneNumberUpdateFragment();
        injectFields(injectedFragment);
        return injectedFragment;
    }

    public void injectFields(PhoneNumberUpdateFragment target) {
        // The own field is set first, then superBinding handles the superclass members.
        target.accountManager = accountManagerBinding.b();
        superBinding.injectMembers(target);
    }

    @Override
    public void a(Linker linker) {
        accountManagerBinding = (b_2<AccountManager>) linker.a(
                "com.altarix.android.saveya.utils.networking.AccountManager",
                PhoneNumberUpdateFragment.class,
                getClass()
                        .getClassLoader());
        superBinding = (b_2<InjectionAwareFragment>) linker.a(
                "members/com.altarix.android.saveya.fragments.InjectionAwareFragment",
                PhoneNumberUpdateFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void a(Set rJava,
            Set rJavaOfFragment) {
        rJavaOfFragment.add(accountManagerBinding);
        rJavaOfFragment.add(superBinding);
    }

    @Override
    public Object b() {
        return createFragment();
    }

    @Override
    public void injectMembers(Object object) {
        injectFields((PhoneNumberUpdateFragment) object);
    }
}
