/*
 * Builds, for Dagger 1, the network-facing manager objects and the three Gson instances used to
 * read and write their JSON. The injects list names the activities, fragments, adapters, services
 * and receivers that may receive fields from a graph holding this module, and includes adds four
 * other modules to that graph. Context, OAuthRequestQueueDecorator, MemoryOperator,
 * AnalyticsFacade and AuthenticationStateFacade have no provider here and must be bound elsewhere
 * in the graph. Every provider is @Singleton, so each manager and each Gson is built once per
 * graph and then shared. AccountManager takes the AcctMan Gson, the other Gson-using managers take
 * the plain one, and IntakeGson is kept separate with its own adapters.
 */
package com.altarix.android.saveya.utils.injection.modules;

import javax.inject.Named;
import javax.inject.Singleton;

import android.content.Context;

import com.threatmetrix.TrustDefenderMobile.TrustDefenderMobile;
import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.activities.AcquisitionCardActivity;
import com.altarix.android.saveya.activities.AcquisitionPaymentsActivity;
import com.altarix.android.saveya.activities.BarcodeScannerActivity;
import com.altarix.android.saveya.activities.CartActivity;
import com.altarix.android.saveya.activities.CheckoutActivity;
import com.altarix.android.saveya.activities.CouponDetailActivity;
import com.altarix.android.saveya.activities.CouponListActivity;
import com.altarix.android.saveya.activities.CouponMerchantListActivity;
import com.altarix.android.saveya.activities.CustomerSupportActivity;
import com.altarix.android.saveya.activities.EmailVerificationActivity;
import com.altarix.android.saveya.activities.FaqActivity;
import com.altarix.android.saveya.activities.HomeActivity;
import com.altarix.android.saveya.activities.IntakeCardInputActivity;
import com.altarix.android.saveya.activities.IntakeMerchantSelectActivity;
import com.altarix.android.saveya.activities.InventoryMerchantSelectActivity;
import com.altarix.android.saveya.activities.ListingCardActivity;
import com.altarix.android.saveya.activities.ListingTutorialActivity;
import com.altarix.android.saveya.activities.LoginActivity;
import com.altarix.android.saveya.activities.MerchantInventoryActivity;
import com.altarix.android.saveya.activities.OfferActivity;
import com.altarix.android.saveya.activities.OrderHistoryActivity;
import com.altarix.android.saveya.activities.PasswordResetActivity;
import com.altarix.android.saveya.activities.PasswordTokenActivity;
import com.altarix.android.saveya.activities.PermissionsActivity;
import com.altarix.android.saveya.activities.PhoneVerificationActivity;
import com.altarix.android.saveya.activities.PurchaseInvoiceActivity;
import com.altarix.android.saveya.activities.RegisterActivity;
import com.altarix.android.saveya.activities.SellInvoiceActivity;
import com.altarix.android.saveya.activities.SessionExpiredActivity;
import com.altarix.android.saveya.activities.ShareActivity;
import com.altarix.android.saveya.activities.UserBillingDataActivity;
import com.altarix.android.saveya.activities.WalletDetailActivity;
import com.altarix.android.saveya.activities.WalletListActivity;
import com.altarix.android.saveya.activities.WebViewActivity;
import com.altarix.android.saveya.fragments.AchFragment;
import com.altarix.android.saveya.fragments.BaseOrderHistoryFragment;
import com.altarix.android.saveya.fragments.CartBulkSellingFragment;
import com.altarix.android.saveya.fragments.CartBuyingFragment;
import com.altarix.android.saveya.fragments.CartSellingFragment;
import com.altarix.android.saveya.fragments.FeaturedMerchantsFragment;
import com.altarix.android.saveya.fragments.HistoryPurchaseFragment;
import com.altarix.android.saveya.fragments.HistorySellingFragment;
import com.altarix.android.saveya.fragments.PayPalFragment;
import com.altarix.android.saveya.fragments.PhoneMethodFragment;
import com.altarix.android.saveya.fragments.PhoneNumberUpdateFragment;
import com.altarix.android.saveya.fragments.PhoneTokenFragment;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.analytics.SaveYaInstallReceiver;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.altarix.android.saveya.utils.firebase.MyFirebaseMessagingService;
import com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer;
import com.altarix.android.saveya.utils.fraud.LorvaraManager;
import com.altarix.android.saveya.utils.interaction.adapters.CartListingsAdapter;
import com.altarix.android.saveya.utils.interaction.adapters.CartOffersAdapter;
import com.altarix.android.saveya.utils.interaction.adapters.CartTypePagerAdapter;
import com.altarix.android.saveya.utils.interaction.adapters.PurchaseHistoryDateListAdapter;
import com.altarix.android.saveya.utils.interaction.adapters.SellingHistoryDateListAdapter;
import com.altarix.android.saveya.utils.interaction.adapters.inventory.CartItemsAdapter;
import com.altarix.android.saveya.utils.interaction.adapters.inventory.InventoryRecyclerAdapter;
import com.altarix.android.saveya.utils.interaction.entities.BillingForm;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;
import com.altarix.android.saveya.utils.location.GeofenceDwellService;
import com.altarix.android.saveya.utils.location.LocationNotifierService;
import com.altarix.android.saveya.utils.location.LocationPermissionService;
import com.altarix.android.saveya.utils.location.SleepNotifierService;
import com.altarix.android.saveya.utils.location.WakeupNotifierService;
import com.altarix.android.saveya.utils.navigation.listeners.NotificationsSwitchClick;
import com.altarix.android.saveya.utils.navigation.listeners.SellClick;
import com.altarix.android.saveya.utils.navigation.menu.SwitchMenuItem;
import com.altarix.android.saveya.utils.navigation.menu.UserCardMenuItem;
import com.altarix.android.saveya.utils.networking.AccountManager;
import com.altarix.android.saveya.utils.networking.CouponManager;
import com.altarix.android.saveya.utils.networking.InventoryManager;
import com.altarix.android.saveya.utils.networking.OAuthRequestQueueDecorator;
import com.altarix.android.saveya.utils.networking.PurchaseManager;
import com.altarix.android.saveya.utils.networking.UtilityManager;
import com.altarix.android.saveya.utils.networking.deserializers.AchDataDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.AcquisitionCodeDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.AcquisitionConfirmationDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.AllMerchantsDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.AppVersionStateDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.ApplicationSettingsDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.BVSInquiryDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.BatchConfirmationDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.CardOfferDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.CardOfferPersistenceDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.ConsumerDataDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.ConsumerProfileDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.ConsumerPurchaseDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.ConsumerVerificationDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.CouponDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.CouponMerchantDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.DispositionHistoryCollectionDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.EmailVerificationDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.FaqsDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.FeaturedMerchantsDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.IntakeFormDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.MerchantNotificationDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.NoParseDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.OrderConfirmationDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.PayPalDataDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.PaymentMethodDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.PaymentProfileDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.PendingCodeDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.PhoneValidationErrorDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.PhoneVerificationDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.PublicKeyDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.RegistrationErrorDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.SaveyaBarcodeDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.SaveyaMerchantDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.SaveyaOrderDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.SaveyaOrderItemDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.SaveyaOrderTotalsDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.SaveyaProductDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.SearchResultDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.SellHistoryDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.SellerDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.UserDataDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.UserLoginDataDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.UserPreferencesDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.WalletDeserializer;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.AchData;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.CardOffer;
import com.altarix.android.saveya.utils.networking.entities.bidirectional.PayPalData;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AcquisitionCode;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AcquisitionConfirmation;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AllMerchants;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AppVersionState;
import com.altarix.android.saveya.utils.networking.entities.deserializable.ApplicationSettings;
import com.altarix.android.saveya.utils.networking.entities.deserializable.BVSInquiry;
import com.altarix.android.saveya.utils.networking.entities.deserializable.BatchConfirmation;
import com.altarix.android.saveya.utils.networking.entities.deserializable.ConfirmedOrder;
import com.altarix.android.saveya.utils.networking.entities.deserializable.ConsumerData;
import com.altarix.android.saveya.utils.networking.entities.deserializable.ConsumerProfile;
import com.altarix.android.saveya.utils.networking.entities.deserializable.ConsumerPurchase;
import com.altarix.android.saveya.utils.networking.entities.deserializable.ConsumerVerification;
import com.altarix.android.saveya.utils.networking.entities.deserializable.Coupon;
import com.altarix.android.saveya.utils.networking.entities.deserializable.CouponMerchant;
import com.altarix.android.saveya.utils.networking.entities.deserializable.DispositionHistoryCollection;
import com.altarix.android.saveya.utils.networking.entities.deserializable.EmailVerification;
import com.altarix.android.saveya.utils.networking.entities.deserializable.Faq;
import com.altarix.android.saveya.utils.networking.entities.deserializable.FeaturedMerchantCollection;
import com.altarix.android.saveya.utils.networking.entities.deserializable.HistorySell;
import com.altarix.android.saveya.utils.networking.entities.deserializable.IntakeFormField;
import com.altarix.android.saveya.utils.networking.entities.deserializable.MerchantNotification;
import com.altarix.android.saveya.utils.networking.entities.deserializable.NoParse;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PaymentMethod;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PaymentProfile;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PendingCode;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PhoneValidationError;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PhoneVerification;
import com.altarix.android.saveya.utils.networking.entities.deserializable.PublicKey;
import com.altarix.android.saveya.utils.networking.entities.deserializable.RegistrationError;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaBarcode;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaMerchant;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaOrder;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaOrderItem;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaOrderTotals;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SaveyaProduct;
import com.altarix.android.saveya.utils.networking.entities.deserializable.SearchResult;
import com.altarix.android.saveya.utils.networking.entities.deserializable.Seller;
import com.altarix.android.saveya.utils.networking.entities.deserializable.UserData;
import com.altarix.android.saveya.utils.networking.entities.deserializable.UserLoginData;
import com.altarix.android.saveya.utils.networking.entities.deserializable.UserPreferences;
import com.altarix.android.saveya.utils.networking.entities.deserializable.wallet.Wallet;
import com.altarix.android.saveya.utils.networking.entities.serializable.AcquisitionData;
import com.altarix.android.saveya.utils.networking.entities.serializable.ConfirmationData;
import com.altarix.android.saveya.utils.networking.entities.serializable.DispositionCartItem;
import com.altarix.android.saveya.utils.networking.entities.serializable.EmailVerifyHash;
import com.altarix.android.saveya.utils.networking.entities.serializable.LocationData;
import com.altarix.android.saveya.utils.networking.entities.serializable.PersonalUseCode;
import com.altarix.android.saveya.utils.networking.entities.serializable.SellerBatch;
import com.altarix.android.saveya.utils.networking.entities.serializable.UserRegister;
import com.altarix.android.saveya.utils.networking.serializers.AcceptCardsForIntakeSerializer;
import com.altarix.android.saveya.utils.networking.serializers.AchDataSerializer;
import com.altarix.android.saveya.utils.networking.serializers.AcquisitionSerializer;
import com.altarix.android.saveya.utils.networking.serializers.BillingFormSerializer;
import com.altarix.android.saveya.utils.networking.serializers.CardOfferPersistenceSerializer;
import com.altarix.android.saveya.utils.networking.serializers.CardOfferSerializer;
import com.altarix.android.saveya.utils.networking.serializers.ConfirmationSerializer;
import com.altarix.android.saveya.utils.networking.serializers.DispositionCartItemSerializer;
import com.altarix.android.saveya.utils.networking.serializers.EmailVerifyHashSerializer;
import com.altarix.android.saveya.utils.networking.serializers.LocationDataSerializer;
import com.altarix.android.saveya.utils.networking.serializers.PayPalDataSerializer;
import com.altarix.android.saveya.utils.networking.serializers.PersonalUseCodeSerializer;
import com.altarix.android.saveya.utils.networking.serializers.SellerBatchSerializer;
import com.altarix.android.saveya.utils.networking.serializers.UserRegisterSerializer;
import com.altarix.android.saveya.utils.permissions.PermissionsManager;
import com.altarix.android.saveya.utils.social.ReferrerReceiver;
import com.altarix.android.saveya.views.builders.Menu;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module that provides managers for API calls.
 */
