/*
 * Handles one incoming push in the background: it reads a piv identifier from the worker input,
 * asks for the train details behind it, and looks up the locally tracked train with the same
 * number. If that tracked train's actual time has already passed, the stored record is deleted and
 * its notification tag is unregistered. Otherwise the stored values are compared with the fresh
 * details. When they differ, a system notification is posted, an analytics event is sent, and the
 * fresh details are saved. The saved record is the state shared between runs, because the next
 * push is compared against what this run stored.
 */
package com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quavinia.digitalfactory.appliGares.commons.os.createNotification
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.Resources
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.commons.tools.views.createNotificationTag
import com.quavinia.digitalfactory.appliGares.commons.tools.views.unregister
import com.quavinia.digitalfactory.appliGares.presentation.stationList.toStationUi
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.commons.tools.date.toLocalDateTime
import com.quavinia.digitalfactory.ares.commons.tools.date.toTimeStamp
import com.quavinia.digitalfactory.domain.notification.ModificationType
import com.quavinia.digitalfactory.domain.notification.OldTrackedPivDetails
import com.quavinia.digitalfactory.domain.notification.traindetails.GetNotificationTrainDetailsUseCase
import com.quavinia.digitalfactory.domain.notification.trainstatus.GetTrainStatusUseCase
import com.quavinia.digitalfactory.domain.piv.PivServices
import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain
import com.quavinia.digitalfactory.domain.piv.trackedTrain.delete.RemoveTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrainByNum.GetTrackedTrainByNumUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.save.SaveTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.getLocalStationByUic.GetLocalStationByUicUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDateTime
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import timber.log.Timber

