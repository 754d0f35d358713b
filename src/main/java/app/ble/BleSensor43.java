/*
 * Scans for BLE beacons with BluetoothLeScanner and turns each result into a measurement through
 * addMeasurement, always on scanHandler. Results arrive from onScanResult, from the legacy
 * onLeScan, and from background results in onNewMeasurements. startHardware clears the buffer and
 * calls launchScan2, which retries startBleScan; startBleScan posts scanner.startScan onto the
 * sensor looper with the shared scanFilters and a cached ScanCallback. resetBleScan stops and
 * restarts that scan after power mode changes, after the scan period and on an already-started
 * failure. In VERY_LOW mode, scheduleTimeDown and scheduleTimeUp take turns pausing and resuming
 * scanning, and two pending flags let the cycle be cancelled.
 */
package app.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.SensorConfigParam;
import com.telmeno.naosdk.api.TSENSORPOWERMODE;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import scan.SensorCallback;

/**
 * BLE sensor scanning beacons with the BluetoothLeScanner API.
 */
public class BleSensor43 extends BleSensor implements SensorCallback, BluetoothAdapter.LeScanCallback {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Cached callback: stopScan2 can only stop a scan started with this same instance, so it is
     * replaced only when createScanCallback is called with restart set.
     */
    private ScanCallback scanCallback;
    /**
     * Scan mode applied to the ScanSettings built in startBleScan.
     */
    private int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;

    /**
     * Set on the first result and cleared in stopScanning, so the first-measurement debug line is
     * logged once per scan session.
     */
    boolean receivedMeasurement = false;
    /**
     * True while onNewMeasurements is accepting background results, so the start message is logged
     * only when that state begins.
     */
    boolean collectingBackground = false;

    /**
     * class constructor
     *
     * @param context the current application context
     */
    public BleSensor43(ContextWrapper context, ISensorObserver observer) {
        super(context, observer);
        Log.logDebugLine(this.context, tag + ">> BleSensor43 constructor");
    }

    /**
     * The delayed runnables check these flags before acting, so clearing a flag (as
     * setPowerMode(HIGH) does) cancels the pending phase without removing the posted runnable.
     */
    private boolean timeDownPending = false;
    private boolean timeUpPending = false;

    /**
     * returns the ble time down value in seconds
     */
    private long getTimeDown() {
        long timeDownSec = 0;
        if (uuidMap != null && !uuidMap.getOptions().isEmpty()) {
            String timeDown = uuidMap.getOptions().get("timeDown");
            if (timeDown !=null){
                timeDownSec = Long.valueOf(timeDown);
            }
        }
        return timeDownSec;
    }



    /**
     * returns the ble time up value in seconds
     */
    private long getTimeUp() {
        long timeUpSec = 0;
        if (uuidMap != null && !uuidMap.getOptions().isEmpty()) {
            String timeUp = uuidMap.getOptions().get("timeUp");
            if (timeUp !=null){
                timeUpSec = Long.valueOf(timeUp);
            }
        }
        return timeUpSec;
    }