@SuppressWarnings({"unused", "squid:ClassVariableVisibilityCheck", "WeakerAccess"})
@Module(
        includes = {
                AppModule.class,
                OAuthModule.class,
                AnalyticsModule.class,
                AuthenticationModule.class
        },
        injects = {
                ShareActivity.class,
                WalletDetailActivity.class,
                MerchantInventoryActivity.class,
                CartOffersAdapter.class,
                CartListingsAdapter.class,
                CartActivity.class,
                InventoryMerchantSelectActivity.class,
                LoginActivity.class,
                RegisterActivity.class,
                HomeActivity.class,
                WalletListActivity.class,
                UserBillingDataActivity.class,
                WebViewActivity.class,
                PasswordResetActivity.class,
                PasswordTokenActivity.class,
                BarcodeScannerActivity.class,
                IntakeMerchantSelectActivity.class,
                IntakeCardInputActivity.class,
                OrderHistoryActivity.class,
                PurchaseInvoiceActivity.class,
                SellInvoiceActivity.class,
                SessionExpiredActivity.class,
                CustomerSupportActivity.class,
                PhoneVerificationActivity.class,
                SellClick.class,
                NotificationsSwitchClick.class,
                CouponMerchantListActivity.class,
                CouponListActivity.class,
                CouponDetailActivity.class,
                EmailVerificationActivity.class,
                FaqActivity.class,
                AcquisitionPaymentsActivity.class,
                PayPalFragment.class,
                AchFragment.class,
                UserCardMenuItem.class,
                GeofenceDwellService.class,
                LocationNotifierService.class,
                WakeupNotifierService.class,
                SleepNotifierService.class,
                SwitchMenuItem.class,
                CartBuyingFragment.class,
                CartSellingFragment.class,
                CartItemsAdapter.class,
                InventoryRecyclerAdapter.class,
                Menu.class,
                FeaturedMerchantsFragment.class,
                CartTypePagerAdapter.class,
                PurchaseHistoryDateListAdapter.class,
                SellingHistoryDateListAdapter.class,
                ReferrerReceiver.class,
                PermissionsActivity.class,
                LocationPermissionService.class,
                PhoneNumberUpdateFragment.class,
                PhoneTokenFragment.class,
                PhoneMethodFragment.class,
                OfferActivity.class,
                AcquisitionCardActivity.class,
                ListingCardActivity.class,
                ListingTutorialActivity.class,
                CheckoutActivity.class,
                CartBulkSellingFragment.class,
                BaseOrderHistoryFragment.class,
                HistorySellingFragment.class,
                HistoryPurchaseFragment.class,
                MyFirebaseMessagingService.class,
                SaveYaInstallReceiver.class
        }
)
public class CoreModule {
    // The @Named("AcctMan") Gson parameter receives providesAcctGson's instance, while every other
    // manager here takes the plain Gson. @Singleton makes the graph build one AccountManager and
    // hand the same object to each class that injects it, along with the TrustDefenderMobile it
    // shares with PurchaseManager.
    @Singleton
    @Provides
    AccountManager providesAccountManager(
            Context context,
            OAuthRequestQueueDecorator oAuthRequestQueueDecorator,
            MemoryOperator memoryOperator,
            AnalyticsFacade analyticsFacade,
            @Named("AcctMan") Gson gson,
            AuthenticationStateFacade authenticationStateFacade,
            TrustDefenderMobile trustDefenderMobile
    ) {
        // Arguments pass through in parameter order. The module adapter calls this method
        // positionally, so a change to the parameter list needs a matching change to its get call.
        return new AccountManager(
                context,
                oAuthRequestQueueDecorator,
                memoryOperator,
                analyticsFacade,
                gson,
                authenticationStateFacade,
                trustDefenderMobile
        );
    }

