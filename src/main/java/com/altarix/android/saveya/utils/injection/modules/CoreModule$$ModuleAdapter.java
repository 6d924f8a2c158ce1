/*
 * Connects CoreModule's @Provides methods to Dagger 1's object graph through one binding class per
 * method. The outer adapter declares which classes the module may inject and which modules it
 * includes, creates the module when Dagger needs one, and in getBindings registers each binding
 * under a string key made of an optional qualifier and a type name. Every binding made in one
 * getBindings call shares the CoreModule instance passed there. For each binding the linker calls
 * attach to resolve dependency keys, then getDependencies reports those bindings for validation,
 * and get, which needs attach to have run first, fetches each dependency and calls the module
 * method.
 */
package com.altarix.android.saveya.utils.injection.modules;

import javax.inject.Provider;

import android.content.Context;

import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer;
import com.altarix.android.saveya.utils.fraud.LorvaraManager;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.utils.networking.CouponManager;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.altarix.android.saveya.utils.networking.OAuthRequestQueueDecorator;
import com.altarix.android.saveya.utils.networking.PurchaseManager;
import com.altarix.android.saveya.utils.networking.UtilityManager;
import com.altarix.android.saveya.utils.permissions.PermissionsManager;
import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * Suppresses the unchecked-cast warnings from each attach method, where the untyped Binding
 * returned by the linker is cast to a typed Binding field.
 */
@SuppressWarnings("all")
public final class CoreModule$$ModuleAdapter extends ModuleAdapter<CoreModule> {
    /**
     * Dagger members keys, each the prefix members/ plus a fully qualified class name, in the same
     * order as CoreModule's injects list. Dagger 1 lets ObjectGraph.inject work only for classes
     * that some module in the graph lists this way, so a class missing here and from every other
     * module fails at runtime with an IllegalArgumentException.
     */
    private static final String[] memberNames = {"members/com.altarix.android.saveya.activities.ShareActivity", "members/com.altarix.android.saveya.activities.WalletDetailActivity", "members/com.altarix.android.saveya.activities.MerchantInventoryActivity", "members/com.altarix.android.saveya.utils.interaction.adapters.CartOffersAdapter", "members/com.altarix.android.saveya.utils.interaction.adapters.CartListingsAdapter", "members/com.altarix.android.saveya.activities.CartActivity", "members/com.altarix.android.saveya.activities.InventoryMerchantSelectActivity", "members/com.altarix.android.saveya.activities.LoginActivity", "members/com.altarix.android.saveya.activities.RegisterActivity", "members/com.altarix.android.saveya.activities.HomeActivity", "members/com.altarix.android.saveya.activities.WalletListActivity", "members/com.altarix.android.saveya.activities.UserBillingDataActivity", "members/com.altarix.android.saveya.activities.WebViewActivity", "members/com.altarix.android.saveya.activities.PasswordResetActivity", "members/com.altarix.android.saveya.activities.PasswordTokenActivity", "members/com.altarix.android.saveya.activities.BarcodeScannerActivity", "members/com.altarix.android.saveya.activities.IntakeMerchantSelectActivity", "members/com.altarix.android.saveya.activities.IntakeCardInputActivity", "members/com.altarix.android.saveya.activities.OrderHistoryActivity", "members/com.altarix.android.saveya.activities.PurchaseInvoiceActivity", "members/com.altarix.android.saveya.activities.SellInvoiceActivity", "members/com.altarix.android.saveya.activities.SessionExpiredActivity", "members/com.altarix.android.saveya.activities.CustomerSupportActivity", "members/com.altarix.android.saveya.activities.PhoneVerificationActivity", "members/com.altarix.android.saveya.utils.navigation.listeners.SellClick", "members/com.altarix.android.saveya.utils.navigation.listeners.NotificationsSwitchClick", "members/com.altarix.android.saveya.activities.CouponMerchantListActivity", "members/com.altarix.android.saveya.activities.CouponListActivity", "members/com.altarix.android.saveya.activities.CouponDetailActivity", "members/com.altarix.android.saveya.activities.EmailVerificationActivity", "members/com.altarix.android.saveya.activities.FaqActivity", "members/com.altarix.android.saveya.activities.AcquisitionPaymentsActivity", "members/com.altarix.android.saveya.fragments.PayPalFragment", "members/com.altarix.android.saveya.fragments.AchFragment", "members/com.altarix.android.saveya.utils.navigation.menu.UserCardMenuItem", "members/com.altarix.android.saveya.utils.location.GeofenceDwellService", "members/com.altarix.android.saveya.utils.location.LocationNotifierService", "members/com.altarix.android.saveya.utils.location.WakeupNotifierService", "members/com.altarix.android.saveya.utils.location.SleepNotifierService", "members/com.altarix.android.saveya.utils.navigation.menu.SwitchMenuItem", "members/com.altarix.android.saveya.fragments.CartBuyingFragment", "members/com.altarix.android.saveya.fragments.CartSellingFragment", "members/com.altarix.android.saveya.utils.interaction.adapters.inventory.CartItemsAdapter", "members/com.altarix.android.saveya.utils.interaction.adapters.inventory.InventoryRecyclerAdapter", "members/com.altarix.android.saveya.views.builders.Menu", "members/com.altarix.android.saveya.fragments.FeaturedMerchantsFragment", "members/com.altarix.android.saveya.utils.interaction.adapters.CartTypePagerAdapter", "members/com.altarix.android.saveya.utils.interaction.adapters.PurchaseHistoryDateListAdapter", "members/com.altarix.android.saveya.utils.interaction.adapters.SellingHistoryDateListAdapter", "members/com.altarix.android.saveya.utils.social.ReferrerReceiver", "members/com.altarix.android.saveya.activities.PermissionsActivity", "members/com.altarix.android.saveya.utils.location.LocationPermissionService", "members/com.altarix.android.saveya.fragments.PhoneNumberUpdateFragment", "members/com.altarix.android.saveya.fragments.PhoneTokenFragment", "members/com.altarix.android.saveya.fragments.PhoneMethodFragment", "members/com.altarix.android.saveya.activities.OfferActivity", "members/com.altarix.android.saveya.activities.AcquisitionCardActivity", "members/com.altarix.android.saveya.activities.ListingCardActivity", "members/com.altarix.android.saveya.activities.ListingTutorialActivity", "members/com.altarix.android.saveya.activities.CheckoutActivity", "members/com.altarix.android.saveya.fragments.CartBulkSellingFragment", "members/com.altarix.android.saveya.fragments.BaseOrderHistoryFragment", "members/com.altarix.android.saveya.fragments.HistorySellingFragment", "members/com.altarix.android.saveya.fragments.HistoryPurchaseFragment", "members/com.altarix.android.saveya.utils.firebase.MyFirebaseMessagingService", "members/com.altarix.android.saveya.utils.analytics.SaveYaInstallReceiver", };

