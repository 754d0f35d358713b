/*
 * Drives PivWidgetWorker directly, outside WorkManager's scheduling. A departures use case over
 * the PivBackend API first gives the category of the first service it returns. A widget id is then
 * bound to MaGareWidgetReceiver in the shadow AppWidgetManager. The worker gets WorkerParameters
 * carrying station, category, widget id and direction, and after doWork the Glance state stored
 * for that id is read back through PivWidgetStateDefinition. Each test owns its backend instance,
 * which is stopped after the test.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.work.Configuration
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.getCategoryType
import com.quavinia.digitalfactory.appliGares.presentation.widget.worker.PivWidgetWorker
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.data.piv.NetworkPivServicesRepositoryImpl
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivArrivalUseCaseImp
import com.quavinia.digitalfactory.domain.piv.departureArrival.GetPivDepartureUseCaseImp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The periodic widget work fetches the next departures of the widget's station and keeps
 * those of the widget's train category, at most five, as the widget's state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PivWidgetWorkerTest {

    /**
     * Two TGV INOUI trains and a TER in one direction give the category filter something to leave
     * out, as long as getCategoryType tells the brands apart.
     */
    private val backend = PivBackend(
        departures = listOf(
            PivBackend.Train("6601", "TGV INOUI", "TRAIN", "Lyon Part Dieu", inHours = 0),
            PivBackend.Train("6603", "TGV INOUI", "TRAIN", "Marseille", inHours = 1),
            PivBackend.Train("4711", "TER", "TRAIN", "Dijon", inHours = 1),
        )
    )

    @After
    fun stop() = backend.stop()

    @Test
    fun theWidgetWork_storesTheNextDeparturesOfItsCategory() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        PivBackend.online(context)
        // Glance asks WorkManager whether a widget session runs before it redraws the widget.
        WorkManager.initialize(context, Configuration.Builder().build())
        val repository = NetworkPivServicesRepositoryImpl(context, backend.pivApi())
        val departures = GetPivDepartureUseCaseImp(repository)
        // first skips any non-success emission and suspends until a success arrives. The category
        // of the first service listed becomes the filter the worker receives, so the test never
        // hard-codes what the mapping yields.
        val category = (departures("87686006", "", "").first { it is GCResult.Success } as GCResult.Success)
            .data.first().getCategoryType()

        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val provider = ComponentName(context, MaGareWidgetReceiver::class.java)
        // Robolectric's AppWidgetManager binds an id only to an installed provider and only when
        // binding is allowed. Without these two steps, bindAppWidgetIdIfAllowed would leave 42
        // unbound.
        widgets.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        widgets.setAllowedToBindAppWidgets(true)
        val widgetId = 42
        AppWidgetManager.getInstance(context).bindAppWidgetIdIfAllowed(widgetId, provider)

        // One single-thread executor serves both as the worker's background executor and as the
        // thread behind its task executor.
        val executor = Executors.newSingleThreadExecutor()
        // The use cases come in through the constructor, so the worker reads the same repository
        // and backend as the category lookup above.
        val worker = PivWidgetWorker(
            context,
            WorkerParameters(
                UUID.randomUUID(),
                workDataOf(
                    "uic" to "87686006",
                    "filterType" to category,
                    "stationName" to "Paris Gare de Lyon",
                    "appWidgetId" to widgetId,
                    "isDeparture" to true,
                ),
                emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
                executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
                // The work reports no progress and runs in no foreground service.
                ProgressUpdater { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
                ForegroundUpdater { _, _, _ -> SettableFuture.create<Void>().apply { set(null) } },
            ),
            departures,
            GetPivArrivalUseCaseImp(repository),
        )
        // The result must be a plain success with empty output data; Result.success() is compared
        // by value.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        // The cast fails with ClassCastException if the stored state for this id is anything but
        // Success. The id read is the one the work data carried.
        val state = getAppWidgetState(context, PivWidgetStateDefinition, AppWidgetId(widgetId)) as PivWidgetState.Success
        assertEquals("Paris Gare de Lyon", state.pivWidgetData.stationName)
        // Both checks are needed: an empty list would pass the all check on its own.
        assertEquals(true, state.data.isNotEmpty())
        assertEquals(true, state.data.all { it.getCategoryType() == category })
    }
}
