/*
 * Starts activities or navigation-graph destinations on behalf of a Context.
 */
package com.quavinia.digitalfactory.ares.presentation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.common.os.findNavController

class Router {

    fun goTo(caller: Context, intent: Intent) {
        // A Context other than an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (caller !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        caller.startActivity(intent)
    }

    fun goTo(caller: Context, destinationId: Int, args: Bundle? = null) {
        // Only AppCompatActivity callers navigate, and other callers are ignored. An
        // IllegalArgumentException for a destination the graph cannot reach is logged, not thrown.
        try {
            if (caller is AppCompatActivity) {
                caller.findNavController().navigate(destinationId, args)
            }
        } catch (exception: IllegalArgumentException) {
            Logger.e(exception)
        }
    }
}
