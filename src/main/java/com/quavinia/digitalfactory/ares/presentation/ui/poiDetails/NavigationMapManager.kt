/*
 * Acts as an indoor location provider fed by the NAO SDK. startLocationService creates the handle,
 * asks it to synchronize data and requests a start, which waits until synchronization succeeds.
 * Each NAO position becomes an IndoorLocation with a floor derived from altitude; it is dispatched
 * to the provider's listeners and also posted as a navigation state. Loader, navigation and
 * position-button states are posted with postValue, so NAO callbacks can update them from any
 * thread. The lifecycle methods onResumeNao, onPauseNao and onStopNao act on the handle only once
 * startLocationService has created it.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

import android.content.Context
import android.location.Location
import android.os.Handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.maps.model.LatLng
import com.telmeno.naosdk.api.external.NAOERRORCODE
import com.telmeno.naosdk.api.external.NAOLocationHandle
import com.telmeno.naosdk.api.external.NAOLocationListener
import com.telmeno.naosdk.api.external.NAOSensorsListener
import com.telmeno.naosdk.api.external.NAOSyncListener
import com.telmeno.naosdk.api.external.TNAOFIXSTATUS
import com.telmeno.naosdk.api.external.TPOWERMODE
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.feature.poiDetails.PositionClickState
import com.quavinia.digitalfactory.ares.feature.poiDetails.PositionViewState
import com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel.ViewModelState
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.telmeNo.TelmenoIndoorLocationProviderServiceManager

import io.indoorlocation.core.IndoorLocation
import io.indoorlocation.core.IndoorLocationProvider

import javax.inject.Inject

/**
 * Bridges Telmeno NAO callbacks to an IndoorLocationProvider and exposes loader, navigation and
 * position-button state as LiveData.
 */
