/*
 * Dagger binding for CartSellingFragment. attach resolves a MemoryOperator, the Gson bound under
 * the name IntakeGson and the members binding of InjectionAwareFragment. injectMembers sets the
 * two fields, then hands the object on for the parent's members. get builds a new fragment and
 * injects it, and getDependencies reports all three bindings as transitive.
 */
package com.altarix.android.saveya.fragments;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

import java.util.Set;

/**
 * A class that injects member fields of {@link CartSellingFragment}. The Gson is the intake one,
 * the one that persists the stored offers and listings.
 */
public final class CartSellingFragment$$InjectAdapter extends Binding<CartSellingFragment>
        implements Provider<CartSellingFragment>, MembersInjector<CartSellingFragment> {
  private Binding<MemoryOperator> memoryOperatorBinding;
  private Binding<Gson> gsonBinding;
  private Binding<InjectionAwareFragment> fragmentBinding;

  public CartSellingFragment$$InjectAdapter() {
    super("com.altarix.android.saveya.fragments.CartSellingFragment", "members/com.altarix.android.saveya.fragments.CartSellingFragment", false, CartSellingFragment.class);
  }

  @Override public void attach(Linker linker) {
    memoryOperatorBinding = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", CartSellingFragment.class, getClass().getClassLoader());
    // The key carries the @Named qualifier, so only the Gson provided under IntakeGson satisfies
    // it, not an unqualified Gson.
    gsonBinding = (Binding<Gson>) linker.requestBinding("@javax.inject.Named(value=IntakeGson)/com.google.gson.Gson", CartSellingFragment.class, getClass().getClassLoader());
    fragmentBinding = (Binding<InjectionAwareFragment>) linker.requestBinding("members/com.altarix.android.saveya.fragments.InjectionAwareFragment", CartSellingFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public CartSellingFragment get() {
    CartSellingFragment result = new CartSellingFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CartSellingFragment object) {
    // The fields are assigned directly, which needs memoryOperator and gson to stay
    // package-visible in CartSellingFragment.
    object.memoryOperator = memoryOperatorBinding.get();
    object.gson = gsonBinding.get();
    // The parent's members are injected after this class's own fields.
    fragmentBinding.injectMembers(object);
  }

  @Override public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> transdeps) {
    transdeps.add(memoryOperatorBinding);
    transdeps.add(gsonBinding);
    transdeps.add(fragmentBinding);
  }
}
