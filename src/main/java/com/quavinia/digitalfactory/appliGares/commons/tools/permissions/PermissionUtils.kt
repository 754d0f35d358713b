/*
 * Helpers for runtime permissions and the system settings screens a user is sent to when
 * permissions are missing. The settings helpers only build intents, and the caller starts them.
 * Permission checks run ContextCompat on each string of a Permission. displayRationale shows a
 * styled Snackbar whose action runs the caller's callback.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.permissions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.quavinia.digitalfactory.appliGares.R
import java.util.UUID

fun goToNotificationSettings(context: Context): Intent {
   // FLAG_ACTIVITY_NEW_TASK lets this be started from a non-activity context, and the package
   // extra targets this app's own notification page.
   return Intent("android.settings.APP_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        .putExtra(Settings.EXTRA_CHANNEL_ID, "112");
}

fun goToLocationSettings(context: Context): Intent {
    // Opens this app's details page in system settings, not the location settings screen.
    return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", context.packageName, null));
}

fun checkGpsOnOff(context: Context): Boolean {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // True when GPS or network location is enabled, so network-only location counts as on.
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

fun areAllPermissionsGranted(context: Context, requiredPermissions: Permission) =
    requiredPermissions.isGranted(context)

fun areAllPermissionsGranted(context: Context, requiredPermissions: List<Permission>) = when {
    // An empty list is explicitly false, since all{} would return true for it.
    requiredPermissions.isEmpty() -> false
    else -> requiredPermissions.all { it.isGranted(context) }
}


/**
 * Unlike the list overload, a Permission with no strings counts as granted, because all{} is true
 * on empty input.
 */
private fun Permission.isGranted(context: Context) = this.permissions.all {
    it.hasPermission(context)
}


private fun String.hasPermission(context: Context) =
    ContextCompat.checkSelfPermission(context, this) == PackageManager.PERMISSION_GRANTED


inline fun <I, O> ComponentActivity.registerActivityResultLauncher(
    contract: ActivityResultContract<I, O>,
    callback: ActivityResultCallback<O>
): ActivityResultLauncher<I> {
    // A random key per call keeps registrations distinct, and without a lifecycle owner the
    // launcher is not unregistered automatically.
    val key = UUID.randomUUID().toString()
    return activityResultRegistry.register(key, contract, callback)
}


fun displayRationale(context: Context, onChooseSettingToOpen: () -> Unit) {
    // Falls back to a ComponentActivity cast when the context is not an AppCompatActivity.
    val rootView = try {
        (context as AppCompatActivity).window.decorView.rootView
    } catch (e: Throwable) {
        (context as ComponentActivity).window.decorView.rootView
    }

    val snackbar = Snackbar
        .make(
            rootView,
            context.resources.getString(R.string.rationale_permission),
            Snackbar.LENGTH_SHORT
        )
    snackbar.setAction(context.resources.getString(R.string.rationale_permission_btn)) {
        onChooseSettingToOpen()
    }
    // Replaces the LENGTH_SHORT passed to make with 2000 milliseconds.
    snackbar.duration = 2000;
    // Margins are in pixels, and the params are assigned back so the view takes the change.
    val layoutParams = snackbar.view.layoutParams
    (layoutParams as FrameLayout.LayoutParams).setMargins(20, 12, 20, 90)
    snackbar.view.layoutParams = layoutParams
    snackbar.view.background = AppCompatResources.getDrawable(context, R.drawable.snackbar_background)
    snackbar.setActionTextColor(context.resources.getColor(R.color.colorPrimary, null))
    snackbar.show()
}
