package com.quavinia.digitalfactory.ares

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.provider.FirebaseInitProvider
import com.quavinia.digitalfactory.ares.common.network.BASE_URL_PROPERTY
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainService
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.BROADCAST_NOTIFICATION
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.DATA_PUSH
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.DATA_PUSH_BROAD_CAST
import com.quavinia.digitalfactory.ares.presentation.common.tools.pushReceiver.PushReceiverIntentService
import com.quavinia.digitalfactory.ares.presentation.ui.deepLink.DeepLinkActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.notification.PivNotificationUi
import com.quavinia.digitalfactory.ares.testing.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/**
 * Pushes on the real AresApplication and the stand-in back end: a Batch push opens the
 * station's train board, and a tracked-train push refreshes the train and the screen shown shows
 * its head band.
 */
@RunWith(RobolectricTestRunner::class)
class PushAndDeepLinkTest {

    private val uic = "87686006"
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.forAres().start(0)
        System.setProperty(BASE_URL_PROPERTY, server.url())
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java,
            "com.quavinia.digitalfactory.ares.presentation.firebaseinitprovider")
    }

    @After
    fun stop() {
        System.clearProperty(BASE_URL_PROPERTY)
        System.clearProperty("robolectric.validateReceiverExportFlags")
        server.stop()
    }

    @Test
    fun aBatchPushOpensTheStationsTrainBoard() {
        val payload = Bundle().apply { putString("screen", "PIV"); putString("UIC", uic) }
        val intent = Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity::class.java)
            .putExtra("batchPushPayload", payload)
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().get()

        var next: Intent? = null
        waitFor { next = shadowOf(deepLink).nextStartedActivity; next != null }
        assertEquals(PivActivity::class.java.name, next!!.component?.className)
        assertTrue(deepLink.isFinishing)
    }

    @Test
    fun aTrackedTrainPushTellsTheScreenShown() {
        // a departure from the station, to Marseille: the push asks for it as a departure by its PIV direction
        val train = "6601"
        val push = Intent(RuntimeEnvironment.getApplication(), PushReceiverIntentService::class.java)
            .putExtra(DATA_PUSH, train)
        val controller = Robolectric.buildService(PushReceiverIntentService::class.java, push).create()
        val service = controller.get()
        // Tracked as the train details screen does it, with the train as the back end gives it.
        val pivServices = service.useCase.execute(uic, true, train).blockingGet().first { it.trainNumber == train }
        service.saveTrackedTrainUseCase.execute(TrackedTrainService(train, uic, pivServices)).blockingAwait()

        // The user is on the station's board when the push comes, on Android 14, which refuses a
        // runtime receiver with no export flag.
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        val board = Robolectric.buildActivity(PivActivity::class.java, PivActivity.newIntent(RuntimeEnvironment.getApplication(),
            uic, "Paris Gare de Lyon", null, false, false, false, false, false, "")).setup().get()

        controller.startCommand(0, 1)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.broadcastIntents.any { it.action == BROADCAST_NOTIFICATION } }
        val notification = app.broadcastIntents.first { it.action == BROADCAST_NOTIFICATION }
            .getParcelableExtra<PivNotificationUi>(DATA_PUSH_BROAD_CAST)!!
        // the number as the banner shows it, grouped ("6 601")
        assertEquals(train, notification.trainNumber.filterNot { it.isWhitespace() })
        assertEquals(uic, notification.stationUic)
        assertTrue(notification.isDeparture)
        // the board shows the train's head band
        waitFor { board.window.decorView.findViewById<View>(R.id.notificationHeadBand) != null }
        var band = board.window.decorView.findViewById<View>(R.id.notificationHeadBand)
        while (band.javaClass.simpleName != "NotificationHeadBands") band = band.parent as View
        assertEquals(notification.trainNumber, band.findViewById<TextView>(R.id.numTrainPiv).text.toString())
        assertEquals("Marseille Saint-Charles", band.findViewById<TextView>(R.id.stationPivText).text.toString())
    }
}
