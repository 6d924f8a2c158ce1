/*
 * Lets the Dagger object graph build and fill a GeofenceDwellService. attach resolves bindings for
 * UtilityManager, AnalyticsFacade and MemoryOperator by their fully qualified key strings, and
 * getDependencies reports them. get creates the service with its no-argument constructor, then
 * injectMembers copies each bound value into its field. attach has to run before get or
 * injectMembers, because the three binding fields stay null until then.
 */
package com.altarix.android.saveya.utils.location;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.networking.UtilityManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GeofenceDwellService$$InjectAdapter extends Binding<GeofenceDwellService> implements javax.inject.Provider<GeofenceDwellService>, MembersInjector<GeofenceDwellService> {
  private Binding<UtilityManager> utilityManager;
  private Binding<AnalyticsFacade> analyticsFacade;
  private Binding<MemoryOperator> memoryOperator;

  public GeofenceDwellService$$InjectAdapter() {
    // Passes the provide key, the members key prefixed with members/, false for not a singleton,
    // and the class that requires the binding.
    super("com.altarix.android.saveya.utils.location.GeofenceDwellService", "members/com.altarix.android.saveya.utils.location.GeofenceDwellService", false, GeofenceDwellService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    utilityManager = (Binding<UtilityManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.UtilityManager", GeofenceDwellService.class, getClass().getClassLoader());
    analyticsFacade = (Binding<AnalyticsFacade>) linker.requestBinding("com.altarix.android.saveya.utils.analytics.AnalyticsFacade", GeofenceDwellService.class, getClass().getClassLoader());
    memoryOperator = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", GeofenceDwellService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are member-injection dependencies and none go into getBindings, since construction
    // takes no arguments and only fields are filled.
    injectMembersBindings.add(utilityManager);
    injectMembersBindings.add(analyticsFacade);
    injectMembersBindings.add(memoryOperator);
  }

  @Override
  public GeofenceDwellService get() {
    GeofenceDwellService result = new GeofenceDwellService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GeofenceDwellService object) {
    object.utilityManager = utilityManager.get();
    object.analyticsFacade = analyticsFacade.get();
    object.memoryOperator = memoryOperator.get();
  }

}
