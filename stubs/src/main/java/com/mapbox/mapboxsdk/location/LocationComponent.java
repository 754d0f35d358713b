// Stand-in for the legacy Mapbox Maps SDK for Android (com.mapbox.mapboxsdk), which the registry does not serve: a renderer, so nothing is drawn.
// Shows the user's location from a location engine: asks the engine for updates when enabled and
// keeps the last location delivered.
package com.mapbox.mapboxsdk.location;

import android.location.Location;
import android.os.Looper;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;

import java.util.ArrayList;
import java.util.List;

public class LocationComponent {
    private final List<OnCameraTrackingChangedListener> trackingListeners = new ArrayList<>();
    private LocationComponentOptions options;
    private LocationEngine locationEngine;
    private LocationEngineRequest request;
    private boolean enabled;
    private int cameraMode = CameraMode.NONE;
    private int renderMode = RenderMode.NORMAL;
    private Location lastKnownLocation;

    private final LocationEngineCallback<LocationEngineResult> callback = new LocationEngineCallback<LocationEngineResult>() {
        @Override
        public void onSuccess(LocationEngineResult result) {
            if (result.getLastLocation() != null) {
                lastKnownLocation = result.getLastLocation();
            }
        }

        @Override
        public void onFailure(Exception exception) {
        }
    };

    /**
     * Unlike the SDK, which throws LocationComponentNotInitializedException when its methods run
     * before activation, this stub checks nothing: before this call, enabling keeps only the flag
     * and no engine is asked for updates.
     */
    public void activateLocationComponent(LocationComponentActivationOptions activationOptions) {
        this.options = activationOptions.options;
        this.locationEngine = activationOptions.locationEngine;
        this.request = activationOptions.locationEngineRequest;
    }

    public void setLocationComponentEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (locationEngine == null) {
            return;
        }
        if (enabled) {
            Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
            locationEngine.requestLocationUpdates(request, callback, looper);
            locationEngine.getLastLocation(callback);
        } else {
            locationEngine.removeLocationUpdates(callback);
        }
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public void applyStyle(LocationComponentOptions options) {
        this.options = options;
    }

    public LocationComponentOptions getLocationComponentOptions() {
        return options;
    }

    /**
     * Only the mode is stored and the listeners told; in the SDK a tracking mode also moves the
     * camera to follow the location, but here the camera never follows.
     */
    public void setCameraMode(int cameraMode) {
        boolean dismissed = this.cameraMode != CameraMode.NONE && cameraMode == CameraMode.NONE;
        this.cameraMode = cameraMode;
        for (OnCameraTrackingChangedListener listener : new ArrayList<>(trackingListeners)) {
            if (dismissed) {
                listener.onCameraTrackingDismissed();
            }
            listener.onCameraTrackingChanged(cameraMode);
        }
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void addOnCameraTrackingChangedListener(OnCameraTrackingChangedListener listener) {
        trackingListeners.add(listener);
    }

    public Location getLastKnownLocation() {
        return lastKnownLocation;
    }
}
