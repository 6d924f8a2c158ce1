/*
 * Supplies PhoneTokenFragment instances to Dagger and fills their injected fields. attach must run
 * first, resolving the AccountManager binding and the InjectionAwareFragment members binding by
 * their string keys. get then builds a fragment and calls injectMembers, which assigns
 * accountManager and passes the same object to the superclass binding. getDependencies reports
 * both bindings as members-injection dependencies.
 */
package com.altarix.android.saveya.fragments;

import com.altarix.android.saveya.utils.networking.AccountManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PhoneTokenFragment$$InjectAdapter extends Binding<PhoneTokenFragment>
        implements Provider<PhoneTokenFragment>, MembersInjector<PhoneTokenFragment> {
    private Binding<AccountManager> accountManagerAdapter;
    private Binding<InjectionAwareFragment> superMembersAdapter;

    public PhoneTokenFragment$$InjectAdapter() {
        // Registers the provider key and the members key for PhoneTokenFragment, with the
        // singleton flag false so each get call builds a new fragment.
        super("com.altarix.android.saveya.fragments.PhoneTokenFragment", "members/com.altarix.android.saveya.fragments.PhoneTokenFragment", false, PhoneTokenFragment.class);
    }

    @Override
    public PhoneTokenFragment get() {
        final PhoneTokenFragment result = new PhoneTokenFragment();
        this.injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(final PhoneTokenFragment object) {
        // Both adapter fields stay null until attach has run, so this must not be called before
        // linking.
        object.accountManager = accountManagerAdapter.get();
        this.superMembersAdapter.injectMembers(object);
    }

    @Override
    public void attach(final Linker linker) {
        this.accountManagerAdapter = (Binding<AccountManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.AccountManager", PhoneTokenFragment.class, this.getClass().getClassLoader());
        this.superMembersAdapter = (Binding<InjectionAwareFragment>) linker.requestBinding("members/com.altarix.android.saveya.fragments.InjectionAwareFragment", PhoneTokenFragment.class, this.getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.accountManagerAdapter);
        injectMembersBindings.add(this.superMembersAdapter);
    }
}
