/*
 * Keeps each home-screen widget's train list refreshed in the background through WorkManager.
 * enqueue stores the station, filter, direction and widget id as input data and schedules one
 * periodic work per widget, named by uniqueId. doWork reads that data back, shows a loading state,
 * fetches departures or arrivals, stores a success or unavailable state, and asks MaGareWidget to
 * redraw. reload schedules a widget's work again only when none is live, and the cancel overloads
 * stop one widget or all of them.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.worker

import androidx.hilt.work.HiltWorker
import com.quavinia.digitalfactory.domain.di.GetPivArrival
import com.quavinia.digitalfactory.domain.di.GetPivDeparture
import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.getCategoryType
import com.quavinia.digitalfactory.appliGares.presentation.widget.MaGareWidget
import com.quavinia.digitalfactory.appliGares.presentation.widget.PivWidgetData
import com.quavinia.digitalfactory.appliGares.presentation.widget.PivWidgetState
import com.quavinia.digitalfactory.appliGares.presentation.widget.PivWidgetStateDefinition
import com.quavinia.digitalfactory.appliGares.presentation.widget.WidgetConfig
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.state.mapToData
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivServicesUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import timber.log.Timber

private const val KEY_UIC = "uic"

private const val KEY_STATION_NAME = "stationName"

private const val KEY_APP_WIDGET_ID = "appWidgetId"

private const val KEY_FILTER_TYPE = "filterType"

private const val KEY_IS_DEPARTURE = "isDeparture"

@HiltWorker
class PivWidgetWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    @GetPivDeparture private val getPivServicesUseCase: GetPivServicesUseCase,
    @GetPivArrival private val getPivArrivalServicesUseCase: GetPivServicesUseCase,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Missing input falls back to the getters' defaults: empty strings, widget id 0 and
     * isDeparture false, which selects the arrival use case.
     */
    override suspend fun doWork(): Result {
        val manager = GlanceAppWidgetManager(appContext)

        return try {
            val uic = inputData.getString("uic").orEmpty()
            val filterType = inputData.getString("filterType").orEmpty()
            val stationName = inputData.getString("stationName").orEmpty()
            val widgetId = inputData.getInt("appWidgetId", 0)
            val isDeparture = inputData.getBoolean("isDeparture", false)

            val glanceId = manager.getGlanceIdBy(widgetId)
            val baseData = PivWidgetData(
                stationUic = uic,
                stationName = stationName,
                currentFilterType = filterType,
                isDeparture = isDeparture,
            )

            // Loading is written before the fetch, so the widget shows it while the flow is
            // pending; baseData is reused for the unavailable state.
            setWidgetState(glanceId, PivWidgetState.Loading(baseData))

            // Both use cases have the same type and are told apart by their qualifiers; each is
            // called with an empty destination and departure time.
            val pivFlow = if (isDeparture) {
                getPivServicesUseCase(uic, uicDestination = "", departureTime = "")
            } else {
                getPivArrivalServicesUseCase(uic, uicDestination = "", departureTime = "")
            }

            // Suspends until the flow emits a GCResult.Success and skips every other emission. If
            // the flow completes without one, the widget shows its error state, an exception is
            // thrown and the work is retried.
            val pivResult = pivFlow.firstOrNull { it is GCResult.Success }
                ?: run {
                    setWidgetState(glanceId, PivWidgetState.Unavailable(baseData))
                    throw IllegalStateException("No successful PIV result for $uic")
                }
            // Keeps, in the flow's order, at most five services whose category type equals the
            // stored filter. For example, with eight services of which six match, the first five
            // matching ones are kept. When nothing matches, the list is empty and is still stored
            // as Success.
            val services = pivResult
                ?.mapToData()
                ?.filter { it.getCategoryType() == filterType }
                ?.take(5)
                ?: emptyList()

            setWidgetState(
                glanceId,
                PivWidgetState.Success(
                    PivWidgetData(
                        stationUic = uic,
                        stationName = stationName,
                        currentFilterType = filterType,
                        isDeparture = isDeparture,
                    ),
                    services,
                ),
            )

            Result.success()
        } catch (e: Exception) {
            // Any exception, including the one thrown when no success arrives, leads to a retry
            // while runAttemptCount is below 10; from 10 on, the result is failure.
            if (runAttemptCount < 10) Result.retry() else Result.failure()
        }
    }

    /**
     * The state is written through PivWidgetStateDefinition before the widget is updated, so the
     * redraw reads the state just stored; the lambda replaces the previous state whole.
     */
    private suspend fun setWidgetState(glanceId: GlanceId, newState: PivWidgetState) {
        updateAppWidgetState(appContext, PivWidgetStateDefinition, glanceId) {
            newState
        }
        MaGareWidget().update(appContext, glanceId)
    }

    companion object {
        private val uniqueWorkName: String = "PivWidgetWorker"

        /**
         * Gives each widget its own work name, for example widget 42 becomes "PivWidgetWorker 42",
         * so enqueue, reload and the per-widget cancel all target the same schedule.
         */
        internal fun uniqueId(widgetId: Int) = "$uniqueWorkName $widgetId"

        fun enqueue(
            context: Context,
            force: Boolean = false,
            appWidgetId: Int,
            uic: String,
            stationName: String,
            filterType: String,
            isDeparture: Boolean,
        ) {
            // With KEEP, a work already scheduled for this widget stays as it is, old input data
            // included; force switches to REPLACE so that a new station, filter or direction takes
            // effect.
            val policy = if (force) {
                ExistingPeriodicWorkPolicy.REPLACE
            } else {
                ExistingPeriodicWorkPolicy.KEEP
            }

            val inputData = workDataOf(
                "uic" to uic,
                "filterType" to filterType,
                "stationName" to stationName,
                "appWidgetId" to appWidgetId,
                "isDeparture" to isDeparture,
            )

            // Runs every 15 minutes, the shortest period WorkManager accepts; the shared tag lets
            // the one-argument cancel reach every widget's work.
            val req = PeriodicWorkRequestBuilder<PivWidgetWorker>(Duration.ofMinutes(15))
                .setInputData(inputData)
                .addTag(uniqueWorkName)
                .build()

            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                uniqueId(appWidgetId),
                policy,
                req,
            )
        }

        /**
         * Blocks on the WorkInfo future, hence the IO dispatcher. Enqueued, running or succeeded
         * work counts as live and is left alone. If the list is empty or holds only cancelled,
         * failed or blocked entries, the widget is enqueued again with REPLACE, using the values
         * from widgetConfig.
         */
        suspend fun reload(context: Context, widgetId: Int, widgetConfig: WidgetConfig) {
            withContext(Dispatchers.IO) {
                @Suppress("BlockingMethodInNonBlockingContext")
                val workList = WorkManager.getInstance(context)
                    .getWorkInfosForUniqueWork(uniqueId(widgetId)).get()
                val work = workList.find {
                    it.state !in listOf(
                        WorkInfo.State.CANCELLED,
                        WorkInfo.State.FAILED,
                        WorkInfo.State.BLOCKED,
                    )
                }
                // No live work for this widget: schedule it again
                if (work == null) {
                    enqueue(
                        context,
                        force = true,
                        appWidgetId = widgetId,
                        uic = widgetConfig.uic,
                        stationName = widgetConfig.name,
                        filterType = widgetConfig.trainType,
                        isDeparture = widgetConfig.isDeparture,
                    )
                }
            }
        }

        /**
         * Logs the WorkInfo of all work in the listed states across the whole WorkManager
         * instance, not only this worker's.
         */
        suspend fun debug(context: Context) {
            withContext(Dispatchers.IO) {
                @Suppress("BlockingMethodInNonBlockingContext")
                val works = WorkManager.getInstance(context)
                    .getWorkInfos(
                        WorkQuery.fromStates(
                            listOf(
                                WorkInfo.State.RUNNING,
                                WorkInfo.State.SUCCEEDED,
                                WorkInfo.State.FAILED,
                                WorkInfo.State.ENQUEUED,
                                WorkInfo.State.BLOCKED,
                            ),
                        ),
                    ).get()
                works.forEach { Timber.d("WorkManager: $it") }
            }
        }

        /**
         * Cancels the work of every widget through the shared tag; the overload below cancels only
         * one widget's unique work.
         */
        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelAllWorkByTag(uniqueWorkName)
        }

        fun cancel(context: Context, widgetId: Int) {
            WorkManager.getInstance(context).cancelUniqueWork(uniqueId(widgetId))
        }
    }
}
