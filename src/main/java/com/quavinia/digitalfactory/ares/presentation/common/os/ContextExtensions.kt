/*
 * Context and Service helpers for common platform tasks. They build explicit activity intents, run
 * a service in the foreground from Android O on and open the app's notification settings. They
 * also read a bundled JSON resource, fetch the advertising ID, build a Markwon renderer and check
 * for a network. The functions keep no state. Several branch on the O API level, and markdown()
 * relies on IdentityUrlProcessor.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Parcelable
import androidx.core.app.NotificationManagerCompat
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.movement.MovementMethodPlugin
import java.io.IOException

inline fun <reified T: Activity> Context.newIntent(): Intent = Intent(this, T::class.java)


inline fun <reified T:Activity> Context.newIntent(args: Parcelable): Intent =
        Intent(this, T::class.java).withArgs(args)


/**
 * From Android O a service started this way must call startForeground within a few seconds, which
 * beginForegroundService does. Older versions use plain startService.
 */
fun Context.startIntentService(intentService: Intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        startForegroundService(intentService)
    } else {
        startService(intentService)
    }
}

fun Service.beginForegroundService(title: String, content: String, channelId: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Notification ID 1 is used for every service promoted here. Below O nothing is shown,
        // matching the plain startService path.
        startForeground(1, createNotification(title, content, true, channelId = channelId))
    }
}

fun Service.stopForegroundService() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Passing true also removes the foreground notification.
        stopForeground(true)
    }
}

// The same helpers, called with the context or service as first argument.
@JvmName("startIntentServiceFrom")
fun startIntentService(context: Context, intentService: Intent) = context.startIntentService(intentService)

/**
 * An extension and a plain function with the same receiver-first parameters compile to the same
 * static JVM signature, so each plain helper needs its own JvmName.
 */
@JvmName("beginForegroundServiceOf")
fun beginForegroundService(service: Service, title: String, content: String, channelId: String) =
    service.beginForegroundService(title, content, channelId)

@JvmName("stopForegroundServiceOf")
fun stopForegroundService(service: Service) = service.stopForegroundService()

fun Context.openNotificationAccess() {
    val intent = Intent().apply {
        action = "android.settings.APP_NOTIFICATION_SETTINGS"

        // for Android 5-7
        putExtra("app_package", packageName)
        putExtra("app_uid", applicationInfo.uid)

        // for Android 8 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            putExtra("android.provider.extra.APP_PACKAGE", packageName)
        }
    }

    startActivity(intent)
}

fun Context.checkNotificationIsEnabled(): Boolean {
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

fun Context.loadHostConfig(): String? {
    return try {
        // Reads the raw hostconfig resource as UTF-8 text. The buffer is sized from available()
        // and filled by a single read(). An IOException is printed and gives null.
        val `is` = resources.openRawResource(R.raw.hostconfig)
        val buffer = ByteArray(`is`.available())
        `is`.read(buffer)
        `is`.close()
        val json = String(buffer, charset("UTF-8"))
        json
    } catch (ex: IOException) {
        ex.printStackTrace()
        null
    }
}

/**
 * getAdvertisingIdInfo blocks on Play Services and must not be called on the main thread. An
 * IOException is logged and gives an empty string, as does a null info or ID. The two Play
 * Services exceptions reach the caller.
 */
@Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class)
fun Context.getIdThread(): String {
    var adInfo: AdvertisingIdClient.Info?
    adInfo = try {
        AdvertisingIdClient.getAdvertisingIdInfo(this)
    } catch (e: IOException) {
        Logger.e(e)
        return ""
    }
    return adInfo?.id ?: ""

}


fun Context.markdown(): Markwon {

    // Builds a new Markwon on each call. MovementMethodPlugin makes rendered links clickable, and
    // IdentityUrlProcessor passes link destinations through unchanged.
    return Markwon
        .builder(this)
        .usePlugin(MovementMethodPlugin.create())
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                builder.urlProcessor(IdentityUrlProcessor)
            }
        })
        .build()
}

fun Context.isConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // activeNetworkInfo is null when there is no default network, which yields false. A network
    // that is still connecting counts as connected.
    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnectedOrConnecting
}
