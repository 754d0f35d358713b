// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Whether the sensors may run at all.
package app.ble;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class SensorUtils {
    private SensorUtils() {
    }

    /** The sensors may run only once the app holds the fine location permission. */
    public static boolean isAvailable(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
