// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Hands the sensors' requests (switch Bluetooth, location, Wi-Fi on, calibrate the compass, BLE
// errors) to the app's NAOSensorsListener on the main thread.
package sensors;

import android.content.ContextWrapper;
import android.os.Handler;

import com.telmeno.naosdk.api.external.NAOSensorsListener;

public class SensorRequestListener implements NAOSensorsListener {
    private final Handler handler;
    private final NAOSensorsListener listener;
    private final ContextWrapper context;

    public SensorRequestListener(Handler handler, NAOSensorsListener listener, ContextWrapper context) {
        this.handler = handler;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void requiresCompassCalibration() {
        if (listener != null) handler.post(listener::requiresCompassCalibration);
    }

    @Override
    public void requiresWifiOn() {
        if (listener != null) handler.post(listener::requiresWifiOn);
    }

    @Override
    public void requiresBLEOn() {
        if (listener != null) handler.post(listener::requiresBLEOn);
    }

    @Override
    public void requiresLocationOn() {
        if (listener != null) handler.post(listener::requiresLocationOn);
    }

    @Override
    public void onBleError(int errorCode) {
        if (listener != null) handler.post(() -> listener.onBleError(errorCode));
    }
}
