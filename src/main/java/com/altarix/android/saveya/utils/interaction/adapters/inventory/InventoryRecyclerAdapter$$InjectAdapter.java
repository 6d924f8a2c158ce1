/*
 * Fills the shoppingCart field of an InventoryRecyclerAdapter through Dagger's linker: attach
 * resolves the ShoppingCart binding, getDependencies lists it as a field injection, and
 * injectMembers assigns the bound instance. attach has to be called before injectMembers.
 */
package com.altarix.android.saveya.utils.interaction.adapters.inventory;

import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class InventoryRecyclerAdapter$$InjectAdapter extends Binding<InventoryRecyclerAdapter>
    implements MembersInjector<InventoryRecyclerAdapter>
{
  private Binding<ShoppingCart> shoppingCartBinding;

  public InventoryRecyclerAdapter$$InjectAdapter()
  {
    // With no provide key, this binding only injects fields into existing adapters and never
    // creates one.
    super(null, "members/com.altarix.android.saveya.utils."
            + "interaction.adapters.inventory.InventoryRecyclerAdapter",
          false, InventoryRecyclerAdapter.class
    );
  }

  @Override
  public void attach(Linker linker)
  {
    shoppingCartBinding = (Binding<ShoppingCart>) linker.requestBinding(
                                   "com.altarix.android.saveya.utils.interaction.entities.ShoppingCart",
                                   InventoryRecyclerAdapter.class, getClass().getClassLoader()
    );

  }

  @Override
  public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> injections)
  {
    injections.add(shoppingCartBinding);
  }

  @Override
  public void injectMembers(InventoryRecyclerAdapter object)
  {
    // Reads the cart from the linked binding, so it fails with a NullPointerException if attach
    // has not run.
    object.shoppingCart = shoppingCartBinding.get();
  }

}
