// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Registers the GPS geofences of a site key with the OS.
package com.telmeno.naosdk.api;

import java.util.ArrayList;

public abstract class IGPSGeofencingManager {
    public abstract void registerGPSGeofences(ArrayList<GeofenceOS> geofences, String key);
}
