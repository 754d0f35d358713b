/*
 * Publishes connectivity as a LiveData Boolean while it has active observers. It registers a
 * default-network callback on N and later, a cellular-or-wifi request on Lollipop, and a broadcast
 * receiver before that. firstLaunch keeps the connected state present at activation from being
 * posted, so observers see losses and later reconnections only.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData

class ConnectionLiveData(val context: Context) : LiveData<Boolean>() {
    /**
     * Used only before Lollipop, when no network callback is registered.
     */
    private var intentFilter : IntentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
    private var connectivityManager : ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var networkCallback : NetworkCallback = NetworkCallback(this)

    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateConnection()
        }
    }

    /**
     * The first onAvailable after activation is swallowed. Later ones post true, and onLost always
     * posts false.
     */
    class NetworkCallback(val liveData: ConnectionLiveData) : ConnectivityManager.NetworkCallback(){
        // While true, a connected state is not posted
        internal var firstLaunch: Boolean? = true

        override fun onAvailable(network: Network) {
            if(firstLaunch == false)
                liveData.postValue(true)
            firstLaunch = false
        }
        override fun onLost(network: Network) {
            liveData.postValue(false)
            firstLaunch = false
        }
    }

    /**
     * Checking first means a device that is offline at activation posts false at once and ends the
     * first-launch phase.
     */
    override fun onActive() {
        super.onActive()
        updateConnection()
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                val builder = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
            }
            else -> {
                context.registerReceiver(networkReceiver, intentFilter)
            }
        }
    }

    /**
     * Resetting firstLaunch makes the next activation suppress its initial connected state again.
     */
    override fun onInactive() {
        super.onInactive()
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
            else -> {
                context.unregisterReceiver(networkReceiver)
            }
        }
        networkCallback.firstLaunch = true
    }

    /**
     * While firstLaunch is true, being connected posts nothing, and being offline posts false and
     * ends the phase. After that, every call posts the current state.
     */
    fun updateConnection() {
        val activeNetwork = connectivityManager.activeNetworkInfo
        val isConnected = activeNetwork?.isConnectedOrConnecting == true
        if (networkCallback.firstLaunch == true) {
            if (!isConnected) {
                postValue(isConnected)
                networkCallback.firstLaunch = false
            }
        } else {
            postValue(isConnected)
        }
    }
}
