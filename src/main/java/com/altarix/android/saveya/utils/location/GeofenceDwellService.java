/*
 * Removes geofences whose dwell transition has been reported. Each handled intent injects
 * dependencies, replaces the GoogleApiClient and decodes the GeofencingEvent. For a dwell while
 * the stored gpsPolling flag is false, the triggering request ids are appended to geofenceIds and
 * the client is connected. onConnected then sends removeGeofences for those ids with this as the
 * result callback, and onResult logs the status and disconnects.
 */
package com.altarix.android.saveya.utils.location;

import javax.inject.Inject;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.altarix.android.saveya.interfaces.MemoryOperator;
import com.altarix.android.saveya.utils.analytics.AnalyticsFacade;
import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.altarix.android.saveya.utils.networking.UtilityManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

/**
 * Service that removes geofences once a dwell transition is reported for them.
 */
public class GeofenceDwellService extends IntentService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultCallback {
    /**
     * Built anew for each handled intent and disconnected once the removal request reports a
     * result, or when the next intent replaces it; the next client removes every id collected.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Filled only by onHandleIntent and read only by onConnected.
     */
    private List<String> geofenceIds = new ArrayList<>();
    @Inject
    UtilityManager utilityManager;
    @Inject
    AnalyticsFacade analyticsFacade;
    @Inject
    MemoryOperator memoryOperator;

    public GeofenceDwellService() {
        super("GeofenceTransitionService");
    }

    private void connectClient() {
        googleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("CONNECT THE FENCES API", "");
        if (!geofenceIds.isEmpty() && googleApiClient.isConnected()) {
            LocationServices.GeofencingApi.removeGeofences(googleApiClient, geofenceIds).setResultCallback(this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onHandleIntent(Intent intent) {
        ((DaggerApplication) getApplicationContext()).inject(this);
        // Disconnects the client left from a previous intent before the field is overwritten, so
        // that client is not left connected once it is unreferenced.
        if (googleApiClient != null) googleApiClient.disconnect();
        googleApiClient =  new GoogleApiClient
                .Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(LocationServices.API)
                .addApi(Places.PLACE_DETECTION_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // On an error event only the error code is logged; no ids are collected and the client is
        // not connected.
        if (geofencingEvent.hasError()) {
            Log.e("ERROR GEO", String.valueOf(geofencingEvent.getErrorCode()));
        } else {
            int transitionType = geofencingEvent.getGeofenceTransition();
            // memoryOperator is set by the injection at the top of this method, so injection has
            // to come first. Any other transition type, or gpsPolling being true, ends in the log
            // below.
            if (transitionType == Geofence.GEOFENCE_TRANSITION_DWELL && !memoryOperator.getBoolean("gpsPolling")) {
                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
                List<String> triggeredGpsIds = new ArrayList<>();
                for (Geofence g: triggeringGeofences) {
                    geofenceIds.add(g.getRequestId());
                    Log.d("DWELL TRIPPED", g.getRequestId());
                    triggeredGpsIds.add(g.getRequestId());
                }
                Log.d("GeofenceTransitionService", "FCM token available: " + (FirebaseInstanceId.getInstance().getToken() != null));
                // Connecting is asynchronous; removal happens later in onConnected, which requires
                // both a connected client and a non-empty id list.
                connectClient();
            } else {
                Log.e("USELESS","TRIGGER");
            }
        }
    }

    @Override
    public void onResult(Result result) {
        // Only the status is logged, and the client is disconnected whether the removal succeeded
        // or not.
        Log.d("REMOVE SUCCESS", String.valueOf(result.getStatus()));
        googleApiClient.disconnect();
    }
}
