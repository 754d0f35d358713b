// Pending: move to ares/src/test/kotlin/com/quavitro/conversation/sdk/ once com/quavitro is in
// ares/sources.txt (it needs com.quavitro.conversation.sdk.R). Passed with the SDK built.
package com.quavitro.conversation.sdk

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.quavitro.conversation.sdk.model.Transaction
import com.quavitro.conversation.sdk.preferences.SdkPreferences
import com.quavitro.conversation.sdk.preferences.SdkPreferences.PreferenceKey
import com.quavitro.conversation.sdk.transaction.QuaviTroTransactionManager
import com.quavitro.conversation.sdk.type.Currency
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuaviTroManagerTest {

    private val application: Application = RuntimeEnvironment.getApplication()

    @Test
    fun registrationIsStoredAndAnotherIdClearsTheVisitorData() {
        assertTrue(QuaviTroManager.registerApplicationId(application, "app-1"))
        SdkPreferences.put(PreferenceKey.externalId.name, "visitor-7")

        QuaviTroManager.registerApplicationId(application, "app-1")
        assertEquals("visitor-7", SdkPreferences[PreferenceKey.externalId.name, ""])

        QuaviTroManager.registerApplicationId(application, "app-2")
        assertEquals("app-2", SdkPreferences[PreferenceKey.applicationId.name, ""])
        assertEquals("", SdkPreferences[PreferenceKey.externalId.name, ""])
    }

    @Test
    fun emptyApplicationIdIsRefused() {
        assertFalse(QuaviTroManager.registerApplicationId(application, ""))
    }

    @Test
    fun onlyRoutesOfTheConversationSdkAreItsPushes() {
        assertTrue(QuaviTroManager.isQuaviTroPushNotification(mapOf("route" to "quavitro-conversation-sdk/message")))
        assertFalse(QuaviTroManager.isQuaviTroPushNotification(mapOf("route" to "trains/delay")))
        assertFalse(QuaviTroManager.isQuaviTroPushNotification(mapOf("title" to "no route")))
    }

    @Test
    fun transactionsStayQueuedOnceEachWhileTheSdkIsNotActivated() {
        QuaviTroManager.registerApplicationId(application, "app-1")
        val transaction = Transaction("order-1", Date(1_700_000_000_000), 12.5, Currency.EUR)

        QuaviTroTransactionManager.register(transaction)
        QuaviTroTransactionManager.register(transaction.copy())

        val queue = SdkPreferences.read<MutableSet<String>>(QuaviTroTransactionManager.TRANSACTION_QUEUE_KEY)!!
        assertEquals(1, queue.size)
        assertEquals(transaction, QuaviTroTransactionManager.stringToTransaction(queue.first()))
    }
}