    // Alongside the shared set, InventoryManager receives a LorvaraManager. No provider for
    // LorvaraManager is declared in this module, so it has to come from elsewhere in the graph, or
    // validation fails.
    @Singleton
    @Provides
    InventoryManager providesInventoryManager(
            Context context,
            OAuthRequestQueueDecorator oAuthRequestQueueDecorator,
            MemoryOperator memoryOperator,
            AnalyticsFacade analyticsFacade,
            Gson gson,
            AuthenticationStateFacade authenticationStateFacade,
            LorvaraManager lorvaraManager
    ) {
        // LorvaraManager is passed last, after the six inputs that the other network managers also
        // take.
        return new InventoryManager(
                context,
                oAuthRequestQueueDecorator,
                memoryOperator,
                analyticsFacade,
                gson,
                authenticationStateFacade,
                lorvaraManager
        );
    }

    // Takes the broadest input set: the six shared inputs plus ShoppingCart,
    // RiskifiedBeaconContainer and TrustDefenderMobile. Of those three, only TrustDefenderMobile
    // has a provider in this module, so the cart and the beacon container have to be bound by
    // another module in the graph. Because providesTrustDefenderMobile is @Singleton, this manager
    // and AccountManager hold the same TrustDefenderMobile object.
    @Singleton
    @Provides
    PurchaseManager providesPurchaseManager(
            Context context,
            OAuthRequestQueueDecorator oAuthRequestQueueDecorator,
            MemoryOperator memoryOperator,
            AnalyticsFacade analyticsFacade,
            Gson gson,
            AuthenticationStateFacade authenticationStateFacade,
            ShoppingCart shoppingCart,
            RiskifiedBeaconContainer riskifiedBeaconContainer,
            TrustDefenderMobile trustDefenderMobile
    ) {
        // Nine arguments, forwarded in parameter order to the PurchaseManager constructor.
        return new PurchaseManager(
                context,
                oAuthRequestQueueDecorator,
                memoryOperator,
                analyticsFacade,
                gson,
                authenticationStateFacade,
                shoppingCart,
                riskifiedBeaconContainer,
                trustDefenderMobile
        );
    }

