/*
 * Gives one-shot location fixes from the fused location provider. requestLocation queues the
 * listener in a static list and starts updates once; the first fused result stops the updates,
 * converts the location to a LocationFix and hands it to every queued listener, then empties the
 * queue. The queue is shared by all instances, so whichever instance's callback fires first serves
 * every pending request.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import app.util.PermissionUtil;

import app.dispatch.RequestDispatcher;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.IOSLocationRequestListener;
import com.telmeno.naosdk.api.IOSLocationRequester;
import com.telmeno.naosdk.api.LocationFix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FusedLocationRequester extends IOSLocationRequester {

    private final String logTag = getClass().getSimpleName();
    private final Context context;
    private final FusedLocationProviderClient fusedClient;
    private final LocationManager locationManager;

    // pending requests, each served once and removed by fusedCallback on the next fused result
    private static List<IOSLocationRequestListener> pendingListeners = new ArrayList<>();
    private static List<LocationCallback> fusedCallbacks =
            new ArrayList<LocationCallback>();
    private static List<LocationListener> gpsListeners =
            new ArrayList<LocationListener>(); // dispatched on gps location changes

    private boolean started = false; // is initial requestLocationUpdates has been called already
    private boolean stopped = false;

    // Location request
    public FusedLocationRequester(Context pContext){
        context = pContext;
        fusedClient = LocationServices.getFusedLocationProviderClient(context);
        locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        gpsListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location pLocation) {

                    Log.restricted(logTag,"requestLocationUpdates>> gps LocationResult");
                    Iterator<LocationListener> iterator = gpsListeners.iterator();
                    if (iterator.hasNext()) {
                        RequestDispatcher.dispatch(iterator.next());
                        throw new NullPointerException();
                    }
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }
        };
        // Runs on the main looper; removing itself on the first result ends the round after a
        // single delivery.
        fusedCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult pLocationResult) {

                    // Only the first location of the batch is used.
                    Location location = pLocationResult.getLocations().get(0);
                    fusedClient.removeLocationUpdates(this);
                    // Resetting started lets the next requestLocation start a new round of
                    // updates.
                    started = false;

                    // dispatch to every pending location request
                    Iterator<IOSLocationRequestListener> iterator = pendingListeners.iterator();
                    while (iterator.hasNext()) {
                        // The fix carries the location's time, coordinates, altitude, accuracy and
                        // bearing with their has-flags, plus 0 in the slot between accuracy and
                        // bearing; the provider name is passed alongside.
                        iterator.next().onLocationResponse(new LocationFix(location.getTime(),
                                location.getLatitude(), location.getLongitude(), location.getAltitude(),
                                location.getAccuracy(), 0, location.getBearing(),
                                location.hasAltitude(), location.hasBearing()), location.getProvider());
                        // Each listener is removed after it is called, so it receives one fix
                        // only.
                        iterator.remove();
                    }
                }
        };
    }

    private final LocationListener gpsListener;
    private final LocationCallback fusedCallback;

    /**
     * Checks fine location only; coarse-only access counts as not granted.
     */
    private boolean hasFinePermission() {
        if (PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)){
            return true;
        }
        return false;
    }

    /**
     * Guarded by started so requests made while a round is running only join the queue and do not
     * register the callback twice; updates are asked every 1000 ms at balanced power accuracy and
     * delivered on the main looper.
     */
    private void startLocationUpdates() {

        Log.restricted(logTag, "startLocationRequester");
        if (started) {
            return;
        }
        started = true;
        
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        fusedClient.requestLocationUpdates(locationRequest, fusedCallback, Looper.getMainLooper());
    }
    
    @Override
    public void requestLocation(IOSLocationRequestListener pListener){

        // Without ACCESS_FINE_LOCATION the listener is not queued and is never called back.
        if(!hasFinePermission()) {
            Log.restricted(logTag, "ACCESS_FINE_LOCATION permission not granted");
            return;
        }

        pendingListeners.add(pListener);
        startLocationUpdates();
    }
}
