/*
 * Dagger binding adapter that builds a ListingCardActivity and fills its four injected fields
 * before handing the object to the BaseActivity members binding. attach has to run first, because
 * it resolves each dependency from the Linker by key. getDependencies then reports those bindings
 * to the graph. get constructs a new instance and injectMembers works on an existing one; both go
 * through injectFields, so the two paths inject the same set.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.text.NumberFormat;
import java.util.Set;

/**
 * Binding that creates a {@code ListingCardActivity} and injects its fields
 * and the members of its supertype.
 */
public final class ListingCardActivity$$InjectAdapter extends Binding<ListingCardActivity>
        implements javax.inject.Provider<ListingCardActivity>, MembersInjector<ListingCardActivity> {
  /**
   * Each of these is null until attach is called by the Linker.
   */
  private Binding<MemoryOperator> memoryOperatorBinding;
  private Binding<Gson> gsonBinding;
  private Binding<InventoryManager> inventoryManagerBinding;
  private Binding<NumberFormat> numberFormatBinding;
  private Binding<BaseActivity> supertypeBinding;

  public ListingCardActivity$$InjectAdapter() {
    // The provision key and the "members/" key both name this class. The false means the binding
    // is not a singleton, so each get builds a new activity.
    super("com.altarix.android.saveya.activities.ListingCardActivity", "members/com.altarix.android.saveya.activities.ListingCardActivity", false, com.altarix.android.saveya.activities.ListingCardActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    memoryOperatorBinding = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", com.altarix.android.saveya.activities.ListingCardActivity.class, getClass().getClassLoader());
    // The key carries the IntakeGson qualifier, matching the @Named annotation on the activity's
    // gson field.
    gsonBinding = (Binding<Gson>) linker.requestBinding("@javax.inject.Named(value=IntakeGson)/com.google.gson.Gson", com.altarix.android.saveya.activities.ListingCardActivity.class, getClass().getClassLoader());
    inventoryManagerBinding = (Binding<InventoryManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.InventoryManager", com.altarix.android.saveya.activities.ListingCardActivity.class, getClass().getClassLoader());
    numberFormatBinding = (Binding<NumberFormat>) linker.requestBinding("java.text.NumberFormat", com.altarix.android.saveya.activities.ListingCardActivity.class, getClass().getClassLoader());
    // The supertype is looked up by its members key, with flags that allow BaseActivity to have no
    // injectable members of its own.
    supertypeBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", com.altarix.android.saveya.activities.ListingCardActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // All five are member-injection dependencies, because construction goes through a no-argument
    // constructor.
    injectMembersBindings.add(memoryOperatorBinding);
    injectMembersBindings.add(gsonBinding);
    injectMembersBindings.add(inventoryManagerBinding);
    injectMembersBindings.add(numberFormatBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  /**
   * Returns a new instance with its fields and supertype members injected.
   */
  public com.altarix.android.saveya.activities.ListingCardActivity get() {
    com.altarix.android.saveya.activities.ListingCardActivity result = new com.altarix.android.saveya.activities.ListingCardActivity();
    injectFields(result);
    return result;
  }

  /**
   * Injects the annotated fields and the supertype's members into
   * the given {@code object}.
   */
  public void injectFields(com.altarix.android.saveya.activities.ListingCardActivity object) {
    object.memoryOperator = memoryOperatorBinding.get();
    object.gson = gsonBinding.get();
    object.inventoryManager = inventoryManagerBinding.get();
    object.numberFormat = numberFormatBinding.get();
    // The supertype's members are injected after the subclass fields, on the same object.
    supertypeBinding.injectMembers(object);
  }

  @Override
  public void injectMembers(com.altarix.android.saveya.activities.ListingCardActivity object) {
    injectFields(object);
  }
}