    // Needs only the six shared inputs, with the plain Gson from providesGson.
    @Singleton
    @Provides
    UtilityManager providesUtilityManager(
            Context context,
            OAuthRequestQueueDecorator oAuthRequestQueueDecorator,
            MemoryOperator memoryOperator,
            AnalyticsFacade analyticsFacade,
            Gson gson,
            AuthenticationStateFacade authenticationStateFacade
    ) {
        return new UtilityManager(
                context,
                oAuthRequestQueueDecorator,
                memoryOperator,
                analyticsFacade,
                gson,
                authenticationStateFacade
        );
    }

    // The only manager here built from Context alone; it gets no request decorator, analytics,
    // Gson or authentication state.
    @Singleton
    @Provides
    PermissionsManager providesPermissionManager(Context context) {
        return new PermissionsManager(context);
    }

    /**
     * For use by account manager.
     */
    @Singleton
    @Provides
    @Named("AcctMan")
    Gson providesAcctGson() {
        // Gson applies an adapter registered through registerTypeAdapter only to the exact type
        // given, so a subclass of any type below would go through Gson's reflective mapping unless
        // it is registered too.
        GsonBuilder acctgsonBuilder = new GsonBuilder();
        acctgsonBuilder.registerTypeAdapter(UserRegister.class, new UserRegisterSerializer());
        acctgsonBuilder.registerTypeAdapter(EmailVerifyHash.class, new EmailVerifyHashSerializer());
        acctgsonBuilder.registerTypeAdapter(PayPalData.class, new PayPalDataSerializer());
        acctgsonBuilder.registerTypeAdapter(BillingForm.class, new BillingFormSerializer());
        // AchData is mapped here with AchDataSerializer but in providesGson with
        // AchDataDeserializer, so the AcctMan and plain instances are not interchangeable for
        // AchData. The same holds for PayPalData, which has only PayPalDataSerializer here but two
        // adapters in providesGson.
        acctgsonBuilder.registerTypeAdapter(AchData.class, new AchDataSerializer());
        // ConsumerData and Wallet use the same adapter classes here as in providesGson, so both
        // instances treat those two types alike.
        acctgsonBuilder.registerTypeAdapter(ConsumerData.class, new ConsumerDataDeserializer());
        acctgsonBuilder.registerTypeAdapter(Wallet.class, new WalletDeserializer());


        // create() fixes the adapter set in an immutable Gson; since the provider is @Singleton,
        // it runs once per graph and AccountManager receives that one instance.
        return acctgsonBuilder.create();
    }

