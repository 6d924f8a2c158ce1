/*
 * Lets the Dagger object graph build and fill a SleepNotifierService. attach resolves
 * MemoryOperator and the PendingIntent qualified as PermissionNotifier, and getDependencies
 * reports both for member injection. get constructs the service, then injectMembers copies both
 * values into its fields. Both binding fields are null until attach runs, so attach must come
 * before get and injectMembers.
 */
package com.altarix.android.saveya.utils.location;

import android.app.PendingIntent;

import com.altarix.android.saveya.interfaces.MemoryOperator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SleepNotifierService$$InjectAdapter extends Binding<SleepNotifierService> implements javax.inject.Provider<SleepNotifierService>, MembersInjector<SleepNotifierService> {
  private Binding<MemoryOperator> memoryOperator;
  private Binding<PendingIntent> notifierIntent;

  public SleepNotifierService$$InjectAdapter() {
    super("com.altarix.android.saveya.utils.location.SleepNotifierService", "members/com.altarix.android.saveya.utils.location.SleepNotifierService", false, SleepNotifierService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    memoryOperator = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", SleepNotifierService.class, getClass().getClassLoader());
    // The key carries the @Named qualifier, so only a PendingIntent bound under PermissionNotifier
    // matches, not an unqualified one.
    notifierIntent = (Binding<PendingIntent>) linker.requestBinding("@javax.inject.Named(value=PermissionNotifier)/android.app.PendingIntent", SleepNotifierService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(memoryOperator);
    injectMembersBindings.add(notifierIntent);
  }

  @Override
  public SleepNotifierService get() {
    SleepNotifierService result = new SleepNotifierService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SleepNotifierService object) {
    object.memoryOperator = memoryOperator.get();
    object.notifierIntent = notifierIntent.get();
  }

}
