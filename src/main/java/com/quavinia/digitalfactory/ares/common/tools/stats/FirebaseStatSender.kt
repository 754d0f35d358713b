/*
 * Forwards each analytics event to both Firebase Analytics and Batch user tracking, and reports
 * the current screen to Firebase. The parameter list is turned into a Bundle; its "label" entry
 * becomes the Batch label, and every other entry goes into Batch event data.
 */
package com.quavinia.digitalfactory.ares.common.tools.stats

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.batch.android.Batch
import com.batch.android.BatchEventData
import com.google.firebase.analytics.FirebaseAnalytics
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.toBundle

class FirebaseStatSender(private val fireBaseAnalytics: FirebaseAnalytics) : StatSender {

    override fun sendStat(
        event: String,
        params: List<StatSender.Param>
    ) {

        fireBaseAnalytics.logEvent(event, params.toBundle())

        // toBundle can yield null, and then Batch gets an empty label and null event data.
        Batch.User.trackEvent(event,
            params.toBundle()?.toBatchLabel() ?: "",
                params.toBundle()?.toBatchEventData())
    }

    private fun Bundle.toBatchLabel(): String = if(this.get("label") is String) this["label"] as String else ""

    /**
     * Skips the label key, which goes out separately; each remaining value must be a String for
     * the cast to pass.
     */
    private fun Bundle.toBatchEventData(): BatchEventData {
        var eventData = BatchEventData()

        this.keySet().forEach {
            if(!(it.equals("label")))
                eventData.put(it, this.get(it) as String)
        }
        return eventData
    }


    override fun setScreen(
        activity: AppCompatActivity,
        screenName: String
    ) {

        fireBaseAnalytics.setCurrentScreen(
            activity,
                screenName, null /* class override */
        )
    }
}