    @Singleton
    @Provides
    TrustDefenderMobile providesTrustDefenderMobile() {
        // No configuration is applied before the object is returned, and as an @Singleton provider
        // this runs once per graph.
        return new TrustDefenderMobile();
    }

    // Receives the same six inputs as providesUtilityManager, including the plain Gson, and is
    // likewise built once per graph.
    @Singleton
    @Provides
    CouponManager providesCouponManager(
            Context context,
            OAuthRequestQueueDecorator oAuthRequestQueueDecorator,
            MemoryOperator memoryOperator,
            AnalyticsFacade analyticsFacade,
            Gson gson,
            AuthenticationStateFacade authenticationStateFacade
    ) {
        return new CouponManager(
                context,
                oAuthRequestQueueDecorator,
                analyticsFacade,
                gson,
                authenticationStateFacade
        );
    }

    /**
     * @return Gson for dealing with intake calls
     */
    @Singleton
    @Provides
    @Named("IntakeGson")
    Gson providesIntakeGson() {
        // Kept apart from the plain Gson, so intake calls use their own CardOffer adapters. Here
        // CardOffer gets CardOfferPersistenceSerializer and CardOffer[] gets
        // CardOfferPersistenceDeserializer, while providesGson maps CardOffer with
        // CardOfferDeserializer and CardOfferSerializer and registers nothing for CardOffer[].
        GsonBuilder intakegsonBuilder = new GsonBuilder();
        intakegsonBuilder.registerTypeAdapter(CardOffer.class, new CardOfferPersistenceSerializer());
        // An array type registered on its own is handled whole: deserializing into CardOffer[]
        // calls this adapter once for the entire array instead of a CardOffer adapter per element.
        // Parsing into a List<CardOffer> would skip it and use the element adapter instead.
        intakegsonBuilder.registerTypeAdapter(CardOffer[].class, new CardOfferPersistenceDeserializer());
        // The same IntakeFormDeserializer class that providesGson registers, with each Gson
        // holding its own instance.
        intakegsonBuilder.registerTypeAdapter(IntakeFormField[].class, new IntakeFormDeserializer());
        // Seller, BatchConfirmation and PaymentMethod have adapters only in this instance; decoded
        // with the plain Gson, they would go through reflective field mapping.
        intakegsonBuilder.registerTypeAdapter(Seller.class, new SellerDeserializer());
        // SellerBatch uses SellerBatchSerializer both here and in providesGson.
        intakegsonBuilder.registerTypeAdapter(SellerBatch.class, new SellerBatchSerializer());
        intakegsonBuilder.registerTypeAdapter(BatchConfirmation.class, new BatchConfirmationDeserializer());
        intakegsonBuilder.registerTypeAdapter(PaymentMethod.class, new PaymentMethodDeserializer());

        // Built once per graph; a consumer must inject it with @Named("IntakeGson") to get these
        // adapters.
        return intakegsonBuilder.create();
    }

