// Stand-in for the NAO indoor-positioning SDK (com.telmeno.naosdk), which the registry does not serve.
// Global settings of the NAO services: measurement logging and the upload of its log. The
// stand-in keeps the logging flag and writes the upload request to the Android log; no NAO server
// is reached.
package com.telmeno.naosdk.api.external;

import android.util.Log;

public final class NAOServicesConfig {

    private static boolean loggingMeasurements;

    private NAOServicesConfig() {
    }

    public static void startLoggingMeasurements() {
        loggingMeasurements = true;
    }

    public static boolean isLoggingMeasurements() {
        return loggingMeasurements;
    }

    /** Would send the measurement log tagged with the given application id. */
    public static void uploadNAOLogInfo(String applicationId) {
        Log.i("NAOServicesConfig", "uploadNAOLogInfo(" + applicationId + "): logging "
                + (loggingMeasurements ? "on" : "off") + ", no NAO server in this build");
    }
}
