/*
 * Supplies CartBuyingFragment instances to Dagger and fills their injected fields. attach must run
 * first: it asks the Linker for one binding per injected field, plus the members binding of
 * InjectionAwareFragment, and keeps them in the fields below. get and injectMembers then read
 * those bindings, and a call before attach would find them null. injectMembers assigns the five
 * fields of this class first and then hands the same object to the superclass binding.
 * getDependencies reports every binding as a transitive dependency, so the graph can check and
 * link them.
 */
package com.altarix.android.saveya.fragments;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.utils.networking.PurchaseManager;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

import java.util.Set;

/**
 * A class that injects member fields of {@link CartBuyingFragment}.
 */
public final class CartBuyingFragment$$InjectAdapter extends Binding<CartBuyingFragment>
        implements Provider<CartBuyingFragment>, MembersInjector<CartBuyingFragment> {
  private Binding<MemoryOperator> memoryOperatorBinding;
  private Binding<ShoppingCart> cartBinding;
  private Binding<PurchaseManager> purchaseManagerBinding;
  private Binding<AccountManager> accountManagerBinding;
  private Binding<Gson> gsonBinding;
  private Binding<InjectionAwareFragment> fragmentBinding;

  public CartBuyingFragment$$InjectAdapter() {
    // The first key is the one used to provide the type and the second, with the "members/"
    // prefix, is the one used to inject into an existing instance; false marks the binding as not
    // a singleton, so each get builds a new fragment.
    super("com.altarix.android.saveya.fragments.CartBuyingFragment", "members/com.altarix.android.saveya.fragments.CartBuyingFragment", false, CartBuyingFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    memoryOperatorBinding = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", CartBuyingFragment.class, getClass().getClassLoader());
    cartBinding = (Binding<ShoppingCart>) linker.requestBinding("com.altarix.android.saveya.utils.interaction.entities.ShoppingCart", CartBuyingFragment.class, getClass().getClassLoader());
    purchaseManagerBinding = (Binding<PurchaseManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.PurchaseManager", CartBuyingFragment.class, getClass().getClassLoader());
    accountManagerBinding = (Binding<AccountManager>) linker.requestBinding("com.altarix.android.saveya.utils.networking.AccountManager", CartBuyingFragment.class, getClass().getClassLoader());
    gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", CartBuyingFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so only its injected fields are resolved and
    // it is never constructed; the extra flags let it have no injected fields and let it be
    // resolved as a library binding.
    fragmentBinding = (Binding<InjectionAwareFragment>) linker.requestBinding("members/com.altarix.android.saveya.fragments.InjectionAwareFragment", CartBuyingFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new, injected {@code CartBuyingFragment}.
   */
  @Override public CartBuyingFragment get() {
    CartBuyingFragment result = new CartBuyingFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields annotated with @Injected.
   */
  @Override public void injectMembers(CartBuyingFragment object) {
    object.memoryOperator = memoryOperatorBinding.get();
    object.cart = cartBinding.get();
    object.purchaseManager = purchaseManagerBinding.get();
    object.accountManager = accountManagerBinding.get();
    object.gson = gsonBinding.get();
    // Superclass fields are injected last, after this class's own fields are set.
    fragmentBinding.injectMembers(object);
  }

  /**
   * Adds the bindings needed to inject the members of this type.
   */
  @Override public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> transdeps) {
    // Nothing is added to injectables; all six bindings go into the transitive set.
    transdeps.add(memoryOperatorBinding);
    transdeps.add(cartBinding);
    transdeps.add(purchaseManagerBinding);
    transdeps.add(accountManagerBinding);
    transdeps.add(gsonBinding);
    transdeps.add(fragmentBinding);
  }
}
