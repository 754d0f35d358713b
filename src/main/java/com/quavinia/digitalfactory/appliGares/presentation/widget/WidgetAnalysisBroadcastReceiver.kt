/*
 * Carries widget analytics tags to AnalyticsStatSender through an explicit broadcast.
 * sendTagIntent packs a tag name, a string param Bundle and an optional TalkBack flag under
 * private keys, and onReceive reads the same keys back. Intents with another action are logged as
 * errors. Intents with no name or no param bundle are dropped without a log.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.TrackingEvent
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import timber.log.Timber

/**
 * MaGare widget broadcast receiver
 *
 * You can send custom intent to the broadcast receiver using sendTagIntent method
 * For instance :
 *     val intent = WidgetAnalysisBroadcastReceiver.sendTagIntent(
 *       "systemAlert.view",
 *       mapOf("body" to body)
 *     )
 *     context.sendBroadcast(intent)
 */
@AndroidEntryPoint
class WidgetAnalysisBroadcastReceiver : Hilt_WidgetAnalysisBroadcastReceiver() {
    companion object {

        private const val WIDGET_KEY_NAME = "name"
        private const val WIDGET_KEY_PARAMS = "params"
        private const val WIDGET_KEY_IS_WITH_TALKBACK = "isWithTalkBalk"
        const val WIDGET_TAG_ACTION = "com.quavinia.appwidget.action.TAG"

        fun sendTagIntent(name: String, params: Map<String, String>, isWithTalkBack: Boolean? = null): Intent {

            // Each entry becomes a string extra. An empty map still gives a non-null bundle, which
            // the receiver accepts as empty params.
            val bundle = Bundle().apply {
                for ((key, value) in params) {
                    putString(key, value)
                }
            }

            return Intent(WIDGET_TAG_ACTION).apply {
                putExtra(WIDGET_KEY_NAME, name)
                putExtra(WIDGET_KEY_PARAMS, bundle)
                // A null flag is stored as a null extra. getBooleanExtra then returns its default,
                // so the receiver sees false.
                putExtra(WIDGET_KEY_IS_WITH_TALKBACK, (isWithTalkBack as Serializable?))
                // Setting the class name makes the intent explicit, so only this receiver gets it.
                setClassName("com.quavinia.digitalfactory.AppliGares", WidgetAnalysisBroadcastReceiver::class.java.name)
            }
        }
    }

    @Inject lateinit var maGareWidgetAnalytics: AnalyticsStatSender

    override fun onReceive(context: Context, intent: Intent?) {
        // Called first because Hilt injects maGareWidgetAnalytics inside the generated
        // super.onReceive.
        super.onReceive(context, intent)

        if (intent?.action == WIDGET_TAG_ACTION) {
            val name = intent.getStringExtra(WIDGET_KEY_NAME)
            val isWithTalkBack = intent.getBooleanExtra(WIDGET_KEY_IS_WITH_TALKBACK, false)
            val params = extractParamsFromIntent(intent)

            if (name != null && params != null) {
                onTagReceive(name, params, isWithTalkBack)
            }
        } else {
            Timber.e("Error unknown action received: ${intent?.action ?: "intent is null"}")
        }
    }

    /**
     * Returns null only when the params bundle is missing. A key whose value is not a String maps
     * to "".
     */
    private fun extractParamsFromIntent(intent: Intent): Map<String, String>? {
        val params = mutableMapOf<String, String>()

        val bundle = intent.getBundleExtra(WIDGET_KEY_PARAMS) ?: return null

        bundle.keySet().forEach { key ->
            params[key] = bundle.getString(key) ?: ""
        }

        return params
    }
    /**
     * name: example: "systemAlert.view"
     * params: to add more details to the tag
     */
    private fun onTagReceive(name: String, params: Map<String, String>, isWithTalkBalk: Boolean = false) {
        // The cast works for maps from extractParamsFromIntent, because mutableMapOf builds a
        // LinkedHashMap, which is a HashMap.
        maGareWidgetAnalytics.logEvent(TrackingEvent(name, params as HashMap<String, String>), isWithTalkBack = isWithTalkBalk)
    }
}
