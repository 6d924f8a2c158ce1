/*
 * Fills the shoppingCart field of a CartItemsAdapter through Dagger's linker. attach looks up the
 * ShoppingCart binding by its key, getDependencies reports it as a field injection, and
 * injectMembers copies the bound instance into the adapter. attach must run before injectMembers,
 * because the binding field stays null until then.
 */
package com.altarix.android.saveya.utils.interaction.adapters.inventory;

import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injection adapter for {@link com.altarix.android.saveya.utils.interaction.adapters.inventory.CartItemsAdapter}.
 */
public final class CartItemsAdapter$$InjectAdapter extends Binding<CartItemsAdapter>
  implements MembersInjector<CartItemsAdapter> {

  private Binding<ShoppingCart> shoppingCartBinding;

  public CartItemsAdapter$$InjectAdapter() {
    // A null provide key together with a members key makes this binding only inject fields; it
    // never creates CartItemsAdapter instances, and the false flag keeps it from being a
    // singleton.
    super(null,
          "members/com.altarix.android.saveya.utils." + "interaction.adapters.inventory.CartItemsAdapter",
          false,
          CartItemsAdapter.class
    );
  }

  @Override
  public void attach(final Linker linker) {
    shoppingCartBinding = (Binding<ShoppingCart>) linker.requestBinding(
      "com.altarix.android.saveya.utils.interaction.entities.ShoppingCart",
      CartItemsAdapter.class,
      getClass().getClassLoader()
    );

  }

  @Override
  public void getDependencies(Set<Binding<?>> dependencies, final Set<Binding<?>> injections) {
    // The cart goes into injections rather than dependencies because it is assigned to a field,
    // not passed to a constructor.
    injections.add(shoppingCartBinding);
  }

  @Override
  public void injectMembers(CartItemsAdapter object) {
    object.shoppingCart = shoppingCartBinding.get();
  }

}
