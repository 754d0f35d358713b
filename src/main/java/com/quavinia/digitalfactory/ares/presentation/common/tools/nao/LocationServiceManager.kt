/*
 * Runs as a foreground service that drives an indoor location handle and turns entry into a
 * configured station site into a user notification. Each start command with an intent replaces the
 * handle, asks it to synchronize data and starts it only once synchronization has succeeded, which
 * the isStarted, shouldStart and dataSynchronized flags track. When onEnterSite reports a listed
 * station that is not yet tracked, the station is saved after a delay and then announced. The
 * announcement is an ordered broadcast while the app is in the foreground, or a system
 * notification otherwise.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.nao

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.os.Handler

import androidx.core.app.JobIntentService
import androidx.core.content.ContextCompat

import com.telmeno.naosdk.api.external.NAOERRORCODE
import com.telmeno.naosdk.api.external.NAOGeofenceListener
import com.telmeno.naosdk.api.external.NAOGeofencingListener
import com.telmeno.naosdk.api.external.NAOLocationHandle
import com.telmeno.naosdk.api.external.NAOLocationListener
import com.telmeno.naosdk.api.external.NAOSensorsListener
import com.telmeno.naosdk.api.external.NAOSyncListener
import com.telmeno.naosdk.api.external.NaoAlert
import com.telmeno.naosdk.api.external.TNAOFIXSTATUS
import com.telmeno.naosdk.api.external.TPOWERMODE
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.commons.tools.today
import com.quavinia.digitalfactory.ares.commons.tools.toDateTime
import com.quavinia.digitalfactory.ares.commons.tools.todayTime
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.GetTrackedStationByUicUseCase
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.SaveTrackedStationUseCase
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.TrackedStation
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.beginForegroundService
import com.quavinia.digitalfactory.ares.presentation.common.os.createNotification
import com.quavinia.digitalfactory.ares.presentation.common.os.getSatisfactionStations
import com.quavinia.digitalfactory.ares.presentation.common.os.stopForegroundService
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.ForegroundCheckTask
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.NotificationBroadcastReceiver
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.telmeNo.TelmenoIndoorLocationProviderServiceManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import javax.inject.Inject

/**
 * The service itself is passed to the handle as its location, sensors and sync listener; most of
 * these callbacks are left empty.
 */
class LocationServiceManager : JobIntentService(), NAOGeofencingListener, NAOGeofenceListener, NAOSensorsListener, NAOLocationListener, NAOSyncListener {

    @Inject
    lateinit var saveTrackedStationUseCase: SaveTrackedStationUseCase
    @Inject
    lateinit var getTrackedStationByUicUseCase: GetTrackedStationByUicUseCase

    /**
     * Holds the lookup and save subscriptions; it is cleared in onDestroy and also whenever a save
     * finishes, which disposes everything it holds at that moment.
     */
    private var disposables = CompositeDisposable()
    private val naoApiKey = "YOUR_NAO_API_KEY"
    private var naoLocationHandle: NAOLocationHandle? = null
    /**
     * True only between a successful start() and the next stop(), so the handle is not started or
     * stopped twice.
     */
    private var isStarted = false
    /**
     * Records a start() requested before synchronization succeeded, so onSynchronizationSuccess
     * can complete it.
     */
    private var shouldStart = false
    /**
     * Set once the handle reports a successful synchronization; start() runs the handle only when
     * this is true.
     */
    private var dataSynchronized = false
    private var isTimeOut = true
    /**
     * Wait in milliseconds between entering a station and saving it: the default 420000 is seven
     * minutes, replaced on each start command by the BROADCAST_DELAY_MILLIS extra.
     */
    private var notificationDelay = 420000L
    /**
     * Bound to the looper of the thread that creates the service, so delayed saves run on that
     * thread.
     */
    private val delayHandler = Handler()


    /**
     * Read once when the service is constructed; every station lookup below searches only this
     * list.
     */
    private var satisfactionStations = getSatisfactionStations()

    override fun onCreate() {
        super.onCreate()
        // Injection must happen before onEnterSite reads the lateinit use cases; if getInjector
        // returns null nothing is injected, and those reads then throw.
        getInjector(this)?.inject(this)
        val content = getString(R.string.notification_message_location_manager)
        beginForegroundService(this, "Station Guide", content, "109")
    }

