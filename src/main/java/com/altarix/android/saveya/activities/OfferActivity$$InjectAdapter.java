/*
 * Supplies and fills OfferActivity for Dagger's runtime graph. The linker calls attach first,
 * which looks up one binding for each injected field plus the members binding of BaseActivity.
 * Only after that can get or injectMembers run, because both read those binding fields.
 * injectFields sets the three OfferActivity fields from their bindings, then hands the same object
 * to the BaseActivity binding so the superclass fields are filled too. get builds a fresh activity
 * through the no-argument constructor and injects it.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.fraud.LorvaraManager;
import com.altarix.android.saveya.utils.networking.InventoryManager;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing members injected on {@link com.altarix.android.saveya.activities.OfferActivity}.
 */
public final class OfferActivity$$InjectAdapter extends Binding<OfferActivity>
		implements Provider<OfferActivity>, MembersInjector<OfferActivity> {

	/**
	 * Null until attach runs, and injectFields reads all four binding fields.
	 */
	private Binding<MemoryOperator> memoryOperatorBinding;
	private Binding<InventoryManager> inventoryManagerBinding;
	private Binding<LorvaraManager> lorvaraManagerBinding;
	private Binding<BaseActivity> baseActivityBinding;

	public OfferActivity$$InjectAdapter() {
		// The first key is the provide key and the second is the members key used to inject an
		// existing instance. false marks the binding as not a singleton, which matches get
		// building a new object on each call.
		super("com.altarix.android.saveya.activities.OfferActivity", "members/com.altarix.android.saveya.activities.OfferActivity", false, OfferActivity.class);
	}

	public OfferActivity newInstance() {
		OfferActivity result = new OfferActivity();
		injectFields(result);
		return result;
	}

	public void injectFields(OfferActivity object) {
		object.memoryOperator = memoryOperatorBinding.get();
		object.inventoryManager = inventoryManagerBinding.get();
		object.lorvaraManager = lorvaraManagerBinding.get();
		// Runs after this class's own fields are set, so superclass members are filled last on the
		// same instance.
		baseActivityBinding.injectMembers(object);
	}

	@Override
	public void attach(Linker linker) {
		memoryOperatorBinding = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", OfferActivity.class, getClass().getClassLoader());
		inventoryManagerBinding = (Binding<InventoryManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.InventoryManager", OfferActivity.class, getClass().getClassLoader());
		// This key carries a Named "Acquisition" qualifier, so the field receives the
		// LorvaraManager bound under that name.
		lorvaraManagerBinding = (Binding<LorvaraManager>) linker.requestBinding("@javax.inject.Named(value=Acquisition)/com.altarix.android.saveya.utils.fraud.LorvaraManager", OfferActivity.class, getClass().getClassLoader());
		// The members key asks only for field injection into an existing BaseActivity, not for
		// construction.
		baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", OfferActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
		// Every dependency goes into the injectMembers set and none into get, since all are used
		// only for field injection.
		injectMembers.add(memoryOperatorBinding);
		injectMembers.add(inventoryManagerBinding);
		injectMembers.add(lorvaraManagerBinding);
		injectMembers.add(baseActivityBinding);
	}

	@Override
	public OfferActivity get() {
		return newInstance();
	}

	@Override
	public void injectMembers(OfferActivity object) {
		injectFields(object);
	}
}
