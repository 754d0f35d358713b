package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.settings

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.quavinia.digitalfactory.ares.commons.android.tools.isLocationActive
import com.quavinia.digitalfactory.ares.feature.poiDetails.settings.RuntimePermissionsListener
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity

/**
 * Base of the screens that need location and Bluetooth: asks for runtime permissions (explaining
 * them first when Android says so) and, while the screen is shown, reports the Bluetooth,
 * location and network state changes to the listener the screen adds.
 */
abstract class RuntimePermissionsConnection(@LayoutRes layoutResourceId: Int) : BaseActivity(layoutResourceId) {

    private var permissionsListener: RuntimePermissionsListener? = null

    /** The screen that receives the permission and state callbacks. */
    fun addListener(listener: RuntimePermissionsListener) {
        permissionsListener = listener
    }

    /** Reports whether location services are on (onLocationOn) or off (onLocationOff). */
    fun checkLocalisation() {
        val listener = permissionsListener ?: return
        if (isLocationActive()) listener.onLocationOn() else listener.onLocationOff()
    }

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val listener = permissionsListener ?: return
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_ON -> listener.onBluetoothOn()
                    BluetoothAdapter.STATE_OFF -> listener.onBluetoothOff()
                }
                LocationManager.PROVIDERS_CHANGED_ACTION ->
                    if (context.isLocationActive()) listener.onLocationOn() else listener.onLocationOff()
                @Suppress("DEPRECATION")
                ConnectivityManager.CONNECTIVITY_ACTION ->
                    if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) listener.onDisonnected()
                    else listener.onConnected()
            }
        }
    }

    /**
     * Reports onPermissionsGranted at once when every permission is held; otherwise asks for
     * them, after showing the rationale when one of them was refused before.
     */
    fun requestAppPermissions(permissions: Array<String>, @StringRes rationale: Int, requestCode: Int) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        when {
            missing.isEmpty() -> permissionsListener?.onPermissionsGranted()
            missing.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) } ->
                AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok) { _, _ -> ActivityCompat.requestPermissions(this, permissions, requestCode) }
                    .show()
            else -> ActivityCompat.requestPermissions(this, permissions, requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            permissionsListener?.onPermissionsGranted()
        }
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
            @Suppress("DEPRECATION")
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        }
        ContextCompat.registerReceiver(this, stateReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onPause() {
        unregisterReceiver(stateReceiver)
        super.onPause()
    }
}
