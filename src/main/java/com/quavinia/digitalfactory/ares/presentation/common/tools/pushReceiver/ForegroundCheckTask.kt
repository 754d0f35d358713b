package com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.os.AsyncTask

/**
 * Tells whether the app's process is in the foreground, so a push goes to the screen shown
 * (ordered broadcast) rather than to a system notification. Callers wait with get().
 */
class ForegroundCheckTask : AsyncTask<Context, Void, Boolean>() {

    override fun doInBackground(vararg params: Context): Boolean {
        val context = params[0].applicationContext
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.runningAppProcesses.orEmpty().any {
            it.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == context.packageName
        }
    }
}