    /**
     * With a null intent only the foreground call runs, and the current handle is left as it was.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val content = getString(R.string.notification_message_location_manager)
        beginForegroundService(this, "Station Guide", content, "109")
        if (intent != null) {
            notificationDelay = intent.getLongExtra("BROADCAST_DELAY_MILLIS", 420000L)
            // Stops the previous handle while isStarted still refers to it, before the field is
            // replaced.
            stop()
            naoLocationHandle = NAOLocationHandle(this, TelmenoIndoorLocationProviderServiceManager::class.java, naoApiKey, this as NAOLocationListener, this)
            naoLocationHandle?.synchronizeData(this)
            // On the first run dataSynchronized is still false, so this only sets shouldStart and
            // the handle starts later in onSynchronizationSuccess; on later runs it starts at
            // once.
            start()
            // Calls start() again, which changes nothing when the handle is already started or
            // still waiting, then sets power mode to HIGH.
            onResumeNao()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The !! holds because every caller runs after onStartCommand has created a handle.
     */
    private fun start() {
        if (!isStarted) {
            if (dataSynchronized) {
                naoLocationHandle!!.start()
                isStarted = true
                shouldStart = false
            } else {
                shouldStart = true
            }
        }
    }

    private fun stop() {
        // Nothing happens unless isStarted is true, so the !! is reached only after a handle has
        // been started.
        if (isStarted) {
            naoLocationHandle!!.stop()
            isStarted = false
        }
    }

    override fun onHandleWork(intent: Intent) {
    }

    override fun requiresLocationOn() {
    }

    override fun requiresWifiOn() {
    }

    override fun requiresBLEOn() {
    }

    override fun requiresCompassCalibration() {
    }

    override fun onLocationStatusChanged(status: TNAOFIXSTATUS?) {
    }

    override fun onLocationChanged(location: Location?) {
    }

    private fun onResumeNao() {
        naoLocationHandle?.run {
            this@LocationServiceManager.start()
            this.setPowerMode(TPOWERMODE.HIGH)
        }
    }

    private fun onPauseNao() {
        naoLocationHandle?.setPowerMode(TPOWERMODE.LOW)
    }

    private fun onStopNao() {
        naoLocationHandle?.stop()
    }

    override fun onEnterGeofence(geofenceId: Int, geofenceName: String?) {
    }

    override fun onExitGeofence(geofenceId: Int, geofenceName: String?) {
    }

    override fun onEnterSite(siteName: String?) {
        // Only a site name equal to a listed station id is handled; any other name stops the
        // service.
        siteName?.let {
            if (isStationIdActivated(siteName)) {
                // isStationIdActivated has just confirmed a match, so station is non-null here,
                // and the empty-string fallbacks only satisfy the nullable type.
                val station = getStationById(siteName)
                Tracking(this).Event().detectionGareTelmeNo(station?.stationName ?: "", todayTime().toDateTime())
                val stationUic = station?.uic ?: ""
                // The lookup yields true when the uic is already tracked, which stops the service;
                // false schedules the save with the current notificationDelay. A lookup error is
                // only logged, and the service keeps running.
                var disposable = getTrackedStationByUicUseCase.execute(stationUic)
                        .subscribeOn(GCSchedulers.io)
                        .observeOn(GCSchedulers.ui)
                        .subscribe({
                            if (it) stopSelf()
                            else {
                                saveTrackedStation(station?.uic ?: "", notificationDelay)
                            }

                        }, { Logger.d("Error onEnterSite") })
                disposables += disposable
            } else {
                stopSelf()
                onDestroy()
            }
        }
    }

    /**
     * If onDestroy runs before delay has elapsed, removeCallbacksAndMessages cancels the pending
     * save and nothing is stored.
     */
    internal fun saveTrackedStation(uic: String, delay: Long) {

        // Saves the tracked station and notifies once the delay has elapsed
        delayHandler.postDelayed({
            // The saved station is dated today. Because doFinally clears the whole composite, a
            // lookup subscription still held is disposed too.
            var disposable = saveTrackedStationUseCase.execute(TrackedStation(uic, today()))
                    .subscribeOn(GCSchedulers.io)
                    .observeOn(GCSchedulers.ui)
                    .doFinally { disposables.clear() }
                    .subscribe({
                        sendNotifyBroadcast(uic)
                    }, {
                        Logger.log("LocationService Save Error +${it.message}")
                    })
            disposables += disposable
        }, delay)


    }

