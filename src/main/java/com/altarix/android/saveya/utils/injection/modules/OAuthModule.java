/*
 * Supplies the networking objects of the application graph: one HTTP client, one Volley request
 * queue running on that client, and a Gson with adapters for app login, token refresh and version
 * checks. As a library module that injects SaveyaApplication, it can offer bindings that nothing
 * injects without Dagger reporting them.
 */
package com.altarix.android.saveya.utils.injection.modules;

import javax.inject.Singleton;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.altarix.android.saveya.app.SaveyaApplication;
import com.altarix.android.saveya.config.SaveyaHttpClient;
import com.altarix.android.saveya.utils.networking.deserializers.AppVersionStateDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.ApplicationLoginDeserializer;
import com.altarix.android.saveya.utils.networking.deserializers.RefreshDataDeserializer;
import com.altarix.android.saveya.utils.networking.entities.deserializable.AppVersionState;
import com.altarix.android.saveya.utils.networking.entities.deserializable.ApplicationLogin;
import com.altarix.android.saveya.utils.networking.entities.deserializable.RefreshData;
import com.altarix.android.saveya.utils.networking.entities.serializable.AppAuthentication;
import com.altarix.android.saveya.utils.networking.entities.serializable.AppVersion;
import com.altarix.android.saveya.utils.networking.entities.serializable.UserRefresh;
import com.altarix.android.saveya.utils.networking.serializers.AppAuthenticationSerializer;
import com.altarix.android.saveya.utils.networking.serializers.AppVersionSerializer;
import com.altarix.android.saveya.utils.networking.serializers.UserRefreshSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

@Module(
        includes = {
                AppModule.class,
                AnalyticsModule.class
        },
        library = true,
        injects = {
                SaveyaApplication.class
        }
)
public class OAuthModule {

    /**
     * Responsible for yielding a Volley Request Queue
     * backed by the given HTTP client
     *
     * @param context: the current context of the application
     */
    @Provides @Singleton RequestQueue providesVolleyRequestQueue(Context context, SaveyaHttpClient saveyaHttpClient) {
        // Volley.newRequestQueue sets up the queue with a disk cache under the context's cache
        // directory and starts it, so requests can be added right away. As a singleton, this
        // happens once per graph.
        return Volley.newRequestQueue(context, saveyaHttpClient);
    }

    @Provides @Singleton SaveyaHttpClient providesSaveyaHttpClient() {
        // Singleton, so the request queue and every other injection point share this one client.
        return SaveyaHttpClient.create();
    }

    // Compared with the authentication Gson, this one serializes UserRefresh instead of UserLogin
    // and has no UserLoginData deserializer. Both register the ApplicationLogin, RefreshData and
    // AppVersionState deserializers and the AppAuthentication and AppVersion serializers.
    @Provides @Singleton Gson providesGson() {

        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.registerTypeAdapter(ApplicationLogin.class, new ApplicationLoginDeserializer());
        gsonBuilder.registerTypeAdapter(RefreshData.class, new RefreshDataDeserializer());
        gsonBuilder.registerTypeAdapter(AppVersionState.class, new AppVersionStateDeserializer());

        gsonBuilder.registerTypeAdapter(UserRefresh.class, new UserRefreshSerializer());
        gsonBuilder.registerTypeAdapter(AppAuthentication.class, new AppAuthenticationSerializer());
        gsonBuilder.registerTypeAdapter(AppVersion.class, new AppVersionSerializer());

        return gsonBuilder.create();
    }
}
