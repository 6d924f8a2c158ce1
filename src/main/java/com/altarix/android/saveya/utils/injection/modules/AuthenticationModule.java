/*
 * Tells Dagger how to build the authentication objects used from LandingActivity: an
 * AuthenticationManager, the AuthenticationStateFacade it holds, a ShoppingCart that also depends
 * on that facade, and a Gson set up with login-related type adapters. Every provider method is a
 * singleton, so within one graph each object is built once and shared by all later injections. The
 * methods only pass their arguments to constructors, and the parameters set the build order: the
 * state facade comes before the cart, and both before the manager. Context, request queue,
 * analytics, memory and fraud-beacon objects are not provided here.
 */
package com.altarix.android.saveya.utils.injection.modules;

import javax.inject.Singleton;

import android.content.Context;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.activities.LandingActivity;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.authentication.AuthenticationManager;
import com.altarix.android.saveya.utils.authentication.AuthenticationStateFacade;
import com.altarix.android.saveya.utils.fraud.RiskifiedBeaconContainer;
import com.altarix.android.saveya.utils.interaction.entities.ShoppingCart;
import com.altarix.android.saveya.utils.networking.OAuthRequestQueueDecorator;
import com.altarix.android.saveya.utils.networking.deserializers.AppVersionStateDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.ApplicationLoginDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.RefreshDataDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.UserLoginDataDeserializer;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AppVersionState;
import com.altarix.android.saveya.utils.networking.entities.deserializable.ApplicationLogin;
import com.altarix.android.saveya.utils.networking.entities.deserializable.RefreshData;
import com.altarix.android.saveya.utils.networking.entities.deserializable.UserLoginData;
import com.altarix.android.saveya.utils.networking.entities.serializable.AppAuthentication;
import com.altarix.android.saveya.utils.networking.entities.serializable.AppVersion;
import com.altarix.android.saveya.utils.networking.entities.serializable.UserLogin;
import com.altarix.android.saveya.utils.networking.serializers.AppAuthenticationSerializer;
import com.altarix.android.saveya.utils.networking.serializers.AppVersionSerializer;
import com.altarix.android.saveya.utils.networking.serializers.UserLoginSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

/**
 * injects makes LandingActivity an entry point, and includes brings the OAuth, analytics and app
 * modules into any graph built from this one.
 */
@Module(
        injects = {
                LandingActivity.class
        },
        includes = {
                OAuthModule.class,
                AnalyticsModule.class,
                AppModule.class
        }
)
public class AuthenticationModule {

    // Passes all seven collaborators straight to the constructor. Dagger supplies them, so any new
    // parameter here needs a binding for its type somewhere in the graph.
    @Provides @Singleton AuthenticationManager providesAuthenticationManager(Context appContext,
                                                                                    OAuthRequestQueueDecorator requestQueueDecorator,
                                                                                    AnalyticsFacade analyticsFacade,
                                                                                    Gson gson,
                                                                                    AuthenticationStateFacade stateFacade,
                                                                                    RiskifiedBeaconContainer riskifiedBeaconContainer,
                                                                                    ShoppingCart shoppingCart) {
        return new AuthenticationManager(appContext,
                                         requestQueueDecorator,
                                         analyticsFacade,
                                         gson,
                                         stateFacade,
                                         riskifiedBeaconContainer,
                                         shoppingCart);
    }

    // Built only from the application Context and a MemoryOperator, which keeps it independent of
    // the other objects here and lets both the cart and the manager depend on it.
    @Provides @Singleton AuthenticationStateFacade providesAuthenticationStateFacade(Context appContext,
                                                                                            MemoryOperator memoryOperator) {
        return new AuthenticationStateFacade(appContext, memoryOperator);
    }

    // Receives the singleton state facade, so the cart and the manager see the same authentication
    // state object.
    @Provides @Singleton ShoppingCart providesShoppingCart(Context appContext, AnalyticsFacade analyticsFacade, AuthenticationStateFacade authenticationStateFacade) {
        return new ShoppingCart(appContext, analyticsFacade, authenticationStateFacade);
    }

    // Builds a Gson for the login and version payloads, with deserializers for incoming
    // AppVersionState, ApplicationLogin, UserLoginData and RefreshData, and serializers for
    // outgoing AppAuthentication, AppVersion and UserLogin.
    @Provides @Singleton Gson providesGson() {

        GsonBuilder gsonBuilder = new GsonBuilder();

        // A type not registered here falls back to Gson's default reflection-based mapping.
        gsonBuilder.registerTypeAdapter(AppVersionState.class, new AppVersionStateDeserializer());
        gsonBuilder.registerTypeAdapter(ApplicationLogin.class, new ApplicationLoginDeserializer());
        gsonBuilder.registerTypeAdapter(UserLoginData.class, new UserLoginDataDeserializer());
        gsonBuilder.registerTypeAdapter(RefreshData.class, new RefreshDataDeserializer());

        gsonBuilder.registerTypeAdapter(AppAuthentication.class, new AppAuthenticationSerializer());
        gsonBuilder.registerTypeAdapter(AppVersion.class, new AppVersionSerializer());
        gsonBuilder.registerTypeAdapter(UserLogin.class, new UserLoginSerializer());

        return gsonBuilder.create();
    }

}
