package com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import com.quavinia.digitalfactory.appliGares.application.MaGareApplication
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Pushes in the real MaGareApplication: a train push hands its payload to the push
 * worker (through the application's Hilt worker factory), a Marketing Cloud push goes to the SDK's
 * notification with the app's open intent, and the FCM token at the start goes to Marketing Cloud; a
 * new FCM token is kept in the package-named preferences.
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
    fun atStart_thePushTokenIsHandedToMarketingCloud() {
        // Android creates the manifest's providers, Firebase's among them, before the application's
        // onCreate; Robolectric creates none: Firebase's is set up, then the application started again
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.quavinia.digitalfactory.AppliGares.firebaseinitprovider")
        (app as MaGareApplication).onCreate()

        val token = FirebaseMessaging.getInstance().token
        val marketingCloud = app.getSharedPreferences("marketing_cloud", Context.MODE_PRIVATE)
        val end = System.currentTimeMillis() + 10_000
        while ((!token.isComplete || marketingCloud.getString("system_token", null) == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(token.result, marketingCloud.getString("system_token", null))
    }

    @Test
    fun newToken_isKeptInThePackagePreferences() {
        Robolectric.buildService(NotificationInstanceIdService::class.java).create().get().onNewToken("fcm-token-1")

        assertEquals("fcm-token-1", app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getString("token", null))
    }

    @Test
    fun marketingCloudPush_isShownByTheSdkAndOpensTheAppLink() {
        val posted = postMarketingCloudPush("m-1", "Travaux ce week-end", "https://magare.example/travaux")
        assertEquals("Travaux ce week-end", shadowOf(posted).contentText)
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://magare.example/travaux", opened.dataString)
        // not taken for a train push
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(PushReceiverWorkManager::class.java.name).get().isEmpty())
    }

    @Test
    fun marketingCloudPushWithAnAppLink_beforeAStationIsChosen_opensTheSplash() {
        val posted = postMarketingCloudPush("m-2", "Découvrez Ma Gare+", "maGareSNCF://magareplus")
        assertEquals(SplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
    }

    /** A Marketing Cloud push with [alert] and the app link [link] reaches the app; returns the one notification posted. */
    private fun postMarketingCloudPush(id: String, alert: String, link: String): Notification {
        Robolectric.buildService(NotificationInstanceIdService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("magare@fcm")
                .setData(mapOf("_sid" to "SFMC", "_m" to id, "alert" to alert, "_od" to link))
                .build(),
        )
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }
}
