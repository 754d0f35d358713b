/*
 * Runs Bluetooth DFU firmware updates for several devices at once, giving each running update its
 * own service class from a fixed pool of five. updateFirmware takes a free class, starts the DFU
 * library's service with it and keeps the returned controller under that class and the device
 * address. The shared progress listener forwards progress to the beacon client and, on completion,
 * abort or error, frees the class through abortExecution. setContext must come before
 * registerProgressListener and updateFirmware, and setBeaconClient before any update ends or is
 * refused, since beaconClient is dereferenced without a null check.
 */
package app.location;

import android.content.Context;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.fota.service.BeaconConfClient;
import com.telmeno.naosdk.gatt.DfuService;
import com.telmeno.naosdk.gatt.DfuService1;
import com.telmeno.naosdk.gatt.DfuService2;
import com.telmeno.naosdk.gatt.DfuService3;
import com.telmeno.naosdk.gatt.DfuService4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class DfuServiceManager {
    private static final String TAG = "/*DBG_GATT_DFU*/ DfuServiceController";
    private static DfuServiceManager instance = null;
    /**
     * Maps service class to (device address to controller); a class counts as busy for as long as
     * it has an entry here, and abortExecution drops the entry once its inner map is empty.
     */
    private final HashMap<Class, HashMap<String, DfuServiceController>> controllers = new HashMap<>();
    /**
     * Pool of service classes that updates may run under; static, and filled only when the first
     * instance is created.
     */
    private static final List<Class> serviceClasses = new ArrayList<Class>();
    private BeaconConfClient beaconClient;
    private Context context;

    public static DfuServiceManager getInstance(){

        if (instance == null){
            instance = new DfuServiceManager();
            // Filled inside the null check so the five classes are added once; their order decides
            // which free class is picked first.
            serviceClasses.add(com.telmeno.naosdk.gatt.DfuService.class);
            serviceClasses.add(DfuService1.class);
            serviceClasses.add(DfuService2.class);
            serviceClasses.add(DfuService3.class);
            serviceClasses.add(DfuService4.class);
        }
        return instance;
    }

    public void abortDfu(String pAddress){
        abortExecution(pAddress, true);
    }

    public void registerProgressListener() {
        DfuServiceListenerHelper.registerProgressListener(context, progressListener);
    }

    /**
     * Returns the first pool class without an entry in controllers, or null when all are busy.
     * Example: with entries for DfuService and DfuService2, the copy shrinks to DfuService1,
     * DfuService3 and DfuService4, and DfuService1 is returned.
     */
    private Class getUnusedServiceClass(){
        synchronized (this) {
            // Works on a copy so the static pool itself is never shrunk.
            List<Class> classesCopy = new ArrayList<>(serviceClasses);
            for (Map.Entry<Class, HashMap<String, DfuServiceController>> entry : controllers.entrySet()) {
                if (classesCopy.isEmpty()) {
                    return null;
                }
                Log.restricted(TAG, "getUnusedServiceClass >> class is use: " + entry.getKey());
                classesCopy.remove(entry.getKey());
            }
            if (classesCopy.isEmpty()) {
                return null;
            }
            Log.restricted(TAG, "getUnusedServiceClass >> return: " + classesCopy.get(0));
            return classesCopy.get(0);
        }
    }

    public void setBeaconClient(BeaconConfClient pClient){

        beaconClient = pClient;
    }

    public void setContext(Context pContext){
        context = pContext;
    }

    /**
     * Removes the device address from every class map, calling abort on its controller first only
     * when pAbort is true; the completion, abort and error callbacks pass false because the update
     * has already ended.
     */
    private synchronized void abortExecution(String pAddress, boolean pAbort){

        try {
            Log.restricted(TAG, "stopExecution :" + pAddress + " - " + pAbort);
            // An explicit iterator lets emptied class entries be removed while looping without a
            // ConcurrentModificationException.
            Iterator<Map.Entry<Class, HashMap<String, DfuServiceController>>> itr = controllers.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry<Class, HashMap<String, DfuServiceController>> entry = itr.next();
                if (entry.getValue().containsKey(pAddress)) {
                    if (pAbort) {
                        try {
                            entry.getValue().get(pAddress).abort();
                        } catch (Exception e) {
                            Log.alwaysError(TAG, "stopExecution >> abortExecution - exp on device: " + pAddress + "\n" + e);
                        }
                    }
                    entry.getValue().remove(pAddress);
                    if (entry.getValue().entrySet().isEmpty()) {
                        // Dropping the empty entry is what makes the class free again for
                        // getUnusedServiceClass.
                        itr.remove();
                    }
                }
            }
        }
        catch (Exception ex){

            Log.restricted(TAG,"abortExecution >> " + ex.getMessage());
        }
    }

    /**
     * Synchronized on the same monitor as abortExecution and getUnusedServiceClass, so choosing a
     * free class and recording its controller happen as one step; when no class is free the device
     * is reported to the beacon client as a DFU error and nothing starts.
     */
    public synchronized void updateFirmware(String pAddress, String pDeviceName, String pFwPath) {

        Class serviceClass = getUnusedServiceClass();

        if (serviceClass != null) {
            Log.alwaysWarn(TAG, "updateZipFW - device: " + pAddress);

            // No resume, no retries and no bond kept; DFU is forced, runs without a foreground
            // notification, asks for a packet receipt notification every 12 packets and allows the
            // buttonless secure DFU service.
            final DfuServiceInitiator starter = new DfuServiceInitiator(pAddress)
                    .disableResume()
                    .setDeviceName(pDeviceName)
                    .setKeepBond(false)
                    .setForceDfu(true)
                    .setNumberOfRetries(0)
                    .setPrepareDataObjectDelay(400)
                    .setForeground(false)
                    .setDisableNotification(true)
                    .setPacketsReceiptNotificationsEnabled(true)
                    .setPacketsReceiptNotificationsValue(12)
                    .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);

            // The zip is given by file path, with no URI.
            starter.setZip(null, pFwPath);

            if (controllers.containsKey(serviceClass)) {
                Log.restricted(TAG, "updateZipFW - class: " + serviceClass + ", with address: " + pAddress);
                controllers.get(serviceClass).put(pAddress, starter.start(context, serviceClass));
            } else {
                Log.restricted(TAG, "updateZipFW - class init: " + serviceClass + ", with address: " + pAddress);
                HashMap<String, DfuServiceController> newCtrl = new HashMap<>();
                newCtrl.put(pAddress, starter.start(context, serviceClass));
                controllers.put(serviceClass, newCtrl);
            }

        } else {
            Log.restricted(TAG, "updateZipFW - all classes are used");
            beaconClient.onDfuError(pAddress);
        }
    }

    /**
     * Registered through registerProgressListener; each ending callback frees the device's class
     * before notifying the beacon client, so a new update can take that class straight away.
     */
    private final DfuProgressListener progressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(final String deviceAddress) {
            Log.restricted(TAG, "onDeviceConnecting : " + deviceAddress);
        }

        public void onDfuProcessStarting(final String deviceAddress) {
            Log.alwaysWarn(TAG, "onDfuProcessStarting : " + deviceAddress);
        }

        @Override
        public void onEnablingDfuMode(final String deviceAddress) {
            Log.restricted(TAG, "onEnablingDfuMode : " + deviceAddress);
        }

        @Override
        public void onProgressChanged(final String deviceAddress, final int percent, final float speed, final float avgSpeed, final int currentPart, final int partsTotal) {
            Log.restricted(TAG, "onProgressChanged : " + deviceAddress + "(" + percent + "%)");
            // Percent and part numbers are passed on; the speeds are only received here.
            beaconClient.onDfuProgress(deviceAddress,percent,currentPart,partsTotal);
        }

        @Override
        public void onFirmwareValidating(final String deviceAddress) {
            Log.restricted(TAG, "onFirmwareValidating : " + deviceAddress);
        }

        @Override
        public void onDeviceDisconnecting(final String deviceAddress) {
            Log.restricted(TAG, "onDeviceDisconnecting : " + deviceAddress);
        }

        public void onDfuCompleted(final String deviceAddress) {
            Log.alwaysWarn(TAG, "onDfuCompleted : " + deviceAddress);

            abortExecution(deviceAddress, false);
            beaconClient.onDfuComplete(deviceAddress);
        }

        public void onDfuAborted(final String deviceAddress) {
            Log.alwaysWarn(TAG, "onDfuAborted : " + deviceAddress);

            abortExecution(deviceAddress, false);
            beaconClient.onDfuError(deviceAddress);
        }

        @Override
        public void onError(final String deviceAddress, final int error, final int errorType, final String message) {
            Log.alwaysError(TAG, "onError : " + deviceAddress + " --> " + message);

            abortExecution(deviceAddress, false);
            beaconClient.onDfuError(deviceAddress);
        }
    };

}
