/*
 * Robolectric tests for the QuaviTro SDK entry points: application id registration, activation,
 * push recognition, the transaction queue and conversation notifications. Each test drives
 * QuaviTroManager or QuaviTroTransactionManager on the Robolectric Application. It then checks the
 * outcome in the SDK's stored preferences through SdkPreferences, or in the notifications seen by
 * Robolectric's shadow NotificationManager. The tests that activate or queue transactions register
 * an application id first.
 */
package com.quavitro.conversation.sdk

import android.app.Application
import android.app.NotificationManager
import org.robolectric.RuntimeEnvironment
import com.quavitro.conversation.sdk.enums.GDPROption
import com.quavitro.conversation.sdk.enums.JWTOption
import com.quavitro.conversation.sdk.model.Transaction
import com.quavitro.conversation.sdk.preferences.SdkPreferences
import com.quavitro.conversation.sdk.preferences.SdkPreferences.PreferenceKey
import com.quavitro.conversation.sdk.transaction.QuaviTroTransactionManager
import com.quavitro.conversation.sdk.type.Currency
import com.quavitro.conversation.sdk.ui.activities.ConversationActivity
import java.util.Date
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuaviTroManagerTest {

    private val application: Application = RuntimeEnvironment.getApplication()

    @Test
    fun registrationIsStoredAndAnotherIdClearsTheVisitorData() {
        // The first registration of a non-empty id reports true.
        assertTrue(QuaviTroManager.registerApplicationId(application, "app-1"))
        // A visitor id is written straight into the preferences, so the next steps can see whether
        // registration keeps it or clears it.
        SdkPreferences.put(PreferenceKey.externalId.name, "visitor-7")

        QuaviTroManager.registerApplicationId(application, "app-1")
        // Registering the same id again leaves the stored visitor id as it was.
        assertEquals("visitor-7", SdkPreferences[PreferenceKey.externalId.name, ""])

        QuaviTroManager.registerApplicationId(application, "app-2")
        assertEquals("app-2", SdkPreferences[PreferenceKey.applicationId.name, ""])
        // The read falls back to "" when the key is missing, so this passes whether the visitor id
        // was removed or set to an empty string.
        assertEquals("", SdkPreferences[PreferenceKey.externalId.name, ""])
    }

    @Test
    fun aFirstActivationKeepsTheVisitorTokenItWasGiven() {
        QuaviTroManager.registerApplicationId(application, "app-1")
        // The token inside JWTOption.Token is the value expected in the stored visitor JWT
        // afterwards.
        QuaviTroManager.activate(JWTOption.Token("jwt-1"), "visitor-1", GDPROption.Disabled(), UUID.randomUUID())
        assertEquals("jwt-1", SdkPreferences[PreferenceKey.visitorJwtToken.name, ""])
    }

    @Test
    fun emptyApplicationIdIsRefused() {
        assertFalse(QuaviTroManager.registerApplicationId(application, ""))
    }

    @Test
    fun onlyRoutesOfTheConversationSdkAreItsPushes() {
        // Only these three cases are checked: a route under the conversation SDK prefix, a route
        // outside it, and a payload with no route key.
        assertTrue(QuaviTroManager.isQuaviTroPushNotification(mapOf("route" to "quavitro-conversation-sdk/message")))
        assertFalse(QuaviTroManager.isQuaviTroPushNotification(mapOf("route" to "trains/delay")))
        assertFalse(QuaviTroManager.isQuaviTroPushNotification(mapOf("title" to "no route")))
    }

    @Test
    fun transactionsStayQueuedOnceEachWhileTheSdkIsNotActivated() {
        QuaviTroManager.registerApplicationId(application, "app-1")
        // A fixed timestamp keeps the transaction equal to its copy and to its round-tripped form.
        val transaction = Transaction("order-1", Date(1_700_000_000_000), 12.5, Currency.EUR)

        QuaviTroTransactionManager.register(transaction)
        // copy() gives an equal but separate object, so the queue must collapse entries by value
        // and not by identity.
        QuaviTroTransactionManager.register(transaction.copy())

        // The queue is stored as a set of strings; !! fails the test if nothing was queued.
        val queue = SdkPreferences.read<MutableSet<String>>(QuaviTroTransactionManager.TRANSACTION_QUEUE_KEY)!!
        assertEquals(1, queue.size)
        // The single queued string must parse back into a transaction equal to the one registered.
        assertEquals(transaction, QuaviTroTransactionManager.stringToTransaction(queue.first()))
    }

    @Test
    fun eachConversationsNotificationOpensItsOwnConversation() {
        QuaviTroManager.handlePushNotification(application, mapOf("conversationId" to "conv-1", "message" to "Bonjour"), android.R.drawable.sym_def_app_icon)
        QuaviTroManager.handlePushNotification(application, mapOf("conversationId" to "conv-2", "message" to "Merci"), android.R.drawable.sym_def_app_icon)

        val opened = shadowOf(application.getSystemService(NotificationManager::class.java)).allNotifications
            .map { shadowOf(it.contentIntent).savedIntent.getStringExtra(ConversationActivity.MESSAGE_INTENT_EXTRA) }
        // Sorting ignores the order in which the shadow returns notifications; two entries show
        // that the second notification did not replace the first.
        assertEquals(listOf("conv-1", "conv-2"), opened.sorted())
    }
}
