// Stand-in for the Piano consents SDK (io.piano.android.consents.PianoConsents), which the
// registry does not serve. The mode of each purpose is kept in SharedPreferences.
package io.piano.android.consents

import android.content.Context
import android.content.SharedPreferences
import io.piano.android.consents.models.Consent
import io.piano.android.consents.models.ConsentConfiguration
import io.piano.android.consents.models.ConsentMode
import io.piano.android.consents.models.Purpose

class PianoConsents private constructor(
    private val preferences: SharedPreferences,
    val configuration: ConsentConfiguration,
) {
    /** The consent of each purpose that has one; empty until set when consent is required. */
    val consents: Map<Purpose, Consent>
        get() = Purpose.entries.mapNotNull { purpose ->
            val stored = preferences.getString(purpose.name, null)
            when {
                stored != null -> purpose to Consent(ConsentMode.valueOf(stored))
                !configuration.requireConsent -> purpose to Consent(ConsentMode.OPT_IN)
                else -> null
            }
        }.toMap()

    fun setAll(mode: ConsentMode) {
        val editor = preferences.edit()
        Purpose.entries.forEach { editor.putString(it.name, mode.name) }
        editor.apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "piano_consents"

        @Volatile
        private var instance: PianoConsents? = null

        @JvmStatic
        fun init(context: Context, configuration: ConsentConfiguration): PianoConsents =
            PianoConsents(
                context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE),
                configuration,
            ).also { instance = it }

        @JvmStatic
        fun getInstance(): PianoConsents =
            instance ?: throw IllegalStateException("PianoConsents.init must be called first")
    }
}
