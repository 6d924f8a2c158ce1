/*
 * Registers AuthenticationModule's four provider methods with a Dagger 1 object graph, each under
 * a string key, and tells Dagger which class the module injects and which modules come with it.
 * getBindings creates one adapter per provider method, and every adapter shares the module
 * instance passed in. Dagger first calls attach on each adapter to resolve the keys it depends on
 * through the Linker, then getDependencies to record those edges, and only after that get, which
 * pulls each dependency and calls the matching module method. Building the AuthenticationManager
 * can first build the ShoppingCart, which in turn needs the AuthenticationStateFacade.
 */
package com.altarix.android.saveya.utils.injection.modules;

import javax.inject.Provider;

import android.content.Context;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.authentication.AuthenticationManager;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;
import com.altarix.android.saveya.utils.networking.OAuthRequestQueueDecorator;
import com.google.gson.Gson;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

import java.util.Set;

/**
 * A manager for Dagger modules that holds the list of entry
 * points, static injections, and direct dependencies of those entry
 * points.
 */
public final class AuthenticationModule$$ModuleAdapter extends ModuleAdapter<AuthenticationModule> {
  /**
   * Members-injection key: the "members/" prefix asks Dagger to fill the injectable fields of
   * LandingActivity, which makes that activity an entry point of any graph built from this module.
   */
  private static final String[] INJECTS = { "members/com.altarix.android.saveya.activities.LandingActivity", };
  /**
   * No class gets its static fields injected through this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {};
  /**
   * Modules added to the graph together with this one.
   */
  private static final Class<?>[] INCLUDES = {
    OAuthModule.class,
    AnalyticsModule.class,
    AppModule.class,
  };

