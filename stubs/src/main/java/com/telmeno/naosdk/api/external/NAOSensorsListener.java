// Stand-in for the NAO indoor-positioning SDK (com.telmeno.naosdk), which the registry does not serve.
// Told when the positioning needs a sensor the user has switched off.
package com.telmeno.naosdk.api.external;

public interface NAOSensorsListener {
    void requiresCompassCalibration();

    void requiresWifiOn();

    void requiresBLEOn();

    void requiresLocationOn();

    /** A Bluetooth scan error; listeners that don't care need not handle it. */
    default void onBleError(int errorCode) {
    }
}