/**
 * The context and worker parameters are supplied when the worker is created, and the use cases,
 * resources and analytics sender are injected.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class PushReceiverWorkManager @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    val getTrackedTrainByNumUseCase: GetTrackedTrainByNumUseCase,
    private val getLocalStationByUicUseCase: GetLocalStationByUicUseCase,
    private val saveTrackedTrainUseCase: SaveTrackedTrainUseCase,
    private val getTrainStatusUseCase: GetTrainStatusUseCase,
    private val removeTrackedTrainUseCase: RemoveTrackedTrainUseCase,
    private val getNotificationTrainDetailsUseCase: GetNotificationTrainDetailsUseCase,
    private val androidResources: Resources,
    private val sender: AnalyticsStatSender,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        const val TAG = "MyWorker"
        const val ARG_NUMBER = "number"
        /**
         * Key of the input-data entry that doWork reads to get the piv identifier.
         */
        const val ARG_PIV = "piv"
        /**
         * Key under which the notification's PivNotificationUi is stored in the notification's
         * extras bundle.
         */
        const val DATA_PUSH_BROAD_CAST = "dataPushBroadCast"

        const val BROADCAST_NOTIFICATION =
            "com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.BROADCAST_NOTIFICATION"
    }

    /**
     * Returns success once collection of the details flow completes normally, even if no
     * notification was shown. An exception that escapes the collection ends the run with failure.
     */
    override suspend fun doWork(): Result {
        return try {
            // A missing input entry becomes an empty string and is passed to the use case
            // unchanged.
            val piv = inputData.getString(ARG_PIV).orEmpty()

            Timber.tag(TAG).d("Performing long running task in scheduled job %s", piv)

            // With collectLatest, a new details value cancels any block still running for the
            // previous one, so only the latest details finish processing.
            getNotificationTrainDetailsUseCase(piv).collectLatest {
                val number = it?.trainNumber.orEmpty()

                Timber.tag(TAG).d("Performing long running task in scheduled job %s", number)

                // Null details or a null train number give an empty string here, which skips the
                // lookup entirely.
                if (number.isNotEmpty()) {
                    // withContext does not return until the flow launched into its scope by
                    // launchIn completes, so each details value is handled on the IO dispatcher
                    // before collection moves on. Errors from the combined flow are only logged by
                    // catch, so they never fail the worker.
                    withContext(Dispatchers.IO) {
                        // Combining with flowOf(it) pairs every emission of the tracked-train
                        // lookup with the same details snapshot. For example, two lookup emissions
                        // give two calls, both with these details.
                        getTrackedTrainByNumUseCase(number).combine(flowOf(it)) { trackedTrain, pivDetails ->
                            Timber.tag(TAG).d("pivDetails %s", pivDetails)
                            Timber.tag(TAG).d("trackedTrain %s", trackedTrain)

                            // Nothing happens unless both a tracked train and details are present.
                            if (trackedTrain != null && pivDetails != null && trackedTrain.toString()
                                    .isNotEmpty()
                            ) {
                                // Example: if the stored actualTime is 10:00 and now is 10:05, the
                                // record is removed and its tag unregistered, and no notification
                                // is shown.
                                if (LocalDateTime.now().isAfter(trackedTrain.actualTime)) {
                                    removeTrackedTrainUseCase(trackedTrain.uic)
                                    unregister(createNotificationTag(trackedTrain.trainNumber, trackedTrain.uic))
                                    Timber.tag(TAG)
                                        .i("Remove from DB and Azure: ${trackedTrain.uic}, ${trackedTrain.trainNumber}")
                                } else {

                                    // The stored fields are packed into OldTrackedPivDetails so
                                    // that the status use case can compare the last saved state
                                    // with the fresh details.
                                    getStationDetailsAndShowNotification(
                                        trackedTrain.uic,
                                        trackedTrain.isDeparture,
                                        number,
                                        pivDetails,
                                        OldTrackedPivDetails(
                                            trackedTrain.trainHallTitle,
                                            trackedTrain.hallNumber,
                                            trackedTrain.isTrackActive,
                                            trackedTrain.voieNumber,
                                            trackedTrain.delay,
                                            trackedTrain.trainStatus,
                                            trackedTrain.trainSubStatus
                                        )
                                    )
                                }
                            }
                        }.catch { error ->
                            Timber.tag(TAG).d("catch %s", error)
                        }.cancellable().distinctUntilChanged().launchIn(this)
                    }
                }
            }
            Result.success()
        } catch (throwable: Exception) {
            Timber.tag(TAG).e(throwable, "Error during long running task")
            Result.failure()
        }
    }

    /**
     * Reads the station for the UIC and passes it on with the old and new details. Any throwable
     * is logged and swallowed, so the caller carries on and the worker can still succeed.
     */
    suspend fun getStationDetailsAndShowNotification(
        stationUic: String,
        isDeparture: Boolean,
        number: String,
        pivServices: PivServices,
        oldTrackedPivServices: OldTrackedPivDetails
    ) {
        try {
            // firstOrNull takes only the first emitted station and then stops collecting. An empty
            // flow or a null station means no comparison and no save.
            getLocalStationByUicUseCase.getStationFlow(stationUic).firstOrNull()?.let {

                showNotificationIfNeeded(
                    oldTrackedPivServices = oldTrackedPivServices,
                    newTrackedTrainPivServices = pivServices,
                    stationDetails = it,
                    stationUic = stationUic,
                    isDeparture = isDeparture
                )
            }
        } catch (throwable: Throwable) {
            Logger.log("NotificationInstanceIdService Error: ${throwable.message}")
        }
    }

    private suspend fun showNotificationIfNeeded(
        oldTrackedPivServices: OldTrackedPivDetails,
        newTrackedTrainPivServices: PivServices?,
        stationDetails: Station?,
        stationUic: String,
        isDeparture: Boolean
    ) {
        if (newTrackedTrainPivServices == null) {
            return
        }
        // The use case compares old and new details and returns the kind of change, which also
        // picks the notification wording.
        val modificationType = getTrainStatusUseCase.invoke(
            trackedTrainPivDetails = oldTrackedPivServices,
            pivDetails = newTrackedTrainPivServices
        )

        // With NONE, nothing is posted or saved, so the stored record keeps its previous values.
        when (modificationType) {
            ModificationType.NONE -> {
                //Do Nothing
            }

            else -> {
                // Without station details the notification is skipped, but the new state is still
                // saved below.
                stationDetails?.let {
                    sendNotifyBroadcast(
                        newTrackedTrainPivServices.toPivNotificationUi(
                            stationDetails = it.toStationUi(),
                            isDeparture = isDeparture,
                            androidResources = androidResources,
                            stationUic = stationUic,
                            modificationType = modificationType
                        ),
                        modificationType = modificationType
                    )
                }
                // Saving comes after notifying, so the next push is compared against the details
                // just announced.
                saveTrackedTrain(
                    uic = stationUic,
                    pivServices = newTrackedTrainPivServices,
                    isDeparture = isDeparture
                )
            }
        }
    }

    /**
     * Maps the fresh details into a TrackedTrain and stores it on the IO dispatcher. Status values
     * are stored as their string forms, and the times are converted through a timestamp into
     * LocalDateTime. A failed save is only logged.
     */
    private suspend fun saveTrackedTrain(
        uic: String,
        pivServices: PivServices?,
        isDeparture: Boolean,
    ) {
        if (pivServices == null) {
            Logger.log("Piv Services is null")
        } else {
            try {
                withContext(Dispatchers.IO) {
                    // The actualTime written here is the value that doWork later compares with the
                    // current time to decide whether to remove the record.
                    saveTrackedTrainUseCase(
                        TrackedTrain(
                            uic = uic,
                            trainNumber = pivServices.trainNumber,
                            trainType = pivServices.trainType,
                            isDeparture = isDeparture,
                            trainHallTitle = pivServices.platform.trackGroupTitle,
                            hallNumber = pivServices.platform.trackGroupValue,
                            isTrackActive = pivServices.platform.isTrackActive,
                            voieNumber = pivServices.platform.track,
                            delay = pivServices.informationStatus.delay,
                            trainStatus = pivServices.informationStatus.trainStatus.toString(),
                            trainSubStatus = pivServices.informationStatus.trainSubStatus.toString(),
                            actualTime = pivServices.actualTime.toTimeStamp().toLocalDateTime(),
                            scheduledTime = pivServices.scheduledTime.toTimeStamp()
                                .toLocalDateTime(),
                        )
                    )
                    Logger.log("NotificationInstanceIdService Save Success ")
                }
            } catch (throwable: Throwable) {
                Logger.log("NotificationInstanceIdService Save Error + ${throwable.message}")
            }
        }
    }

    /**
     * Posts a system notification straight through NotificationManager, then records an analytics
     * event describing the stationName, direction, transporter and type of change.
     */
    fun sendNotifyBroadcast(
        pivNotification: PivNotificationUi,
        modificationType: ModificationType
    ) {
        Logger.log("NotificationInstanceIdService Success")

        // The notification's data bundle carries the whole PivNotificationUi as a parcelable,
        // stored under DATA_PUSH_BROAD_CAST.
        val extras = Bundle().also {
            it.putParcelable(DATA_PUSH_BROAD_CAST, pivNotification)
        }
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The id is drawn from 0 to 999 by a Random seeded with the current time.
        // NotificationManager replaces any shown notification that has the same id.
        notificationManager.notify(
            Random(System.currentTimeMillis()).nextInt(1000),
            applicationContext.createNotification(
                pivNotification.title,
                pivNotification.notificationContent,
                data = extras,
                channelId = "com.quavinia.digitalfactory.domain"
            )
        )

        // modificationType is converted to the tracked-train type value that the analytics event
        // expects.
        sender.Events().displayTrackedTrainNotification(
            stationName = pivNotification.stationName,
            isDeparture = pivNotification.isDeparture,
            transporterName = pivNotification.trainType,
            oldStation = pivNotification.trackedStationName,
            notificationType = modificationType.toTrackedTrainTypeValues()
        )
    }
}
