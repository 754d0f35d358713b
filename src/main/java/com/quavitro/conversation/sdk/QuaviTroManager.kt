package com.quavitro.conversation.sdk

import android.app.Application
import android.content.Context

import com.quavitro.conversation.sdk.cache.ConversationCache
import com.quavitro.conversation.sdk.chat.ConversationMessageStore
import com.quavitro.conversation.sdk.enums.GDPREnabledOption
import com.quavitro.conversation.sdk.enums.GDPROption
import com.quavitro.conversation.sdk.enums.JWTOption
import com.quavitro.conversation.sdk.enums.SDKErrorType
import com.quavitro.conversation.sdk.enums.SDKException
import com.quavitro.conversation.sdk.enums.SDKLanguageOption
import com.quavitro.conversation.sdk.enums.VisitorCustomData
import com.quavitro.conversation.sdk.lifecycle.ActivityObserver
import com.quavitro.conversation.sdk.listener.ActivateListener
import com.quavitro.conversation.sdk.listener.DisablePushNotificationsListener
import com.quavitro.conversation.sdk.listener.EnablePushNotificationsListener
import com.quavitro.conversation.sdk.listener.GDPRListener
import com.quavitro.conversation.sdk.listener.JWTTokenListener
import com.quavitro.conversation.sdk.listener.RegisterPushTokenListener
import com.quavitro.conversation.sdk.listener.SDKStatusListener
import com.quavitro.conversation.sdk.listener.VisitorCustomDataListener
import com.quavitro.conversation.sdk.logger.Logger
import com.quavitro.conversation.sdk.logger.LoggerInitializer
import com.quavitro.conversation.sdk.model.User
import com.quavitro.conversation.sdk.network.CacheInitializer
import com.quavitro.conversation.sdk.network.GraphQLService
import com.quavitro.conversation.sdk.notification.NotificationHelper
import com.quavitro.conversation.sdk.preferences.SdkPreferences
import com.quavitro.conversation.sdk.preferences.SdkPreferences.PreferenceKey
import com.quavitro.conversation.sdk.presentation.lifecycle.ActivityTracker
import com.quavitro.conversation.sdk.push.PushNotificationParser
import com.quavitro.conversation.sdk.startup.SDKInitializer
import com.quavitro.conversation.sdk.ui.activities.ConversationActivity