    // The unqualified Gson, injected into UtilityManager, InventoryManager, PurchaseManager and
    // CouponManager.
    @Singleton
    @Provides
    Gson providesGson() {
        // Gson keeps every registration below, and create() places later ones ahead of earlier
        // ones. CardOffer, PayPalData and PendingCode[] are each registered twice, so for each of
        // them the later adapter is consulted first. If that adapter handles only one direction,
        // the other direction falls through to the earlier registration; if it handles both, the
        // earlier one is never reached for that type.
        GsonBuilder gsonBuilder = new GsonBuilder();
        // For CardOffer, this is the earlier of two registrations; CardOfferSerializer, added near
        // the end, is consulted first.
        gsonBuilder.registerTypeAdapter(CardOffer.class, new CardOfferDeserializer());
        gsonBuilder.registerTypeAdapter(PhoneValidationError.class, new PhoneValidationErrorDeserializer());
        gsonBuilder.registerTypeAdapter(IntakeFormField[].class, new IntakeFormDeserializer());
        gsonBuilder.registerTypeAdapter(ApplicationSettings.class, new ApplicationSettingsDeserializer());
        gsonBuilder.registerTypeAdapter(AllMerchants.class, new AllMerchantsDeserializer());
        // Products, barcodes and merchants have adapters for their array types. A response must be
        // parsed into SaveyaProduct[], SaveyaBarcode[] or SaveyaMerchant[] for these adapters to
        // apply; a List target would map each element reflectively.
        gsonBuilder.registerTypeAdapter(SaveyaProduct[].class, new SaveyaProductDeserializer());
        gsonBuilder.registerTypeAdapter(SaveyaBarcode[].class, new SaveyaBarcodeDeserializer());
        gsonBuilder.registerTypeAdapter(SaveyaMerchant[].class, new SaveyaMerchantDeserializer());
        gsonBuilder.registerTypeAdapter(SearchResult.class, new SearchResultDeserializer());
        gsonBuilder.registerTypeAdapter(SaveyaOrder.class, new SaveyaOrderDeserializer());
        gsonBuilder.registerTypeAdapter(SaveyaOrderTotals.class, new SaveyaOrderTotalsDeserializer());
        gsonBuilder.registerTypeAdapter(UserData.class, new UserDataDeserializer());
        gsonBuilder.registerTypeAdapter(BVSInquiry.class, new BVSInquiryDeserializer());
        gsonBuilder.registerTypeAdapter(UserPreferences.class, new UserPreferencesDeserializer());
        gsonBuilder.registerTypeAdapter(UserLoginData.class, new UserLoginDataDeserializer());
        gsonBuilder.registerTypeAdapter(NoParse.class, new NoParseDeserializer());
        gsonBuilder.registerTypeAdapter(PublicKey.class, new PublicKeyDeserializer());
        // The first of two PendingCode[] registrations; AcceptCardsForIntakeSerializer, added
        // later, is consulted before this one.
        gsonBuilder.registerTypeAdapter(PendingCode[].class, new PendingCodeDeserializer());
        gsonBuilder.registerTypeAdapter(SaveyaOrderItem[].class, new SaveyaOrderItemDeserializer());
        gsonBuilder.registerTypeAdapter(AchData.class, new AchDataDeserializer());
        gsonBuilder.registerTypeAdapter(PaymentProfile.class, new PaymentProfileDeserializer());
        gsonBuilder.registerTypeAdapter(DispositionHistoryCollection.class, new DispositionHistoryCollectionDeserializer());
        gsonBuilder.registerTypeAdapter(AppVersionState.class, new AppVersionStateDeserializer());
        gsonBuilder.registerTypeAdapter(ConsumerVerification.class, new ConsumerVerificationDeserializer());
        gsonBuilder.registerTypeAdapter(EmailVerification.class, new EmailVerificationDeserializer());
        gsonBuilder.registerTypeAdapter(PhoneVerification.class, new PhoneVerificationDeserializer());
        gsonBuilder.registerTypeAdapter(ConsumerProfile.class, new ConsumerProfileDeserializer());
        gsonBuilder.registerTypeAdapter(AcquisitionCode[].class, new AcquisitionCodeDeserializer());
        // The first of two PayPalData registrations; PayPalDataSerializer, added later, is
        // consulted first.
        gsonBuilder.registerTypeAdapter(PayPalData.class, new PayPalDataDeserializer());
        gsonBuilder.registerTypeAdapter(ConsumerData.class, new ConsumerDataDeserializer());
        gsonBuilder.registerTypeAdapter(CouponMerchant[].class, new CouponMerchantDeserializer());
        gsonBuilder.registerTypeAdapter(Coupon[].class, new CouponDeserializer());
        gsonBuilder.registerTypeAdapter(ConsumerPurchase.class, new ConsumerPurchaseDeserializer());
        gsonBuilder.registerTypeAdapter(RegistrationError.class, new RegistrationErrorDeserializer());
        // ConfirmedOrder is handled by OrderConfirmationDeserializer, whose name does not follow
        // the type name, so search by type when tracing how a confirmed order is read.
        gsonBuilder.registerTypeAdapter(ConfirmedOrder.class, new OrderConfirmationDeserializer());
        gsonBuilder.registerTypeAdapter(AcquisitionConfirmation.class, new AcquisitionConfirmationDeserializer());
        gsonBuilder.registerTypeAdapter(Faq[].class, new FaqsDeserializer());
        gsonBuilder.registerTypeAdapter(Wallet.class, new WalletDeserializer());
        gsonBuilder.registerTypeAdapter(FeaturedMerchantCollection.class, new FeaturedMerchantsDeserializer());
        gsonBuilder.registerTypeAdapter(MerchantNotification.class, new MerchantNotificationDeserializer());
        // HistorySell[] is handled by SellHistoryDeserializer, whose name reverses the type's
        // words; search by type here as well.
        gsonBuilder.registerTypeAdapter(HistorySell[].class, new SellHistoryDeserializer());
        // SellerBatch gets the same serializer class that the IntakeGson instance uses, so both
        // instances write it with the same adapter class.
        gsonBuilder.registerTypeAdapter(SellerBatch.class, new SellerBatchSerializer());
        // The second PendingCode[] registration, consulted before PendingCodeDeserializer.
        gsonBuilder.registerTypeAdapter(PendingCode[].class, new AcceptCardsForIntakeSerializer());
        gsonBuilder.registerTypeAdapter(PayPalData.class, new PayPalDataSerializer());
        gsonBuilder.registerTypeAdapter(PersonalUseCode.class, new PersonalUseCodeSerializer());
        gsonBuilder.registerTypeAdapter(LocationData.class, new LocationDataSerializer());
        // The second CardOffer registration, consulted before CardOfferDeserializer.
        gsonBuilder.registerTypeAdapter(CardOffer.class, new CardOfferSerializer());
        // DispositionCartItem[], ConfirmationData, AcquisitionData, PersonalUseCode and
        // LocationData have adapters only in this instance, so those payloads must be written with
        // the plain Gson for their adapters to apply.
        gsonBuilder.registerTypeAdapter(DispositionCartItem[].class, new DispositionCartItemSerializer());
        gsonBuilder.registerTypeAdapter(ConfirmationData.class, new ConfirmationSerializer());
        gsonBuilder.registerTypeAdapter(AcquisitionData.class, new AcquisitionSerializer());

        // Immutable once created; as an @Singleton provider, this runs once per graph, so the four
        // managers that take the plain Gson share this instance.
        return gsonBuilder.create();
    }
}
