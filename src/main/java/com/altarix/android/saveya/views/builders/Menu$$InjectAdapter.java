/*
 * Dagger members injector for Menu that fills its cart field from the ShoppingCart binding
 * resolved in attach. It provides no instances, because Menu is created through its Builder.
 */
package com.altarix.android.saveya.views.builders;

import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class Menu$$InjectAdapter extends Binding implements MembersInjector {
  private Binding<ShoppingCart> cartBinding;

  public Menu$$InjectAdapter() {
    // The null provide key means this binding only injects members of existing Menu objects and
    // cannot construct one.
    super(null, "members/com.altarix.android.saveya.views.builders.Menu", false, Menu.class);
  }

  public void injectFields(Menu object) {
    object.cart = cartBinding.get();
  }

  @Override
  public void attach(Linker linker) {
    cartBinding = (Binding<ShoppingCart>) linker.requestBinding("com.altarix.android.saveya.utils.interaction.entities.ShoppingCart", Menu.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectAdapters, Set scopedBindings) {
    scopedBindings.add(cartBinding);
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((Menu) object);
  }

}
