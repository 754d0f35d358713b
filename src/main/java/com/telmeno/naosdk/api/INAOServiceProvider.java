/*
 * Base class for a service provider whose constructor starts the backing Android service, sets up
 * a main-thread Handler and sensor listener, and asks the subclass for its service client. start
 * copies bundled assets into the app's local directory and then takes one of two paths. With the
 * API key "emulator" (any case) it runs a session; with any other key it starts tracking and
 * re-applies the stored power mode. stop undoes whichever path is active, and the emulator key
 * turns synchronization into an immediate success.
 */
package com.telmeno.naosdk.api;

import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.os.Handler;

import com.telmeno.helpers.AssetCopier;
import com.telmeno.helpers.LocalPathHelper;
import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOErrorListener;
import com.telmeno.naosdk.api.external.NAOSensorsListener;
import com.telmeno.naosdk.api.external.NAOSyncListener;
import com.telmeno.naosdk.api.external.TPOWERMODE;
import com.telmeno.naosdk.managers.NaoServiceManager;

import scan.ProviderConstants;

import session.ServiceSession;

import sensors.SensorRequestListener;

import sync.SyncListenerWrapper;

import java.io.File;
import java.util.ArrayList;

public abstract class INAOServiceProvider<ExternalListener extends NAOErrorListener, InternalServiceClient> {

    /**
     * the external listener that will be notified of errors
     */
    protected final ExternalListener myExternalListener;
    /**
     * the apiKey for the current service
     */
    protected final String myApiKey;
    /**
     * Wraps the context the provider was created with
     */
    protected final ContextWrapper myContext;
    /**
     * Path helper giving the local directory for copied assets
     */
    protected final LocalPathHelper mPathHelper;
    protected final SensorRequestListener myISensorRequestListener;
    protected Object serviceClient;
    /**
     * the lastLocation
     */
    protected Location lastLocation = null;
    /**
     * Bound to the application's main looper, so runnables posted through runOnMainThread run on
     * the UI thread whatever thread posts them.
     */
    final Handler mainHandler;
    /**
     * the tpowermode currently used by the service
     */
    protected TPOWERMODE powerMode = TPOWERMODE.HIGH;
    /**
     * Stays null unless start runs with the emulator key and createSession returns a session; stop
     * uses it to choose between the session and stopTracking.
     */
    private ServiceSession session;

    /**
     * The Handler is created before the sensor listener because the listener takes it.
     * createServiceClient is called last, from this constructor, so a subclass override runs
     * before that subclass's own field initializers and constructor body. A null apiKey throws
     * NullPointerException at the emulator check, after the service has already been started.
     */
    public INAOServiceProvider(final Context serviceContext, Class<?> serviceClass, final String apiKey, final ExternalListener errorListener,
                               final NAOSensorsListener sensorListener) {

        myApiKey = apiKey;
        myExternalListener = errorListener;
        myContext = new ContextWrapper(serviceContext);
        mainHandler = new Handler(myContext.getApplicationContext().getMainLooper());
        myISensorRequestListener = new SensorRequestListener(mainHandler, sensorListener, myContext);
        mPathHelper = new LocalPathHelper(serviceContext);
        NaoServiceManager.startService(serviceContext, serviceClass);
        if (apiKey.equalsIgnoreCase("emulator")) {
            Log.alwaysWarn(getClass().getName(), "Using EMULATOR_KEY");
        }
        serviceClient = createServiceClient();
    }

    /**
     * Creates the session used when the provider runs with the emulator api key.
     *
     * @return the session, or null if none is available
     */
    protected ServiceSession createSession() {
        // With this default, start returns false for the emulator key unless a subclass supplies a
        // session.
        return null;
    }

    /**
     * Create the service client corresponding to the provider.
     *
     * @return a client of type InternalServiceClient
     */
    protected abstract Object createServiceClient();

    /**
     * Inject the given {@link Location} into the service
     */
    protected abstract void pushLocation(Location location);

