/*
 * Lets Dagger construct and field-inject OrderHistoryActivity. attach has to run first, because it
 * resolves the AnalyticsFacade binding and the BaseActivity members binding that injectFields
 * reads. injectFields sets analytics, then passes the same object to the BaseActivity binding for
 * the superclass fields. get builds a new activity on each call and injects it.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing members injected on {@link com.altarix.android.saveya.activities.OrderHistoryActivity}.
 */
public final class OrderHistoryActivity$$InjectAdapter extends Binding<OrderHistoryActivity>
		implements Provider<OrderHistoryActivity>, MembersInjector<OrderHistoryActivity> {

	private Binding<AnalyticsFacade> analyticsBinding;
	private Binding<BaseActivity> baseActivityBinding;

	public OrderHistoryActivity$$InjectAdapter() {
		// false marks the binding as not a singleton, matching get's new instance per call.
		super("com.altarix.android.saveya.activities.OrderHistoryActivity", "members/com.altarix.android.saveya.activities.OrderHistoryActivity", false, OrderHistoryActivity.class);
	}

	public OrderHistoryActivity newInstance() {
		OrderHistoryActivity result = new OrderHistoryActivity();
		injectFields(result);
		return result;
	}

	public void injectFields(OrderHistoryActivity object) {
		object.analytics = analyticsBinding.get();
		// Runs after the analytics field is set, so superclass members are filled last on the same
		// instance.
		baseActivityBinding.injectMembers(object);
	}

	@Override
	public void attach(Linker linker) {
		analyticsBinding = (Binding<AnalyticsFacade>) linker.requestBinding("com.altarix.android.saveya.utils.analytics.AnalyticsFacade", OrderHistoryActivity.class, getClass().getClassLoader());
		// Requests members injection only, so BaseActivity is filled in place and never
		// constructed here.
		baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", OrderHistoryActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
		// Both go into the injectMembers set, since neither is a constructor argument.
		injectMembers.add(analyticsBinding);
		injectMembers.add(baseActivityBinding);
	}

	@Override
	public OrderHistoryActivity get() {
		return newInstance();
	}

	@Override
	public void injectMembers(OrderHistoryActivity object) {
		injectFields(object);
	}
}
