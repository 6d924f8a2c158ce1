/*
 * Lets the Dagger object graph build and fill a LocationNotifierService. attach resolves the
 * LocationManager binding by its class-name key, and getDependencies lists it as a
 * member-injection dependency. get constructs the service and sets its locationManager field
 * through injectMembers. The binding field is null until attach has run, so attach must precede
 * get and injectMembers.
 */
package com.altarix.android.saveya.utils.location;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LocationNotifierService$$InjectAdapter extends Binding<LocationNotifierService> implements javax.inject.Provider<LocationNotifierService>, MembersInjector<LocationNotifierService> {
  private Binding<LocationManager> locationManager;

  public LocationNotifierService$$InjectAdapter() {
    super("com.altarix.android.saveya.utils.location.LocationNotifierService", "members/com.altarix.android.saveya.utils.location.LocationNotifierService", false, LocationNotifierService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    locationManager = (Binding<LocationManager>) linker.requestBinding("com.altarix.android.saveya.utils.location.LocationManager", LocationNotifierService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(locationManager);
  }

  @Override
  public LocationNotifierService get() {
    LocationNotifierService result = new LocationNotifierService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocationNotifierService object) {
    object.locationManager = locationManager.get();
  }

}
