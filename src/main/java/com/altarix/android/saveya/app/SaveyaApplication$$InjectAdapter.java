/*
 * Lets a Dagger 1 object graph provide and field-inject SaveyaApplication without reflection. The
 * linker first calls attach to look up one binding per injected type plus the members binding of
 * DaggerApplication, then getDependencies reports all of them as injection-time dependencies. Both
 * entry points, get (build a new instance) and injectMembers (fill an existing one), end in
 * injectFields, which copies values out of those bindings, so attach has to run before either.
 */
package com.altarix.android.saveya.app;

import com.android.volley.RequestQueue;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.location.LocationManager;
import com.mobileapptracker.MobileAppTracker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SaveyaApplication$$InjectAdapter extends Binding<SaveyaApplication>
  implements Provider<SaveyaApplication>, MembersInjector<SaveyaApplication> {
  /**
   * These adapter fields are null until attach runs, and injectFields dereferences them without
   * checks, so injecting before linking throws NullPointerException.
   */
  private Binding<RequestQueue> requestQueueAdapter;
  private Binding<AnalyticsFacade> analyticsFacadeAdapter;
  private Binding<LocationManager> locationManagerAdapter;
  private Binding<MemoryOperator> memoryOperatorAdapter;
  private Binding<MobileAppTracker> mobileAppTrackerAdapter;
  private Binding<DaggerApplication> daggerApplicationAdapter;

  public SaveyaApplication$$InjectAdapter() {
    // The provide key is the plain class name and the members key carries the members/ prefix;
    // false marks the binding as not a singleton, so every get builds a new object.
    super("com.altarix.android.saveya.app.SaveyaApplication", "members/com.altarix.android.saveya.app.SaveyaApplication", false, SaveyaApplication.class);
  }

  /** Used internally to link bindings/providers together at run time
  **  according to their dependency graph. */
  @Override
  public void attach(Linker linker)  {
    requestQueueAdapter = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", SaveyaApplication.class, getClass().getClassLoader());
    analyticsFacadeAdapter = (Binding<AnalyticsFacade>) linker.requestBinding("com.altarix.android.saveya.utils.analytics.AnalyticsFacade", SaveyaApplication.class, getClass().getClassLoader());
    locationManagerAdapter = (Binding<LocationManager>) linker.requestBinding("com.altarix.android.saveya.utils.location.LocationManager", SaveyaApplication.class, getClass().getClassLoader());
    memoryOperatorAdapter = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", SaveyaApplication.class, getClass().getClassLoader());
    mobileAppTrackerAdapter = (Binding<MobileAppTracker>) linker.requestBinding("com.mobileapptracker.MobileAppTracker", SaveyaApplication.class, getClass().getClassLoader());
    // Members-only binding of the superclass; mustHaveInjections false lets DaggerApplication
    // declare no injected fields of its own without failing the link.
    daggerApplicationAdapter = (Binding<DaggerApplication>) linker.requestBinding("members/com.altarix.android.saveya.utils.injection.DaggerApplication", SaveyaApplication.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    // Every dependency goes into injectBindings and none into getBindings, because the instance is
    // made with the no-argument constructor and everything arrives through fields.
    injectBindings.add(requestQueueAdapter);
    injectBindings.add(analyticsFacadeAdapter);
    injectBindings.add(locationManagerAdapter);
    injectBindings.add(memoryOperatorAdapter);
    injectBindings.add(mobileAppTrackerAdapter);
    injectBindings.add(daggerApplicationAdapter);
  }

  public SaveyaApplication createInstance() {
    SaveyaApplication result = new SaveyaApplication();
    injectFields(result);
    return result;
  }

  public void injectFields(SaveyaApplication object) {
    object.requestQueue = requestQueueAdapter.get();
    object.analyticsFacade = analyticsFacadeAdapter.get();
    object.locationManager = locationManagerAdapter.get();
    object.memoryOperator = memoryOperatorAdapter.get();
    object.mobileAppTracker = mobileAppTrackerAdapter.get();
    // Delegating to the superclass members binding fills the fields declared on DaggerApplication,
    // after this class's five fields are set.
    daggerApplicationAdapter.injectMembers(object);
  }

  @Override
  public SaveyaApplication get() {
    return createInstance();
  }

  @Override
  public void injectMembers(SaveyaApplication object) {
    injectFields(object);
  }
}
