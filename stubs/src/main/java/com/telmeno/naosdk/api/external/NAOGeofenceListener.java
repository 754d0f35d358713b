// Stand-in for the NAO indoor-positioning SDK (com.telmeno.naosdk), which the registry does not serve.
// Told when the device enters or leaves a geofence (its id and name).
package com.telmeno.naosdk.api.external;

public interface NAOGeofenceListener extends NAOErrorListener {
    void onEnterGeofence(int geofenceId, String geofenceName);

    void onExitGeofence(int geofenceId, String geofenceName);
}
