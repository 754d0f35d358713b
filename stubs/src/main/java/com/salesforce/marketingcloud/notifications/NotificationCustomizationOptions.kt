// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud.notifications),
// which the registry does not serve: the small icon and the app's hooks used to build each push
// notification.
package com.salesforce.marketingcloud.notifications

class NotificationCustomizationOptions private constructor(
    val smallIconResId: Int,
    val launchIntentProvider: NotificationManager.NotificationLaunchIntentProvider?,
    val channelIdProvider: NotificationManager.NotificationChannelIdProvider?,
) {
    companion object {
        @JvmStatic
        fun create(
            smallIconResId: Int,
            launchIntentProvider: NotificationManager.NotificationLaunchIntentProvider?,
            channelIdProvider: NotificationManager.NotificationChannelIdProvider?,
        ): NotificationCustomizationOptions =
            NotificationCustomizationOptions(smallIconResId, launchIntentProvider, channelIdProvider)
    }
}
