// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig),
// which the registry does not serve. A value is the activated one, else the in-app default set
// by setDefaultsAsync (a map, or an XML resource in the <defaultsMap><entry><key/><value/>
// </entry></defaultsMap> format), else the type's empty value. There is no Remote Config server:
// fetchAndActivate takes, as the server's published template, the app's own
// xml/remote_config_defaults resource when it has one, at most once per minimum fetch interval.
// Tasks are returned already completed (play-services-tasks' Tasks).
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {

    @Volatile
    private var defaults: Map<String, String> = emptyMap()

    @Volatile
    private var activated: Map<String, String> = emptyMap()

    @Volatile
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    private var lastFetchMillis: Long? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Replaces the in-app defaults with these; values are kept as their text. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        this.defaults = defaults.mapValues { it.value.toString() }
        return Tasks.forResult(null)
    }

    /** Replaces the in-app defaults with those of an XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> =
        try {
            defaults = readDefaults(resourceId)
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    /** Completes with true when the values in use changed. */
    fun fetchAndActivate(): Task<Boolean> {
        val now = System.currentTimeMillis()
        val last = lastFetchMillis
        if (last != null && now - last < settings.minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(false)
        }
        val templateId = context.resources.getIdentifier(TEMPLATE_NAME, "xml", context.packageName)
        val fetched = try {
            if (templateId != 0) readDefaults(templateId) else emptyMap()
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        lastFetchMillis = now
        val changed = fetched != activated
        activated = fetched
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    fun getLong(key: String): Long =
        activated[key]?.trim()?.toLongOrNull() ?: defaults[key]?.trim()?.toLongOrNull() ?: 0L

    fun getBoolean(key: String): Boolean =
        activated[key]?.let(::toBoolean) ?: defaults[key]?.let(::toBoolean) ?: false

    private fun toBoolean(value: String): Boolean? = when (value.trim().lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        "0", "false", "f", "no", "n", "off", "" -> false
        else -> null
    }

    private fun readDefaults(resourceId: Int): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        val parser = context.resources.getXml(resourceId)
        try {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> {
                        tag = parser.name
                        if (tag == "entry") {
                            key = null
                            value = null
                        }
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) result[key] = value ?: ""
                        tag = null
                    }
                }
                event = parser.next()
            }
        } finally {
            parser.close()
        }
        return result
    }

    companion object {
        private const val TEMPLATE_NAME = "remote_config_defaults"
        private val instances = HashMap<String, FirebaseRemoteConfig>()

        /** The instance of the default FirebaseApp; throws when FirebaseApp is not initialized. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return synchronized(instances) {
                instances.getOrPut(app.name) { FirebaseRemoteConfig(app.applicationContext) }
            }
        }
    }
}
