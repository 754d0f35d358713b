package com.quavinia.digitalfactory.appliGares.commons.tools.permissions

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.location.LocationManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * This class handle the following mechanics:
 * Activating the GPS if it isn't enabled
 * Searching the GPS signal AND return the latLng
 * Observe the onOrOff GPS state change.
 */
class GpsTracker(private val context: Context) : BroadcastReceiver() {

    companion object {
        const val TAG = "GpsTracker"
    }

    var fusedLocationProviderClient: FusedLocationProviderClient? = null

    private var locationCallback: LocationCallback? = null

    /**
     * Both closures start as no-ops, so a result arriving before registration is dropped.
     */
    private var observeStateGpsClosure = mutableStateOf({ _ : Boolean -> })
    private var observeLocationValueClosure = mutableStateOf({ _ : LatLng? -> })
    /**
     * Read once at construction, then refreshed in init and on each provider change broadcast.
     */
    private val _gpsState = MutableStateFlow(checkGpsOnOff(context))
    val gpsState: Flow<Boolean>
        get() = _gpsState

    init {
        // preventing registering twice
         kotlin.runCatching {
           // unregisterReceiver throws IllegalArgumentException for a receiver that was never
           // registered; runCatching swallows it.
           context.unregisterReceiver(this)
         }
         _gpsState.value = checkGpsOnOff(context)
         // Every providers-changed broadcast goes to onReceive until the activity is destroyed.
         context.registerReceiver(
           this,
           IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
         )
         (context as ComponentActivity).lifecycle.addObserver(LifecycleEventObserver { _, event ->
           if (event == Lifecycle.Event.ON_DESTROY) context.unregisterReceiver(this)
         })
    }

    // This allow to know if the GPS is on or off
    private val gpsActivationCheck = (context as ComponentActivity).registerActivityResultLauncher(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        val isGranted = result.resultCode == Activity.RESULT_OK

        // The state closure gets the dialog outcome at most once; a declined dialog reports false
        // and starts no location search.
        observeStateGpsClosure.invokeOnce(isGranted)
        if(isGranted) {
            activateGPS()
        }
    }

    // closure to observe the gps state
    fun activateGpsAndObserve(observeStateGpsClosure: (Boolean) -> Unit) {
        // Called directly, not through invokeOnce, so the same closure can fire again once the
        // activation dialog returns.
        observeStateGpsClosure(checkGpsOnOff(context))
        this.observeStateGpsClosure.value = observeStateGpsClosure
        if(!checkGpsOnOff(context)) {
            activateGPS()
        }
    }

    // once using asynchronous closure instead of a flow fruit of a collect
    fun activateGpsAndAwait(observeStateGpsClosure: (Boolean) -> Unit) {
        // Stored before activateGPS so the dialog result can reach it; when GPS is already on it
        // is called directly and stays stored.
        this.observeStateGpsClosure.value = observeStateGpsClosure
        if(checkGpsOnOff(context)) {
            observeStateGpsClosure(true)
        } else {
            activateGPS()
        }
    }

    // Location values result listener
    fun activateGpsAndObserveLocation(observeStateGpsClosure: (Boolean) -> Unit, observeLocationValueClosure: (LatLng?) -> Unit) {
        // No location search starts here; the location closure fires once activateGPS later runs,
        // from onReceive or the dialog result.
        this.observeLocationValueClosure.value = observeLocationValueClosure
        this.observeStateGpsClosure.value = observeStateGpsClosure
        observeStateGpsClosure(checkGpsOnOff(context))
    }

    // listen GPS signal
    override fun onReceive(receivedContext: Context?, receivedIntent: Intent?) {
        // The receiver's own context is ignored; the state is true only when the provider is on
        // and the location permission check passes.
        val isGranted = checkGpsOnOff(context) && areAllPermissionsGranted(context, Permission.Location)
        _gpsState.value = isGranted
        if (isGranted) {
            activateGPS()
        }
    }

    /**
     * A fresh GPS signal is a great GPS signal
     */
    fun searchingGpsSignal() {
        // Interval of 200 ms at balanced power accuracy.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 200)
            .build()

        val callback = object : LocationCallback() {
            // The callback removes itself after the first result, so each search delivers a single
            // position.
            override fun onLocationResult(locationResult: LocationResult) {
                val lastResult = locationResult.lastLocation
                val lastLatLng = if(lastResult != null){
                    LatLng(lastResult.latitude, lastResult.longitude)
                } else {
                    // locations.last() throws if the list is empty.
                    locationResult.locations.last().let { LatLng(it.latitude, it.longitude) }
                }
                // Return LatLng on the onObserverClosure
                observeLocationValueClosure.invokeOnce(lastLatLng )
                // Stop GPS observing the lastLocation
                fusedLocationProviderClient?.removeLocationUpdates(this)
            }
        }
        locationCallback = callback
        fusedLocationProviderClient?.removeLocationUpdates(callback)
        fusedLocationProviderClient?.requestLocationUpdates(
            locationRequest,
            locationCallback ?: return,
            Looper.getMainLooper()
        )
    }

    /**
     * Activate GPS if it's not, then call the searching GPS signal
     */
    fun activateGPS() {
        // Created lazily on first activation and reused afterwards.
        if(fusedLocationProviderClient == null){
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        }
        // Cancels a search still pending from an earlier call before starting again.
        locationCallback?.let { fusedLocationProviderClient?.removeLocationUpdates(it) }

        // If GPS signal is on, return last location known
        if(checkGpsOnOff(context)) {
            // The cached last location answers first; a fresh request starts only when it is null.
            fusedLocationProviderClient?.lastLocation
                .apply { this?.addOnSuccessListener {
                    // Any throw inside the listener reports null instead of propagating.
                    try {
                        if (it != null)  {
                            // this block allow to launch the observing callback if the task is successful and the locationCallback is call
                           observeLocationValueClosure.invokeOnce(LatLng(it.latitude, it.longitude))
                            // A fresh search may already be running; the cached position has
                            // answered, so it is cancelled.
                            locationCallback?.let { callback -> fusedLocationProviderClient?.removeLocationUpdates(callback) }
                        } else {
                            // if there is no last location pick up a new one
                            searchingGpsSignal()
                        }
                    } catch (e: Throwable) {
                        // If exception return null
                        observeLocationValueClosure.invokeOnce(null)
                    }
                }
                ?.addOnFailureListener { // if task fails return null
                    // On failure null is reported, so the waiting closure is still called once.
                    observeLocationValueClosure.invokeOnce(null)
                }
            }
            // Ask the user to Activate GPS
        } else {
            // With GPS off, the location only follows after the user accepts the settings dialog.
            showPopUpGPSActivation()
        }
    }

    private fun showPopUpGPSActivation() {
        val locationRequest =
            LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 600)
                .build()
        val builder =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        // The settings dialog is shown without a "never" option.
        builder.setAlwaysShow(true)

        val result: Task<LocationSettingsResponse> =
            LocationServices.getSettingsClient(context)
                .checkLocationSettings(builder.build())

        // Only resolvable failures open the dialog; success or other failures call neither
        // closure.
        result.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                // Location settings are not satisfied. Try to resolve the request.
                try {
                    // The outcome arrives in gpsActivationCheck.
                    gpsActivationCheck.launch(IntentSenderRequest.Builder(exception.resolution).build())
                } catch (sendEx: IntentSender.SendIntentException) {
                    Timber.tag(TAG).e("startGps: ${sendEx.message}")
                    observeStateGpsClosure.invokeOnce(false)
                }
            } else {
                observeStateGpsClosure.invokeOnce(false)
            }
        }
    }
}