    /**
     * Apply the given {@link TPOWERMODE} to the service
     */
    protected abstract void applyPowerMode(TPOWERMODE powerMode);

    /**
     * Starts the tracking with the service.
     *
     * @return true if connection was established successfully false otherwise
     */
    protected abstract boolean startTracking();

    /**
     * Stops the tracking
     */
    protected abstract void stopTracking();

    protected INAOServiceManager getServiceManager() {
        return NaoServiceManager.getService().getNaoContext().serviceManager;
    }

    public String getApiKey() {
        return myApiKey;
    }

    public android.content.Context getApplicationContext() {
        return myContext.getApplicationContext();
    }

    public TPOWERMODE getPowerMode() {
        return powerMode;
    }

    public void synchronizeData(final NAOSyncListener listener) {
        SyncListenerWrapper syncListenerWrapper = new SyncListenerWrapper(myContext, myApiKey, listener);
        // For the emulator key no request is sent; the wrapper is told of success at once, on the
        // calling thread, before the warning is logged.
        if (!myApiKey.equalsIgnoreCase("emulator")) {
            getServiceManager().synchronizeData(myApiKey, syncListenerWrapper);
        } else {
            syncListenerWrapper.onSyncSuccess();
            Log.alwaysWarn(getClass().getName(), "onSynchronizationSuccess...");
        }
    }

    /**
     * Same as the single-listener form, but hands isMultisite through to the multi-site
     * synchronization; the emulator key still reports success immediately.
     */
    public void synchronizeData(final NAOSyncListener listener, Boolean isMultisite) {
        SyncListenerWrapper syncListenerWrapper = new SyncListenerWrapper(myContext, myApiKey, listener);
        if (!myApiKey.equalsIgnoreCase("emulator")) {
            getServiceManager().synchronizeMultiSitesData(myApiKey, syncListenerWrapper, isMultisite);
        } else {
            syncListenerWrapper.onSyncSuccess();
            Log.alwaysWarn(getClass().getName(), "onSynchronizationSuccess...");
        }
    }

    public void synchronizeData(final NAOSyncListener listener, ArrayList<String> sitesList) {
        SyncListenerWrapper syncListenerWrapper = new SyncListenerWrapper(myContext, myApiKey, listener);
        if (!myApiKey.equalsIgnoreCase("emulator")) {
            getServiceManager().synchronizeDataForSites(myApiKey, syncListenerWrapper, sitesList);
        } else {
            syncListenerWrapper.onSyncSuccess();
            Log.alwaysWarn(getClass().getName(), "onSynchronizationSuccess...");
        }
    }

    protected void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Forwards the error to the external listener, if any
     *
     * @param naoerrorcode
     * @param errorMessage
     */
    public void notifyError(final NAOERRORCODE naoerrorcode, final String errorMessage) {
        if (myExternalListener != null) {
            myExternalListener.onError(naoerrorcode, errorMessage);
        }
    }

    public boolean restartService() {
        return true;
    }


    /**
     * Stores the location and pushes it to the service when it has clients
     */
    public void setExternalLocation(final Location location) {
        Log.restricted(getClass().getName(), "setExternalLocation");
        // Overwrites the provider on the caller's own Location object before any copy is made.
        location.setProvider(ProviderConstants.EXTERNAL_PROVIDER);
        // The first call creates the stored instance, and later calls copy into that same instance
        // with set. As a result, the object used as the lock below never changes after it is
        // created.
        if (lastLocation == null) {
            lastLocation = new Location(location);
        }
        synchronized (lastLocation) {
            lastLocation.set(location);
            // The location is stored even when there are no clients, but it is only pushed when
            // the service manager reports clients for the empty key.
            if (getServiceManager().hasServiceClients("")) {
                pushLocation(lastLocation);
            }
        }
    }

