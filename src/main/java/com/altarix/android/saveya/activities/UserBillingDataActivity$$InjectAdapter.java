/*
 * Dagger binding that builds UserBillingDataActivity objects and fills their injected fields. The
 * linker first calls attach, which looks up one binding for each injected field plus the members
 * binding of BaseActivity. Only after that can get or injectMembers run, because both read those
 * bindings. get constructs a new instance with the no-argument constructor and then injects it,
 * while injectMembers skips construction and fills an object that already exists.
 */
package com.altarix.android.saveya.activities;

import javax.inject.Provider;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.utils.networking.UtilityManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class UserBillingDataActivity$$InjectAdapter extends Binding<UserBillingDataActivity> implements Provider<UserBillingDataActivity>, MembersInjector<UserBillingDataActivity> {
  private Binding<MemoryOperator> memoryOperatorBinding;
  private Binding<AccountManager> accountManagerBinding;
  private Binding<Gson> gsonBinding;
  private Binding<UtilityManager> utilityManagerBinding;
  private Binding<BaseActivity> baseActivityBinding;

  public UserBillingDataActivity$$InjectAdapter() {
    // The first key names the provided type and the second the members-injection key; false marks
    // the binding as not a singleton.
    super("com.altarix.android.saveya.activities.UserBillingDataActivity", "members/com.altarix.android.saveya.activities.UserBillingDataActivity", false, UserBillingDataActivity.class);
  }

  /**
   * Creates a UserBillingDataActivity and injects its fields.
   */
  public UserBillingDataActivity createInstance() {
    UserBillingDataActivity result = new UserBillingDataActivity();
    injectFields(result);
    return result;
  }

  /**
   * Injects the annotated fields of the given instance, then the members
   * of its supertype BaseActivity.
   */
  public void injectFields(UserBillingDataActivity object) {
    object.memoryOperator = memoryOperatorBinding.get();
    object.accountManager = accountManagerBinding.get();
    object.gson = gsonBinding.get();
    object.utilityManager = utilityManagerBinding.get();
    // Fields declared in the subclass are set first, then the superclass binding fills
    // BaseActivity's injected members on the same object.
    baseActivityBinding.injectMembers(object);
  }

  @Override
  public void attach(Linker linker) {
    // Each lookup uses the fully qualified type name as key and names this activity as the
    // requesting class.
    memoryOperatorBinding = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", UserBillingDataActivity.class, getClass().getClassLoader());
    accountManagerBinding = (Binding<AccountManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.AccountManager", UserBillingDataActivity.class, getClass().getClassLoader());
    gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", UserBillingDataActivity.class, getClass().getClassLoader());
    utilityManagerBinding = (Binding<UtilityManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.UtilityManager", UserBillingDataActivity.class, getClass().getClassLoader());
    // Binding for the injected members of the supertype BaseActivity
    baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", UserBillingDataActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set injectable, Set dependencies) {
    // Reports all five looked-up bindings to the linker; the injectable set is not used because
    // nothing is injected through a constructor.
    dependencies.add(memoryOperatorBinding);
    dependencies.add(accountManagerBinding);
    dependencies.add(gsonBinding);
    dependencies.add(utilityManagerBinding);
    dependencies.add(baseActivityBinding);
  }

  @Override
  public UserBillingDataActivity get() {
    return createInstance();
  }

  @Override
  public void injectMembers(UserBillingDataActivity o) {
    injectFields(o);
  }
}
