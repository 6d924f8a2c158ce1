/*
 * Registers AnalyticsModule's three provider methods with a Dagger 1 object graph, keyed by fully
 * qualified type name. The graph calls getBindings to add one ProvidesBinding per method. Each
 * binding resolves its parameter bindings in attach and reports them through getDependencies. On
 * get, it calls the matching module method with the resolved values. A binding must be attached
 * before get, since its dependency fields stay null until then.
 */
package com.altarix.android.saveya.utils.injection.modules;

import javax.inject.Provider;

import android.content.Context;

import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.google.android.gms.tagmanager.InstallReferrerReceiver;
import com.google.android.gms.tagmanager.TagManager;
import com.mobileapptracker.MobileAppTracker;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

import java.util.Set;

/**
 * A manifest of {@link AnalyticsModule}.
 */
public final class AnalyticsModule$$ModuleAdapter extends ModuleAdapter<AnalyticsModule> {
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
    AppModule.class,
  };

  public AnalyticsModule$$ModuleAdapter() {
    // The arguments, in order, are: the module class, no injectable entry points, no static
    // injections, no overriding of other bindings, AppModule as an include, a complete module, and
    // a library module, so unused bindings are not reported.
    super(
        com.altarix.android.saveya.utils.injection.modules.AnalyticsModule.class,
        INJECTS,
        STATIC_INJECTIONS,
        false,
        INCLUDES,
        true,
        true);
  }

  @Override
  public AnalyticsModule newModule() {
    return new AnalyticsModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, AnalyticsModule module) {
    // These keys carry no qualifier prefix, unlike the Context key requested in attach, so these
    // bindings answer unqualified requests for each type.
    bindings.contributeProvidesBinding("com.altarix.android.saveya.utils.analytics.AnalyticsFacade", new AnalyticsManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.google.android.gms.tagmanager.TagManager", new ProvidesTagManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.google.android.gms.tagmanager.InstallReferrerReceiver", new ProvidesInstallReferrerReceiverProvidesAdapter(module));
  }

  public static final class AnalyticsManagerProvidesAdapter extends ProvidesBinding<AnalyticsFacade>
      implements Provider<AnalyticsFacade> {
    private final AnalyticsModule module;
    private dagger.internal.Binding<Context> contextBinding;
    private dagger.internal.Binding<TagManager> tagManagerBinding;
    private dagger.internal.Binding<MobileAppTracker> trackerBinding;

    public AnalyticsManagerProvidesAdapter(AnalyticsModule module) {
      // The true flag marks the binding as a singleton, so the graph keeps the first
      // AnalyticsFacade it builds. The last two strings name the module and the method for error
      // reporting.
      super("com.altarix.android.saveya.utils.analytics.AnalyticsFacade", true, "com.altarix.android.saveya.utils.injection.modules.AnalyticsModule", "analyticsManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The Context key carries the ApplicationScope qualifier, so it matches only a Context bound
      // with that same annotation, not a plain Context.
      contextBinding = (dagger.internal.Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", com.altarix.android.saveya.utils.injection.modules.AnalyticsModule.class, getClass().getClassLoader());
      tagManagerBinding = (dagger.internal.Binding<TagManager>) linker.requestBinding("com.google.android.gms.tagmanager.TagManager", com.altarix.android.saveya.utils.injection.modules.AnalyticsModule.class, getClass().getClassLoader());
      trackerBinding = (dagger.internal.Binding<MobileAppTracker>) linker.requestBinding("com.mobileapptracker.MobileAppTracker", com.altarix.android.saveya.utils.injection.modules.AnalyticsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set set, Set set1) {
      // Only the first set, holding the dependencies needed at get time, is filled. The second
      // set, for member injection, stays empty because the facade is built by the module method
      // rather than field-injected.
      set.add(contextBinding);
      set.add(tagManagerBinding);
      set.add(trackerBinding);
    }

    public AnalyticsFacade createAnalyticsFacade() {
      // The dependency values come from the bindings resolved in attach, so calling this before
      // attach throws a NullPointerException.
      return module.analyticsManager(contextBinding.get(), tagManagerBinding.get(), trackerBinding.get());
    }

    @Override
    public AnalyticsFacade get() {
      return createAnalyticsFacade();
    }
  }

  public static final class ProvidesTagManagerProvidesAdapter extends ProvidesBinding<TagManager>
      implements Provider<TagManager> {
    private final AnalyticsModule module;
    private dagger.internal.Binding<Context> contextBinding;

    public ProvidesTagManagerProvidesAdapter(AnalyticsModule module) {
      super("com.google.android.gms.tagmanager.TagManager", true, "com.altarix.android.saveya.utils.injection.modules.AnalyticsModule", "providesTagManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      contextBinding = (dagger.internal.Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", com.altarix.android.saveya.utils.injection.modules.AnalyticsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set set, Set set1) {
      set.add(contextBinding);
    }

    public TagManager createTagManager() {
      // TagManager depends only on the qualified Context, which is fetched and passed straight to
      // providesTagManager.
      return module.providesTagManager(contextBinding.get());
    }

    @Override
    public TagManager get() {
      return createTagManager();
    }
  }

  public static final class ProvidesInstallReferrerReceiverProvidesAdapter extends ProvidesBinding<InstallReferrerReceiver>
      implements Provider<InstallReferrerReceiver> {
    private final AnalyticsModule module;

    public ProvidesInstallReferrerReceiverProvidesAdapter(AnalyticsModule module) {
      super("com.google.android.gms.tagmanager.InstallReferrerReceiver", true, "com.altarix.android.saveya.utils.injection.modules.AnalyticsModule", "providesInstallReferrerReceiver");
      this.module = module;
      setLibrary(true);
    }

    /**
     * This method takes no parameters, so this adapter overrides neither attach nor
     * getDependencies and keeps the base class behaviour.
     */
    public InstallReferrerReceiver createInstallReferrerReceiver() {
      return module.providesInstallReferrerReceiver();
    }

    @Override
    public InstallReferrerReceiver get() {
      return createInstallReferrerReceiver();
    }
  }
}
