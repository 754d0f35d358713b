/*
 * Permission helpers: hasPermission asks the application context whether a named permission is
 * granted, and isDenied always returns false.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class PermissionUtil {
    public static boolean hasPermission(Context context, String permission) {

        return context.getApplicationContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isDenied(Context context) {
        return false;
    }
}