class NavigationMapManager @Inject constructor() : IndoorLocationProvider(),
    NAOSensorsListener, NAOLocationListener, NAOSyncListener {

    /**
     * Null until startLocationService; the lifecycle methods skip their work while it is null, but
     * start and stop use !! on it.
     */
    private var naoLocationHandle: NAOLocationHandle? = null
    /**
     * Read when startLocationService builds the handle, so it has to be set before that call.
     */
    var naoApiKey: String = ""

    private var isStarted = false
    /**
     * Records a start() made before synchronization; onSynchronizationSuccess consumes it and
     * starts the provider then.
     */
    private var shouldStart = false
    /**
     * Set only by onSynchronizationSuccess and never cleared, so start() waits for the first
     * successful sync.
     */
    private var dataSynchronized = false

    // Current floor
    var currentFloor: Int = 0

    private var tnaofixstatus: TNAOFIXSTATUS? = null

    private var navigationState = MutableLiveData<ViewModelState>()
    private var progressBarState = MutableLiveData<Boolean>()

    // Position button
    private val positionButtonViewState = MutableLiveData<PositionViewState>()
    private val positionButtonClickState = MutableLiveData<PositionClickState>()

    /**
     * Updated on every NAO position; null until the first one arrives.
     */
    var userPosition: LatLng? = null
    /**
     * Cleared by the first position and never set back, so the 10 s timeout in
     * startLocationService reports an error only if no position has ever arrived.
     */
    private var isTimeOut = true

    /**
     * Starts the handle and switches it to high power; this goes to the handle directly, so
     * isStarted is not changed and provider listeners are not notified.
     */
    fun onResumeNao() {
        naoLocationHandle?.run {
            start()
            setPowerMode(TPOWERMODE.HIGH)
        }
    }

    /**
     * Only lowers the power mode while paused; the handle keeps running until onStopNao.
     */
    fun onPauseNao() {
        naoLocationHandle?.run {
            setPowerMode(TPOWERMODE.LOW)
        }
    }

    fun onStopNao() {
        naoLocationHandle?.run {
            stop()
        }
    }

    fun observableNavigationState(): LiveData<ViewModelState> = navigationState

    fun observePositionButtonViewState(): LiveData<PositionViewState> = positionButtonViewState

    fun observePositionButtonClickState(): LiveData<PositionClickState> = positionButtonClickState

    fun observeLoadingState(): LiveData<Boolean> = progressBarState


    //Tracking Telmeno
    fun startLocationService(context: Context) {
        // The loader stays visible until a status change or the timeout below hides it.
        progressBarState.postValue(true)
        naoLocationHandle = NAOLocationHandle(
            context,
            TelmenoIndoorLocationProviderServiceManager::class.java,
            naoApiKey,
            this,
            this
        )
        // Synchronization results come back to onSynchronizationSuccess or
        // onSynchronizationFailure on this object.
        naoLocationHandle?.synchronizeData(this)
        // Before synchronization this only sets shouldStart; the real start happens in
        // onSynchronizationSuccess.
        start()
        // After 10000 ms, a provider that has started but still has no position hides the loader
        // and posts NAO_ERROR; a provider that never started posts nothing here.
        Handler().postDelayed({
            if (isTimeOut && isStarted) {
                progressBarState.postValue(false)
                positionButtonClickState.postValue(PositionClickState.NAO_ERROR)
            }
        }, 10000)
    }

    /**
     * Callback from NAO Telmeno
     * On:Location Changed
     * @param location -> nullable
     */
    override fun onLocationChanged(location: Location?) {
        // Marks that a position arrived, which disarms the timeout in startLocationService.
        isTimeOut = false
        val providerLocation = Location(name)
        providerLocation.latitude = location!!.latitude
        providerLocation.longitude = location.longitude
        // Stamped with the time it was received, not the time carried by the NAO location.
        providerLocation.time = System.currentTimeMillis()
        // Floor derived from the altitude, negative values above -1 are made positive
        var floor = location.altitude / 5
        // The result is a Double: altitude 10 gives floor 2.0, altitude -3 gives -0.6 which
        // becomes 0.6, and altitude -7 gives -1.4 which stays negative.
        if (floor > -1) floor = Math.abs(floor)

        val indoorLocation = IndoorLocation(providerLocation, floor)

        // A listener failure is only logged, so userPosition and the navigation state below are
        // still updated.
        try {
            dispatchIndoorLocationChange(indoorLocation)
        } catch (e: Exception) {
            Logger.log("dispatchIndoorLocationChange -->${e.message}")
        }

        userPosition = LatLng(location.latitude, location.longitude)
        // The POI details activity watches for this state to start a route it was waiting on.
        navigationState.postValue(IPoiDetailsContract.LocationChangedState(location))
    }

    override fun onLocationStatusChanged(status: TNAOFIXSTATUS?) {
        tnaofixstatus = status
        // Any status change, the first included, hides the loader that startLocationService
        // showed.
        progressBarState.postValue(false)
        navigationState.postValue(IPoiDetailsContract.LocationStatusChangedState(status))
    }
    override fun onError(naoerrorcode: NAOERRORCODE?, message: String?) {
        Logger.e(message ?: "")
    }

    override fun onEnterSite(site: String?) { }
    override fun onExitSite(site: String?) { }
    override fun requiresBLEOn() { }
    override fun requiresCompassCalibration() { }
    override fun requiresLocationOn() { }
    override fun requiresWifiOn() { }
    /**
     * Tells indoor location consumers that the locations dispatched here carry a floor.
     */
    override fun supportsFloor() = true

    /**
     * Telmeno - > Indoor location
     */
    override fun isStarted(): Boolean {
        return isStarted
    }

    /**
     * Calling it again while started does nothing; before synchronization it only remembers the
     * request.
     */
    override fun start() {
        if (!isStarted) {
            if (dataSynchronized) {
                // dataSynchronized can only be true after startLocationService created the handle
                // and requested sync, which keeps this !! from being reached earlier through that
                // path.
                naoLocationHandle!!.start()
                isStarted = true
                shouldStart = false
                dispatchOnProviderStarted()
            } else {
                shouldStart = true
            }
        }
    }

    /**
     * Does nothing unless started; listeners are told through dispatchOnProviderStopped.
     */
    override fun stop() {
        if (isStarted) {
            naoLocationHandle!!.stop()
            isStarted = false
            dispatchOnProviderStopped()
        }
    }

    /**
     * Telmeno callback on sync
     */
    override fun onSynchronizationSuccess() {
        // A start() requested before sync runs now; without a pending request the provider stays
        // stopped.
        dataSynchronized = true
        if (shouldStart) {
            start()
        }
    }

    /**
     * Reports the error to provider listeners, stops the handle, re-enables the position button
     * and posts NAO_ERROR so the screen can tell the user.
     */
    override fun onSynchronizationFailure(naoerrorcode: NAOERRORCODE, message: String) {
        Logger.e(message)
        dispatchOnProviderError(Error(message))
        onStopNao()
        positionButtonViewState.postValue(PositionViewState.ENABLED)
        positionButtonClickState.postValue(PositionClickState.NAO_ERROR)
    }
}