    /**
     * Sets the {@link TPOWERMODE} and applies it to the service
     *
     * @param mode
     */
    public void setPowerMode(final TPOWERMODE mode) {
        powerMode = mode;
        applyPowerMode(powerMode);
        Log.restricted(getClass().getName(), "Set Power Mode to " + powerMode.name());
    }

    /**
     * Stages bundled assets in the service root directory, then copies them into the app's local
     * directory. The || short-circuits, so app.jsonx is copied to the root only when copying
     * app.json returns false. The whole body is skipped when both copies return false.
     */
    void prepareAssets() {
        AssetCopier copier = new AssetCopier(myContext);
        File appJsonFile = new File(getServiceManager().getRootDir() + File.separator + "app.json");
        File appJsonxFile = new File(getServiceManager().getRootDir() + File.separator + "app.jsonx");
        File lteDbFile = new File(getServiceManager().getRootDir() + File.separator + "ltedb.json");
        if (copier.copyAssetFile(appJsonFile.getName(), appJsonFile.getParent()) || copier.copyAssetFile(appJsonxFile.getName(), appJsonxFile.getParent())) {
            copier.copyAssetFile(lteDbFile.getName(), lteDbFile.getParent());
            String localDir = getServiceManager().getAppLocalDir(myApiKey);
            String absolutePath = getServiceManager().getAppFilePath(myApiKey);
            // Derives the app.json path from the app file path: a path ending in app.jsonx becomes
            // the same path ending in app.json, and a path without app.jsonx is left unchanged.
            String appJsonPath = absolutePath.replace("app.jsonx", "app.json");
            // Each flag compares a local file with its freshly staged root copy for this API key;
            // either being true forces the pdbs directory to be recopied.
            boolean needsToCopyAppJson = INAOServiceManager.needsToCopyAssets(appJsonPath, appJsonFile.getAbsolutePath(), myApiKey);
            boolean needsToCopyAppJsonx = INAOServiceManager.needsToCopyAssets(absolutePath, appJsonxFile.getAbsolutePath(), myApiKey);
            copier.copyAssetDirectory("pdbs", localDir, needsToCopyAppJson || needsToCopyAppJsonx);
            File localAppJsonFile = new File(appJsonPath);
            if (needsToCopyAppJson || !localAppJsonFile.exists()) {
                copier.copyAssetFile(localAppJsonFile.getName(), localDir);
            }
            File localAppFile = new File(absolutePath);
            if (needsToCopyAppJson || !localAppFile.exists()) {
                copier.copyAssetFile(localAppFile.getName(), localDir);
            }
            // ltedb.json is only copied when absent locally; an existing copy is never replaced.
            if (!new File(localDir + File.separator + "ltedb.json").exists()) {
                copier.copyAssetFile("ltedb.json", localDir);
            }
            // Removes the staged root copies once the local directory is filled; any exception
            // from deletion is swallowed.
            try {
                appJsonxFile.delete();
                appJsonFile.delete();
                lteDbFile.delete();
                lteDbFile.delete();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Assets are prepared on every call. With the emulator key, the session is created and its
     * asset copied only once, then session.start runs on every call and the result is true.
     * Otherwise the result is whatever startTracking returns, and the stored power mode is applied
     * after it even when tracking failed.
     */
    public boolean start() {
        prepareAssets();
        // Start the service/client
        boolean startResult = true;
        if (myApiKey.equalsIgnoreCase("emulator")) {
            if (session == null) {
                session = createSession();
                if (session == null) {
                    return false;
                }

                new AssetCopier(myContext).copyAssetFile(session.getAssetName(), mPathHelper.localDir());
            }
            session.start();
        } else {
            startResult = startTracking();
            // Apply the current power mode
            setPowerMode(powerMode);
        }

        return startResult;
    }

    /**
     * Final, so subclasses customize only stopTracking. Once an emulator session exists it is
     * always the one stopped, and stopTracking is called even if start never ran.
     */
    public final void stop() {
        if (session != null) {
            session.stop();
        } else {
            stopTracking();
        }
    }
}
