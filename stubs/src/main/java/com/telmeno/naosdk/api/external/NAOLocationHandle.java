// Stand-in for the NAO indoor-positioning SDK (com.telmeno.naosdk), which the registry does not serve.
// Handle on the location service: synchronizes the site data of an API key, starts and stops the
// positioning and reports to its listeners on the main thread. The stand-in refuses a blank key,
// and reports the position of NaoDevice while it is started and its data synchronized.
package com.telmeno.naosdk.api.external;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.telmeno.naosdk.managers.NaoServiceManager;
import com.telmeno.naosdk.standin.NaoDevice;

public class NAOLocationHandle {

    private final Context context;
    private final Class<?> serviceClass;
    private final String apiKey;
    private final NAOLocationListener locationListener;
    private final NAOSensorsListener sensorsListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TPOWERMODE powerMode = TPOWERMODE.HIGH;
    private boolean started;
    private boolean synchronizedData;
    private String reportedSite;

    public NAOLocationHandle(Context context, Class<? extends NaoServiceManager> serviceClass, String apiKey,
                             NAOLocationListener locationListener, NAOSensorsListener sensorsListener) {
        this.context = context;
        this.serviceClass = serviceClass;
        this.apiKey = apiKey;
        this.locationListener = locationListener;
        this.sensorsListener = sensorsListener;
    }

    private boolean hasKey() {
        return apiKey != null && !apiKey.trim().isEmpty();
    }

    /** Downloads the site data of the key; the listener hears the result on the main thread. */
    public void synchronizeData(final NAOSyncListener listener) {
        mainHandler.post(() -> {
            if (!hasKey()) {
                listener.onSynchronizationFailure(NAOERRORCODE.INVALID_API_KEY, "No NAO API key");
                return;
            }
            synchronizedData = true;
            listener.onSynchronizationSuccess();
            if (started) {
                report();
            }
        });
    }

    /** Starts the service and the positioning; false when the key is blank. */
    public boolean start() {
        if (!hasKey()) {
            mainHandler.post(() -> locationListener.onError(NAOERRORCODE.INVALID_API_KEY, "No NAO API key"));
            return false;
        }
        if (!started) {
            started = true;
            NaoServiceManager.startService(context, serviceClass);
            NaoDevice.attach(this);
            if (synchronizedData) {
                mainHandler.post(() -> report());
            }
        }
        return true;
    }

    public void stop() {
        started = false;
        reportedSite = null;
        NaoDevice.detach(this);
    }

    public TPOWERMODE getPowerMode() {
        return powerMode;
    }

    public void setPowerMode(TPOWERMODE powerMode) {
        this.powerMode = powerMode;
    }

    /** Called by NaoDevice when its position or site changes. */
    public void onDevicePositionChanged() {
        mainHandler.post(this::report);
    }

    private void report() {
        if (!started || !synchronizedData) {
            return;
        }
        Location location = NaoDevice.getLocation();
        String site = NaoDevice.getSite();
        if (reportedSite != null && !reportedSite.equals(site)) {
            locationListener.onExitSite(reportedSite);
            reportedSite = null;
        }
        if (location == null) {
            locationListener.onLocationStatusChanged(TNAOFIXSTATUS.NAO_FIX_UNAVAILABLE);
            return;
        }
        if (site != null && !site.equals(reportedSite)) {
            reportedSite = site;
            locationListener.onEnterSite(site);
        }
        locationListener.onLocationStatusChanged(TNAOFIXSTATUS.NAO_FIX_AVAILABLE);
        locationListener.onLocationChanged(location);
    }
}
