/*
 * Runs the chatbot through the UI with the BackendRule server and DIRECT_LINE_URL_PROPERTY set. It
 * launches EssentialsActivity with the key the server publishes and taps the bot button. It waits
 * for the first message, then types and sends a question and waits for a departures row. Replies
 * come asynchronously, so each check goes through waitFor, and the rows are laid out before their
 * views are read.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.quavinia.digitalfactory.ares.common.network.DIRECT_LINE_URL_PROPERTY
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.EssentialsActivity
import com.quavinia.digitalfactory.ares.testing.BackendRule
import com.quavinia.digitalfactory.ares.testing.layout
import com.quavinia.digitalfactory.ares.testing.waitFor
import com.quavinia.digitalfactory.ares.testing.withId
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The chatbot as the user meets it: the essentials hub's bot button opens the chat, a question gets the bot's departures. */
@RunWith(RobolectricTestRunner::class)
class ChatBotScreenTest {

    @get:Rule
    val backend = BackendRule()

    @Before
    fun startDirectLine() {
        System.setProperty(DIRECT_LINE_URL_PROPERTY, backend.server.url() + "v3/directline/")
    }

    @After
    fun stop() {
        System.clearProperty(DIRECT_LINE_URL_PROPERTY)
    }

    @Test
    fun theHubsBotAnswersATypedQuestionWithDepartures() {
        // Reads the key from the server's BotAvailability endpoint with a plain URL read, so the
        // activity gets a key the same server accepts.
        val key = JsonParser.parseString(URL(backend.server.url() + "API/V2/BotAvailability").readText())
            .asJsonObject.get("directLineKey").asString
        val intent = EssentialsActivity.newIntent(
            RuntimeEnvironment.getApplication(), "Gare test", "87686006", null,
            false, false, false, true, false, key
        )
        val hub = Robolectric.buildActivity(EssentialsActivity::class.java, intent).setup().get()
        hub.findViewById<View>(R.id.chat_bot_btn).performClick()
        // Idled so that the fragment added by the click exists before it is looked up by the tag
        // "ChatBotFragment".
        idle()
        val chat = hub.supportFragmentManager.findFragmentByTag("ChatBotFragment")!!.requireView()
        val messages = chat.findViewById<RecyclerView>(R.id.chat_bot_recycler)
        // Waits for the greeting before typing, so the question goes into a conversation that has
        // already started.
        waitFor { messages.adapter!!.itemCount > 0 }

        chat.findViewById<EditText>(R.id.chat_bot_edit_text).setText("Prochains départs")
        chat.findViewById<View>(R.id.chat_bot_send).performClick()
        // Item view types here are layout ids, so the departures answer is recognised by its
        // item_message_piv layout.
        waitFor { (0 until messages.adapter!!.itemCount).any { messages.adapter!!.getItemViewType(it) == R.layout.item_message_piv } }

        val types = (0 until messages.adapter!!.itemCount).map { messages.adapter!!.getItemViewType(it) }
        assertTrue(types.contains(R.layout.item_chat_bot_respond))
        // The input field must be emptied once the message is sent.
        assertTrue(chat.findViewById<EditText>(R.id.chat_bot_edit_text).text.isEmpty())
        // the bot's trains are departures: each row's time in the departures' colour
        var times = emptyList<View>()
        // The time views exist only after the recycler lays out its rows, so each attempt forces a
        // layout before collecting them by id.
        waitFor {
            layout(hub)
            times = messages.withId(R.id.timePivText)
            times.isNotEmpty()
        }
        assertTrue(times.all { (it as TextView).currentTextColor == hub.getColor(R.color.piv_time_departure) })
    }

    /**
     * Ten rounds of idling the main looper with 25 ms pauses give background work that posts back
     * to the main thread time to land.
     */
    private fun idle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }
}
