// Stand-in for the NAO indoor-positioning SDK (com.telmeno.naosdk), which the registry does not serve.
// The Android service that hosts the positioning. Apps declare a subclass of it and hand the class
// to NAOLocationHandle, which starts it. The stand-in service holds no positioning engine of its
// own: positions come from NaoDevice (package com.telmeno.naosdk.standin).
package com.telmeno.naosdk.managers;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class NaoServiceManager extends Service {

    private static NaoServiceManager service;

    private NaoContext naoContext;

    /** Starts the service of the given class; a refused start (app in background) is logged. */
    public static void startService(Context context, Class<?> serviceClass) {
        try {
            context.startService(new Intent(context, serviceClass));
        } catch (RuntimeException e) {
            Log.w("NaoServiceManager", "Cannot start " + serviceClass.getName() + ": " + e.getMessage());
        }
    }

    /** The running service, or null while none has been created. */
    public static NaoServiceManager getService() {
        return service;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        naoContext = new NaoContext(this);
        service = this;
    }

    public NaoContext getNaoContext() {
        return naoContext;
    }

    @Override
    public void onDestroy() {
        if (service == this) {
            service = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
