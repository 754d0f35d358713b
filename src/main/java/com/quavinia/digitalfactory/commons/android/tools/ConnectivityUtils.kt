package com.quavinia.digitalfactory.commons.android.tools

import android.content.ContentValues.TAG
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Check if the network is available.
 *
 * @param context The context to use.
 *
 * @return true if the network is available, false otherwise.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork: Network? = connectivityManager.activeNetwork
    Log.d("Network", "active network $activeNetwork")
    // With no active network, capabilities are not queried and the result is offline.
    if (activeNetwork == null) {
        return false
    } else {
        val networkCap = connectivityManager.getNetworkCapabilities(activeNetwork)
        // Null capabilities count as offline.
        if (networkCap == null) return false
        // Only Wi-Fi or cellular count, so other transports such as Ethernet give false even when
        // online.
        val hasTransport =
                (networkCap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCap.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR
                ))
        // VALIDATED is also required, so a network with INTERNET that failed its connectivity
        // check, such as a captive portal, gives false.
        val hasCapability =
                (networkCap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && networkCap.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED
                ))
        return hasTransport && hasCapability
    }
}

/**
 * Maps true to Available and false to Unavailable, never to Restored.
 */
private fun Boolean.tooConnectionState(): ConnectionState {
    if (this) {
        return ConnectionState.Available
    }
    return ConnectionState.Unavailable
}

/**
 * Observe the network connectivity as a flow. The flow will emit the current network state at the
 * beginning of the flow. Then, as soon as the network callback reports a state other than
 * ConnectionState.Unavailable, the flow emits the current state (ConnectionState.Restored if the
 * network was unavailable before) and closes.
 *
 * @receiver The context to use.
 *
 * @return The flow of the network state.
 */
fun Context.observeConnectivityAsFlow(): Flow<ConnectionState> = callbackFlow {
    val callbackFlow = this

    // The request narrows callbacks to Wi-Fi or cellular networks with INTERNET. Validation is
    // checked later in each callback.
    val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

    val cm = this@observeConnectivityAsFlow.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // check if there is already a connection, if the state change notify the flow then close it

    var currentState = isNetworkAvailable(this@observeConnectivityAsFlow).tooConnectionState()

    // notify the state at the beginning of the flow
    callbackFlow.trySend(currentState)

    // currentState becomes Restored only on the first Available report after starting Unavailable.
    // Example: start offline, emit Unavailable, then Available, emit Restored and close. Start
    // online, emit Available, then Available again and close.
    val networkCallback = networkCallback(this@observeConnectivityAsFlow) {
        when {
            it is ConnectionState.Available && currentState == ConnectionState.Unavailable -> {
                currentState = ConnectionState.Restored
            }
        }
        callbackFlow.trySend(currentState)
        // Any report other than Unavailable ends the flow. currentState is never set to
        // Unavailable here, so an Unavailable report re-emits the last state and keeps the flow
        // open.
        if (it !is ConnectionState.Unavailable) callbackFlow.channel.close()
    }

    // Registering after the first send keeps the snapshot as the first element. Networks that
    // already match are reported right after registering, so an online start usually closes
    // quickly.
    cm.registerNetworkCallback(networkRequest, networkCallback)

    // Runs on close or cancellation, so the callback never outlives the flow.
    awaitClose { cm.unregisterNetworkCallback(networkCallback) }
}

/**
 * Same as [Context.observeConnectivityAsFlow], for callers that pass the context as an argument.
 */
@JvmName("observeConnectivityAsFlowOf")
fun observeConnectivityAsFlow(context: Context): Flow<ConnectionState> = context.observeConnectivityAsFlow()

/**
 * Observe the network connectivity as a flow. The flow will emit the current network state at the
 * beginning of the flow. That means if the network is Available, the first message will be
 * ConnectionState.Available, then it will emit every state's changes
 *
 * @receiver The context to use.
 *
 * @return The flow of the network state.
 */
fun Context.observeConnectivityAsFlowForever(): Flow<ConnectionState> = callbackFlow {
    val callbackFlow = this

    val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

    val cm = this@observeConnectivityAsFlowForever.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // check if there is already a connection

    var currentState = isNetworkAvailable(this@observeConnectivityAsFlowForever).tooConnectionState()

    // notify the state at the beginning of the flow
    callbackFlow.trySend(currentState)

    // Every report becomes currentState and is sent, including repeated identical states.
    val networkCallback = networkCallback(this@observeConnectivityAsFlowForever) {
        when {
            it is ConnectionState.Available && currentState == ConnectionState.Unavailable -> {
                currentState = ConnectionState.Available
            }

            else -> currentState = it
        }
        callbackFlow.trySend(currentState)
    }

    cm.registerNetworkCallback(networkRequest, networkCallback)

    awaitClose { cm.unregisterNetworkCallback(networkCallback) }
}

/**
 * Create a NetworkCallback that will call the callback function when the network state change.
 *
 * @param context The context to use.
 * @param callback The callback to call when the network state change.
 *
 * @return The NetworkCallback.
 */
fun networkCallback(context: Context, callback: (ConnectionState) -> Unit): ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)

                val hasInternetCapability = networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                )

                val hasValidatedCapability = networkCapabilities.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                )

                if (hasValidatedCapability) {
                    Log.d(
                        TAG,
                        "hasCapability: $network $networkCapabilities"
                    )
                } else {
                    Log.d(
                        TAG,
                        "Network has No Connection Capability: $network $networkCapabilities"
                    )
                }
                // Transport is not checked here because the request already restricts it.
                val connectionState = if (hasInternetCapability && hasValidatedCapability) {

                    ConnectionState.Available
                } else {
                    ConnectionState.Unavailable
                }
                callback(connectionState)
            }

            override fun onAvailable(network: Network) {

                super.onAvailable(network)

                // This checks the active network rather than the given one. If it is not usable
                // yet, nothing is sent until onCapabilitiesChanged reports.
                if (isNetworkAvailable(context)) {
                    callback(ConnectionState.Available)
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                // Losing any matching network reports Unavailable, even if another network is
                // still active.
                callback(ConnectionState.Unavailable)
            }
        }

/**
 * Map a Boolean flow to a Result by calling one of the two functions onAvailable or onUnavailable
 *
 * @param onUnavailable The function to call when the value is true.
 * @param onAvailable The function to call when the value is false.
 *
 * @return The Result flow.
 */
fun <Result> Flow<Boolean>.map(
    onUnavailable: suspend () -> Result,
    onAvailable: suspend () -> Result
): Flow<Result> = map {
    when (it) {
        true -> onUnavailable()
        false -> onAvailable()
    }
}
