package com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.quavinia.digitalfactory.appliGares.application.MaGareApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Jobs 13 and 16 in the real MaGareApplication: a train push hands its payload to the push worker
 * (through the application's Hilt worker factory), a new FCM token is kept in the package-named
 * preferences.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun trainPush_isQueuedForThePushWorkerUnderItsMessage() {
        assertTrue(app is MaGareApplication)
        val service = Robolectric.buildService(NotificationInstanceIdService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("magare@fcm").setData(mapOf("message" to "6623-87686006", "piv" to "[]")).build(),
        )

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("6623-87686006").get()
        assertEquals(1, work.size)
        assertTrue(work.single().tags.contains(PushReceiverWorkManager::class.java.name))
        assertTrue(work.single().state != WorkInfo.State.CANCELLED)
    }

    @Test
    fun newToken_isKeptInThePackagePreferences() {
        Robolectric.buildService(NotificationInstanceIdService::class.java).create().get().onNewToken("fcm-token-1")

        assertEquals("fcm-token-1", app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getString("token", null))
    }
}
