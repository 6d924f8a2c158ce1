/*
 * Dagger binding for CartBulkSellingFragment, which adds no injected fields of its own. attach
 * looks up the members binding of CartSellingFragment, and injectMembers passes the object on to
 * it. get builds a fresh instance and injects it. attach must run before get or injectMembers,
 * since supertype is null until then.
 */
package com.altarix.android.saveya.fragments;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

import java.util.Set;

/**
 * A class that injects member fields of {@link CartBulkSellingFragment}: all of them are
 * {@link CartSellingFragment}'s, the intake Gson among them.
 */
public final class CartBulkSellingFragment$$InjectAdapter extends Binding<CartBulkSellingFragment>
        implements Provider<CartBulkSellingFragment>, MembersInjector<CartBulkSellingFragment> {
  private Binding<CartSellingFragment> supertype;

  public CartBulkSellingFragment$$InjectAdapter() {
    super("com.altarix.android.saveya.fragments.CartBulkSellingFragment", "members/com.altarix.android.saveya.fragments.CartBulkSellingFragment", false, CartBulkSellingFragment.class);
  }

  @Override public void attach(Linker linker) {
    supertype = (Binding<CartSellingFragment>) linker.requestBinding("members/com.altarix.android.saveya.fragments.CartSellingFragment", CartBulkSellingFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public CartBulkSellingFragment get() {
    CartBulkSellingFragment result = new CartBulkSellingFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(CartBulkSellingFragment object) {
    supertype.injectMembers(object);
  }

  @Override public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> transdeps) {
    // Listed only as a transitive dependency, since this binding injects nothing directly.
    transdeps.add(supertype);
  }
}