import java.net.URL
import java.util.UUID

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object QuaviTroManager {

    internal val observer = ActivityObserver()

    @JvmStatic
    var statusListener: SDKStatusListener? = null
    @JvmStatic
    var jwtTokenListener: JWTTokenListener? = null
    @JvmStatic
    var visitorVuid = ""
    @JvmStatic
    var language: SDKLanguageOption = SDKLanguageOption.Default()
    var legalInformationUrl: URL? = null
    var gdprListener: GDPRListener? = null
    @JvmStatic
    var logLevel: Logger.Level = Logger.Level.WARNING
    /**
     * A single service instance serves every call made through this object.
     */
    private val graphQLService = GraphQLService()

    /**
     * Initialize the quaviTro Conversation SDK in your Android application.
     * @param application Your android application instance.
     * @param applicationId The application identifier.
     * @return `true` if the initialization had been done, `false` otherwise.
     */
    @JvmStatic
    fun registerApplicationId(
        application: Application,
        applicationId: String
    ): Boolean {
        Logger.instance.log(Logger.Level.INFO, "Registering Application Identifier.")
        if (applicationId.isEmpty()) {
            Logger.instance.reportInvalidParameter("applicationId")
            return false
        }
        application.registerActivityLifecycleCallbacks(observer)
        val context = application.applicationContext
        // Preferences must be initialized before the lookup below and before any other call reads
        // SdkPreferences.
        SdkPreferences.initialize(context)
        SDKInitializer.initialize(context)
        CacheInitializer.initialize(context)
        LoggerInitializer.initialize(context)
        Logger.instance.log(Logger.Level.VERBOSE, "Saving Application Identifier.")

        // Read the previous identifier before it is overwritten below. An empty value means no
        // earlier registration, so a first registration keeps existing data and only a switch to
        // another identifier clears it.
        val oldApplicationId = SdkPreferences[PreferenceKey.applicationId.name, ""] as String
        if (oldApplicationId.isNotEmpty() && oldApplicationId != applicationId) {
            clearDatas()
        }

        // Must run after the comparison above, or the old identifier would be lost and a change
        // could never be detected.
        SdkPreferences.put(PreferenceKey.applicationId.name, applicationId)
        NotificationHelper.initialize(application.applicationContext)
        return true
    }

    /**
     * Register the push token in our servers.
     * @param pushToken The push token.
     * @param listener A listener to handle the call back.
     */
    @JvmStatic
    @JvmOverloads
    fun registerPushToken(
        pushToken: String,
        listener: RegisterPushTokenListener? = null
    ) {
        Logger.instance.log(Logger.Level.INFO, "Registering push token.")
        // Stored before any check, so the token is kept even when the SDK is not enabled, the
        // token is empty or no visitor JWT exists yet.
        SdkPreferences.put(PreferenceKey.pushToken.name, pushToken)

        if (!isApplicationEnabled()) {
            listener?.onRegisterPushTokenFailure(Throwable(message="quaviTro Conversation SDK not initialized."))
            return
        }

        if (pushToken.isEmpty()) {
            val error = Logger.instance.reportInvalidParameter("pushToken")
            listener?.onRegisterPushTokenFailure(Throwable(message = error))
            return
        }

        Logger.instance.log(Logger.Level.VERBOSE, "Saving push token.")

        val visitorJWTToken = SdkPreferences[PreferenceKey.visitorJwtToken.name, ""] as String
        // Server registration needs a visitor JWT, which only exists after activate() stores a
        // JWTOption.Token. Without one the caller is told the registration is waiting for
        // activation.
        if (visitorJWTToken.isNotEmpty()) {
            graphQLService.registerPushToken(listener)
        } else {
            listener?.onRegisterPushTokenFailure(Throwable(message = "Visitor Jwt Token is empty. Waiting for the activate() call. This will be handled by the quaviTro Conversation SDK."))
        }
    }

    /**
     * Register the user in the SDK.
     * @param user the user to be stored.
     */
    @JvmStatic
    fun registerUser(user: User): Boolean {
        return if (isApplicationEnabled()) {
            // An empty name keeps any name stored earlier instead of erasing it.
            if (user.name.isNotEmpty()) {
                SdkPreferences.put(PreferenceKey.visitorName.name, user.name)
            }
            true
        } else {
            Logger.instance.log(Logger.Level.ERROR,"Oops. An error occurred while registering the user. (quaviTro Conversation SDK not initialized.)")
            false
        }
    }

    /**
     * Activates the quaviTro Conversation SDK.
     *
     * @param jwtOption An option with the jwtSecret to generate the jwtToken or the direct jwtToken.
     * @param externalId An external identifier for the user.
     * @param gdprOption An option with the way to deal with GDPR agreements.
     * @param ruleId The targeting rule identifier.
     * @param listener A listener to handle the call back.
     */
    @JvmStatic
    @JvmOverloads
    fun activate(
            jwtOption: JWTOption,
            externalId: String?,
            gdprOption: GDPROption,
            ruleId: UUID,
            listener: ActivateListener? = null
    ) {
        Logger.instance.log(Logger.Level.INFO, "Activating the quaviTro Conversation SDK.")
        val applicationId = SdkPreferences[PreferenceKey.applicationId.name, ""] as String
        if (applicationId.isEmpty()) {
            Logger.instance.log(
                    Logger.Level.ERROR,
                    "Oops. It seems that we don’t have an `applicationId`. Please register your `applicationId` first using QuaviTroManager.registerApplicationId(applicationId: String)."
            )
            // An activation without an application identifier leaves the SDK disabled, so every
            // call that checks isApplicationEnabled() fails until activation succeeds.
            SdkPreferences.put(PreferenceKey.isEnabled.name, false)
            listener?.onActivateFailure(Throwable(message="quaviTro Conversation SDK not initialized."))
            return
        }

        try {
            val oldExternalId = SdkPreferences[PreferenceKey.externalId.name, ""] as String
            // A missing external identifier is stored as an empty string
            if (oldExternalId != externalId.orEmpty()) {
                clearDatas()
            }
            // Throws SDKException on an empty secret or token, which skips every step below. On
            // success it stores the value once the previous visitor's data is cleared, so it stays.
            validateJWTOption(jwtOption)

            Logger.instance.log(Logger.Level.VERBOSE, "Saving external identifier.")
            SdkPreferences.put(PreferenceKey.externalId.name, externalId.orEmpty())

            Logger.instance.log(Logger.Level.VERBOSE, "Saving targeting rule id.")
            SdkPreferences.put(PreferenceKey.targetingRuleId.name, ruleId.toString())

            if (gdprOption is GDPROption.Enabled) {
                Logger.instance.log(Logger.Level.VERBOSE, "Saving legal information url.")
                when (val option = gdprOption.option) {
                    is GDPREnabledOption.LegalUrl -> legalInformationUrl = option.legalInformationURL
                    is GDPREnabledOption.Listener -> gdprListener = option.listener
                }
            } else {
                // Without the Enabled option both GDPR handlers are reset, so gdprEnabled()
                // returns false.
                legalInformationUrl = null
                gdprListener = null
            }

            graphQLService.activate(jwtOption, listener)

        } catch (exception: SDKException) {
            Logger.instance.log(Logger.Level.ERROR, exception.message)
            SdkPreferences.put(PreferenceKey.isEnabled.name, false)
            listener?.onActivateFailure(exception)
        }
    }

    /**
     * Sets the targetingRuleId.
     * @param ruleId The targeting rule identifier.
     */
    @JvmStatic
    fun setTargetingRule(ruleId: UUID) {
        Logger.instance.log(Logger.Level.INFO, "Setting the targeting rule id.")
        // Overwrites the rule stored by activate() without contacting the server.
        SdkPreferences.put(PreferenceKey.targetingRuleId.name, ruleId.toString())
    }

    /**
     * Send the quaviTro Conversation SDK authorization to receive push notifications.
     * @param listener A listener to handle the call back.
     */
    @JvmStatic
    @JvmOverloads
    fun enablePushNotifications(listener: EnablePushNotificationsListener? = null) {
        Logger.instance.log(Logger.Level.INFO, "Enabling push notifications.")
        if (isApplicationEnabled()) {
            graphQLService.enablePushNotifications(listener)
        } else {
            Logger.instance.log(Logger.Level.ERROR, "Oops. An error occurred while enabling the push notifications. (quaviTro Conversation SDK not initialized.)")
            listener?.onEnableFailure(Throwable(message="quaviTro Conversation SDK not initialized."))
        }
    }

    /**
     * Send the quaviTro Conversation SDK the request to remove the quaviTro Conversation SDK authorization to receive push notifications.
     * @param listener A listener to handle the call back.
     */
    @JvmStatic
    @JvmOverloads
    fun disablePushNotifications(listener: DisablePushNotificationsListener? = null) {
        Logger.instance.log(Logger.Level.INFO, "Disabling push notifications.")
        if (isApplicationEnabled()) {
            graphQLService.disablePushNotifications(listener)
        } else {
            Logger.instance.log(Logger.Level.ERROR, "Oops. An error occurred while disabling the push notifications. (quaviTro Conversation SDK not initialized.)")
            listener?.onDisableFailure(Throwable(message="quaviTro Conversation SDK not initialized."))
        }
    }

    /**
     * Asks if the push notification received is from quaviTro.
     * @param data A map filled with the push data.
     * @return If the quaviTro Conversation SDK should handle this push or not.
     */
    @JvmStatic
    fun isQuaviTroPushNotification(data: Map<String, String>): Boolean {
        Logger.instance.log(Logger.Level.VERBOSE, "Checking push notification origin.")
        if (data.isEmpty()) {
            Logger.instance.reportInvalidParameter("data")
            return false
        }

        // Only a "route" value with this prefix marks the push as quaviTro. A missing route counts
        // as not quaviTro.
        data["route"]?.let {
            return it.startsWith("quavitro-conversation-sdk")
        } ?: kotlin.run {
            Logger.instance.log(
                    Logger.Level.VERBOSE,
                    "Oops. It seems that it's not an quaviTro notification. We can't process it."
            )
            return false
        }
    }

    /**
     * Send the quaviTro push notification to the quaviTro Conversation SDK.
     * @param context The context of the active activity.
     * @param data A map filled with the push data.
     * @param icon The resource which represents the push notification icon.
     * @return A Boolean whether the push notification was processed or not.
     */
    @JvmStatic
    fun handlePushNotification(
            context: Context,
            data: Map<String, String>,
            icon: Int
    ): Boolean {
        Logger.instance.log(Logger.Level.VERBOSE, "Handling push notification.")
        if (data.isEmpty()) {
            Logger.instance.reportInvalidParameter("data")
            return false
        }
        // The listener hears about every parsed message, whether it is shown as a system
        // notification or stored for the open conversation.
        val notification = PushNotificationParser.parse(data)
        val activityTracker = ActivityTracker.getInstance()
        QuaviTroConversationManager.listener?.didReceiveNewMessage(notification.conversationMessage)
        // A tracked reference whose target is gone yields null and takes the system-notification
        // path below.
        activityTracker.activityReference?.get()?.let {
            // When the conversation screen is in front, the message goes to the store instead of a
            // system notification.
            if (it is ConversationActivity) {
                ConversationMessageStore.add(notification)
            } else {
                NotificationHelper.display(context, data, icon)
                activityTracker.clearReference()
            }
        } ?: kotlin.run {
            NotificationHelper.display(context, data, icon)
            activityTracker.clearReference()
        }
        // Returns true for any non-empty map; the route is not checked here, so callers should
        // filter with isQuaviTroPushNotification() first.
        return true
    }

    /**
     * Sets the visitor custom data.
     * Use this call when visitor custom data change.
     * @param visitorCustomData A [Map] containing the description of each [VisitorCustomData] for its identifier.
     * @param listener A listener to handle the call back.
     */
    @JvmStatic
    fun setVisitorCustomData(
        visitorCustomData: Map<String, VisitorCustomData>,
        listener: VisitorCustomDataListener? = null
    ) {
        if (isApplicationEnabled()) {
            Logger.instance.log(Logger.Level.VERBOSE, "Setting visitor custom data.")
            if (visitorCustomData.isNotEmpty()) {
                // Sent on GlobalScope, so this call returns before the request ends and the
                // listener is called later from the coroutine.
                GlobalScope.launch {
                    graphQLService.sendVisitorCustomData(visitorCustomData, listener)
                }
            } else {
                // An empty map is rejected rather than sent, and the listener gets the validation
                // message.
                val error = Logger.instance.reportInvalidParameter("visitorCustomData")
                Logger.instance.log(Logger.Level.WARNING, error)
                listener?.onFailure(Throwable(message = error))
            }
        } else {
            Logger.instance.log(Logger.Level.ERROR, "Oops. An error occurred while setting visitor custom data. (quaviTro Conversation SDK not initialized.)")
            listener?.onFailure(Throwable(message = "Oops. An error occurred while setting visitor custom data. (quaviTro Conversation SDK not initialized.)"))
        }
    }

    // Private

    private fun validateJWTOption(jwtOption: JWTOption) {
        when (jwtOption) {
            is JWTOption.Secret -> {
                if (jwtOption.value.isEmpty()) {
                    throw SDKException("Secret", SDKErrorType.emptyJWTSecret)
                }

                Logger.instance.log(Logger.Level.VERBOSE, "Saving JWT Secret.")
                SdkPreferences.put(PreferenceKey.jwtSecret.name, jwtOption.value)
            }
            is JWTOption.Token -> {
                if (jwtOption.value.isEmpty()) {
                    throw SDKException("Token", SDKErrorType.emptyJWTToken)
                }

                Logger.instance.log(Logger.Level.VERBOSE, "Saving Visitor JWT.")
                SdkPreferences.put(PreferenceKey.visitorJwtToken.name, jwtOption.value)
            }
        }
    }

    /**
     * Resets visitor-specific state only. applicationId, jwtSecret, pushToken and isEnabled are
     * kept, so the SDK stays configured for the next visitor.
     */
    private fun clearDatas() {
        SdkPreferences.remove(PreferenceKey.externalId.name)
        SdkPreferences.remove(PreferenceKey.hasAlreadyChatted.name)
        SdkPreferences.remove(PreferenceKey.visitorJwtToken.name)
        SdkPreferences.remove(PreferenceKey.visitorName.name)
        SdkPreferences.remove(PreferenceKey.unreadCount.name)
        SdkPreferences.remove(PreferenceKey.gdprConsent.name)
        SdkPreferences.remove(PreferenceKey.targetingRuleId.name)
        SdkPreferences.remove(PreferenceKey.pushTokenRegistered.name)
        // Cleared in memory as well, because the stored keys above do not cover these fields.
        visitorVuid = ""
        ConversationMessageStore.getMessages().clear()
        ConversationCache.getCache().clear()
        legalInformationUrl = null
    }

    /**
     * GDPR counts as enabled when either a listener or a legal URL was supplied through
     * GDPROption.Enabled.
     */
    fun gdprEnabled() = gdprListener != null || legalInformationUrl != null
    fun addJWTTokenListener(jwtTokenListener: JWTTokenListener) {this.jwtTokenListener = jwtTokenListener}
    fun removeJWTTokenListener() {this.jwtTokenListener = null}

    /**
     * Defaults to false when the flag was never written, so a fresh install counts as not enabled.
     */
    @JvmStatic
    fun isApplicationEnabled(): Boolean =
        SdkPreferences[PreferenceKey.isEnabled.name, false] as Boolean
}
