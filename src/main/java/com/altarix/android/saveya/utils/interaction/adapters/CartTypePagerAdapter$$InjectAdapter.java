/*
 * Dagger binding that injects CartTypePagerAdapter's ShoppingCart and MemoryOperator fields.
 * attach resolves both keys through the linker, getDependencies lists them as members-injection
 * dependencies, and injectMembers assigns their current values. attach has to run before
 * injectMembers, since both bindings are null until then.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CartTypePagerAdapter$$InjectAdapter extends Binding<CartTypePagerAdapter> implements MembersInjector<CartTypePagerAdapter> {
  private Binding<ShoppingCart> shoppingCartAdapter;
  private Binding<MemoryOperator> memoryOperatorAdapter;

  public CartTypePagerAdapter$$InjectAdapter() {
    // A null provide key makes this a members-only binding: it fills an existing adapter and never
    // constructs one.
    super(null, "members/com.altarix.android.saveya.utils.interaction.adapters.CartTypePagerAdapter", false, CartTypePagerAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    shoppingCartAdapter = (Binding<ShoppingCart>) linker.requestBinding("com.altarix.android.saveya.utils.interaction.entities.ShoppingCart", CartTypePagerAdapter.class, getClass().getClassLoader());
    memoryOperatorAdapter = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", CartTypePagerAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(shoppingCartAdapter);
    injectMembersBindings.add(memoryOperatorAdapter);
  }

  @Override
  public void injectMembers(CartTypePagerAdapter object) {
    // Assigns directly, which works because the fields are not private and this class shares their
    // package.
    object.cart = shoppingCartAdapter.get();
    object.memoryOperator = memoryOperatorAdapter.get();
  }
}
