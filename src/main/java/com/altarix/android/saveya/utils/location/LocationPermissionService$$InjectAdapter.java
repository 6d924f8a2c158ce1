/*
 * Lets the Dagger object graph build and fill a LocationPermissionService. attach resolves
 * PermissionsManager by its class-name key, and getDependencies reports it for member injection.
 * get constructs the service with its no-argument constructor, then injectMembers sets the
 * permissionsManager field. attach must run first, since the binding field is null until then.
 */
package com.altarix.android.saveya.utils.location;

import com.altarix.android.saveya.utils.permissions.PermissionsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LocationPermissionService$$InjectAdapter extends Binding<LocationPermissionService> implements javax.inject.Provider<LocationPermissionService>, MembersInjector<LocationPermissionService> {
  private Binding<PermissionsManager> permissionsManager;

  public LocationPermissionService$$InjectAdapter() {
    // false marks the binding as not a singleton, and the class passed last is recorded as what
    // requires it.
    super("com.altarix.android.saveya.utils.location.LocationPermissionService", "members/com.altarix.android.saveya.utils.location.LocationPermissionService", false, LocationPermissionService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    permissionsManager = (Binding<PermissionsManager>) linker.requestBinding("com.altarix.android.saveya.utils.permissions.PermissionsManager", LocationPermissionService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(permissionsManager);
  }

  @Override
  public LocationPermissionService get() {
    LocationPermissionService result = new LocationPermissionService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocationPermissionService object) {
    object.permissionsManager = permissionsManager.get();
  }

}
