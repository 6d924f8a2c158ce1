/*
 * Dagger binding that fills UserCardMenuItem's memoryOperator field. attach must run first,
 * because it resolves the MemoryOperator binding through the linker by that type's key.
 * injectMembers then delegates to injectFields, which takes an instance from the binding.
 * getDependencies reports the binding as a members-injection dependency so the graph links it.
 */
package com.altarix.android.saveya.utils.navigation.menu;

import com.altarix.android.saveya.interfaces.MemoryOperator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class UserCardMenuItem$$InjectAdapter extends Binding<UserCardMenuItem>
    implements MembersInjector<UserCardMenuItem> {
  private Binding<MemoryOperator> binding;

  public UserCardMenuItem$$InjectAdapter() {
    super(null, "members/com.altarix.android.saveya.utils.navigation.menu.UserCardMenuItem", false,
        UserCardMenuItem.class);
  }

  public void injectFields(UserCardMenuItem object) {
    object.memoryOperator = binding.get();
  }

  @Override
  public void attach(Linker linker) {
    binding = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", UserCardMenuItem.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(binding);
  }

  @Override
  public void injectMembers(UserCardMenuItem object) {
    injectFields(object);
  }

}
