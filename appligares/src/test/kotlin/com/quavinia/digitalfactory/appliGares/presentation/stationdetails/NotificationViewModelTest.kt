/*
 * Checks NotificationViewModel turning train alerts off and on again, with a preferences file and
 * a stub tracked-train store holding one train. The observable effect is the Azure NotificationHub
 * static tag API. The test seeds the train's tag, switches alerts off, and checks the stored flag,
 * the state and that the tag is gone. It then switches alerts on and polls the hub until the tag
 * is back, reading tag presence from the boolean results of addTag and removeTag.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import android.content.Context
import android.os.Looper
import com.microsoft.windowsazure.messaging.notificationhubs.NotificationHub
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification.NotificationViewModel
import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain
import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrainTrackedLocalRepository
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getAllTrackedTrains.GetAllTrackedTrainsUseCaseImp
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationViewModelTest {

    @Test
    fun trainAlertsOff_dropsThePushTags_andOnAgain_registersTheTrackedTrains() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        val now = LocalDateTime.now()
        // The tag used below joins this train's number and its station uic: "6601" and "87686006"
        // give "6601-87686006".
        val train = TrackedTrain("87686006", "6601", "TGV INOUI", true, "Hall", "1", true, "K", 0, "", "", now, now)
        // Every read returns the same train, and saves and deletes do nothing, so the
        // tracked-train list stays one entry long.
        val store = object : TrainTrackedLocalRepository {
            override suspend fun saveTrackedTrain(train: TrackedTrain) = Unit
            override suspend fun getTrackedTrainFlow(uic: String) = MutableStateFlow<TrackedTrain?>(train)
            override suspend fun deleteTrackedTrain(uic: String) = Unit
            override suspend fun getAllTrackedTrains() = listOf(train)
            override suspend fun getTrackedTrainByNum(trainNum: String) = MutableStateFlow<TrackedTrain?>(train)
        }
        val model = NotificationViewModel(
            AnalyticsStatSender(prefs, context),
            prefs,
            GetAllTrackedTrainsUseCaseImp(store),
            object : GetCurrentStationUseCase {
                override fun saveCurrentStation(uic: String) = Unit
                override suspend fun init() = Unit
                override suspend fun getCurrentStationFlow() = MutableStateFlow(Station.initialValue)
            },
        )
        // every alert is on until the user turns it off
        assertTrue(model.notificationsState.value.isTrainNotificationEnable)
        // Seeds the tag as if the train had already been registered before alerts were turned off.
        NotificationHub.addTag("6601-87686006")

        model.updateTrainNotificationState(false)
        // With true as the default, this passes only if false was actually written under that key.
        assertFalse(prefs.getBoolean("IS_TRAIN_NOTIFICATION_ENABLE", true))
        assertFalse(model.notificationsState.value.isTrainNotificationEnable)
        // the tag was dropped, so it can be added again
        assertTrue(NotificationHub.removeTag("6601-87686006").not())

        model.updateTrainNotificationState(true)
        // Allows up to 60 s for re-registration; each round runs main-looper work, then probes the
        // hub.
        val end = System.currentTimeMillis() + 60_000
        var registered = false
        while (!registered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // addTag returning false is read as the tag already being there, meaning the view
            // model registered it. When the probe itself adds the tag, it is removed at once, so
            // the next round still tests the view model's own registration.
            registered = !NotificationHub.addTag("6601-87686006").also { added -> if (added) NotificationHub.removeTag("6601-87686006") }
            if (!registered) Thread.sleep(20)
        }
        assertTrue(registered)
        assertEquals(true, model.notificationsState.value.isTrainNotificationEnable)
    }
}
