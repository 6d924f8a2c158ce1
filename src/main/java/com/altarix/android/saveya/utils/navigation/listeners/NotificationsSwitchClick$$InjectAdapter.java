package com.altarix.android.saveya.utils.navigation.listeners;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.location.LocationManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding between {@link dagger.MembersInjector} for {@link com.altarix.android.saveya.utils.navigation.listeners.NotificationsSwitchClick} with the object graph.
 */
public final class NotificationsSwitchClick$$InjectAdapter extends Binding<NotificationsSwitchClick> implements MembersInjector<NotificationsSwitchClick> {
  private Binding<MemoryOperator> memoryOperatorAdapter;
  private Binding<LocationManager> locationManagerAdapter;

  public NotificationsSwitchClick$$InjectAdapter() {
    // The null provide key means this binding only injects fields and cannot be requested as a
    // dependency. false marks it as not a singleton.
    super(null, "members/com.altarix.android.saveya.utils.navigation.listeners.NotificationsSwitchClick", false, NotificationsSwitchClick.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The keys are fully qualified type names and must match bindings provided by the object
    // graph's modules.
    memoryOperatorAdapter = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", NotificationsSwitchClick.class, getClass().getClassLoader());
    locationManagerAdapter = (Binding<LocationManager>) linker.requestBinding("com.altarix.android.saveya.utils.location.LocationManager", NotificationsSwitchClick.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding for each of this binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are added as member-injection dependencies, because they are used only to fill
    // fields.
    injectMembersBindings.add(memoryOperatorAdapter);
    injectMembersBindings.add(locationManagerAdapter);
  }

  /**
   * Injects the {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(NotificationsSwitchClick object) {
    // Assigns the fields directly, so they must stay non-private in NotificationsSwitchClick.
    object.preferences = memoryOperatorAdapter.get();
    object.location = locationManagerAdapter.get();
  }
}
