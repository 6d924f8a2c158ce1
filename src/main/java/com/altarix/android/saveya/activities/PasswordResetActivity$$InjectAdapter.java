/*
 * Lets Dagger construct and field-inject PasswordResetActivity. attach resolves the AccountManager
 * binding and BaseActivity's members binding, and it has to run before injectFields, which reads
 * them. The accountManager field is set first, then the BaseActivity binding injects the
 * superclass fields on the same object. Both dependencies are reported as members-injection
 * dependencies, and get returns a newly constructed, injected activity on each call.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.utils.networking.AccountManager;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing members injected on {@link com.altarix.android.saveya.activities.PasswordResetActivity}.
 */
public final class PasswordResetActivity$$InjectAdapter extends Binding<PasswordResetActivity>
		implements Provider<PasswordResetActivity>, MembersInjector<PasswordResetActivity> {

	private Binding<AccountManager> accountManagerBinding;
	private Binding<BaseActivity> baseActivityBinding;

	public PasswordResetActivity$$InjectAdapter() {
		// false marks the binding as not a singleton, matching get's new instance per call.
		super("com.altarix.android.saveya.activities.PasswordResetActivity", "members/com.altarix.android.saveya.activities.PasswordResetActivity", false, PasswordResetActivity.class);
	}

	public PasswordResetActivity newInstance() {
		PasswordResetActivity result = new PasswordResetActivity();
		injectFields(result);
		return result;
	}

	public void injectFields(PasswordResetActivity object) {
		object.accountManager = accountManagerBinding.get();
		// Superclass injection runs after this class's field, on the same instance.
		baseActivityBinding.injectMembers(object);
	}

	@Override
	public void attach(Linker linker) {
		accountManagerBinding = (Binding<AccountManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.AccountManager", PasswordResetActivity.class, getClass().getClassLoader());
		// The members key asks only for field injection into an existing BaseActivity, not for
		// construction.
		baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", PasswordResetActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
		injectMembers.add(accountManagerBinding);
		injectMembers.add(baseActivityBinding);
	}

	@Override
	public PasswordResetActivity get() {
		return newInstance();
	}

	@Override
	public void injectMembers(PasswordResetActivity object) {
		injectFields(object);
	}
}
