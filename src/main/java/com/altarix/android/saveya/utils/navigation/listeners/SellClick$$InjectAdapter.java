package com.altarix.android.saveya.utils.navigation.listeners;

import com.altarix.android.saveya.interfaces.MemoryOperator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding between {@link dagger.MembersInjector} for {@link com.altarix.android.saveya.utils.navigation.listeners.SellClick} with the object graph.
 */
public final class SellClick$$InjectAdapter extends Binding<SellClick> implements MembersInjector<SellClick> {
  private Binding<MemoryOperator> preferencesAdapter;

  public SellClick$$InjectAdapter() {
    // The null provide key means this binding only injects fields. false marks it as not a
    // singleton.
    super(null, "members/com.altarix.android.saveya.utils.navigation.listeners.SellClick", false, SellClick.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The key must match the MemoryOperator binding in the graph.
    preferencesAdapter = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", SellClick.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding for each of this binding's dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(preferencesAdapter);
  }

  /**
   * Injects the {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(SellClick object) {
    // Direct assignment needs the field to stay non-private in SellClick.
    object.preferences = preferencesAdapter.get();
  }
}
