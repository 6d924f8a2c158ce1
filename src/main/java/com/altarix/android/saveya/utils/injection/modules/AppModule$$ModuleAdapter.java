/*
 * Registers AppModule's nine provider methods with the object graph under string keys, one small
 * binding class per method, each built around the module instance that getBindings passes in. When
 * the graph links, each binding's attach looks up the keys of the values its method takes. Its get
 * then reads those values and calls the matching module method. Every binding with inputs reads
 * the ApplicationScope Context key. The LocationManager binding also reads the MemoryOperator and
 * PermissionNotifier keys, so all of its inputs resolve inside this module. Bindings flagged
 * singleton are built once and reused; the Context and NumberFormat bindings call the module on
 * every request.
 */
package com.altarix.android.saveya.utils.injection.modules;

import javax.inject.Provider;

import android.app.PendingIntent;
import android.content.Context;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.fraud.LorvaraManager;
import com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer;
import com.altarix.android.saveya.utils.location.LocationManager;
import com.mobileapptracker.MobileAppTracker;
import com.mobileapptracker.Tracker;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.text.NumberFormat;
import java.util.Set;

/**
 * A manager for Dagger modules that holds the list of entry
 * points, static injections, and direct dependencies of those entry
 * points. AppModule has no no-argument constructor, so the graph is always built with the
 * instance SaveyaApplication hands it.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  /**
   * No entry points, static injections or includes: the module only contributes bindings, which
   * the entry points of other modules draw on.
   */
  private static final String[] INJECTS = {};
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public AppModule$$ModuleAdapter() {
    // Mirrors @Module(library = true, complete = false): no overrides, not complete, a library.
    super(AppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public AppModule newModule() {
    // Building the module without an instance stops here, rather than yielding an AppModule whose
    // application is null.
    throw new UnsupportedOperationException("AppModule needs the application; pass an instance to the graph.");
  }

  /**
   * The qualified keys carry the qualifier's text exactly as the requesting adapters spell it.
   */
  @Override public void getBindings(BindingsGroup binder, AppModule module) {
    // A key is the qualifier's text, a slash, then the type name. The same string appears in the
    // binding's constructor and in every attach that requests it, and all copies must match
    // character for character, or the dependency is left unresolved.
    binder.contributeProvidesBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", new ProvidesApplicationContextProvidesAdapter(module));
    binder.contributeProvidesBinding("com.altarix.android.saveya.interfaces.MemoryOperator", new ProvidesMemoryOperatorProvidesAdapter(module));
    binder.contributeProvidesBinding("com.mobileapptracker.MobileAppTracker", new ProvidesMobileAppTrackerProvidesAdapter(module));
    binder.contributeProvidesBinding("com.mobileapptracker.Tracker", new ProvidesTrackerProvidesAdapter(module));
    // Named keys embed the annotation's value. Renaming the @Named text in AppModule means
    // changing this string, the constructor's copy and the one the LocationManager binding
    // requests.
    binder.contributeProvidesBinding("@javax.inject.Named(value=PermissionNotifier)/android.app.PendingIntent", new ProvidesPermissionNotifierProvidesAdapter(module));
    binder.contributeProvidesBinding("com.altarix.android.saveya.utils.location.LocationManager", new ProvidesLocationManagerProvidesAdapter(module));
    binder.contributeProvidesBinding("com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer", new ProvidesRiskifiedBeaconContainerProvidesAdapter(module));
    binder.contributeProvidesBinding("@javax.inject.Named(value=Acquisition)/com.altarix.android.saveya.utils.fraud.LorvaraManager", new ProvidesLorvaraManagerProvidesAdapter(module));
    // The key carries no qualifier, so any plain NumberFormat injected anywhere in the graph
    // receives this US currency formatter.
    binder.contributeProvidesBinding("java.text.NumberFormat", new ProvidesCurrencyFormatProvidesAdapter(module));
  }

  /**
   * Provides Dagger a way to inject {@link Context}
   * instances.
   */
  public static final class ProvidesApplicationContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final AppModule module;

    public ProvidesApplicationContextProvidesAdapter(AppModule module) {
      // The false flag leaves this binding unscoped, so every request calls
      // providesApplicationContext again; it returns the same application object each time anyway.
      // The last two arguments name the module class and the method this binding stands for.
      super("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", false, "com.altarix.android.saveya.utils.injection.modules.AppModule", "providesApplicationContext");
      this.module = module;
      // Marked as a library binding, so the graph does not report it as unused when nothing
      // injects it.
      setLibrary(true);
    }

    @Override public Context get() {
      return module.providesApplicationContext();
    }
  }

  /**
   * Provides Dagger a way to inject {@link MemoryOperator}
   * instances.
   */
  public static final class ProvidesMemoryOperatorProvidesAdapter extends ProvidesBinding<MemoryOperator>
      implements Provider<MemoryOperator> {
    private final AppModule module;
    /**
     * Filled in by attach; it stays null until the linker has called attach, so get must not run
     * before linking.
     */
    private Binding<Context> contextBinding;

    public ProvidesMemoryOperatorProvidesAdapter(AppModule module) {
      // The true flag makes it a singleton: the first SharedMemoryFacade built is kept, and every
      // injectee shares it.
      super("com.altarix.android.saveya.interfaces.MemoryOperator", true, "com.altarix.android.saveya.utils.injection.modules.AppModule", "providesMemoryOperator");
      this.module = module;
      setLibrary(true);
    }

    @Override public MemoryOperator get() {
      // Reads the application Context through its binding, then lets the module build the operator
      // from it.
      return module.providesMemoryOperator(contextBinding.get());
    }

    @Override
    public void attach(Linker linker) {
      // Requests the qualified key, so an unqualified Context binding elsewhere would not satisfy
      // it. AppModule.class is named as the requester if the key cannot be found.
      contextBinding = (Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the Context binding lets the graph check that it exists and link it before this
      // binding is used.
      getBindings.add(contextBinding);
    }
  }

  /**
   * Provides Dagger a way to inject {@link MobileAppTracker}
   * instances.
   */
  public static final class ProvidesMobileAppTrackerProvidesAdapter extends ProvidesBinding<MobileAppTracker>
      implements Provider<MobileAppTracker> {
    private final AppModule module;
    private Binding<Context> contextBinding;

    public ProvidesMobileAppTrackerProvidesAdapter(AppModule module) {
      // Singleton, so MobileAppTracker.init runs once no matter how many classes inject the
      // tracker.
      super("com.mobileapptracker.MobileAppTracker", true, "com.altarix.android.saveya.utils.injection.modules.AppModule", "providesMobileAppTracker");
      this.module = module;
      setLibrary(true);
    }

    @Override public MobileAppTracker get() {
      return module.providesMobileAppTracker(contextBinding.get());
    }

    @Override
    public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }
  }

  /**
   * Provides Dagger a way to inject {@link Tracker}
   * instances.
   */
  public static final class ProvidesTrackerProvidesAdapter extends ProvidesBinding<Tracker>
      implements Provider<Tracker> {
    private final AppModule module;

    public ProvidesTrackerProvidesAdapter(AppModule module) {
      // Singleton with no inputs, so it needs neither attach nor getDependencies.
      super("com.mobileapptracker.Tracker", true, "com.altarix.android.saveya.utils.injection.modules.AppModule", "providesTracker");
      this.module = module;
      setLibrary(true);
    }

    @Override public Tracker get() {
      return module.providesTracker();
    }
  }

  /**
   * Provides Dagger a way to inject {@link PendingIntent}
   * instances.
   */
  public static final class ProvidesPermissionNotifierProvidesAdapter extends ProvidesBinding<PendingIntent>
      implements Provider<PendingIntent> {
    private final AppModule module;
    private Binding<Context> contextBinding;

    public ProvidesPermissionNotifierProvidesAdapter(AppModule module) {
      // Singleton, so the LocationManager and anyone injecting this named key hold the very same
      // PendingIntent object.
      super("@javax.inject.Named(value=PermissionNotifier)/android.app.PendingIntent", true, "com.altarix.android.saveya.utils.injection.modules.AppModule", "providesPermissionNotifier");
      this.module = module;
      setLibrary(true);
    }

    @Override public PendingIntent get() {
      return module.providesPermissionNotifier(contextBinding.get());
    }

    @Override
    public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }
  }

  /**
   * Provides Dagger a way to inject {@link LocationManager}
   * instances.
   */
  public static final class ProvidesLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager>
      implements Provider<LocationManager> {
    private final AppModule module;
    private Binding<Context> contextBinding;
    private Binding<MemoryOperator> memoryOperatorBinding;
    /**
     * Each of the three inputs is resolved in attach; all three come from this module.
     */
    private Binding<PendingIntent> notifierIntentBinding;

    public ProvidesLocationManagerProvidesAdapter(AppModule module) {
      super("com.altarix.android.saveya.utils.location.LocationManager", true, "com.altarix.android.saveya.utils.injection.modules.AppModule", "providesLocationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public LocationManager get() {
      // The argument order matches providesLocationManager: the context, then the operator, then
      // the notifier intent.
      return module.providesLocationManager(contextBinding.get(), memoryOperatorBinding.get(), notifierIntentBinding.get());
    }

    @Override
    public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", AppModule.class, getClass().getClassLoader());
      // This resolves to the singleton MemoryOperator binding, so the LocationManager shares its
      // settings store with every other injectee.
      memoryOperatorBinding = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", AppModule.class, getClass().getClassLoader());
      notifierIntentBinding = (Binding<PendingIntent>) linker.requestBinding("@javax.inject.Named(value=PermissionNotifier)/android.app.PendingIntent", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All three inputs are reported, so the graph links the MemoryOperator and PendingIntent
      // bindings, and through them the Context, before this binding is used.
      getBindings.add(contextBinding);
      getBindings.add(memoryOperatorBinding);
      getBindings.add(notifierIntentBinding);
    }
  }

  /**
   * Provides Dagger a way to inject {@link RiskifiedBeaconContainer}
   * instances.
   */
  public static final class ProvidesRiskifiedBeaconContainerProvidesAdapter extends ProvidesBinding<RiskifiedBeaconContainer>
      implements Provider<RiskifiedBeaconContainer> {
    private final AppModule module;
    private Binding<Context> contextBinding;

    public ProvidesRiskifiedBeaconContainerProvidesAdapter(AppModule module) {
      // Singleton, so the beacon's init and the random session id both happen once per process.
      super("com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer", true, "com.altarix.android.saveya.utils.injection.modules.AppModule", "providesRiskifiedBeaconContainer");
      this.module = module;
      setLibrary(true);
    }

    @Override public RiskifiedBeaconContainer get() {
      return module.providesRiskifiedBeaconContainer(contextBinding.get());
    }

    @Override
    public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }
  }

  /**
   * Provides Dagger a way to inject {@link LorvaraManager}
   * instances.
   */
  public static final class ProvidesLorvaraManagerProvidesAdapter extends ProvidesBinding<LorvaraManager>
      implements Provider<LorvaraManager> {
    private final AppModule module;
    private Binding<Context> contextBinding;

    public ProvidesLorvaraManagerProvidesAdapter(AppModule module) {
      // Singleton, so startSession runs only once. The key is named Acquisition, so an unqualified
      // LorvaraManager injection does not find this binding.
      super("@javax.inject.Named(value=Acquisition)/com.altarix.android.saveya.utils.fraud.LorvaraManager", true, "com.altarix.android.saveya.utils.injection.modules.AppModule", "providesLorvaraManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public LorvaraManager get() {
      return module.providesLorvaraManager(contextBinding.get());
    }

    @Override
    public void attach(Linker linker) {
      contextBinding = (Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", AppModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(contextBinding);
    }
  }

  /**
   * Provides Dagger a way to inject {@link NumberFormat}
   * instances.
   */
  public static final class ProvidesCurrencyFormatProvidesAdapter extends ProvidesBinding<NumberFormat>
      implements Provider<NumberFormat> {
    private final AppModule module;

    public ProvidesCurrencyFormatProvidesAdapter(AppModule module) {
      // Unscoped: every injectee gets the result of its own providesCurrencyFormat call.
      super("java.text.NumberFormat", false, "com.altarix.android.saveya.utils.injection.modules.AppModule", "providesCurrencyFormat");
      this.module = module;
      setLibrary(true);
    }

    @Override public NumberFormat get() {
      return module.providesCurrencyFormat();
    }
  }
}
