/*
 * Runs each server operation off the caller's thread. A public method builds the GraphQL
 * variables, execute queues them on the shared executor, and post makes the blocking HTTP call and
 * returns the answer's "data" object or throws. The result is folded into the success or failure
 * callback on that worker thread, not on the main thread. All instances share the one executor, so
 * calls run one at a time in the order they were queued. activate stores the visitor JWT that post
 * sends as the bearer token on later calls. sendTransactions calls post directly and blocks its
 * caller.
 */
package com.quavitro.conversation.sdk.network

import com.quavitro.conversation.sdk.QuaviTroManager
import com.quavitro.conversation.sdk.enums.JWTOption
import com.quavitro.conversation.sdk.enums.VisitorCustomData
import com.quavitro.conversation.sdk.listener.ActivateListener
import com.quavitro.conversation.sdk.listener.DisablePushNotificationsListener
import com.quavitro.conversation.sdk.listener.EnablePushNotificationsListener
import com.quavitro.conversation.sdk.listener.RegisterPushTokenListener
import com.quavitro.conversation.sdk.listener.VisitorCustomDataListener
import com.quavitro.conversation.sdk.preferences.SdkPreferences
import com.quavitro.conversation.sdk.preferences.SdkPreferences.PreferenceKey
import java.io.IOException
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Calls of the conversation server: each operation is one GraphQL POST to [endpoint], sent with
 * the application id and the visitor's JWT, answered by a JSON object whose "data" holds the
 * result. Without an endpoint every call fails.
 */
internal class GraphQLService {

    companion object {
        /** URL of the conversation server's GraphQL endpoint; set by the app's configuration. */
        @JvmStatic
        var endpoint: String? = null

        /**
         * Held in the companion, so this one thread serves every GraphQLService instance and
         * queued operations never overlap.
         */
        private val executor = Executors.newSingleThreadExecutor()
        private val JSON = "application/json; charset=utf-8".toMediaType()
    }

    /**
     * Built on first use with whatever CacheInitializer.cache holds at that moment; a cache
     * created later is not picked up by this client, and a null cache means no HTTP caching.
     */
    private val client by lazy { OkHttpClient.Builder().cache(CacheInitializer.cache).build() }

    fun activate(jwtOption: JWTOption, listener: ActivateListener?) {
        // Missing preferences are sent as empty strings, not omitted.
        val variables = JSONObject()
            .put("externalId", SdkPreferences[PreferenceKey.externalId.name, ""])
            .put("targetingRuleId", SdkPreferences[PreferenceKey.targetingRuleId.name, ""])
        // Only the Secret option adds jwtSecret; any other option sends no secret.
        if (jwtOption is JWTOption.Secret) variables.put("jwtSecret", jwtOption.value)
        execute("activate", variables, { data ->
            val isEnabled = data.optBoolean("isEnabled", false)
            // A missing isEnabled counts as false, so an answer without it stores and reports the
            // SDK as disabled.
            SdkPreferences.put(PreferenceKey.isEnabled.name, isEnabled)
            // optString gives "" for a missing token, so an absent or empty token keeps the one
            // already stored.
            data.optString("visitorJwtToken").takeIf { it.isNotEmpty() }?.let {
                SdkPreferences.put(PreferenceKey.visitorJwtToken.name, it)
            }
            // When the answer has no vuid, the current visitorVuid is kept.
            QuaviTroManager.visitorVuid = data.optString("vuid", QuaviTroManager.visitorVuid)
            // The global status listener is told before the caller's listener receives the same
            // flag.
            if (isEnabled) QuaviTroManager.statusListener?.onSdkEnabled() else QuaviTroManager.statusListener?.onSdkDisabled()
            listener?.onActivateSuccess(isEnabled)
        }, { listener?.onActivateFailure(it) })
    }

