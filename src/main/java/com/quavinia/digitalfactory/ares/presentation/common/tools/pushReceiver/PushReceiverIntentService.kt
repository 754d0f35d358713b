/*
 * Turns a push carrying a train number into a notification for that train. onCreate injects the
 * use cases and puts the service in the foreground. onStartCommand, not onHandleWork, does the
 * work by chaining asynchronous steps that run on io and return results on the ui thread: look up
 * the tracked train, fetch the station's PIV services, then notify and save. Every subscription
 * goes into one CompositeDisposable. In the foreground the notification goes out as an in-app
 * ordered broadcast, otherwise through DefaultPushIntentService.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import androidx.core.app.JobIntentService
import androidx.core.content.ContextCompat
import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.piv.GetTrainPivUseCase
import com.quavinia.digitalfactory.ares.domain.piv.PivServices
import com.quavinia.digitalfactory.ares.domain.trackedTrain.GetTrackedTrainByNumberUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.SaveTrackedTrainUseCase
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainService
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.beginForegroundService
import com.quavinia.digitalfactory.ares.presentation.common.os.stopForegroundService
import com.quavinia.digitalfactory.ares.presentation.common.os.startIntentService
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.trains.notification.toPivNotificationUi
import com.quavinia.digitalfactory.ares.presentation.ui.trains.notification.PivNotificationUi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

class PushReceiverIntentService : JobIntentService() {

    @Inject
    lateinit var useCase: GetTrainPivUseCase

    @Inject
    lateinit var androidResources: Resources

    @Inject
    lateinit var saveTrackedTrainUseCase: SaveTrackedTrainUseCase

    @Inject
    lateinit var getTrackedTrainByNumberUseCase: GetTrackedTrainByNumberUseCase

    /**
     * Holds every subscription this service starts, so clearing it disposes the whole pending
     * chain at once.
     */
    private var disposables = CompositeDisposable()

    /**
     * Ordered-broadcast results are posted to the Handler as Runnables, which bypass a
     * Handler.Callback, so this only runs if a plain Message is sent to that Handler.
     */
    private val callback = Handler.Callback {
        throw IllegalArgumentException("PUSH_RECEIVED NOT HANDLED!")
    }

    override fun onCreate() {
        super.onCreate()
        // Injection comes first because the lateinit use cases are read in onStartCommand, which
        // Android calls only after onCreate.
        getInjector(this)?.inject(this)
        // The service enters the foreground as soon as it is created and leaves it in onDestroy.
        beginForegroundService(this,
            "Ma Gare SNCF",
            getString(R.string.default_notification_message),
            "108")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d("PushReceiverIntentService  onHandleIntent")
        val bundle: Bundle? = intent?.extras
        // Only a push carrying DATA_PUSH starts the lookup, and its value is read as the train
        // number String.
        if (bundle!!.containsKey(DATA_PUSH)) {
            Logger.d("PushReceiverIntentService data ${bundle.get(DATA_PUSH)}")
            val trainNumber = bundle.get(DATA_PUSH) as String
            // The lookup emits an Optional tracked train; an empty result or an error ends the
            // service without notifying.
            disposables += getTrackedTrainByNumberUseCase
                .execute(trainNumber)
                .subscribeOn(GCSchedulers.io)
                .observeOn(GCSchedulers.ui)
                .subscribe(
                    {
                        if (it.isPresent) {
                            val uic = it.get().uic
                            // An equal direction string makes departure true. A null pivServices
                            // or direction makes equals compare null with a non-null string, which
                            // gives false. The comparison uses the service's own resources, not
                            // androidResources.
                            val departure = it.get().pivServices?.direction
                                .equals(resources.getString(R.string.directionTrainDepa))
                            getPivUseCase(uic, departure, trainNumber)

                        } else {
                            stopSelf()
                        }
                    },
                    {
                        Logger.log("NotificationInstanceIdService Error +${it.message}")
                        stopSelf()
                    }

                )
        }

        return super.onStartCommand(intent, flags, startId)
    }

    // Pushes are processed in onStartCommand.
    override fun onHandleWork(intent: Intent) {
    }

    /**
     * Fetches PIV services for the station, direction and train number, then notifies with and
     * saves the first entry whose trainNumber matches.
     */
    private fun getPivUseCase(stationUic: String, departure: Boolean, trainNumber: String) {
        disposables += useCase.execute(
            stationUic,
            departure,
            trainNumber)
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .subscribe(
                {
                    val pivServices = it.firstOrNull { it.trainNumber == trainNumber }
                    if (pivServices != null) {
                        // sendNotifyBroadcast already calls stopSelf, so the save below starts
                        // after the stop has been requested.
                        sendNotifyBroadcast(
                            pivServices.toPivNotificationUi(
                                departure,
                                androidResources,
                                stationUic
                            )
                        )
                        saveTrackedTrain(stationUic, pivServices)

                    } else {
                        stopSelf()
                        // clear disposes every subscription in the set, including any still
                        // pending, and leaves the set reusable.
                        disposables.clear()
                    }
                },
                {
                    Logger.log("NotificationInstanceIdService Error +${it.message}")
                    stopSelf()

                }
            )
    }

    /**
     * Builds the TrackedTrainService from the train number, the station uic and the service
     * itself. With a null pivServices nothing is saved and all subscriptions are disposed instead.
     */
    private fun saveTrackedTrain(uic: String, pivServices: PivServices?) {
        pivServices?.let { it ->
            lateinit var saveDisposable: Disposable
            saveDisposable = saveTrackedTrainUseCase
                .execute(
                    TrackedTrainService(
                        it.trainNumber,
                        uic,
                        it
                    )
                )
                .subscribeOn(GCSchedulers.io)
                .observeOn(GCSchedulers.ui)
                .doFinally {
                    // Removes this save's subscription once the save ends, whether it succeeded or failed.
                    disposables.remove(saveDisposable)
                }
                .subscribe(
                    {
                        Logger.log("NotificationInstanceIdService Save Success ")

                    },
                    {

                        Logger.log("NotificationInstanceIdService Save Error +${it.message}")

                    }

                )
            // Keeping it in the shared set means clearing the set also cancels an unfinished save.
            disposables += saveDisposable
        } ?: kotlin.run { disposables.clear() }
    }

    private fun sendNotifyBroadcast(pivNotification: PivNotificationUi) {
        Logger.log("NotificationInstanceIdService Success")
        // get() blocks this thread until ForegroundCheckTask delivers its Boolean.
        val isForegroundApp = ForegroundCheckTask().execute(applicationContext).get()
        val bundle = Bundle()
        bundle.putParcelable(DATA_PUSH_BROAD_CAST, pivNotification)
        if (isForegroundApp) {
            // A new receiver is registered for each push and is not exported, so only broadcasts
            // from this app reach it.
            val broadcastReceiver = NotificationBroadcastReceiver()
            val intentFilter = IntentFilter(BROADCAST_NOTIFICATION)
            intentFilter.priority = 0
            ContextCompat.registerReceiver(
                applicationContext,
                broadcastReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )

            val broadcastIntent = Intent()
            broadcastIntent.putExtras(bundle)
            broadcastIntent.action = BROADCAST_NOTIFICATION
            broadcastIntent.setPackage(packageName)
            // The anonymous receiver runs last, after every ordered receiver, on the Handler given
            // below. -1 and null are the initial result code and data, and bundle holds the
            // initial result extras.
            sendOrderedBroadcast(broadcastIntent,
                null,
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        // A receiver that got the broadcast has already unregistered itself.
                        try {
                            applicationContext.unregisterReceiver(broadcastReceiver)
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                },
                Handler(callback),
                -1,
                null,
                bundle)
        } else {
            // Outside the foreground the same bundle goes to DefaultPushIntentService.
            val intent = Intent(applicationContext, DefaultPushIntentService::class.java)
            intent.putExtras(bundle)
            applicationContext?.let { startIntentService(it, intent) }
        }
        stopSelf()
    }

    override fun onDestroy() {
        // Leaves the foreground entered in onCreate before the base class tears down.
        stopForegroundService(this)
        super.onDestroy()
    }
}
