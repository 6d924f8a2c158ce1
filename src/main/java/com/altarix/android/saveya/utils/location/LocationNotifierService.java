/*
 * Registers dwell geofences around the places the device is likely at. Each intent injects
 * LocationManager, builds a new client and connects. In onConnected, given fine location
 * permission, it asks Places for current-place likelihoods and turns each into a 100 m,
 * never-expiring dwell geofence named after the place. registerGeofences sends them with a
 * PendingIntent that delivers transitions to GeofenceDwellService, and onResult hands the ids to
 * LocationManager on success and disconnects.
 */
package com.altarix.android.saveya.utils.location;

import javax.inject.Inject;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.altarix.android.saveya.utils.injection.DaggerApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.PlaceLikelihood;
import com.google.android.gms.location.places.PlaceLikelihoodBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LocationNotifierService extends IntentService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultCallback {

    /**
     * 5 × 60 × 1000 = 300,000 ms that the device must stay inside a circle before a dwell
     * transition fires.
     */
    private final int loiteringDelay = 5 * 60 * 1000; //5 minutes
    private GoogleApiClient googleApiClient;
    /**
     * Collects the request id of every geofence built by this instance and is passed by reference
     * to LocationManager, which may remove entries from it.
     */
    final List<String> requestIds = new ArrayList<>();
    private final int maxIdLength = 100;
    @Inject
    LocationManager locationManager;

    private void registerGeofences(List<Geofence> geofences) {
        GeofencingRequest.Builder geofenceBuilder = new GeofencingRequest.Builder();
        // With INITIAL_TRIGGER_DWELL, a device already inside a circle that stays for the
        // loitering delay gets a dwell right after registration.
        geofenceBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL);
        geofenceBuilder.addGeofences(geofences);
        Intent dwellServiceIntent = new Intent(getApplicationContext(), GeofenceDwellService.class);
        // If the client is no longer connected or the permission is missing, nothing is registered
        // and onResult does not run.
        if (googleApiClient.isConnected() && ActivityCompat.checkSelfPermission(LocationNotifierService.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.GeofencingApi.addGeofences(googleApiClient,
                    geofenceBuilder.build(), PendingIntent.getService(
                            getApplicationContext(), 5, dwellServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT)).setResultCallback(this);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("LocationNotifier", "Is CONNECTING");
        final List<Geofence> geofences = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A null filter asks for all place types; the likelihoods arrive later in the callback
            // below.
            PendingResult<PlaceLikelihoodBuffer> result = Places.PlaceDetectionApi.getCurrentPlace(googleApiClient, null);
            result.setResultCallback(new ResultCallback<PlaceLikelihoodBuffer>() {
                @Override
                public void onResult(PlaceLikelihoodBuffer likelyPlaces) {
                    for (PlaceLikelihood placeLikelihood : likelyPlaces) {
                        LatLng latLng = placeLikelihood.getPlace().getLatLng();
                        Log.i("Test", String.format("Place '%s' at %s has likelihood: %g",
                                placeLikelihood.getPlace().getName(),
                                placeLikelihood.getPlace().getLatLng(),
                                placeLikelihood.getLikelihood()));
                        // The place name becomes the request id, so two places with the same name
                        // give the same id.
                        String requestId = placeLikelihood.getPlace().getName().toString();
                        // A 130-character name keeps its first 100 characters, while a
                        // 40-character name is unchanged; either way the id stays within
                        // LocationManager's 100-character limit.
                        requestId = requestId.substring(0, Math.min(requestId.length(), 100)) ;
                        geofences.add(new Geofence.Builder()
                                .setCircularRegion(
                                        latLng.latitude,
                                        latLng.longitude,
                                        100.0f
                                )
                                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .setLoiteringDelay(loiteringDelay)
                                .setTransitionTypes(
                                        Geofence.GEOFENCE_TRANSITION_DWELL)
                                .setRequestId(requestId)
                                .build());
                        requestIds.add(requestId);
                    }
                    // Released after the loop because everything needed afterwards was copied into
                    // the geofences and id strings.
                    likelyPlaces.release();
                    // With no likely places nothing is registered, so onResult does not run.
                    if (!geofences.isEmpty()) {
                        registerGeofences(geofences);
                    }
                }
            });
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    public LocationNotifierService() {
        super("LocationNotifierService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ((DaggerApplication) getApplicationContext()).inject(this);
        googleApiClient =  new GoogleApiClient
                .Builder(this)
                .addApi(Places.PLACE_DETECTION_API)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        googleApiClient.connect();
    }

    @Override
    public void onResult(Result result) {
        if (result.getStatus().isSuccess()) {
            locationManager.setGeofenceIds(requestIds);
        }
        // Disconnects whether or not the registration succeeded.
        googleApiClient.disconnect();
    }
}
