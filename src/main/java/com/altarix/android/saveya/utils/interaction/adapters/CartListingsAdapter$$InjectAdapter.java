/*
 * Dagger binding that fills the two @Inject fields of CartListingsAdapter. attach looks up both
 * bindings by key, getDependencies reports them for graph validation, and injectMembers copies
 * their values into the fields.
 */
package com.altarix.android.saveya.utils.interaction.adapters;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CartListingsAdapter$$InjectAdapter extends Binding<CartListingsAdapter> implements MembersInjector<CartListingsAdapter> {
  private Binding<MemoryOperator> memoryOperatorAdapter;
  private Binding<Gson> gsonAdapter;

  public CartListingsAdapter$$InjectAdapter() {
    // The null provide key makes this a members-only binding: it fills an existing instance and
    // never constructs one. false marks it as not a singleton.
    super(null, "members/com.altarix.android.saveya.utils.interaction.adapters.CartListingsAdapter", false, CartListingsAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    memoryOperatorAdapter = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", CartListingsAdapter.class, getClass().getClassLoader());
    // The key carries the Named qualifier, so it resolves only the Gson bound as IntakeGson,
    // matching the field's annotation.
    gsonAdapter = (Binding<Gson>) linker.requestBinding("@javax.inject.Named(value=IntakeGson)/com.google.gson.Gson", CartListingsAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(memoryOperatorAdapter);
    injectMembersBindings.add(gsonAdapter);
  }

  @Override
  public void injectMembers(CartListingsAdapter object) {
    object.memoryOperator = memoryOperatorAdapter.get();
    object.gson = gsonAdapter.get();
  }
}
