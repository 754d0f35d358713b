// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig),
// which the registry does not serve. A value is the activated one, else the in-app default set
// by setDefaultsAsync (a map, or an XML resource in the <defaultsMap><entry><key/><value/>
// </entry></defaultsMap> format), else the type's empty value. fetchAndActivate fetches the
// template the operator published from the server that the setting firebase.remoteConfigUrl
// points at (the back-end stand-in: POST <url>v1/projects/<project id>/namespaces/firebase:fetch,
// whose "entries" are the values), on the calling thread, at most once per minimum fetch interval.
// A failed fetch (no setting, server down) fails the task and leaves the values in use, so the
// in-app defaults stay. Tasks are returned already completed (play-services-tasks' Tasks).
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {

    private val context: Context = app.applicationContext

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
        val fetched = try {
            fetchTemplate()
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        lastFetchMillis = now
        val changed = fetched != activated
        activated = fetched
        return Tasks.forResult(changed)
    }

    private fun fetchTemplate(): Map<String, String> {
        val server = System.getProperty(SERVER_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: throw IOException("no Remote Config server: $SERVER_PROPERTY is not set")
        val url = URL(server.trimEnd('/') + "/v1/projects/" + app.options.projectId + "/namespaces/firebase:fetch")
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = (settings.fetchTimeoutInSeconds * 1000).toInt()
            connection.readTimeout = connection.connectTimeout
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            val request = JSONObject().put("appId", app.options.applicationId)
                .put("packageName", context.packageName).put("languageCode", Locale.getDefault().toLanguageTag())
            connection.outputStream.use { it.write(request.toString().toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("Remote Config fetch answered ${connection.responseCode}")
            }
            val entries = JSONObject(connection.inputStream.use { it.readBytes().decodeToString() }).optJSONObject("entries")
                ?: return emptyMap()
            return entries.keys().asSequence().associateWith { entries.getString(it) }
        } finally {
            connection.disconnect()
        }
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
        /** The setting (system property) that points at the Remote Config server, e.g. http://127.0.0.1:8080/ */
        const val SERVER_PROPERTY = "firebase.remoteConfigUrl"
        private val instances = HashMap<String, FirebaseRemoteConfig>()

        /** The instance of the default FirebaseApp; throws when FirebaseApp is not initialized. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return synchronized(instances) {
                instances.getOrPut(app.name) { FirebaseRemoteConfig(app) }
            }
        }
    }
}
