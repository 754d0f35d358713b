// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Reads the app's manifest.
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public final class ManifestUtils {
    private ManifestUtils() {
    }

    public static boolean isServiceDeclared(Context context, String serviceClassName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return false;
            }
            for (ServiceInfo service : info.services) {
                if (serviceClassName.equals(service.name)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }
}
