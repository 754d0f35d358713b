// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Sensor helpers: whether the sensors may run at all, and the callback of a CountdownTimer.
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public interface SensorUtils {

    /** Called when the countdown of a CountdownTimer ends. */
    void onTimeout();

    /** The sensors may run only once the app holds the fine location permission. */
    static boolean isAvailable(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
