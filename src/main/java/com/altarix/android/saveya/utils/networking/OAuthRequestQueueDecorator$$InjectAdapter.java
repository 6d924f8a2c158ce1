/*
 * Supplies OAuthRequestQueueDecorator instances to the Dagger 1 object graph. attach looks up one
 * binding per constructor argument by its key string, getDependencies reports those five bindings
 * so the graph can link them, and get builds a decorator from their current values. attach must
 * run before get, since until then every binding field is null.
 */
package com.altarix.android.saveya.utils.networking;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer;
import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OAuthRequestQueueDecorator$$InjectAdapter extends Binding<OAuthRequestQueueDecorator>
    implements Provider<OAuthRequestQueueDecorator> {
  /**
   * Each binding field holds the resolved provider for one constructor parameter; attach sets it
   * and get reads it.
   */
  private Binding<RequestQueue> requestQueueBinding;
  private Binding<AuthenticationStateFacade> authStateBinding;
  private Binding<Gson> gsonBinding;
  private Binding<Context> contextBinding;
  private Binding<RiskifiedBeaconContainer> beaconBinding;

  public OAuthRequestQueueDecorator$$InjectAdapter() {
    // The provide key and the members key name the same class, and true flags the binding as a
    // singleton, matching the @Singleton on the decorator.
    super("com.altarix.android.saveya.utils.networking.OAuthRequestQueueDecorator",
        "members/com.altarix.android.saveya.utils.networking.OAuthRequestQueueDecorator", true,
        OAuthRequestQueueDecorator.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {

    requestQueueBinding =
        (Binding<RequestQueue>) linker.requestBinding(
            "com.android.volley.RequestQueue",
            OAuthRequestQueueDecorator.class,
            getClass().getClassLoader());

    authStateBinding =
        (Binding<AuthenticationStateFacade>) linker.requestBinding(
            "com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade",
            OAuthRequestQueueDecorator.class,
            getClass().getClassLoader());

    // The key carries the Named OAuth qualifier, so only the Gson bound under that name satisfies
    // it, not an unqualified Gson.
    gsonBinding =
        (Binding<Gson>) linker.requestBinding(
            "@javax.inject.Named(value=OAuth)/com.google.gson.Gson",
            OAuthRequestQueueDecorator.class,
            getClass().getClassLoader());

    // Qualified with ApplicationScope, so the decorator receives the application-scoped Context
    // rather than any other Context binding.
    contextBinding =
        (Binding<Context>) linker.requestBinding(
            "@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context",
            OAuthRequestQueueDecorator.class,
            getClass().getClassLoader());

    beaconBinding =
        (Binding<RiskifiedBeaconContainer>) linker.requestBinding(
            "com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer",
            OAuthRequestQueueDecorator.class,
            getClass().getClassLoader());

  }

  /**
   * Used internally get dependencies for types marked with the @Inject
   * annotation.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectables,
                      Set<Binding<?>> perInjectables) {
    // All five are constructor dependencies; nothing goes into perInjectables because the
    // decorator has no injected fields or methods.
    injectables.add(requestQueueBinding);
    injectables.add(authStateBinding);
    injectables.add(gsonBinding);
    injectables.add(contextBinding);
    injectables.add(beaconBinding);
  }

  /**
   * Creates a new instance from the linked constructor bindings.
   */
  @Override
  public OAuthRequestQueueDecorator get() {
    // Values are passed in the constructor's parameter order. Reuse of a single decorator comes
    // from the singleton flag set in the constructor, not from this method.
    return new OAuthRequestQueueDecorator
        (requestQueueBinding.get(), authStateBinding.get(), gsonBinding.get(), contextBinding.get(), beaconBinding.get());
  }
}