    /**
     * Passed as the static-injection list; an empty array means the module asks Dagger to fill no
     * static fields.
     */
    private static final Class<?>[] EMPTY_CLASS_ARRAY = new Class[0];

    /**
     * Modules Dagger loads together with CoreModule. The ApplicationScope Context,
     * OAuthRequestQueueDecorator, MemoryOperator, AnalyticsFacade, AuthenticationStateFacade,
     * ShoppingCart and RiskifiedBeaconContainer keys are requested below but never contributed in
     * getBindings, so one of these modules or another module in the same graph has to bind them.
     */
    private static final Class<?>[] INCLUDES = {AppModule.class, OAuthModule.class, AnalyticsModule.class, AuthenticationModule.class};

    public CoreModule$$ModuleAdapter() {
        // Arguments follow Dagger 1's ModuleAdapter order: module class, injectable member keys,
        // static injections, overrides = false so these bindings may not replace same-keyed
        // bindings from other modules, includes, complete = true so the static check expects every
        // requested key to be bound by this module or its includes, and library = false so that
        // check also expects the provided bindings to be used somewhere.
        super(com.altarix.android.saveya.utils.injection.modules.CoreModule.class, memberNames, EMPTY_CLASS_ARRAY, false, INCLUDES, true, false);
    }

    @Override
    public CoreModule newModule() {
        // Dagger calls this when it must instantiate CoreModule itself, for example when the
        // module is reached only through another module's includes; it relies on CoreModule's
        // no-argument constructor.
        return new CoreModule();
    }

