/*
 * Dagger 1 binding for CheckoutActivity that both builds the activity and fills its injected
 * fields. The linker calls attach first to resolve one binding per injected field plus the
 * BaseActivity members binding. getDependencies then reports all six as member-injection
 * dependencies. get and injectMembers rely on attach having run, because they read from those
 * bindings. The activity's own fields are set before the superclass members are injected.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.text.NumberFormat;
import java.util.Set;

import javax.inject.Provider;

public final class CheckoutActivity$$InjectAdapter extends Binding<CheckoutActivity> implements Provider<CheckoutActivity>, MembersInjector<CheckoutActivity> {
  private Binding<MemoryOperator> memoryOperator;
  private Binding<Gson> gson;
  private Binding<InventoryManager> inventoryManager;
  private Binding<NumberFormat> numberFormat;
  private Binding<AccountManager> accountManager;
  private Binding<BaseActivity> supertype;

  public CheckoutActivity$$InjectAdapter() {
    // The provide key and the members key name the same class, and the false argument marks the
    // binding as not a singleton, so each get call builds a new activity.
    super("com.altarix.android.saveya.activities.CheckoutActivity", "members/com.altarix.android.saveya.activities.CheckoutActivity", false, CheckoutActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    memoryOperator = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", CheckoutActivity.class, getClass().getClassLoader());
    // The key carries the Named IntakeGson qualifier, matching the annotation on the activity's
    // gson field, so a Gson bound under another qualifier is not used here.
    gson = (Binding<Gson>) linker.requestBinding("@javax.inject.Named(value=IntakeGson)/com.google.gson.Gson", CheckoutActivity.class, getClass().getClassLoader());
    inventoryManager = (Binding<InventoryManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.InventoryManager", CheckoutActivity.class, getClass().getClassLoader());
    numberFormat = (Binding<NumberFormat>) linker.requestBinding("java.text.NumberFormat", CheckoutActivity.class, getClass().getClassLoader());
    accountManager = (Binding<AccountManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.AccountManager", CheckoutActivity.class, getClass().getClassLoader());
    // The members/ key asks for the binding that injects BaseActivity's own fields, not one that
    // constructs a BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", CheckoutActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(memoryOperator);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(inventoryManager);
    injectMembersBindings.add(numberFormat);
    injectMembersBindings.add(accountManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CheckoutActivity get() {
    CheckoutActivity result = new CheckoutActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CheckoutActivity object) {
    object.memoryOperator = memoryOperator.get();
    object.gson = gson.get();
    object.inventoryManager = inventoryManager.get();
    object.numberFormat = numberFormat.get();
    object.accountManager = accountManager.get();
    supertype.injectMembers(object);
  }

}