    /**
     * API 31 (S) is the level from which BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime
     * permissions, checked in startBleScan and onScanFailed.
     */
    private boolean isAndroid12OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * Marks the down phase pending and, only if isReady(), pauses scanning and posts a runnable
     * that starts the up phase after timeDown seconds if the flag is still set; e.g. timeDown "30"
     * gives a 30000 ms delay. When not ready, only the flag is set.
     */
    public void scheduleTimeDown(){
        Log.restricted(tag, "scheduleTimeDown" );
        long timeDown = getTimeDown();

        timeDownPending = true;
        if ( isReady() ) {
            pause();
            final long delay = timeDown*1000;
            Handler timeDownHandler = new Handler(looper);
            timeDownHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ( timeDownPending ) {
                        timeDownPending = false;
                        scheduleTimeUp();
                    }
                }
            }, delay);  // after timeDown seconds
        }
    }

    /**
     * Mirror of scheduleTimeDown: resumes scanning and after timeUp seconds hands back to
     * scheduleTimeDown, so the two keep alternating until a pending flag is cleared.
     */
    public void scheduleTimeUp(){
        Log.restricted(tag, "scheduleTimeUp >> isTimeUp && isBleStartPending()" + timeUpPending + " && " + isReady());
        long timeUp = getTimeUp();

        timeUpPending = true;
        if ( isReady() ) {
            resume();
            final long delay3 = timeUp*1000;
            Handler timeUpHandler = new Handler(looper);
            timeUpHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ( timeUpPending ) {
                        timeUpPending = false;
                        scheduleTimeDown();
                    }
                }
            }, delay3);  // after timeUp seconds
        }
    }

    @Override
    public boolean isRunning(){
        return mode==2;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        scanHandler.post(new Runnable() {
                             @Override
                             public void run() {
                                 receivedMeasurement = true;
                                 String deviceAddr = device.getAddress();
                                 long ts = System.currentTimeMillis();
                                 addMeasurement(deviceAddr, rssi, ts, scanRecord);
                                 if(isMeasurementOverdue(ts)) {
                                     if (bleHandler != null) {
                                         // Removing message 1 before sending it keeps at most one
                                         // such message queued however many results arrive.
                                         bleHandler.removeMessages(1);
                                         bleHandler.sendEmptyMessage(1);
                                     }
                                 }
                             }
                         });

    }

    /**
     * set current power mode
     * @param powerMode
     */
    @Override
    public void setPowerMode(TSENSORPOWERMODE powerMode) {
        Log.alwaysWarn(tag,"set Power Mode from native : " + powerMode);

        // HIGH clears both pending flags, which stops the down/up cycle, then restarts the scan.
        // LOW chooses VERY_LOW only when timeDown and timeUp are both set above 0, otherwise LOW.
        // Any other mode leaves bleMode as it was.
        if (powerMode == TSENSORPOWERMODE.HIGH) {
            bleMode = BleMode.HIGH;
            timeDownPending = false;
            timeUpPending = false;
            resetBleScan();
        } else if (powerMode == TSENSORPOWERMODE.LOW) {
            if(getTimeDown()>0 && getTimeUp()>0){
                bleMode = BleMode.VERY_LOW;
            } else{
            bleMode = BleMode.LOW;
            }
        }

        // Restarting in VERY_LOW lets startBleScan start the down/up cycle when neither phase is
        // pending and ready is false.
        if (bleMode == BleMode.VERY_LOW) {
            resetBleScan();
        }
    }

    /**
     * set sensor in start state
     */
    @Override
    public void start() {
        // When ready is set after super.start() the method returns without changing ready2 or
        // reporting; otherwise it reports state 0.
        super.start();
        if (ready) {
            return;
        }
        ready2 = true;
        onStateChanged(0, 0);
    }


    /**
     * set stop ble sensor.
     */
    @Override
    public void stop() {
        // Mirror of start: returns early when ready is set, otherwise clears ready2 and reports
        // state 1.
        super.stop();
        if (ready) {
            return;
        }
        ready2 = false;
        onStateChanged(1, 0);
    }



    /**
     * schedules a reset of the ble scan once the scan period has elapsed
     */
    protected void resetAfterScanPeriod() {
        // One-shot: posts a single resetBleScan on the sensor looper after retryDelayMs, using a
        // new Handler on each call.
        Log.logDebugLine(context, tag + "resetAfterScanPeriod >> mScanPeriod: " + retryDelayMs);
        Log.writeToLog(tag, "resetAfterScanPeriod >> mScanPeriod: " + retryDelayMs);
        Handler mHandler = new Handler(looper);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetBleScan();
            }
        }, retryDelayMs);
    }

    public void resetBleScan() {
        Log.logDebugLine(context, tag + " resetBleScan >> mode: " + bleMode);

        // Failures while stopping are logged and swallowed, so the restart below is still
        // attempted.
        try {
            stopScan2();
        } catch(Exception ex) {
            Log.alwaysWarn(tag, "Internal Android exception scanning for beacons");
        }

        //Restart Scanning after having stopped
        if (mode == 2 || mode == 3) {
            // Restarts only in mode 2 or 3, with restart false so the cached callback is reused
            // and a later stopScan2 still matches the running scan.
            startBleScan(false);
        }
    }

    /**
     * Creates the scan callback, or reuses the existing one unless restart is set.
     */
    private ScanCallback createScanCallback(boolean restart) {

        // A new callback replaces the cached one only when none exists or restart is set;
        // otherwise the instance registered with the scanner is kept.
        if (scanCallback == null || restart) {
            scanCallback = new ScanCallback() {
                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    // Report delay is set to 0 in startBleScan, so results arrive one at a time
                    // through onScanResult and this path only logs.
                    Log.alwaysWarn(tag, "BLE Scan : onBatchScanResults ..........................");
                }

                @Override
                public void onScanFailed(int errorCode) {
                    Log.writeToLog(tag, "BLE Scan : onScanFailed with code : " + errorCode);
                    Log.logDebugLine(context, tag + " >> onScanFailed >> errorCode: " + errorCode);

                    // A registration failure is forwarded to the observer. With a bleHandler and
                    // advancedControl set, messages 5, 2 and 8 are removed and message 7 is queued
                    // once. The adapter is disabled except on API 31+ when BLUETOOTH_CONNECT is
                    // not granted.
                    if (observer != null && errorCode == SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                        observer.notifySensorCallback(errorCode);
                    }
                    if (errorCode == SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                        final int android_os = Build.VERSION.SDK_INT;
                        if (bleHandler != null && advancedControl) {
                            bleHandler.removeMessages(5);
                            bleHandler.removeMessages(2);
                            bleHandler.removeMessages(8);
                            bleHandler.removeMessages(7);
                            bleHandler.sendEmptyMessage(7);
                            if (android_os >= Build.VERSION_CODES.S && context.getApplicationContext().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            } else {
                                Log.writeToLog(tag, "BLE Scan : onScanFailed with code : going to disable BluetoothAdapter.getDefaultAdapter()");
                                BluetoothAdapter.getDefaultAdapter().disable();
                            }
                        }
                    }

                    // Already-started triggers a stop-and-restart through resetBleScan, an
                    // internal error triggers reset(), and other codes are only logged.
                    if (errorCode == SCAN_FAILED_ALREADY_STARTED) {
                        resetBleScan();
                    } else if (errorCode == SCAN_FAILED_INTERNAL_ERROR) {
                        reset();
                    }
                }

                @Override
                public void onScanResult(final int callbackType, final ScanResult result) {

                    // Checked on the callback thread before posting, so the first-measurement line
                    // is logged once.
                    if (!receivedMeasurement ) {
                        Log.logDebugLine(context, tag + ">> BLE Scan : success, first measurement received from the sensor");
                        receivedMeasurement = true;
                    }
                    scanHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // timestamp records the last foreground result; onNewMeasurements
                            // accepts background results only after it is more than 20 s old.
                            timestamp = System.currentTimeMillis();
                            String dev = result.getDevice().getAddress();
                            long ts = System.currentTimeMillis();
                            addMeasurement(dev, result.getRssi(), ts, result.getScanRecord().getBytes());

                            final boolean confPending = NaoServiceManager.getService().getNaoContext().beaconConfManager.isCurrentBeaconConfMissionInProgress();
                            // shorter restart delay while a beacon configuration mission is in progress
                            long delayMs;
                            // The restart delay is 100 ms while a beacon configuration mission is
                            // in progress and 1100 ms otherwise. postDelayed2 is called only when
                            // this value changes: with no mission, the first result sets 1100 and
                            // posts, and later results return early.
                            if(confPending){
                                if (restartDelayMs==100){
                                    return;
                                }
                                delayMs = 100;
                            } else {
                                if (restartDelayMs==1100){
                                    return;
                                }
                                delayMs = 1100;
                            }
                            restartDelayMs = delayMs;
                            postDelayed2(delayMs);
                        }
                    });
                }
            };
        }
        return scanCallback;
    }

    /**
     * Makes up to three startBleScan attempts, blocking the calling thread for 500 ms after each
     * failure, including the last, so three failures take about 1.5 s. An interrupt is printed and
     * the loop goes on. It returns false at once when bluetoothAdapter is null.
     */
    private boolean launchScan2(boolean restart) {
        if (bluetoothAdapter != null) {
            boolean isStarted = false;
            int counter = 0;
            while (isStarted==false && counter < 3) {
                isStarted = startBleScan(restart);
                if (isStarted==false) {
                    Log.alwaysWarn(tag, "BLE Sensor launchScan(): didnt suceed in start scan, new try...");
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                counter++;
            }
            if (isStarted) {
                Log.alwaysWarn(tag, "BLE Sensor launchScan(): scan launched !");
                return true;
            } else {
                Log.alwaysWarn(tag, "BLE Sensor launchScan(): failed to launch scan");
            }
        } else {
            Log.alwaysWarn(tag, "BLE Sensor launchScan(): bluetooth is null !!");
        }
        return false;
    }

    /**
     * Returns false on API 31+ without BLUETOOTH_SCAN, or when the adapter is null or disabled.
     * True only means startScan was posted to the looper; an exception from startScan is logged
     * there and not reported back.
     */
    private synchronized boolean startBleScan(boolean restart) {
        Log.restricted(tag, "startBleScan >> mode" + bleMode);
        if (isAndroid12OrLater() && context.getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        ScanSettings.Builder scanBuilder = new ScanSettings.Builder();

        scanBuilder.setScanMode(scanMode);
        scanBuilder.setReportDelay(0);
        scanBuilder.build();
        scanBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        scanBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);

        // The runnable captures this local instance, the same one cached in the field that
        // stopScan2 later passes to stopScan.
        final ScanCallback scanCallback = createScanCallback(restart);


        // the scan is started on the sensor looper
        try {
            if ( bluetoothAdapter!=null && bluetoothAdapter.isEnabled()) {

                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        Log.restricted( tag , "BT >> " + ( bluetoothAdapter!=null ? "Enabled: " + bluetoothAdapter.isEnabled() : "NULL" ) + ", advancedControl: " + advancedControl );
                        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
                        if (scanner != null) {

                            Log.logDebugLine(context, tag + "startBleScan with filter size: " + scanFilters.size());

                            try {
                                Log.logDebugLine(context, tag + " startBleScan >> try to scanner.startScan - filter size: " + scanFilters.size());
                                // scanFilters is read when the runnable runs, so filters set by
                                // applyScanFilters take effect on the next start.
                                scanner.startScan( scanFilters , scanBuilder.build(), scanCallback);

                            } catch (Exception ex2) {
                                Log.writeToLog("BleSensor43", "Enable to start Ble Sensor: " + ex2.toString());
                            }

                        }

                    }
                });

            } else {
                throw new RuntimeException("bluetooth is null or is not enabled");
            }
        } catch (Exception ex1) {
            Log.alwaysWarn(tag, "Enable to start Ble Sensor: " + ex1.toString());
            return false;
        }

        // In VERY_LOW mode with ready false, the down/up cycle starts only when no phase is
        // pending, so repeated restarts do not stack timers.
        if( bleMode == BleMode.VERY_LOW && !ready ){
            if (!timeDownPending && !timeUpPending){
                scheduleTimeDown();
            }
            return true;
        }

        return true;
    }

    @Override
    public void onExitMonitoringRegion() {
        Log.restricted(tag, " >> onExitMonitoringRegion");
    }

    @Override
    public void onEnterCoverage() {
        Log.restricted(tag, " >> onEnterCoverage");
    }

    @Override
    public void onExitCoverage() {
        Log.restricted(tag, " >> onExitCoverage");
        // Leaving coverage pauses scanning; entering the monitoring region below resumes it.
        pause();
    }

    @Override
    public void onEnterMonitoringRegion() {
        Log.restricted(tag, " >> onEnterMonitoringRegion");
        resume();
    }

    /**
     * Accepts six hex pairs separated by ':' or '-', with an optional trailing separator; e.g.
     * "aa-bb-cc-dd-ee-ff" and "AA:BB:CC:DD:EE:FF:" match. A null argument makes matcher throw.
     */
    public boolean isValidMacAddress(final String mac) {
        Pattern pattern = Pattern.compile("^([a-fA-F0-9]{2}[:\\-]){5}[a-fA-F0-9]{2}[:\\-]?$");
        return pattern.matcher(mac).find();
    }

    @Override
    public void applyScanFilters(List<String> devicesAddrs) {

        Log.logDebugLine(context.getApplicationContext(), tag + " setDevicesFilter >> devicesAdrr: " + devicesAddrs.size());

        if (scanFilters == null) {
            Log.alwaysWarn(tag, "Scan filter not initialized: unable to set filer");
            return;
        }

        // The list is replaced, not extended. An empty input leaves no filters, and invalid
        // addresses are dropped without notice.
        scanFilters.clear();
        for (String devive : devicesAddrs) {
            Log.logDebugLine(context.getApplicationContext(), tag + " setDevicesFilter >> " + devive + ", validate(mac): " + isValidMacAddress(devive));

            if(isValidMacAddress(devive)){
                // Normalized to the uppercase, colon-separated form that
                // ScanFilter.Builder.setDeviceAddress requires, and cut to 17 characters to drop a
                // trailing separator; e.g. "aa-bb-cc-dd-ee-ff-" becomes "AA:BB:CC:DD:EE:FF".
                String addr = devive.toUpperCase(Locale.ROOT).replace('-', ':');
                if (addr.length() > 17) {
                    addr = addr.substring(0, 17);
                }
                scanFilters.add(new ScanFilter.Builder().setDeviceAddress(addr).build());
            }
        }
    }

    @Override
    protected void stopScanning() {
        Log.restricted(tag, ">> finalizeBleSensors");
        Log.logDebugLine(context.getApplicationContext(), tag + "finalizeBleSensors");
        if (bluetoothAdapter != null) {
            stopScan2();
        }
        // Resetting the flag lets the next session log its first measurement again. The buffer is
        // cleared under its own lock because scanHandler adds to it.
        receivedMeasurement = false;

        synchronized (measBuffer) {
            measBuffer.clear();
        }
    }
    @Override
    protected boolean startHardware(boolean restart) {
        boolean launchOk = false;
        synchronized (this) {
            measBuffer.clear();
            // Both times are reset to now, so the overdue check and the 20 s background window
            // count from this start.
            lastMeasTime = System.currentTimeMillis();
            timestamp = System.currentTimeMillis();

            if (bluetoothAdapter != null) {

                launchOk = launchScan2(restart);

                if (!launchOk) {
                    return false;
                }
                // Mode 2 is set only after a successful launch; isRunning and resetBleScan depend
                // on it.
                setMode(2);
                return true;
            } else {
                Log.alwaysWarn(tag, "BLE Sensor BluetoothAdapter.getDefaultAdapter() is null");
            }
            return false;
        }
    }

    private synchronized void stopScan2() {
        // Only an enabled adapter with a live scanner and a cached callback is stopped. Exceptions
        // from stopScan are swallowed so callers can go on; a NullPointerException is not even
        // logged.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled() ) {
            if (bluetoothAdapter.getBluetoothLeScanner()!=null && scanCallback != null) {
                try {
                    Log.logDebugLine(context, tag + " stopScan callback (" + scanCallback + ")");
                    bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
                } catch(IllegalArgumentException ex) {
                    Log.alwaysWarn(tag, tag + "can't stop scan ble (bluetooth.getBluetoothLeScanner().stopScan)");
                } catch(NullPointerException ex) {

                } catch(IllegalStateException ex) {

                    Log.alwaysWarn(tag, tag + "can't stop scan ble (bluetooth.getBluetoothLeScanner().stopScan)");
                }
            }
        }
    }
    @Override
    public void onNewMeasurements( ScanResult result ){

        long currentTime = System.currentTimeMillis();
        // Background results count only after more than 20000 ms without a foreground result and
        // while mode is 2 or 3; e.g. timestamp 10000 and now 35000 gives 25000, so the result is
        // added.
        if ( currentTime - timestamp > 20000 && (mode==2 || mode == 3) ) {
            String dev = result.getDevice().getAddress();

            addMeasurement(dev, result.getRssi(), currentTime, result.getScanRecord().getBytes());
            if(!collectingBackground){
                collectingBackground=true;
                Log.writeToLog(tag, "onNewMeasurements >> start collecting data from Background scan");
                Log.logDebugLine(context, tag + " onNewMeasurements >> collecting data from Background scan");
            }
            if (isMeasurementOverdue(currentTime)) {

                if (bleHandler != null) {
                    Log.restricted(tag,"*************** MSG_READY_TO_SEND");
                    bleHandler.removeMessages(1);
                    bleHandler.sendEmptyMessage(1);
                }
            }
        } else{

            // Any result inside the 20 s window ends background collection, so the start message
            // is logged again on the next gap.
            if(collectingBackground){
                collectingBackground = false;
            }
        }
    }

    @Override
    public void setConfigParam(SensorConfigParam configParam) {
        // NO OP
    }
}
