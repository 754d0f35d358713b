/*
 * Supplies the Marketing Cloud SDK with the icon, channel and tap action of push notifications.
 * notificationCustomizationOptions hands this object to the SDK as both the launch-intent provider
 * and the channel-id provider. init keeps currentStation in step with the current-station flow for
 * as long as the process lives. When a notification is tapped, its url decides whether the app
 * opens on its deeplink, an external view intent opens, or the splash screen starts.
 */
package com.quavinia.digitalfactory.appliGares.salesforcenotifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivity
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private const val MA_GARE_SCHEMA_URL = "maGareSNCF://"

/**
 * Extra key under which the SalesForce deeplink url is passed to HomeActivity.
 */
const val DEEPLINK_SALE_FORCE_OPEN_DIRECT_KEY = "deeplLinkSalesForce"

class SalesForceNotificationConfig @Inject constructor(
    private val getCurrentStationUseCase: GetCurrentStationUseCase
) : NotificationManager.NotificationLaunchIntentProvider, NotificationManager.NotificationChannelIdProvider {

    /**
     * Set only by the collector started in init, so it holds the last station the flow emitted.
     */
    lateinit var currentStation: Station

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    init {
        // Keeps the current station up to date for the deeplink intents
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            getCurrentStationUseCase.getCurrentStationFlow().collectLatest {
                currentStation = it
            }
        }
    }

    val notificationCustomizationOptions: NotificationCustomizationOptions
        get() = NotificationCustomizationOptions.create(
            R.drawable.ic_app_notification,
            this,
            this
        )

    override fun getNotificationPendingIntent(
        context: Context,
        message: NotificationMessage
    ): PendingIntent? {
        val url = message.url()
        return if (!url.isNullOrEmpty()) {
            if (url.startsWith(MA_GARE_SCHEMA_URL)) {
                // The request code is the current time in milliseconds truncated to Int, so each
                // app-scheme tap gets its own PendingIntent instead of updating the deeplink extra
                // of an earlier one; the other branches share request code 1.
                PendingIntent.getActivity(context, (Calendar.getInstance().timeInMillis).toInt(), generateMaGareIntent(context, url), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(
                    context,
                    1,
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        } else {
            PendingIntent.getActivity(
                context,
                1,
                Intent(context, SplashActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * Every message goes to the SDK's default channel, whatever its content.
     */
    override fun getNotificationChannelId(context: Context, message: NotificationMessage): String {
        return NotificationManager.createDefaultNotificationChannel(context)
    }

    private fun generateMaGareIntent(context: Context, url: String): Intent {
        // currentStation is lateinit: until the station flow has emitted once, there is no station uic.
        if (!::currentStation.isInitialized || currentStation.uic.isEmpty()) {
            return Intent(context, SplashActivity::class.java)
        } else {
            // With a known station, HomeActivity is started like a launcher entry and receives the
            // whole url, scheme included, under DEEPLINK_SALE_FORCE_OPEN_DIRECT_KEY.
            return Intent(context, HomeActivity::class.java).apply {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
                val bundle = Bundle()
                bundle.putString(DEEPLINK_SALE_FORCE_OPEN_DIRECT_KEY, url)
                putExtras(bundle)
            }
        }
    }
}
