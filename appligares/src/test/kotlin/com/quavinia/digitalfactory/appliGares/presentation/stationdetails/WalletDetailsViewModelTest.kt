/*
 * Checks WalletDetailsViewModel listing equipment status for the current station, fetched through
 * the real use case and repository from a JsonBackend stub. LogSfEventUseCase is stubbed with a
 * flow that emits nothing, and the station source always gives one station. The test polls the
 * equipment state until Success. It then checks the one equipment type, its status counts in order
 * and its single detail line.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import android.content.Context
import android.os.Looper
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType.WalletDetailsViewModel
import com.quavinia.digitalfactory.appliGares.testing.JsonBackend
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.data.stationequipment.StationEquipmentApi
import com.quavinia.digitalfactory.data.stationequipment.StationEquipmentRepositoryImp
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase
import com.quavinia.digitalfactory.domain.salesforce.SalesForceEvent
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.GetStationEquipmentUseCaseImp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletDetailsViewModelTest {

    private val backend = JsonBackend(
        mapOf(
            "/API/Equipment/EquipmentStatus/87686006" to """
                [{"equipmentId": "ASC", "equipmentTitle": "Ascenseurs",
                  "statusCount": [{"statusTitle": "En service", "impactedEquipment": 3}, {"statusTitle": "Hors service", "impactedEquipment": 1}],
                  "equipmentDetails": [{"label": "Ascenseur quai 5", "localisation": "Hall 1", "status": "Hors service"}]}]
            """
        )
    )

    @After
    fun stop() = backend.stop()

    @Test
    fun equipmentStatusOfTheCurrentStation_isListedByEquipmentType() {
        val context = RuntimeEnvironment.getApplication()
        PivBackend.online(context)
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        val model = WalletDetailsViewModel(
            prefs,
            object : LogSfEventUseCase {
                // emptyFlow completes without emitting, so logging an event has no effect here.
                override suspend fun invoke(event: SalesForceEvent, key: String) = emptyFlow<Result<Boolean>>()
            },
            GetStationEquipmentUseCaseImp(StationEquipmentRepositoryImp(context, backend.api(StationEquipmentApi::class.java))),
            AnalyticsStatSender(prefs, context),
            object : GetCurrentStationUseCase {
                override fun saveCurrentStation(uic: String) = Unit
                override suspend fun init() = Unit
                override suspend fun getCurrentStationFlow() =
                    MutableStateFlow(Station.initialValue.copy(uic = "87686006", name = "Paris Gare de Lyon"))
            },
        )

        val end = System.currentTimeMillis() + 10000
        // getStationEquipmentUi() is read again each round; the loop stops at Success or after 10
        // s.
        while (model.getStationEquipmentUi().value !is UiState.Success && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // single() fails unless exactly one equipment type came back.
        val equipment = (model.getStationEquipmentUi().value as UiState.Success).data.single()
        assertEquals("Ascenseurs", equipment.equipmentTitle)
        // The counts keep the order of the JSON array.
        assertEquals(listOf(3, 1), equipment.statusCount.map { it.impactedEquipment })
        assertEquals("Ascenseur quai 5", equipment.equipmentDetails.single().label)
    }
}
