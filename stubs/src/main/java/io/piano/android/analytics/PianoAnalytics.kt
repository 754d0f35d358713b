// Stand-in for the Piano analytics SDK (io.piano.android.analytics.PianoAnalytics), which the
// registry does not serve. Nothing goes to the network: each event sent is kept in memory and
// logged, unless the audience-measurement consent is OPT_OUT, in which case it is dropped.
package io.piano.android.analytics

import android.content.Context
import android.util.Log
import io.piano.android.analytics.model.Event
import io.piano.android.consents.PianoConsents
import io.piano.android.consents.models.ConsentMode
import io.piano.android.consents.models.Purpose

class PianoAnalytics private constructor(
    val configuration: Configuration,
    private val pianoConsents: PianoConsents?,
) {
    private val events = mutableListOf<Event>()

    fun sendEvents(vararg events: Event) {
        val mode = pianoConsents?.consents?.get(Purpose.AUDIENCE_MEASUREMENT)?.mode
        if (mode == ConsentMode.OPT_OUT) return
        synchronized(this.events) { this.events.addAll(events) }
        events.forEach { Log.i(TAG, "${configuration.collectDomain}/${configuration.site}: $it") }
    }

    companion object {
        private const val TAG = "PianoAnalytics"

        @Volatile
        private var instance: PianoAnalytics? = null

        @JvmStatic
        fun init(context: Context, configuration: Configuration, pianoConsents: PianoConsents? = null): PianoAnalytics =
            PianoAnalytics(configuration, pianoConsents).also { instance = it }

        @JvmStatic
        fun getInstance(): PianoAnalytics =
            instance ?: throw IllegalStateException("PianoAnalytics.init must be called first")
    }
}
