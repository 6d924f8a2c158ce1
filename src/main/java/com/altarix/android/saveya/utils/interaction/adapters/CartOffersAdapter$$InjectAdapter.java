/*
 * Dagger binding that fills CartOffersAdapter's MemoryOperator and IntakeGson fields. attach
 * resolves both keys through the linker, getDependencies lists them as members-injection
 * dependencies, and injectMembers assigns their current values.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CartOffersAdapter$$InjectAdapter extends Binding<CartOffersAdapter> implements MembersInjector<CartOffersAdapter> {
  private Binding<MemoryOperator> memoryOperatorAdapter;
  private Binding<Gson> gsonAdapter;

  public CartOffersAdapter$$InjectAdapter() {
    // A null provide key means this binding only injects into an adapter that already exists;
    // false means it is not a singleton.
    super(null, "members/com.altarix.android.saveya.utils.interaction.adapters.CartOffersAdapter", false, CartOffersAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    memoryOperatorAdapter = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", CartOffersAdapter.class, getClass().getClassLoader());
    // The Named(IntakeGson) part of the key must match the field's qualifier, or a different or
    // missing Gson binding is requested.
    gsonAdapter = (Binding<Gson>) linker.requestBinding("@javax.inject.Named(value=IntakeGson)/com.google.gson.Gson", CartOffersAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(memoryOperatorAdapter);
    injectMembersBindings.add(gsonAdapter);
  }

  @Override
  public void injectMembers(CartOffersAdapter object) {
    object.memoryOperator = memoryOperatorAdapter.get();
    object.gson = gsonAdapter.get();
  }
}
