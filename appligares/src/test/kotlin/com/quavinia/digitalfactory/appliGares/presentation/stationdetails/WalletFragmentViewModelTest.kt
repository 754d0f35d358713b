/*
 * Checks that WalletFragmentViewModel holds a request to open train details until a current
 * station is known, then exposes it once as a one-shot event. The test keeps the station flow
 * itself so it can change the current station after the view model is built. Idling the main
 * looper after each step lets the view model react before the state is read.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import android.content.Context
import android.os.Looper
import androidx.compose.ui.text.AnnotatedString
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase
import com.quavinia.digitalfactory.domain.salesforce.SalesForceEvent
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletFragmentViewModelTest {

    @Test
    fun trainDetailsAskedBeforeAStationIsChosen_openOnceTheStationIsKnown() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        // The same instance is returned from getCurrentStationFlow, so assigning its value later
        // reaches the view model.
        val currentStation = MutableStateFlow(Station.initialValue)
        val model = WalletFragmentViewModel(
            prefs,
            AnalyticsStatSender(prefs, context),
            object : LogSfEventUseCase {
                override suspend fun invoke(event: SalesForceEvent, key: String) = emptyFlow<Result<Boolean>>()
            },
            object : GetCurrentStationUseCase {
                override fun saveCurrentStation(uic: String) = Unit
                override suspend fun init() = Unit
                override suspend fun getCurrentStationFlow() = currentStation
            },
            context,
        )
        // The details name the same uic that becomes the current station below.
        val details = PivDetailsState("87686006", "Paris Gare de Lyon", "6601", "TGV INOUI", "Lyon Part Dieu", "", true, AnnotatedString("TGV INOUI 6601"))

        model.setGoToPivDetailsPending(details)
        shadowOf(Looper.getMainLooper()).idle()
        // While the flow still holds Station.initialValue, no navigation event is exposed.
        assertNull(model.mainViewState.value.goToPivDetails)

        currentStation.value = Station.initialValue.copy(uic = "87686006", name = "Paris Gare de Lyon")
        shadowOf(Looper.getMainLooper()).idle()
        var opened: PivDetailsState? = null
        // If goToPivDetails is null the lambda never runs and opened stays null, failing the next
        // check.
        model.mainViewState.value.goToPivDetails?.consumeOnce { opened = it }
        assertEquals(details, opened)
        // consumed: the request is gone
        assertNull(model.mainViewState.value.goToPivDetails)
    }
}
