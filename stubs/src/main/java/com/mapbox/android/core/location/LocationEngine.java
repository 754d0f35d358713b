// Stand-in for the Mapbox Android core library (com.mapbox.android.core), which the registry does not serve with the legacy map SDK.
// A source of locations the map's location component asks for updates.
package com.mapbox.android.core.location;

import android.app.PendingIntent;
import android.os.Looper;

public interface LocationEngine {
    void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException;

    void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback, Looper looper) throws SecurityException;

    void requestLocationUpdates(LocationEngineRequest request, PendingIntent pendingIntent) throws SecurityException;

    void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback);

    void removeLocationUpdates(PendingIntent pendingIntent);
}
