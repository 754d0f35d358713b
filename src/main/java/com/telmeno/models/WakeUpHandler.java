/*
 * Reacts to leaving a monitored region: it clears the in-region flag through NotifierManager and
 * refreshes the notifier only when one exists. It then calls onExitRegion on every registered
 * listener whose weak reference still holds a SensorCallback.
 */
package com.telmeno.models;

import android.content.Context;

import app.location.NotifierManager;

import com.telmeno.helpers.Log;

import scan.SensorCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class WakeUpHandler {

	
    static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static void handleExitMonitoringRegion(Context mContext) {
		Log.writeToLog("WakeUpControllerReceiver_DBG", ">> handleExitMonitoringregion");

		NotifierManager.setInRegion(mContext, false);
        Log.restricted("WakeUpControllerReceiver_DBG", "handleExitMonitoringRegion >> notifier: " + (NotifierManager.getNotifier(mContext) != null) + ", listeners: " + NotifierManager.getListeners().size());
        if (NotifierManager.getNotifier(mContext) != null) {
            NotifierManager.updateNotifier(mContext, true);
        }

        if (NotifierManager.getListeners().size() > 0) {
            for (WeakReference weakClient : (List<WeakReference>) NotifierManager.getListeners()) {
                // A listener that has been garbage-collected yields null here and is skipped
                // rather than removed from the list.
                SensorCallback client = (SensorCallback) weakClient.get();
                if (client != null) {
                    client.onExitRegion();
                }
            }
        }

	}
}