    @Override
    public void getBindings(BindingsGroup bindings, CoreModule module) {
        bindings.contributeProvidesBinding("com.altarix.android.saveya.utils.networking.AccountManager", new ProvidesAccountManagerProvidesAdapter(module));
        // Keyed by the Named qualifier AcctMan, so it sits beside the plain Gson binding without
        // clashing; two bindings on an identical key would be rejected as duplicates because
        // overrides is false.
        bindings.contributeProvidesBinding("@javax.inject.Named(value=AcctMan)/com.google.gson.Gson", new ProvidesAcctGsonProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.altarix.android.saveya.utils.networking.PurchaseManager", new ProvidesPurchaseManagerProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.altarix.android.saveya.utils.networking.UtilityManager", new ProvidesUtilityManagerProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.altarix.android.saveya.utils.networking.InventoryManager", new ProvidesInventoryManagerProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.altarix.android.saveya.utils.networking.CouponManager", new ProvidesCouponManagerProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.altarix.android.saveya.utils.permissions.PermissionsManager", new ProvidesPermissionManagerProvidesAdapter(module));
        // Requested by both the AccountManager and PurchaseManager bindings; because this binding
        // is a singleton, both receive the same TrustDefenderMobile object within one graph.
        bindings.contributeProvidesBinding("com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile", new ProvidesTrustDefenderMobileProvidesAdapter(module));
        // None of the manager bindings in this adapter request the IntakeGson key; only an
        // injection point that names IntakeGson receives this instance.
        bindings.contributeProvidesBinding("@javax.inject.Named(value=IntakeGson)/com.google.gson.Gson", new ProvidesIntakeGsonProvidesAdapter(module));
        // The unqualified Gson key, requested by the PurchaseManager, UtilityManager,
        // InventoryManager and CouponManager bindings.
        bindings.contributeProvidesBinding("com.google.gson.Gson", new ProvidesGsonProvidesAdapter(module));
    }

    /**
     * Builds the singleton AccountManager from seven dependency bindings. The fields below start
     * null and are set only by attach, so calling get before the linker has attached this binding
     * throws a NullPointerException.
     */
    public static final class ProvidesAccountManagerProvidesAdapter extends ProvidesBinding<AccountManager> implements Provider<AccountManager> {
        private Binding<Context> contextBinding;

        private Binding<OAuthRequestQueueDecorator> decoratorBinding;

        private Binding<MemoryOperator> memoryOperatorBinding;

        private Binding<AnalyticsFacade> analyticsBinding;

        private Binding<Gson> gsonBinding;

        private Binding<AuthenticationStateFacade> authStateBinding;

        private Binding<TrustDefenderMobile> trustDefenderBinding;

        /**
         * Module instance shared with the other bindings created in the same getBindings call; its
         * providesAccountManager does the actual construction.
         */
        private final CoreModule module;

        public ProvidesAccountManagerProvidesAdapter(CoreModule module) {
            // Arguments: the key this binding answers to, singleton = true so the graph keeps the
            // first AccountManager and returns it on later requests, then the module class and
            // method name that Dagger shows in error messages.
            super("com.altarix.android.saveya.utils.networking.AccountManager",true,"com.altarix.android.saveya.utils.injection.modules.CoreModule","providesAccountManager");
            this.module = module;
            // Marks the binding as non-library, so the full-graph check expects something in the
            // graph to use AccountManager.
            setLibrary(false);
        }

        @Override
        public AccountManager get() {
            // Arguments are positional and must follow providesAccountManager's parameter order.
            // Each get on a dependency binding may build that dependency on first use, so the
            // first AccountManager request can construct its whole chain, including the AcctMan
            // Gson and TrustDefenderMobile.
            return module.providesAccountManager(contextBinding.get(), decoratorBinding.get(), memoryOperatorBinding.get(), analyticsBinding.get(), gsonBinding.get(), authStateBinding.get(), trustDefenderBinding.get());
        }

        @Override
        public void attach(Linker linker) {
            // Context is looked up under the ApplicationScope qualifier, so only a Context bound
            // with that annotation satisfies it. CoreModule.class is named as the requester, which
            // Dagger uses when it reports a missing key.
            contextBinding = (Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", CoreModule.class, getClass().getClassLoader());
            decoratorBinding = (Binding<OAuthRequestQueueDecorator>) linker.requestBinding("com.altarix.android.saveya.utils.networking.OAuthRequestQueueDecorator", CoreModule.class, getClass().getClassLoader());
            memoryOperatorBinding = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", CoreModule.class, getClass().getClassLoader());
            analyticsBinding = (Binding<AnalyticsFacade>) linker.requestBinding("com.altarix.android.saveya.utils.analytics.AnalyticsFacade", CoreModule.class, getClass().getClassLoader());
            // The AcctMan-qualified key selects the Gson built by providesAcctGson; requesting the
            // plain key instead would hand AccountManager the general Gson and its different
            // adapter set.
            gsonBinding = (Binding<Gson>) linker.requestBinding("@javax.inject.Named(value=AcctMan)/com.google.gson.Gson", CoreModule.class, getClass().getClassLoader());
            authStateBinding = (Binding<AuthenticationStateFacade>) linker.requestBinding("com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade", CoreModule.class, getClass().getClassLoader());
            trustDefenderBinding = (Binding<TrustDefenderMobile>) linker.requestBinding("com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile", CoreModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Reports each binding obtained in attach, so validation can find missing keys and
            // dependency cycles; this list has to stay in step with attach and get. Nothing goes
            // into injectMembersBindings because this binding injects no fields.
            getBindings.add(contextBinding);
            getBindings.add(decoratorBinding);
            getBindings.add(memoryOperatorBinding);
            getBindings.add(analyticsBinding);
            getBindings.add(gsonBinding);
            getBindings.add(authStateBinding);
            getBindings.add(trustDefenderBinding);
        }
    }

    /**
     * Supplies the AcctMan-qualified Gson. It has no dependencies, so it overrides neither attach
     * nor getDependencies, and singleton = true makes the graph keep the first Gson that get
     * returns.
     */
    public static final class ProvidesAcctGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
        private final CoreModule module;

        public ProvidesAcctGsonProvidesAdapter(CoreModule module) {
            super("@javax.inject.Named(value=AcctMan)/com.google.gson.Gson",true,"com.altarix.android.saveya.utils.injection.modules.CoreModule","providesAcctGson");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public Gson get() {
            // providesAcctGson builds a new Gson on every call; only the singleton flag keeps the
            // graph from calling it more than once.
            return module.providesAcctGson();
        }
    }

    /**
     * Builds the singleton PurchaseManager from nine dependency bindings: the six
     * Context-through-AuthenticationStateFacade bindings shared with UtilityManager and
     * CouponManager, plus ShoppingCart, RiskifiedBeaconContainer and TrustDefenderMobile, passed
     * in that order.
     */
    public static final class ProvidesPurchaseManagerProvidesAdapter extends ProvidesBinding<PurchaseManager> implements Provider<PurchaseManager> {
        private Binding<Context> contextBinding;

        private Binding<OAuthRequestQueueDecorator> decoratorBinding;

        private Binding<MemoryOperator> memoryOperatorBinding;

        private Binding<AnalyticsFacade> analyticsBinding;

        private Binding<Gson> gsonBinding;

        private Binding<AuthenticationStateFacade> authStateBinding;

        /**
         * ShoppingCart and RiskifiedBeaconContainer are not contributed in getBindings; their keys
         * have to be bound by another module in the graph, or linking this binding fails.
         */
        private Binding<ShoppingCart> cartBinding;

        private Binding<RiskifiedBeaconContainer> beaconBinding;

        private Binding<TrustDefenderMobile> trustDefenderBinding;

        private final CoreModule module;

        public ProvidesPurchaseManagerProvidesAdapter(CoreModule module) {
            super("com.altarix.android.saveya.utils.networking.PurchaseManager",true,"com.altarix.android.saveya.utils.injection.modules.CoreModule","providesPurchaseManager");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public PurchaseManager get() {
            // Positional call whose argument order matches providesPurchaseManager, with the cart,
            // beacon container and TrustDefenderMobile last.
            return module.providesPurchaseManager(contextBinding.get(), decoratorBinding.get(), memoryOperatorBinding.get(), analyticsBinding.get(), gsonBinding.get(), authStateBinding.get(), cartBinding.get(), beaconBinding.get(), trustDefenderBinding.get());
        }

        @Override
        public void attach(Linker linker) {
            contextBinding = (Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", CoreModule.class, getClass().getClassLoader());
            decoratorBinding = (Binding<OAuthRequestQueueDecorator>) linker.requestBinding("com.altarix.android.saveya.utils.networking.OAuthRequestQueueDecorator", CoreModule.class, getClass().getClassLoader());
            memoryOperatorBinding = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", CoreModule.class, getClass().getClassLoader());
            analyticsBinding = (Binding<AnalyticsFacade>) linker.requestBinding("com.altarix.android.saveya.utils.analytics.AnalyticsFacade", CoreModule.class, getClass().getClassLoader());
            // Plain Gson key, so PurchaseManager gets the general Gson from providesGson rather
            // than the AcctMan instance.
            gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", CoreModule.class, getClass().getClassLoader());
            authStateBinding = (Binding<AuthenticationStateFacade>) linker.requestBinding("com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade", CoreModule.class, getClass().getClassLoader());
            cartBinding = (Binding<ShoppingCart>) linker.requestBinding("com.altarix.android.saveya.utils.interaction.entities.ShoppingCart", CoreModule.class, getClass().getClassLoader());
            // The beacon container is requested by its plain type, with no qualifier.
            beaconBinding = (Binding<RiskifiedBeaconContainer>) linker.requestBinding("com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer", CoreModule.class, getClass().getClassLoader());
            trustDefenderBinding = (Binding<TrustDefenderMobile>) linker.requestBinding("com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile", CoreModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Nine entries, matching the nine bindings resolved in attach and read in get.
            getBindings.add(contextBinding);
            getBindings.add(decoratorBinding);
            getBindings.add(memoryOperatorBinding);
            getBindings.add(analyticsBinding);
            getBindings.add(gsonBinding);
            getBindings.add(authStateBinding);
            getBindings.add(cartBinding);
            getBindings.add(beaconBinding);
            getBindings.add(trustDefenderBinding);
        }
    }

    /**
     * Builds the singleton UtilityManager from six bindings: Context under ApplicationScope, the
     * OAuth request decorator, MemoryOperator, AnalyticsFacade, the plain Gson and
     * AuthenticationStateFacade.
     */
    public static final class ProvidesUtilityManagerProvidesAdapter extends ProvidesBinding<UtilityManager> implements Provider<UtilityManager> {
        private Binding<Context> contextBinding;

        private Binding<OAuthRequestQueueDecorator> decoratorBinding;

        private Binding<MemoryOperator> memoryOperatorBinding;

        private Binding<AnalyticsFacade> analyticsBinding;

        private Binding<Gson> gsonBinding;

        private Binding<AuthenticationStateFacade> authStateBinding;

        private final CoreModule module;

        public ProvidesUtilityManagerProvidesAdapter(CoreModule module) {
            super("com.altarix.android.saveya.utils.networking.UtilityManager",true,"com.altarix.android.saveya.utils.injection.modules.CoreModule","providesUtilityManager");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public UtilityManager get() {
            // Passes the six values in providesUtilityManager's parameter order.
            return module.providesUtilityManager(contextBinding.get(), decoratorBinding.get(), memoryOperatorBinding.get(), analyticsBinding.get(), gsonBinding.get(), authStateBinding.get());
        }

        @Override
        public void attach(Linker linker) {
            contextBinding = (Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", CoreModule.class, getClass().getClassLoader());
            decoratorBinding = (Binding<OAuthRequestQueueDecorator>) linker.requestBinding("com.altarix.android.saveya.utils.networking.OAuthRequestQueueDecorator", CoreModule.class, getClass().getClassLoader());
            memoryOperatorBinding = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", CoreModule.class, getClass().getClassLoader());
            analyticsBinding = (Binding<AnalyticsFacade>) linker.requestBinding("com.altarix.android.saveya.utils.analytics.AnalyticsFacade", CoreModule.class, getClass().getClassLoader());
            gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", CoreModule.class, getClass().getClassLoader());
            authStateBinding = (Binding<AuthenticationStateFacade>) linker.requestBinding("com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade", CoreModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(contextBinding);
            getBindings.add(decoratorBinding);
            getBindings.add(memoryOperatorBinding);
            getBindings.add(analyticsBinding);
            getBindings.add(gsonBinding);
            getBindings.add(authStateBinding);
        }
    }

    /**
     * This binding supplies InventoryManager. It follows the UtilityManager adapter plus one
     * LorvaraManager binding.
     */
    public static final class ProvidesInventoryManagerProvidesAdapter extends ProvidesBinding<InventoryManager> implements Provider<InventoryManager> {
        private Binding<Context> contextBinding;

        private Binding<OAuthRequestQueueDecorator> decoratorBinding;

        private Binding<MemoryOperator> memoryOperatorBinding;

        private Binding<AnalyticsFacade> analyticsBinding;

        private Binding<Gson> gsonBinding;

        private Binding<AuthenticationStateFacade> authStateBinding;

        private Binding<LorvaraManager> lorvaraBinding;

        private final CoreModule module;

        public ProvidesInventoryManagerProvidesAdapter(CoreModule module) {
            super("com.altarix.android.saveya.utils.networking.InventoryManager",true,"com.altarix.android.saveya.utils.injection.modules.CoreModule","providesInventoryManager");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public InventoryManager get() {
            // The LorvaraManager value is the last argument, after the same six inputs
            // UtilityManager receives.
            return module.providesInventoryManager(contextBinding.get(), decoratorBinding.get(), memoryOperatorBinding.get(), analyticsBinding.get(), gsonBinding.get(), authStateBinding.get(), lorvaraBinding.get());
        }

        @Override
        public void attach(Linker linker) {
            contextBinding = (Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", CoreModule.class, getClass().getClassLoader());
            decoratorBinding = (Binding<OAuthRequestQueueDecorator>) linker.requestBinding("com.altarix.android.saveya.utils.networking.OAuthRequestQueueDecorator", CoreModule.class, getClass().getClassLoader());
            memoryOperatorBinding = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", CoreModule.class, getClass().getClassLoader());
            analyticsBinding = (Binding<AnalyticsFacade>) linker.requestBinding("com.altarix.android.saveya.utils.analytics.AnalyticsFacade", CoreModule.class, getClass().getClassLoader());
            gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", CoreModule.class, getClass().getClassLoader());
            authStateBinding = (Binding<AuthenticationStateFacade>) linker.requestBinding("com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade", CoreModule.class, getClass().getClassLoader());
            // The LorvaraManager is requested under the Named value Acquisition, so an unqualified
            // LorvaraManager binding would not satisfy it.
            lorvaraBinding = (Binding<LorvaraManager>) linker.requestBinding("@javax.inject.Named(value=Acquisition)/com.altarix.android.saveya.utils.fraud.LorvaraManager", CoreModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Seven entries: the six shared bindings plus lorvaraBinding.
            getBindings.add(contextBinding);
            getBindings.add(decoratorBinding);
            getBindings.add(memoryOperatorBinding);
            getBindings.add(analyticsBinding);
            getBindings.add(gsonBinding);
            getBindings.add(authStateBinding);
            getBindings.add(lorvaraBinding);
        }
    }

    /**
     * Builds the singleton CouponManager; its attach resolves the same six keys as the
     * UtilityManager binding, and get passes all six values to providesCouponManager.
     */
    public static final class ProvidesCouponManagerProvidesAdapter extends ProvidesBinding<CouponManager> implements Provider<CouponManager> {
        private Binding<Context> contextBinding;

        private Binding<OAuthRequestQueueDecorator> decoratorBinding;

        private Binding<MemoryOperator> memoryOperatorBinding;

        private Binding<AnalyticsFacade> analyticsBinding;

        private Binding<Gson> gsonBinding;

        private Binding<AuthenticationStateFacade> authStateBinding;

        private final CoreModule module;

        public ProvidesCouponManagerProvidesAdapter(CoreModule module) {
            super("com.altarix.android.saveya.utils.networking.CouponManager",true,"com.altarix.android.saveya.utils.injection.modules.CoreModule","providesCouponManager");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public CouponManager get() {
            return module.providesCouponManager(contextBinding.get(), decoratorBinding.get(), memoryOperatorBinding.get(), analyticsBinding.get(), gsonBinding.get(), authStateBinding.get());
        }

        @Override
        public void attach(Linker linker) {
            contextBinding = (Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", CoreModule.class, getClass().getClassLoader());
            decoratorBinding = (Binding<OAuthRequestQueueDecorator>) linker.requestBinding("com.altarix.android.saveya.utils.networking.OAuthRequestQueueDecorator", CoreModule.class, getClass().getClassLoader());
            memoryOperatorBinding = (Binding<MemoryOperator>) linker.requestBinding("com.altarix.android.saveya.interfaces.MemoryOperator", CoreModule.class, getClass().getClassLoader());
            analyticsBinding = (Binding<AnalyticsFacade>) linker.requestBinding("com.altarix.android.saveya.utils.analytics.AnalyticsFacade", CoreModule.class, getClass().getClassLoader());
            gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", CoreModule.class, getClass().getClassLoader());
            authStateBinding = (Binding<AuthenticationStateFacade>) linker.requestBinding("com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade", CoreModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(contextBinding);
            getBindings.add(decoratorBinding);
            getBindings.add(memoryOperatorBinding);
            getBindings.add(analyticsBinding);
            getBindings.add(gsonBinding);
            getBindings.add(authStateBinding);
        }
    }

    /**
     * Builds the singleton PermissionsManager from the ApplicationScope Context alone; no network,
     * analytics or Gson bindings are involved.
     */
    public static final class ProvidesPermissionManagerProvidesAdapter extends ProvidesBinding<PermissionsManager> implements Provider<PermissionsManager> {
        private Binding<Context> contextBinding;

        private final CoreModule module;

        public ProvidesPermissionManagerProvidesAdapter(CoreModule module) {
            super("com.altarix.android.saveya.utils.permissions.PermissionsManager",true,"com.altarix.android.saveya.utils.injection.modules.CoreModule","providesPermissionManager");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public PermissionsManager get() {
            // Only the Context value is forwarded.
            return module.providesPermissionManager(contextBinding.get());
        }

        @Override
        public void attach(Linker linker) {
            contextBinding = (Binding<Context>) linker.requestBinding("@com.altarix.android.saveya.utils.injection.annotations.ApplicationScope()/android.content.Context", CoreModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(contextBinding);
        }
    }

    /**
     * Supplies TrustDefenderMobile with no dependencies. Because singleton = true,
     * providesTrustDefenderMobile runs once per graph, and AccountManager and PurchaseManager
     * receive that one object.
     */
    public static final class ProvidesTrustDefenderMobileProvidesAdapter extends ProvidesBinding<TrustDefenderMobile> implements Provider<TrustDefenderMobile> {
        private final CoreModule module;

        public ProvidesTrustDefenderMobileProvidesAdapter(CoreModule module) {
            super("com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile",true,"com.altarix.android.saveya.utils.injection.modules.CoreModule","providesTrustDefenderMobile");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public TrustDefenderMobile get() {
            // providesTrustDefenderMobile constructs a new object on every call; only the
            // singleton flag makes the result shared.
            return module.providesTrustDefenderMobile();
        }
    }

    /**
     * Supplies the IntakeGson-qualified Gson; like the other Gson bindings, it has no dependencies
     * and the graph keeps its first result.
     */
    public static final class ProvidesIntakeGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
        private final CoreModule module;

        public ProvidesIntakeGsonProvidesAdapter(CoreModule module) {
            super("@javax.inject.Named(value=IntakeGson)/com.google.gson.Gson",true,"com.altarix.android.saveya.utils.injection.modules.CoreModule","providesIntakeGson");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public Gson get() {
            // Returns providesIntakeGson's result, a Gson whose adapter set differs from both the
            // plain and the AcctMan instances.
            return module.providesIntakeGson();
        }
    }

    /**
     * Supplies the unqualified Gson that four manager bindings request.
     */
    public static final class ProvidesGsonProvidesAdapter extends ProvidesBinding<Gson> implements Provider<Gson> {
        private final CoreModule module;

        public ProvidesGsonProvidesAdapter(CoreModule module) {
            // The key carries no qualifier, so any injected Gson field or parameter without a
            // @Named annotation resolves to this binding.
            super("com.google.gson.Gson",true,"com.altarix.android.saveya.utils.injection.modules.CoreModule","providesGson");
            this.module = module;
            setLibrary(false);
        }

        @Override
        public Gson get() {
            // Returns providesGson's result, which the graph then caches as the one plain Gson.
            return module.providesGson();
        }
    }
}
