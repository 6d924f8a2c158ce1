/*
 * Dagger binding adapter that builds a LandingActivity and fills its three injected fields, then
 * hands the object to the BaseActivity members binding. The Linker must call attach before
 * anything else, because that is where each dependency binding is resolved by key. getDependencies
 * then reports those bindings to the graph. get and injectMembers both go through injectFields, so
 * a new instance and an existing one receive the same injections.
 */
package com.altarix.android.saveya.activities;

import com.altarix.android.saveya.utils.authentication.AuthenticationManager;
import com.google.gson.Gson;
import com.mobileapptracker.MobileAppTracker;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

/**
 * Binding that creates a {@code LandingActivity} and injects its fields
 * and the members of its supertype.
 */
public final class LandingActivity$$InjectAdapter extends Binding<LandingActivity>
        implements javax.inject.Provider<LandingActivity>, MembersInjector<LandingActivity> {
  /**
   * These stay null until attach runs, so calling injectFields before linking would throw a
   * NullPointerException.
   */
  private Binding<Gson> gsonBinding;
  private Binding<MobileAppTracker> mobileAppTrackerBinding;
  private Binding<AuthenticationManager> authenticationManagerBinding;
  private Binding<BaseActivity> supertypeBinding;

  public LandingActivity$$InjectAdapter() {
    // The first key is used for provision and the "members/" key for member injection. The false
    // marks the binding as not a singleton, so each get builds a new activity.
    super("com.altarix.android.saveya.activities.LandingActivity", "members/com.altarix.android.saveya.activities.LandingActivity", false, com.altarix.android.saveya.activities.LandingActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The Gson is looked up under a key qualified with the name AuthMan, so only a Gson bound
    // under that qualifier satisfies it.
    gsonBinding = (Binding<Gson>) linker.requestBinding("@javax.inject.Named(value=AuthMan)/com.google.gson.Gson", com.altarix.android.saveya.activities.LandingActivity.class, getClass().getClassLoader());
    mobileAppTrackerBinding = (Binding<MobileAppTracker>) linker.requestBinding("com.mobileapptracker.MobileAppTracker", com.altarix.android.saveya.activities.LandingActivity.class, getClass().getClassLoader());
    authenticationManagerBinding = (Binding<AuthenticationManager>) linker.requestBinding("com.altarix.android.saveya.utils.authentication.AuthenticationManager", com.altarix.android.saveya.activities.LandingActivity.class, getClass().getClassLoader());
    // The supertype is requested by its members key, and the two flags let the lookup succeed even
    // when BaseActivity declares no injectable members of its own.
    supertypeBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.altarix.android.saveya.activities.BaseActivity", com.altarix.android.saveya.activities.LandingActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Every binding goes into the members-injection set and none into the provision set, because
    // the activity is built through a no-argument constructor.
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
    object.gson = gsonBinding.get();
    object.mobileAppTracker = mobileAppTrackerBinding.get();
    object.authenticationManager = authenticationManagerBinding.get();
    // The activity's own fields are set first, and then the supertype binding injects the
    // BaseActivity members on the same object.
    supertypeBinding.injectMembers(object);
  }

  @Override
  public void injectMembers(com.altarix.android.saveya.activities.LandingActivity object) {
    // Delegating here keeps member injection identical to what get performs after construction.
    injectFields(object);
  }
}
