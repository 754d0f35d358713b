package app.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.DeviceInfo;
import com.telmeno.naosdk.api.TMOBILETYPE;

/**
 * Utility class to provide DeviceInfo Object.
 */
public abstract class DeviceInfoUtil {

    /**
     * Getter for device information.
     *
     * @param context application context
     * @return DeviceInfo object containing data
     */
    public static DeviceInfo getDeviceInfo(Context context) {
        // get unique device identifier for target
        String androidId = getAndroidId(context);
        // Throws if the identifier is shorter than four characters; e.g. "9774d56d682e549c" gives
        // "549c".
        String deviceId = androidId.substring(androidId.length() - 4); // extract last four characters

        String model = Build.MODEL; // get full model long name
        // removing all spaces and special char with -
        model = model.replaceAll("[^A-Za-z0-9]", "-");

        // build OS version
        String OSVersion = "Android" + Build.VERSION.RELEASE;

        Log.alwaysWarn(DeviceInfoUtil.class.getName(),
                "Device model : \"" + model + "\"");

        // create and return DeviceInfo object
        return new DeviceInfo(TMOBILETYPE.MOBILE_ANDROID, model, deviceId,
                System.getProperty("http.agent"), OSVersion, context.getApplicationContext().getPackageName());
    }

    /**
     * Getter for device identifier.
     *
     * @param context application context
     * @return String containing a device identifier
     */
    public static String getAndroidId(Context context) {
        // Fallback returned when the context is null or the lookup throws.
        String returnVal = "000000000000000";
        try {
            if (context == null) {
                Log.alwaysWarn(DeviceInfoUtil.class.getName(),
                        "AndroidDeviceInfo: Context null: defaulting fullIMEI to " + returnVal);
            } else {
                // ANDROID_ID is read through the context's content resolver.
                returnVal = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            Log.alwaysError(DeviceInfoUtil.class.getName(), "AndroidDeviceInfo: issue getting IMEI. Set to: "
                    + returnVal);
        }
        return returnVal;
    }
}
