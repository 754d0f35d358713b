/*
 * Runs the runtime permission requests for a map step, then the location and Bluetooth activation
 * that follows, and reports every outcome through one PermissionStateUi callback. HandlePermission
 * must be composed first: it keeps the coroutine scope, fills the permission list for the step and
 * registers the two result launchers. checkPermissions then goes straight to service activation
 * when all is granted, shows a rationale, or launches the system request. GpsTracker observers
 * turn the service state into Granted, carrying the stored localizationIntent, or Denied.
 * observeHardwareStateChange reuses the same scope and a Bluetooth receiver to report later on/off
 * changes, and analytics events carry the current station name.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.GpsTracker
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.Permission
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.PermissionType
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.areAllPermissionsGranted
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.checkGpsOnOff
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.displayRationale
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel.LocalizationIntent.LAUNCH_NAVIGATION
import com.quavinia.digitalfactory.commons.android.tools.isDeviceBluetoothEnabled
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Opens the system app-details settings screen for this app's own package. The rationale dialogs
 * below use it so the user can change permissions by hand.
 */
fun Activity.goToAppSetting() {
    Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", packageName, null)
    ).also {
        startActivity(it)
    }
}

/**
 * Helper for the permission management
 *
 */
class PermissionHandler @Inject constructor(
    var activity: Context,
    var sender: AnalyticsStatSender,
    private val currentStationUseCase: GetCurrentStationUseCase
) {
    // callback to observe the permission result
    private var permissionCallback: ((PermissionStateUi) -> Unit)? = null

    // to know the current step
    private var permissionType: PermissionType = PermissionType.ONBOARDING_LOCATION

    // to check services status change
    var activationStatusCallback: ((Boolean) -> Unit)? = null

    // launchers for the permission request and the bluetooth activation
    private var multiplePermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>? =
        null
    /**
     * Both launchers stay null until HandlePermission has been composed, so earlier launch
     * attempts are skipped by the safe calls and emit no result.
     */
    private var bluetoothActivationLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>? =
        null

    // list of permissions to handle the request status
    private val requiredPermissions: MutableList<Permission> = mutableListOf()

    /**
     * Stored by checkPermissions and echoed in every later Granted result, so the caller gets back
     * the intent it passed even though the result arrives asynchronously.
     */
    private var localizationIntent: WemapViewModel.LocalizationIntent = LAUNCH_NAVIGATION

    // a helper to handle the gps state and activation

    private lateinit var gpsTracker: GpsTracker

    /**
     * Set by HandlePermission from rememberCoroutineScope. If it is still null,
     * observeHardwareStateChange launches nothing and gpsStateJob stays null.
     */
    private var mCoroutineScope: CoroutineScope? = null

    /**
     * Kept so a repeated observeHardwareStateChange cancels the previous GPS collector instead of
     * stacking a second one.
     */
    private var gpsStateJob: Job? = null

    /**
     * Updated by the flow collected in HandlePermission and used here only to label analytics
     * events.
     */
    var currentStation: Station = Station.initialValue

    /**
     * A null argument reports that the location popup was shown, and a Boolean reports the user's
     * answer; both events carry the station name.
     */
    private val locationAnalyticsClosure: (Boolean?) -> Unit = { isSuccessForSending ->
        if (isSuccessForSending == null)
            sender.Events().locationPermissionPopUp(
                currentStation.name
            )
        else
            sender.Events().locationPermissionPopUpClick(
                isSuccessForSending,
                currentStation.name
            )
    }

    /**
     * Same shape for Bluetooth: it is called with null just before the enable request is launched,
     * then with whether the result was RESULT_OK.
     */
    private val bluetoothAnalyticsClosure: (Boolean?) -> Unit = { isSuccessForSending ->
        if (isSuccessForSending == null) {
            sender.Events().bluetoothPermissionPopUp(
                currentStation.name
            )
        } else
            sender.Events().bluetoothPermissionPopUpClick(
                isSuccessForSending,
                currentStation.name
            )

    }

    init {
        requiredPermissions.clear()
    }

    /**
     * Prepare the request permission flow depending on the current step
     *
     * @param permissionType the current step for the permissions
     */
    private fun setPermissions(permissionType: PermissionType) {

        // Stored so that checkPermissions and areAllServicesEnabled later branch on the same step.
        this.permissionType = permissionType
        // Cleared first so switching steps replaces the list instead of adding to it.
        requiredPermissions.clear()
        when (permissionType) {
            PermissionType.ONBOARDING_LOCATION -> {
                requiredPermissions.addAll(
                    listOf(
                        Permission.Location
                    )
                )
            }

            PermissionType.VPS_NAVIGATION -> {
                requiredPermissions.add(Permission.VpsNavigation)
            }

            PermissionType.NAO_NAVIGATION -> {
                requiredPermissions.add(
                    Permission.NaoNavigation,
                )
            }

            PermissionType.NOTIFICATION -> {
                // The notification runtime permission exists only from API 33, so on older devices
                // the list stays empty for this step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // for API 33 and above
                    requiredPermissions.addAll(
                        listOf(
                            Permission.Notifications
                        )
                    )
                }

            }

            // No permission is required for this step, so the list stays empty.
            PermissionType.MAP_NONE -> {

            }
        }

        // The GpsTracker is created only for location-based steps and only once, then reused by
        // the observe functions.
        if (requiredPermissions.any {
                it == Permission.Location || it == Permission.VpsNavigation || it == Permission.NaoNavigation
            } && !::gpsTracker.isInitialized) {
            gpsTracker = GpsTracker(
                activity
            )
        }
    }

    /**
     * Observe the permission result in the callback
     *
     * @param permissionCallback the lambda with permission result to update the UI
     */
    fun observePermissionResult(permissionCallback: (PermissionStateUi) -> Unit) {
        // Only one observer is kept, and a later call replaces the earlier one.
        this.permissionCallback = permissionCallback
    }

    /**
     * check all the provided required permissions
     *
     * @param requiredPermissions the array of permissions to check
     */
    fun arePermissionsGranted(vararg requiredPermissions: Permission): Boolean {
        // Checks the given permissions, whatever the current step's list holds.
        return areAllPermissionsGranted(activity, requiredPermissions.toList())
    }

    /**
     * check if all required permissions are granted
     *
     */
    fun arePermissionsGranted(): Boolean {
        // Uses the list filled by setPermissions, which stays empty until HandlePermission's
        // LaunchedEffect has run.
        return areAllPermissionsGranted(activity, requiredPermissions.toList())
    }

    /**
     * handle the permission launcher
     *
     * @param permissionType the permissions to request
     */
    @Composable
    fun HandlePermission(permissionType: PermissionType) {

        // The scope is tied to this composition, so the GPS job started by
        // observeHardwareStateChange is cancelled when HandlePermission leaves it.
        mCoroutineScope = rememberCoroutineScope()

        // Unregisters the Bluetooth receiver when leaving composition. runCatching absorbs the
        // exception thrown when the receiver was never registered.
        DisposableEffect(Unit) {
            onDispose {
                runCatching {
                    activity.unregisterReceiver(bluetoothReceiver)
                }
            }
        }

        // setPermissions must come before the collection, because collectLatest suspends for as
        // long as the station flow stays active.
        LaunchedEffect(Unit) {
            setPermissions(permissionType)
            currentStationUseCase.getCurrentStationFlow().collectLatest {
                currentStation = it
            }

        }

        // Launcher for the system Bluetooth-enable screen. RESULT_OK means the user switched it
        // on, which becomes Granted with the stored intent; any other code becomes Denied.
        val permissionAwaitResult =
            rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                onResult = {
                val isBluetoothActivated = it.resultCode == Activity.RESULT_OK
                bluetoothAnalyticsClosure.invoke(isBluetoothActivated)
                if (isBluetoothActivated) {
                    permissionCallback?.invoke(PermissionStateUi.Granted(localizationIntent))
                } else {
                    permissionCallback?.invoke(PermissionStateUi.Denied)
                }
            })

        // Stored so observeGpsBleActivation, which runs from a GPS callback outside composition,
        // can launch it.
        bluetoothActivationLauncher = permissionAwaitResult

        // A single false entry in the result map counts as a denial for the whole request. This
        // branch uses the composable's permissionType parameter, not the field.
        multiplePermissionLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            onResult = { result ->
                if (result.isNotEmpty() && result.any { !it.value }) {
                    // If permission is denied for any of the requested permissions, display the rationale.
                    if (permissionType == PermissionType.VPS_NAVIGATION) {
                        sender.Events().onModalVPSCameraPermissionGranted(
                            false,
                            currentStation.name
                        )
                    }
                    // The rationale action casts the injected Context to Activity, so it must be
                    // an Activity here and in every other such cast in this class.
                    displayRationale(activity) {
                        (activity as Activity).goToAppSetting()
                    }
                    permissionCallback?.invoke(PermissionStateUi.Denied)

                } else {
                    // Permissions granted, we enable the required services.
                    permissionCallback?.invoke(PermissionStateUi.Loading())
                    // Loading is emitted first, then each step goes on. VPS needs location on, NAO
                    // needs location and then Bluetooth, onboarding awaits location, and
                    // notifications finish at once. MAP_NONE emits nothing after Loading.
                    when (permissionType) {
                        PermissionType.VPS_NAVIGATION -> {
                            sender.Events().onModalVPSCameraPermissionGranted(
                                true,
                                currentStation.name
                            )
                            observeGpsStatus()
                        }

                        PermissionType.NOTIFICATION -> {
                            permissionCallback?.invoke(PermissionStateUi.Granted())
                        }

                        PermissionType.NAO_NAVIGATION -> {
                            observeGpsBleActivation()
                        }

                        PermissionType.ONBOARDING_LOCATION -> {
                            observeGpsAwaitStatus()
                        }

                        PermissionType.MAP_NONE -> {}
                    }

                }
            },
        )

    }

    /**
     * observe the location and bluetooth activation for the navigation
     */
    private fun observeGpsBleActivation() {
        // Analytics are sent only once a station name is known. Bluetooth is asked for only when
        // location is on, so refused location gives Denied without any Bluetooth prompt.
        gpsTracker.activateGpsAndObserve { isEnabled ->
            if (currentStation.name.isNotEmpty()) {
                locationAnalyticsClosure.invoke(isEnabled)
            }
            if (isEnabled) {
                // Bluetooth is asked for only once location is on. The outcome arrives in the
                // bluetoothActivationLauncher result, which reports Granted with the
                // localizationIntent.
                if (!isDeviceBluetoothEnabled(activity)) {
                    // notify that the popup will be displayed
                    bluetoothAnalyticsClosure.invoke(null)
                    // Enable the Bluetooth
                    val enableBT = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    // The outcome is delivered by the permissionAwaitResult handler. If the
                    // launcher is still null, no result is emitted at all.
                    bluetoothActivationLauncher?.launch(enableBT)

                } else {
                    // Bluetooth is already on, so the step is complete without a prompt.
                    permissionCallback?.invoke(PermissionStateUi.Granted(localizationIntent))
                }
            } else {
                permissionCallback?.invoke(PermissionStateUi.Denied)
            }
        }
    }

    /**
     * observe the location activation for the navigation
     */
    private fun observeGpsStatus() {
        // VPS navigation needs only location, so the GPS result maps directly to Granted or
        // Denied.
        gpsTracker.activateGpsAndObserve { isEnabled ->
            if (isEnabled) {
                permissionCallback?.invoke(PermissionStateUi.Granted(localizationIntent))
            } else {
                permissionCallback?.invoke(PermissionStateUi.Denied)
            }
        }
    }

    /**
     * observe the location activation for the setup
     */
    private fun observeGpsAwaitStatus() {
        // Uses activateGpsAndAwait instead of the observe variant, with the same mapping to
        // Granted or Denied.
        gpsTracker.activateGpsAndAwait { isEnabled ->
            if (isEnabled) {
                permissionCallback?.invoke(PermissionStateUi.Granted(localizationIntent))
            } else {
                permissionCallback?.invoke(PermissionStateUi.Denied)
            }
        }
    }

    /**
     * starts the permission access
     *
     * @param onPermissionLaunched the on launch callback
     * @param localizationIntent the localization intent
     */
    fun checkPermissions(
        onPermissionLaunched: () -> Unit = {},
        localizationIntent: WemapViewModel.LocalizationIntent = LAUNCH_NAVIGATION
    ) {
        // Stored before branching, so a Granted sent later by the launcher callbacks also carries
        // it.
        this.localizationIntent = localizationIntent
        // For example, a NAO_NAVIGATION step whose permissions are already granted goes straight
        // to the location and Bluetooth checks, with no system dialog.
        if (areAllPermissionsGranted((activity as Activity).baseContext, requiredPermissions)) {
            when (permissionType) {
                PermissionType.NAO_NAVIGATION -> observeGpsBleActivation()
                PermissionType.VPS_NAVIGATION -> observeGpsStatus()
                PermissionType.ONBOARDING_LOCATION -> observeGpsAwaitStatus()

                // There is no service to activate for these steps, so no callback is emitted on
                // this path.
                PermissionType.NOTIFICATION,
                PermissionType.MAP_NONE -> {
                }
            }
        } else {
            // If any permission of the step needs a rationale, the app dialog with the settings
            // shortcut is shown and DisplayRational is reported instead of launching the request.
            if (shouldShowPermissionRationale()) {
                displayRationale(activity) {
                    (activity as Activity).goToAppSetting()
                }
                permissionCallback?.invoke(PermissionStateUi.DisplayRational)
            } else { // We launch the permission request callback
                // onPermissionLaunched runs before the system dialog is launched. The VPS step
                // also sends its camera-modal analytics event.
                onPermissionLaunched.invoke()
                if (permissionType == PermissionType.VPS_NAVIGATION) {
                    Log.d("onPermissionLaunched --> ", permissionType.toString())
                    sender.Events().onModalVPSCameraPermission(
                        currentStation.name
                    )
                }
                // Each Permission may carry several Android permission strings, and all of them
                // are requested in one system dialog.
                val permissions: List<String> =
                    requiredPermissions.flatMap { it.permissions.toList() }
                multiplePermissionLauncher?.launch(permissions.toTypedArray())
            }
        }
    }

    /**
     *  check the required services status for the navigation
     */
    private fun areNaoServicesEnabled() =
        (checkGpsOnOff(activity) && isDeviceBluetoothEnabled(activity))

    private fun areVPsServicesEnabled() = (checkGpsOnOff(activity))

    /**
     * VPS needs location only. Every other step is held to location plus Bluetooth.
     */
    private fun areAllServicesEnabled(): Boolean {
        return if (permissionType == PermissionType.VPS_NAVIGATION)
            areVPsServicesEnabled()
        else
            areNaoServicesEnabled()
    }

    /**
     * check if the permissions are granted for the navigation
     */
    fun arePermissionsSetForNavigation(): Boolean {
        // True only when every permission of the step is granted and its services are on.
        return areAllPermissionsGranted(
            (activity as Activity).baseContext,
            requiredPermissions
        ) && areAllServicesEnabled()
    }

    /**
     * Observe the hardware state change within map
     *
     * @param callbackLocationBLe called when the location and bluetooth are activated or not
     */
    fun observeHardwareStateChange(callbackLocationBLe: ((Boolean) -> Unit)? = null) {
        // The callback is stored, called once at once with the current state, then again on
        // Bluetooth broadcasts and GPS state changes.
        activationStatusCallback = callbackLocationBLe

        // Permissions check
        val areAllPermissionsGranted =
            areAllPermissionsGranted((activity as Activity).baseContext, requiredPermissions)

        callbackLocationBLe?.invoke(
            areAllPermissionsGranted &&
                    areAllServicesEnabled()
        )

        // Unregistering before registering keeps repeated calls from registering the receiver
        // twice; runCatching absorbs the failure when it was not registered.
        runCatching {
            activity.unregisterReceiver(bluetoothReceiver)
        }

        IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).also {
            activity.registerReceiver(bluetoothReceiver, it)
        }

        // Location activation check
        if (!::gpsTracker.isInitialized) {
            gpsTracker = GpsTracker(
                activity
            )
        }

        // The previous collector is cancelled. distinctUntilChanged drops repeated GPS states, and
        // a GPS change rechecks permissions as well as services.
        gpsStateJob?.cancel()
        gpsStateJob = mCoroutineScope?.launch {
            gpsTracker.gpsState.distinctUntilChanged()
                .collectLatest {
                    activationStatusCallback?.invoke(
                        arePermissionsSetForNavigation()
                    )
                }
        }
    }

    /**
     * merge the full permissions list and check if the rational needs to be displayed
     */
    private fun shouldShowPermissionRationale(): Boolean {
        // True when any permission string of any required Permission needs a rationale.
        return requiredPermissions.any { requiresRationale(it) }
    }

    /**
     * verify if the rational needs to be displayed
     *
     * @param permission the permission to ve verified
     */
    private fun requiresRationale(permission: Permission): Boolean {
        // Each Android permission string is checked through
        // Activity.shouldShowRequestPermissionRationale.
        return permission.permissions.any {
            (activity as Activity).shouldShowRequestPermissionRationale(it)
        }
    }

    /**
     * bluetooth activation check
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                // A missing state defaults to ERROR and is ignored. Only the settled STATE_OFF and
                // STATE_ON trigger a check, so the turning-on and turning-off states are skipped.
                when (intent.getIntExtra(
                    BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.ERROR
                )) {
                    BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_ON -> {
                        // Unlike the GPS collector, this rechecks only the services, not the
                        // permissions.
                        activationStatusCallback?.invoke(
                            areAllServicesEnabled()
                        )
                    }
                }
            }
        }
    }
}
