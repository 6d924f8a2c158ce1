/*
 * Registers OAuthModule's three provider methods with a Dagger 1 graph: a Volley RequestQueue, the
 * SaveyaHttpClient it runs on, and a Gson qualified as Named OAuth. getBindings wraps each method
 * in an adapter keyed by its type string. Only the request-queue adapter has dependencies; it
 * resolves them in attach and reports them in getDependencies, and both steps must come before get
 * is called. All three are singleton library bindings, so each is built at most once per graph and
 * is not reported when nothing uses it.
 */
package com.altarix.android.saveya.utils.injection.modules;

import javax.inject.Provider;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.altarix.android.saveya.config.SaveyaHttpClient;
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
public final class OAuthModule$$ModuleAdapter extends ModuleAdapter<OAuthModule> {
  /**
   * The fields of SaveyaApplication are the entry point for graphs built from this module.
   */
  private static final String[] INJECTS = { "members/com.altarix.android.saveya.app.SaveyaApplication", };
  private static final Class<?>[] STATIC_INJECTIONS = {};
  /**
   * The app and analytics modules join the graph together with this one.
   */
  private static final Class<?>[] INCLUDES = {
    AppModule.class,
    AnalyticsModule.class,
  };

  public OAuthModule$$ModuleAdapter() {
    // overrides = false, complete = true and library = true. Requested keys must resolve within
    // this module and its includes, and unused bindings from it are tolerated.
    super(OAuthModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public OAuthModule newModule() {
    return new OAuthModule();
  }

  @Override public void getBindings(BindingsGroup binder, OAuthModule module) {
    binder.contributeProvidesBinding("com.android.volley.RequestQueue", new ProvidesVolleyRequestQueueProvidesAdapter(module));
    // The HTTP client is bound under its plain type key, which is exactly the key the
    // request-queue adapter requests in attach.
    binder.contributeProvidesBinding("com.altarix.android.saveya.config.SaveyaHttpClient", new ProvidesSaveyaHttpClientProvidesAdapter(module));
    // The Named OAuth qualifier keeps this Gson separate from the Named AuthMan Gson of the
    // authentication module, so both can live in one graph.
    binder.contributeProvidesBinding("@javax.inject.Named(value=OAuth)/com.google.gson.Gson", new ProvidesGsonProvidesAdapter(module));
  }

  /**
   * Provides Dagger a way to inject {@link com.google.gson.Gson}
   * instances for the @Named("OAuth") String name.
   */
  public static final class ProvidesGsonProvidesAdapter extends ProvidesBinding<Gson>
      implements Provider<Gson> {
    private final OAuthModule module;

    public ProvidesGsonProvidesAdapter(OAuthModule module) {
      super("@javax.inject.Named(value=OAuth)/com.google.gson.Gson" , true, "com.altarix.android.saveya.utils.injection.modules.OAuthModule", "providesGson");
      this.module = module;
      // Library binding: Dagger does not flag it as unused.
      setLibrary(true);
    }

    @Override public Gson get() {
      return module.providesGson();
    }
  }

  /**
   * Provides Dagger a way to inject {@link com.altarix.android.saveya.config.SaveyaHttpClient}
   * instances.
   */
  public static final class ProvidesSaveyaHttpClientProvidesAdapter extends ProvidesBinding<SaveyaHttpClient>
      implements Provider<SaveyaHttpClient> {
    private final OAuthModule module;

    public ProvidesSaveyaHttpClientProvidesAdapter(OAuthModule module) {
      super("com.altarix.android.saveya.config.SaveyaHttpClient", true, "com.altarix.android.saveya.utils.injection.modules.OAuthModule", "providesSaveyaHttpClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public SaveyaHttpClient get() {
      // providesSaveyaHttpClient takes no arguments, so the default attach and getDependencies are
      // enough.
      return module.providesSaveyaHttpClient();
    }
  }

  /**
   * Provides Dagger a way to inject {@link com.android.volley.RequestQueue}
   * instances.
   */
  public static final class ProvidesVolleyRequestQueueProvidesAdapter extends ProvidesBinding<RequestQueue>
      implements Provider<RequestQueue> {
    private final OAuthModule module;
    /**
     * Null until attach runs, so get must come after linking.
     */
    private dagger.internal.Binding<android.content.Context> contextProvider;
    private dagger.internal.Binding<SaveyaHttpClient> saveyaHttpClientProvider;

    public ProvidesVolleyRequestQueueProvidesAdapter(OAuthModule module) {
      super("com.android.volley.RequestQueue", true, "com.altarix.android.saveya.utils.injection.modules.OAuthModule", "providesVolleyRequestQueue");
      this.module = module;
      setLibrary(true);
    }

    @Override public RequestQueue get() {
      // Pulls the ApplicationScope Context and the singleton HTTP client. This binding is itself a
      // singleton, so it runs once per graph and every injection point gets the same queue.
      return module.providesVolleyRequestQueue(contextProvider.get(), saveyaHttpClientProvider.get());
    }

    @Override
    public void attach(Linker linker) {
      // Requests the Context under the ApplicationScope qualifier, so an unqualified Context
      // binding would not satisfy it.
      contextProvider = (dagger.internal.Binding<android.content.Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", OAuthModule.class, getClass().getClassLoader());
      saveyaHttpClientProvider = (dagger.internal.Binding<SaveyaHttpClient>) linker.requestBinding("com.altarix.android.saveya.config.SaveyaHttpClient", OAuthModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<dagger.internal.Binding<?>> injectMembersBindings, Set<dagger.internal.Binding<?>> ignoredProviders) {
      // Reports both edges for validation, matching the two bindings requested in attach.
      injectMembersBindings.add(contextProvider);
      injectMembersBindings.add(saveyaHttpClientProvider);
    }
  }
}
