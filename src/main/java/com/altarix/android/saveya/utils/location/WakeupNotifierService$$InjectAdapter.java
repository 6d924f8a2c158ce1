/*
 * Lets the Dagger object graph build and fill a WakeupNotifierService. attach resolves
 * MemoryOperator and the PendingIntent qualified as PermissionNotifier, and getDependencies lists
 * both as member-injection dependencies. get constructs the service with its no-argument
 * constructor, then injectMembers sets both fields. attach must run before get or injectMembers,
 * since the binding fields are null until it does.
 */
package com.altarix.android.saveya.utils.location;

import android.app.PendingIntent;

import com.altarix.android.saveya.interfaces.MemoryOperator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class WakeupNotifierService$$InjectAdapter extends Binding<WakeupNotifierService> implements javax.inject.Provider<WakeupNotifierService>, MembersInjector<WakeupNotifierService> {
  private Binding<MemoryOperator> memoryOperator;
  private Binding<PendingIntent> notifierIntent;

  public WakeupNotifierService$$InjectAdapter() {
    super("com.altarix.android.saveya.utils.location.WakeupNotifierService", "members/com.altarix.android.saveya.utils.location.WakeupNotifierService", false, WakeupNotifierService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    memoryOperator = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", WakeupNotifierService.class, getClass().getClassLoader());
    // This is the same qualified key SleepNotifierService requests, so both services resolve the
    // PendingIntent bound under PermissionNotifier.
    notifierIntent = (Binding<PendingIntent>) linker.requestBinding("@javax.inject.Named(value=PermissionNotifier)/android.app.PendingIntent", WakeupNotifierService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(memoryOperator);
    injectMembersBindings.add(notifierIntent);
  }

  @Override
  public WakeupNotifierService get() {
    WakeupNotifierService result = new WakeupNotifierService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WakeupNotifierService object) {
    object.memoryOperator = memoryOperator.get();
    object.notifierIntent = notifierIntent.get();
  }

}
