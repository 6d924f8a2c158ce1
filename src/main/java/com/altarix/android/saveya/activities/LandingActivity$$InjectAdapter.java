package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.utils.authentication.AuthenticationManager;
import com.google.gson.Gson;
import com.mobileapptracker.MobileAppTracker;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.b_2;

import java.util.Set;

/**
 * Binding that creates a {@code LandingActivity} and injects its fields
 * and the members of its supertype.
 */
public final class LandingActivity$$InjectAdapter extends b_2<LandingActivity>
        implements a.a.b_2<LandingActivity>, MembersInjector<LandingActivity> {
  private b_2<Gson> gsonBinding;
  private b_2<MobileAppTracker> mobileAppTrackerBinding;
  private b_2<AuthenticationManager> authenticationManagerBinding;
  private b_2<BaseActivity> supertypeBinding;

  public LandingActivity$$InjectAdapter() {
    super("com.altarix.android.saveya.activities.LandingActivity", "members/com.altarix.android.saveya.activities.LandingActivity", false, com.altarix.android.saveya.activities.LandingActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void a(Linker linker) {
    // Takes the Gson qualified by Named "AuthMan", not an unqualified one. The key must match the
    // provider's qualifier exactly.
    gsonBinding = (b_2<Gson>) linker.a("@javax.inject.Named(value=AuthMan)/com.google.gson.Gson", com.altarix.android.saveya.activities.LandingActivity.class, getClass().getClassLoader());
    mobileAppTrackerBinding = (b_2<MobileAppTracker>) linker.a("com.mobileapptracker.MobileAppTracker", com.altarix.android.saveya.activities.LandingActivity.class, getClass().getClassLoader());
    authenticationManagerBinding = (b_2<AuthenticationManager>) linker.a("com.altarix.android.saveya.utils.authentication.AuthenticationManager", com.altarix.android.saveya.activities.LandingActivity.class, getClass().getClassLoader());
    // Links BaseActivity's members so the supertype's injected fields are filled as well.
    supertypeBinding = (b_2<BaseActivity>) linker.a("members/com.altarix.android.saveya.activities.BaseActivity", com.altarix.android.saveya.activities.LandingActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void a(Set getBindings, Set injectMembersBindings) {
    // Every dependency, the supertype included, is registered only as a members binding, because
    // injection fills fields, not constructor arguments.
    injectMembersBindings.add(gsonBinding);
    injectMembersBindings.add(mobileAppTrackerBinding);
    injectMembersBindings.add(authenticationManagerBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  /**
   * Returns a new instance with its fields and supertype members injected.
   */
  public com.altarix.android.saveya.activities.LandingActivity get() {
    com.altarix.android.saveya.activities.LandingActivity result = new com.altarix.android.saveya.activities.LandingActivity();
    injectFields(result);
    return result;
  }

  /**
   * Injects the annotated fields and the supertype's members into
   * the given {@code object}.
   */
  public void injectFields(com.altarix.android.saveya.activities.LandingActivity object) {
    object.gson = gsonBinding.b();
    object.mobileAppTracker = mobileAppTrackerBinding.b();
    object.authenticationManager = authenticationManagerBinding.b();
    // Supertype members are injected after this class's own fields.
    supertypeBinding.injectMembers(object);
  }

  @Override
  public com.altarix.android.saveya.activities.LandingActivity b() {
    return get();
  }

  @Override
  public void injectMembers(com.altarix.android.saveya.activities.LandingActivity object) {
    // Injecting into an existing instance and get() share injectFields, so both fill the same
    // fields.
    injectFields(object);
  }
}