  public AuthenticationModule$$ModuleAdapter() {
    // Arguments in order: module class, injected types, static injections, overrides = false
    // (nothing here replaces another binding), includes, complete = true and library = false.
    // Dagger therefore expects every requested key to resolve within this module and its includes,
    // and it may report provider methods that nothing uses.
    super(AuthenticationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override public AuthenticationModule newModule() {
    // The module keeps no state, so a fresh instance serves whenever Dagger needs to create one
    // itself.
    return new AuthenticationModule();
  }

  /**
   * Adds one binding per provider method. A key must match the requested string exactly, including
   * any qualifier prefix such as Named AuthMan on the Gson, or lookup from attach fails.
   */
  @Override public void getBindings(BindingsGroup binder, AuthenticationModule module) {
    binder.contributeProvidesBinding("com.altarix.android.saveya.utils.interaction.entities.ShoppingCart", new ProvidesShoppingCartProvidesAdapter(module));
    binder.contributeProvidesBinding("com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade", new ProvidesAuthenticationStateFacadeProvidesAdapter(module));
    binder.contributeProvidesBinding("com.altarix.android.saveya.utils.authentication.AuthenticationManager", new ProvidesAuthenticationManagerProvidesAdapter(module));
    binder.contributeProvidesBinding("@javax.inject.Named(value=AuthMan)/com.google.gson.Gson", new ProvidesGsonProvidesAdapter(module));
  }

  /**
   * Provides Dagger a way to inject {@link com.google.gson.Gson}
   * instances for the @Named("AuthMan") String name.
   */
  public static final class ProvidesGsonProvidesAdapter extends ProvidesBinding<Gson>
      implements Provider<Gson> {
    private final AuthenticationModule module;

    public ProvidesGsonProvidesAdapter(AuthenticationModule module) {
      // The Named AuthMan qualifier keeps this Gson apart from the Named OAuth Gson that the OAuth
      // module binds. The true argument makes it a singleton, so providesGson runs at most once
      // per graph.
      super("@javax.inject.Named(value=AuthMan)/com.google.gson.Gson" , true, "com.altarix.android.saveya.utils.injection.modules.AuthenticationModule", "providesGson");
      this.module = module;
      // Not a library binding, so Dagger's unused-binding check still covers it.
      setLibrary(false);
    }

    /**
     * providesGson takes no arguments, so this adapter relies on the default attach and
     * getDependencies.
     */
    @Override public Gson get() {
      return module.providesGson();
    }
  }

  /**
   * Provides Dagger a way to inject {@link com.altarix.android.saveya.utils.authentication.AuthenticationManager}
   * instances.
   */
  public static final class ProvidesAuthenticationManagerProvidesAdapter extends ProvidesBinding<AuthenticationManager>
      implements Provider<AuthenticationManager> {
    private final AuthenticationModule module;
    /**
     * All dependency bindings stay null until attach runs, so get must never be called before the
     * graph is linked.
     */
    private dagger.internal.Binding<Context> contextProvider;
    private dagger.internal.Binding<OAuthRequestQueueDecorator> oAuthRequestQueueDecoratorProvider;
    private dagger.internal.Binding<AnalyticsFacade> analyticsFacadeProvider;
    private dagger.internal.Binding<Gson> gsonProvider;
    private dagger.internal.Binding<AuthenticationStateFacade> authenticationStateFacadeProvider;
    private dagger.internal.Binding<RiskifiedBeaconContainer> riskifiedBeaconContainerProvider;
    private dagger.internal.Binding<ShoppingCart> shoppingCartProvider;

    public ProvidesAuthenticationManagerProvidesAdapter(AuthenticationModule module) {
      // Singleton key: every injection point of AuthenticationManager receives the same instance.
      super("com.altarix.android.saveya.utils.authentication.AuthenticationManager", true, "com.altarix.android.saveya.utils.injection.modules.AuthenticationModule", "providesAuthenticationManager");
      this.module = module;
      setLibrary(false);
    }

    @Override public AuthenticationManager get() {
      // Pulls each dependency in the parameter order of providesAuthenticationManager.
      // ShoppingCart also needs AuthenticationStateFacade, and both are singletons, so the cart
      // and the manager end up holding one shared state facade.
      return module.providesAuthenticationManager(contextProvider.get(), oAuthRequestQueueDecoratorProvider.get(), analyticsFacadeProvider.get(), gsonProvider.get(), authenticationStateFacadeProvider.get(), riskifiedBeaconContainerProvider.get(), shoppingCartProvider.get());
    }

    @Override
    public void attach(Linker linker) {
      // The Context is requested under the ApplicationScope qualifier, so only a Context bound
      // with that qualifier satisfies it. Each request names AuthenticationModule as the
      // requester, which is the class Dagger blames if a key cannot be found.
      contextProvider = (dagger.internal.Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", AuthenticationModule.class, getClass().getClassLoader());
      oAuthRequestQueueDecoratorProvider = (dagger.internal.Binding<OAuthRequestQueueDecorator>) linker.requestBinding("com.altarix.android.saveya.utils.networking.OAuthRequestQueueDecorator", AuthenticationModule.class, getClass().getClassLoader());
      analyticsFacadeProvider = (dagger.internal.Binding<AnalyticsFacade>) linker.requestBinding("com.altarix.android.saveya.utils.analytics.AnalyticsFacade", AuthenticationModule.class, getClass().getClassLoader());
      // Requests the AuthMan-qualified Gson that this same module binds.
      gsonProvider = (dagger.internal.Binding<Gson>) linker.requestBinding("@javax.inject.Named(value=AuthMan)/com.google.gson.Gson", AuthenticationModule.class, getClass().getClassLoader());
      authenticationStateFacadeProvider = (dagger.internal.Binding<AuthenticationStateFacade>) linker.requestBinding("com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade", AuthenticationModule.class, getClass().getClassLoader());
      riskifiedBeaconContainerProvider = (dagger.internal.Binding<RiskifiedBeaconContainer>) linker.requestBinding("com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer", AuthenticationModule.class, getClass().getClassLoader());
      shoppingCartProvider = (dagger.internal.Binding<ShoppingCart>) linker.requestBinding("com.altarix.android.saveya.utils.interaction.entities.ShoppingCart", AuthenticationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<dagger.internal.Binding<?>> injectMembersBindings, Set<dagger.internal.Binding<?>> ignoredProviders) {
      // Reports all seven bindings requested in attach, so graph validation and linking can follow
      // these edges. Nothing is added to ignoredProviders.
      injectMembersBindings.add(contextProvider);
      injectMembersBindings.add(oAuthRequestQueueDecoratorProvider);
      injectMembersBindings.add(analyticsFacadeProvider);
      injectMembersBindings.add(gsonProvider);
      injectMembersBindings.add(authenticationStateFacadeProvider);
      injectMembersBindings.add(riskifiedBeaconContainerProvider);
      injectMembersBindings.add(shoppingCartProvider);
    }
  }

  /**
   * Provides Dagger a way to inject {@link com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade}
   * instances.
   */
  public static final class ProvidesAuthenticationStateFacadeProvidesAdapter extends ProvidesBinding<AuthenticationStateFacade>
      implements Provider<AuthenticationStateFacade> {
    private final AuthenticationModule module;
    private dagger.internal.Binding<Context> contextProvider;
    private dagger.internal.Binding<MemoryOperator> memoryOperatorProvider;

    public ProvidesAuthenticationStateFacadeProvidesAdapter(AuthenticationModule module) {
      super("com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade", true, "com.altarix.android.saveya.utils.injection.modules.AuthenticationModule", "providesAuthenticationStateFacade");
      this.module = module;
      setLibrary(false);
    }

    @Override public AuthenticationStateFacade get() {
      // Needs only the application Context and a MemoryOperator. This facade sits at the bottom of
      // the chain, since both ShoppingCart and AuthenticationManager depend on it.
      return module.providesAuthenticationStateFacade(contextProvider.get(), memoryOperatorProvider.get());
    }

    @Override
    public void attach(Linker linker) {
      // Uses the same ApplicationScope Context key as the other adapters in this module.
      contextProvider = (dagger.internal.Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", AuthenticationModule.class, getClass().getClassLoader());
      memoryOperatorProvider = (dagger.internal.Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", AuthenticationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<dagger.internal.Binding<?>> injectMembersBindings, Set<dagger.internal.Binding<?>> ignoredProviders) {
      // Exposes both edges for validation, matching the two bindings requested in attach.
      injectMembersBindings.add(contextProvider);
      injectMembersBindings.add(memoryOperatorProvider);
    }
  }

  /**
   * Provides Dagger a way to inject {@link com.altarix.android.saveya.utils.interaction.entities.ShoppingCart}
   * instances.
   */
  public static final class ProvidesShoppingCartProvidesAdapter extends ProvidesBinding<ShoppingCart>
      implements Provider<ShoppingCart> {
    private final AuthenticationModule module;
    /**
     * These fields are null until attach, like those of the other adapters.
     */
    private dagger.internal.Binding<Context> contextProvider;
    private dagger.internal.Binding<AnalyticsFacade> analyticsFacadeProvider;
    private dagger.internal.Binding<AuthenticationStateFacade> authenticationStateFacadeProvider;

    public ProvidesShoppingCartProvidesAdapter(AuthenticationModule module) {
      super("com.altarix.android.saveya.utils.interaction.entities.ShoppingCart", true, "com.altarix.android.saveya.utils.injection.modules.AuthenticationModule", "providesShoppingCart");
      this.module = module;
      setLibrary(false);
    }

    @Override public ShoppingCart get() {
      // The state facade comes through its own singleton binding, so the cart receives the same
      // instance the manager gets later.
      return module.providesShoppingCart(contextProvider.get(), analyticsFacadeProvider.get(), authenticationStateFacadeProvider.get());
    }

    @Override
    public void attach(Linker linker) {
      contextProvider = (dagger.internal.Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", AuthenticationModule.class, getClass().getClassLoader());
      analyticsFacadeProvider = (dagger.internal.Binding<AnalyticsFacade>) linker.requestBinding("com.altarix.android.saveya.utils.analytics.AnalyticsFacade", AuthenticationModule.class, getClass().getClassLoader());
      authenticationStateFacadeProvider = (dagger.internal.Binding<AuthenticationStateFacade>) linker.requestBinding("com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade", AuthenticationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<dagger.internal.Binding<?>> injectMembersBindings, Set<dagger.internal.Binding<?>> ignoredProviders) {
      // Reports the three bindings requested in attach.
      injectMembersBindings.add(contextProvider);
      injectMembersBindings.add(analyticsFacadeProvider);
      injectMembersBindings.add(authenticationStateFacadeProvider);
    }
  }
}
