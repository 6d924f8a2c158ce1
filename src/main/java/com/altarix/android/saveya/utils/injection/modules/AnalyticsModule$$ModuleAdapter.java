package com.altarix.android.saveya.utils.injection.modules;

import a.a.b_2;

import android.content.Context;

import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.google.android.gms.tagmanager.InstallReferrerReceiver;
import com.google.android.gms.tagmanager.TagManager;
import com.mobileapptracker.MobileAppTracker;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;
import dagger.internal.c_2;
import dagger.internal.h;

import java.util.Set;

/**
 * A manifest of {@link AnalyticsModule}.
 */
public final class AnalyticsModule$$ModuleAdapter extends h {
  /**
   * Empty because AnalyticsModule declares no injects or static injections.
   */
  private static final String[] INJECTS = { };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  /**
   * Mirrors the includes list on AnalyticsModule; the two must name the same modules.
   */
  private static final Class<?>[] INCLUDES = {
    AppModule.class,
  };

  public AnalyticsModule$$ModuleAdapter() {
    super(
        com.altarix.android.saveya.utils.injection.modules.AnalyticsModule.class,
        INJECTS,
        STATIC_INJECTIONS,
        false,
        INCLUDES,
        true,
        true);
  }

  public AnalyticsModule newModule() {
    return new AnalyticsModule();
  }

  public void contributeBindings(c_2 bindings, AnalyticsModule module) {
    // Keys are fully qualified type names held as plain strings; renaming or moving a provided
    // class means changing these and the matching keys passed to super.
    bindings.contributeProvidesBinding("com.altarix.android.saveya.utils.analytics.AnalyticsFacade", new AnalyticsManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.google.android.gms.tagmanager.TagManager", new ProvidesTagManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.google.android.gms.tagmanager.InstallReferrerReceiver", new ProvidesInstallReferrerReceiverProvidesAdapter(module));
  }

  /**
   * The cast throws ClassCastException if given anything other than an AnalyticsModule.
   */
  @Override
  public void a(c_2 bindings, Object module) {
    contributeBindings(bindings, (AnalyticsModule) module);
  }

  @Override
  public Object b() {
    return newModule();
  }

  public static final class AnalyticsManagerProvidesAdapter extends ProvidesBinding
      implements b_2<AnalyticsFacade> {
    private final AnalyticsModule module;
    private dagger.internal.b_2<Context> contextBinding;
    private dagger.internal.b_2<TagManager> tagManagerBinding;
    private dagger.internal.b_2<MobileAppTracker> trackerBinding;

    public AnalyticsManagerProvidesAdapter(AnalyticsModule module) {
      super("com.altarix.android.saveya.utils.analytics.AnalyticsFacade", true, "com.altarix.android.saveya.utils.injection.modules.AnalyticsModule", "analyticsManager");
      this.module = module;
      c(true);
    }

    @Override
    public void a(Linker linker) {
      // Context is looked up under the ApplicationScope-qualified key, so only a Context bound
      // with that qualifier satisfies it; the other two keys are unqualified.
      contextBinding = (dagger.internal.b_2<Context>) linker.a("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", com.altarix.android.saveya.utils.injection.modules.AnalyticsModule.class, getClass().getClassLoader());
      tagManagerBinding = (dagger.internal.b_2<TagManager>) linker.a("com.google.android.gms.tagmanager.TagManager", com.altarix.android.saveya.utils.injection.modules.AnalyticsModule.class, getClass().getClassLoader());
      trackerBinding = (dagger.internal.b_2<MobileAppTracker>) linker.a("com.mobileapptracker.MobileAppTracker", com.altarix.android.saveya.utils.injection.modules.AnalyticsModule.class, getClass().getClassLoader());
    }

    /**
     * Only the first set is filled, with the three bindings this provider needs; the second set is
     * left untouched.
     */
    @Override
    public void a(Set set, Set set1) {
      set.add(contextBinding);
      set.add(tagManagerBinding);
      set.add(trackerBinding);
    }

    public AnalyticsFacade createAnalyticsFacade() {
      // Arguments must stay in the order analyticsManager declares them: context, tag manager,
      // tracker.
      return module.analyticsManager(contextBinding.b(), tagManagerBinding.b(), trackerBinding.b());
    }

    /**
     * Each call goes back to the module method, which builds a new AnalyticsFacade every time.
     */
    @Override
    public Object b() {
      return createAnalyticsFacade();
    }
  }

  public static final class ProvidesTagManagerProvidesAdapter extends ProvidesBinding
      implements b_2<TagManager> {
    private final AnalyticsModule module;
    private dagger.internal.b_2<Context> contextBinding;

    public ProvidesTagManagerProvidesAdapter(AnalyticsModule module) {
      super("com.google.android.gms.tagmanager.TagManager", true, "com.altarix.android.saveya.utils.injection.modules.AnalyticsModule", "providesTagManager");
      this.module = module;
      c(true);
    }

    @Override
    public void a(Linker linker) {
      contextBinding = (dagger.internal.b_2<Context>) linker.a("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", com.altarix.android.saveya.utils.injection.modules.AnalyticsModule.class, getClass().getClassLoader());
    }

    @Override
    public void a(Set set, Set set1) {
      set.add(contextBinding);
    }

    public TagManager createTagManager() {
      return module.providesTagManager(contextBinding.b());
    }

    @Override
    public Object b() {
      return createTagManager();
    }
  }

  /**
   * The receiver's provider takes no arguments, so this adapter overrides neither the linking step
   * nor the dependency report.
   */
  public static final class ProvidesInstallReferrerReceiverProvidesAdapter extends ProvidesBinding
      implements b_2<InstallReferrerReceiver> {
    private final AnalyticsModule module;

    public ProvidesInstallReferrerReceiverProvidesAdapter(AnalyticsModule module) {
      super("com.google.android.gms.tagmanager.InstallReferrerReceiver", true, "com.altarix.android.saveya.utils.injection.modules.AnalyticsModule", "providesInstallReferrerReceiver");
      this.module = module;
      c(true);
    }

    public InstallReferrerReceiver createInstallReferrerReceiver() {
      return module.providesInstallReferrerReceiver();
    }

    @Override
    public Object b() {
      return createInstallReferrerReceiver();
    }
  }
}