    /**
     * The station is looked up again by uic; for an unknown uic nothing is sent and the service
     * keeps running.
     */
    internal fun sendNotifyBroadcast(uic: String) {
        getStationByUic(uic)?.let {
            val foreGroundTask = ForegroundCheckTask()
            // get() waits for the foreground check before a delivery path is chosen, holding the
            // thread that observes the save result.
            val isAppRunning = foreGroundTask.execute(applicationContext).get()
            // Both delivery paths carry the same extras: uic, url, title, content and an empty
            // tag.
            val bundle = Bundle()
            bundle.putString("LOCATION_DATA_PUSH_BROAD_CAST", it.uic)
            bundle.putString("LOCATION_DATA_PUSH_BROAD_CAST_URL", it.url)
            bundle.putString("LOCATION_DATA_PUSH_BROAD_CAST_TITLE", it.title)
            bundle.putString("LOCATION_DATA_PUSH_BROAD_CAST_CONTENT", it.content)
            bundle.putString("LOCATION_DATA_PUSH_BROAD_CAST_TAG", "")
            if (isAppRunning) {
                val mReceiver = NotificationBroadcastReceiver()

                mReceiver.let {
                    val filter = IntentFilter("LOCATION_BROADCAST_NOTIFICATION")
                    filter.priority = 0
                    // A new receiver is registered for each announcement and is not exported, so
                    // other apps cannot send to it.
                    ContextCompat.registerReceiver(applicationContext, it, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
                    val broadcastIntent = Intent()
                    broadcastIntent.putExtras(bundle)
                    broadcastIntent.action = "LOCATION_BROADCAST_NOTIFICATION"
                    // Sent as an ordered broadcast so the anonymous result receiver runs last,
                    // after mReceiver has had its turn, and can unregister it.
                    sendOrderedBroadcast(broadcastIntent, null, object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            // A receiver that got the broadcast has already unregistered itself.
                            try {
                                applicationContext.unregisterReceiver(mReceiver)
                            } catch (e: IllegalArgumentException) {
                            }
                        }
                    }, Handler(callback), -1, null, bundle)
                    // The service stops right after sending, without waiting for the ordered
                    // broadcast to finish.
                    stopSelf()
                    onDestroy()
                }

            } else {
                val mNotificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Math.random() is in [0, 1), so the id falls in 0 until Int.MAX_VALUE; a random
                // id keeps a new notification from replacing an earlier one in most cases.
                mNotificationManager.notify((Math.random() * Int.MAX_VALUE).toInt(), createNotification(it.title, it.content, false, bundle, "com.quavinia.digitalfactory.ares.presentation"))
                stopSelf()
                onDestroy()
            }
        }
    }

    override fun onError(errorCode: NAOERRORCODE?, message: String?) {
    }

    private val callback = Handler.Callback {
        throw IllegalArgumentException("PUSH_RECEIVED NOT HANDLED!")
    }

    override fun onExitSite(siteName: String?) {
    }

    override fun onSynchronizationSuccess() {
        // A start() deferred for lack of synchronization completes here.
        dataSynchronized = true
        if (shouldStart) {
            start()
        }
    }

    override fun onSynchronizationFailure(error: NAOERRORCODE?, description: String?) {
        // The handle is stopped directly, and the isStarted and shouldStart flags are left
        // unchanged.
        onStopNao()
    }

    override fun onFireNaoAlert(alert: NaoAlert?) {
    }

    private fun isStationIdActivated(id: String): Boolean {
        // Site names from the handle are compared with station ids; each call builds the list of
        // ids afresh.
        return satisfactionStations.map { it.id }.contains(id)
    }

    private fun getStationById(id: String): SatisfactionStation? {
        // With duplicate ids the first station in the list wins; no match gives null.
        return satisfactionStations.firstOrNull { it.id == id }
    }

    private fun getStationByUic(uic: String): SatisfactionStation? {
        return satisfactionStations.firstOrNull { it.uic == uic }
    }

    override fun onDestroy() {
        // Pending delayed saves are cancelled first so none can run after teardown, then
        // subscriptions are disposed and the handle is stopped before leaving the foreground.
        delayHandler.removeCallbacksAndMessages(null)
        disposables.clear()
        stop()
        stopForegroundService(this)
        super.onDestroy()
    }
}
