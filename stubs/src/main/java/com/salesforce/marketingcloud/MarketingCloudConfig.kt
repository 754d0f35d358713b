// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud), which the
// registry does not serve: the push module's configuration, built with the setters the apps call.
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions

/**
 * Copies each builder setting into a read-only config; build() checks only that applicationId and
 * accessToken are not blank, throwing IllegalStateException otherwise, and makes no use of its
 * context argument.
 */
class MarketingCloudConfig private constructor(builder: Builder) {
    val applicationId: String = builder.applicationId
    val accessToken: String = builder.accessToken
    val senderId: String? = builder.senderId
    val mid: String? = builder.mid
    val marketingCloudServerUrl: String? = builder.marketingCloudServerUrl
    val notificationCustomizationOptions: NotificationCustomizationOptions? = builder.notificationCustomizationOptions
    val inboxEnabled: Boolean = builder.inboxEnabled
    val analyticsEnabled: Boolean = builder.analyticsEnabled
    val piAnalyticsEnabled: Boolean = builder.piAnalyticsEnabled
    val geofencingEnabled: Boolean = builder.geofencingEnabled
    val proximityEnabled: Boolean = builder.proximityEnabled
    val delayRegistrationUntilContactKeyIsSet: Boolean = builder.delayRegistrationUntilContactKeyIsSet

    class Builder internal constructor() {
        internal var applicationId = ""
        internal var accessToken = ""
        internal var senderId: String? = null
        internal var mid: String? = null
        internal var marketingCloudServerUrl: String? = null
        internal var notificationCustomizationOptions: NotificationCustomizationOptions? = null
        internal var inboxEnabled = false
        internal var analyticsEnabled = false
        internal var piAnalyticsEnabled = false
        internal var geofencingEnabled = false
        internal var proximityEnabled = false
        internal var delayRegistrationUntilContactKeyIsSet = false

        fun setApplicationId(value: String) = apply { applicationId = value }
        fun setAccessToken(value: String) = apply { accessToken = value }
        fun setSenderId(value: String) = apply { senderId = value }
        fun setMid(value: String) = apply { mid = value }
        fun setMarketingCloudServerUrl(value: String) = apply { marketingCloudServerUrl = value }
        fun setNotificationCustomizationOptions(value: NotificationCustomizationOptions) =
            apply { notificationCustomizationOptions = value }
        fun setInboxEnabled(value: Boolean) = apply { inboxEnabled = value }
        fun setAnalyticsEnabled(value: Boolean) = apply { analyticsEnabled = value }
        fun setPiAnalyticsEnabled(value: Boolean) = apply { piAnalyticsEnabled = value }
        fun setGeofencingEnabled(value: Boolean) = apply { geofencingEnabled = value }
        fun setProximityEnabled(value: Boolean) = apply { proximityEnabled = value }
        fun setDelayRegistrationUntilContactKeyIsSet(value: Boolean) =
            apply { delayRegistrationUntilContactKeyIsSet = value }

        fun build(context: Context): MarketingCloudConfig {
            check(applicationId.isNotBlank()) { "applicationId is required" }
            check(accessToken.isNotBlank()) { "accessToken is required" }
            return MarketingCloudConfig(this)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
