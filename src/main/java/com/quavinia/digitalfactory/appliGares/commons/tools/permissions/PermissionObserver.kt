/*
 * Drives runtime permission requests for one activity, plus optional GPS activation, by observing
 * a weakly held lifecycle that it joins on construction. Callers choose permission sets with
 * request, register callbacks through observePermissionChange or observeGpsStatus, then call
 * launchPermissionRequest or activateGPS. Each path either reports success at once, shows a
 * rationale whose action opens a settings page, or launches the system dialog. Dialog results
 * reach the callbacks through sendResultAndCleanUp. So does a return to the activity after a
 * manual activation with everything granted.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.permissions

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Custom class to facilitate Permission request considering the context and in-app flow.
 *
 * This class observes current activity lifecycle to display settings when needed.
 */
class PermissionObserver @Inject constructor(
    private val context: Context,
    private val lifecycle: WeakReference<Lifecycle>,
) : DefaultLifecycleObserver {

    /**
     * Replaced wholesale by request; observeGpsStatus may append Location.
     */
    private var requiredPermissions: MutableList<Permission> = mutableListOf()
    private var rationale: String? = null
    private var requestPermission: ActivityResultLauncher<Array<String>>? = null
    private var gpsActivationCheck: ActivityResultLauncher<IntentSenderRequest>? = null
    private lateinit var gpsTracker: GpsTracker
    private var permissionCheck: ActivityResultLauncher<Array<String>>? = null
    private var permissionCallback: ((Boolean, Boolean) -> Unit)? = null
    private var gpsCallback: ((LatLng?) -> Unit)? = null
    private lateinit var concernedPermission: Permission
    private var handleBackFromSettingsJob: Job? = null
    /**
     * Arms onStart to report a grant made outside the dialog, such as in settings. activateGPS
     * sets it; observePermissionChange sets it only while permissions are missing; cleanUp clears
     * it.
     */
    private var isManualActivation = false

    init {
        this.lifecycle.get()?.addObserver(this)
    }

    /**
     * Flattens the sets in order; for example, request(Location, Camera) gives fine location,
     * coarse location, camera.
     */
    private val permissionList: Array<String>
        get() = requiredPermissions.flatMap { it.permissions.toList() }.toTypedArray()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        (context as AppCompatActivity?)?.let { activity ->
            permissionCheck = activity.registerActivityResultLauncher(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissionResult ->
                val result = permissionResult.values.all { it }
                sendResultAndCleanUp(result, true)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        requestPermission = null
        gpsActivationCheck?.unregister()
        permissionCheck?.unregister()
        lifecycle.get()?.removeObserver(this)
        super.onDestroy(owner)
    }

    /**
     * Discards earlier sets and returns this so calls can be chained.
     */
    fun request(vararg permission: Permission): PermissionObserver {
        requiredPermissions.apply {
            clear()
            addAll(permission)
        }
        return this
    }

    fun observeGpsStatus(
        observeStateGpsClosure: (Boolean) -> Unit,
        observeLocationValueClosure: (LatLng?) -> Unit,

        ) {
        if (!requiredPermissions.contains(Permission.Location)) {
            requiredPermissions.add(Permission.Location)
        }
        // Created once and reused, so repeated observation shares one tracker.
        if (!::gpsTracker.isInitialized) {
            gpsTracker = GpsTracker(context)
        }
        gpsCallback = observeLocationValueClosure
        gpsTracker.activateGpsAndObserveLocation({
            observeStateGpsClosure.invoke(it)
        }, {
            gpsCallback?.invoke(it)
        })
    }

    /**
     * Needs observeGpsStatus to run first, since gpsTracker is lateinit. When permissions are
     * missing and a rationale is due, the location callback first receives null.
     */
    fun activateGPS() {
        isManualActivation = true
        val arePermissionAllowed = areAllPermissionsGranted(context, requiredPermissions)
        if (arePermissionAllowed) gpsTracker.activateGPS()
        else {
            if (shouldShowPermissionRationale()) {
                gpsCallback?.invoke(null)
                displayRationale()
            } else requestPermissions()
        }
    }

    fun observePermissionChange(callback: (Boolean, Boolean) -> Unit) {
        val isPermissionAllowed = areAllPermissionsGranted(context, requiredPermissions)
        callback.invoke(isPermissionAllowed, false)
        // Manual activation is armed only while something is missing, so onStart can later report
        // a grant given in settings.
        isManualActivation = !isPermissionAllowed
        permissionCallback = callback
    }

    fun isGpsAuthorizedAndOn(): Boolean {
        return checkGpsOnOff(context) && areAllPermissionsGranted(context, requiredPermissions)
    }

    fun launchPermissionRequest() {
        if (areAllPermissionsGranted(context, requiredPermissions)) {
            // Reports success with shouldGoNext false, which also clears the stored callback.
            sendResultAndCleanUp(true, false)
        } else {
            if (shouldShowPermissionRationale()) {
                displayRationale()
            } else requestPermissions()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (areAllPermissionsGranted(context, requiredPermissions) && isManualActivation) {
            owner.lifecycleScope.launch {
                // Waits 400 ms before reporting. Every map value is true, so this always reports
                // success with shouldGoNext true.
                delay(400)
                val permissionResult = permissionList.associateWith { true }
                sendResultAndCleanUp(
                    permissionResult.values.all { it },
                    true
                )
            }
        }
    }

    /**
     * Opens the settings page matching the permission that needs a rationale.
     */
    private fun chooseSettingToOpen() {
        // concernedPermission is set only by shouldShowPermissionRationale; reaching this before
        // that throws.
        // Notifications open notification settings; every other permission, camera included, opens
        // location settings.
        val settingsIntent = when (concernedPermission) {
            is Permission.Notifications -> {
                goToNotificationSettings(context)
            }

            else -> {
                goToLocationSettings(context)
            }
        }
        context.startActivity(settingsIntent)
    }

    private fun displayRationale() {
        displayRationale(context) {
            chooseSettingToOpen()
        }
    }

    /**
     * Calls the permission callback before cleanup, since cleanup nulls it. On failure all state
     * is kept and the location callback receives null.
     */
    private fun sendResultAndCleanUp(result: Boolean, shouldGoNext: Boolean) {
        permissionCallback?.invoke(result, shouldGoNext)
        if (result) {
            cleanUp()
            // A non-null gpsCallback means observeGpsStatus ran, so gpsTracker is initialized
            // here.
            if (gpsCallback !=null) {
                gpsTracker.activateGPS()
            }
        } else {
            gpsCallback?.invoke(null)
        }
    }

    /**
     * Leaves gpsCallback set, so later successes keep turning GPS on.
     */
    private fun cleanUp() {
        rationale = null
        isManualActivation = false
        permissionCallback = null
        handleBackFromSettingsJob?.cancel()
    }

    private fun requestPermissions() {
            permissionCheck?.launch((permissionList))
    }

    private fun shouldShowPermissionRationale(): Boolean {
        // any stops at the first set needing a rationale, so concernedPermission is the earliest
        // such set in request order. With request(Notifications, Location) and both flagged,
        // notification settings open.
        return requiredPermissions.any {
            if (it.requiresRationale()) {
                concernedPermission = it
                true
            } else false
        }
    }

    /**
     * A set needs a rationale if any one of its strings does; a null context gives false.
     */
    private fun Permission.requiresRationale(): Boolean {
        return permissions.any {
            (context as AppCompatActivity?)?.shouldShowRequestPermissionRationale(it) ?: false
        }
    }

}
