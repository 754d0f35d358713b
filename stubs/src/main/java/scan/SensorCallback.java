// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Told by the wake-up logic when the device enters or leaves the monitored region or the beacon
// coverage, and handed the results of the background BLE scan.
package scan;

import android.bluetooth.le.ScanResult;

public interface SensorCallback {
    void onNewMeasurements(ScanResult result);

    void onEnterMonitoringRegion();

    void onExitMonitoringRegion();

    void onEnterCoverage();

    void onExitCoverage();

    /** Leaving the region the wake-up geofence watches: the monitored region is left too. */
    default void onExitRegion() {
        onExitMonitoringRegion();
    }
}