    fun registerPushToken(listener: RegisterPushTokenListener?) {
        val variables = JSONObject().put("pushToken", SdkPreferences[PreferenceKey.pushToken.name, ""])
        execute("registerPushToken", variables, {
            // The flag is only set on success; a failed call leaves it as it was, so the token can
            // be registered again.
            SdkPreferences.put(PreferenceKey.pushTokenRegistered.name, true)
            listener?.onRegisterPushTokenSuccess()
        }, { listener?.onRegisterPushTokenFailure(it) })
    }

    fun enablePushNotifications(listener: EnablePushNotificationsListener?) {
        execute("enablePushNotifications", JSONObject(), { listener?.onEnableSuccess() }, { listener?.onEnableFailure(it) })
    }

    fun disablePushNotifications(listener: DisablePushNotificationsListener?) {
        execute("disablePushNotifications", JSONObject(), { listener?.onDisableSuccess() }, { listener?.onDisableFailure(it) })
    }

    fun sendVisitorCustomData(visitorCustomData: Map<String, VisitorCustomData>, listener: VisitorCustomDataListener?) {
        val data = JSONObject()
        // Each typed wrapper is unwrapped to its raw value, so the server gets plain JSON strings,
        // booleans and numbers.
        visitorCustomData.forEach { (key, value) ->
            data.put(key, when (value) {
                is VisitorCustomData.VisitorCustomDataString -> value.value
                is VisitorCustomData.VisitorCustomDataBoolean -> value.value
                is VisitorCustomData.VisitorCustomDataInt -> value.value
                is VisitorCustomData.VisitorCustomDataDouble -> value.value
            })
        }
        // The operation name is setVisitorCustomData, and the map travels nested under a "data"
        // variable.
        execute("setVisitorCustomData", JSONObject().put("data", data), { listener?.onSuccess() }, { listener?.onFailure(it) })
    }

    /** Sends the transactions (JSON strings) and waits for the answer; true when accepted. */
    fun sendTransactions(transactions: List<String>): Boolean =
        try {
            // A transaction string that is not valid JSON throws here before anything is sent, so
            // the whole batch reports false.
            post("registerTransactions", JSONObject().put("transactions", JSONArray(transactions.map { JSONObject(it) })))
            true
        } catch (e: Exception) {
            false
        }

    private fun execute(operation: String, variables: JSONObject, onSuccess: (JSONObject) -> Unit, onFailure: (Throwable) -> Unit) {
        executor.execute {
            val result = try {
                Result.success(post(operation, variables))
            } catch (e: Exception) {
                Result.failure(e)
            }
            // A thrown exception, including the one post raises for a missing endpoint, reaches
            // onFailure instead of escaping the executor thread.
            result.fold(onSuccess, onFailure)
        }
    }

    private fun post(operation: String, variables: JSONObject): JSONObject {
        // A missing endpoint throws IOException, which becomes onFailure in execute or false in
        // sendTransactions.
        val url = endpoint ?: throw IOException("No quaviTro conversation server configured")
        val body = JSONObject().put("operationName", operation).put("variables", variables).toString()
        // With no stored token the header is "Bearer " followed by nothing.
        val request = Request.Builder()
            .url(url)
            .header("X-Application-Id", SdkPreferences[PreferenceKey.applicationId.name, ""] as String)
            .header("Authorization", "Bearer " + SdkPreferences[PreferenceKey.visitorJwtToken.name, ""])
            .post(body.toRequestBody(JSON))
            .build()
        // use closes the response, and with it the body, whichever way the block exits.
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) throw IOException("$operation failed: HTTP ${response.code}")
            // An empty body yields an empty object, so the call succeeds with empty data.
            val json = if (text.isEmpty()) JSONObject() else JSONObject(text)
            // Any "errors" array fails the call, even an empty one and even when "data" is also
            // present.
            json.optJSONArray("errors")?.let { throw IOException("$operation failed: $it") }
            // Missing data gives an empty object, so callbacks read their defaults, such as
            // isEnabled false in activate.
            return json.optJSONObject("data") ?: JSONObject()
        }
    }
}
