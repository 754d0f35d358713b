package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.quavinia.digitalfactory.ares.common.network.BASE_URL_PROPERTY
import com.quavinia.digitalfactory.ares.common.network.DIRECT_LINE_URL_PROPERTY
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.EssentialsActivity
import com.quavinia.digitalfactory.ares.testing.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.net.URL

/** Job 20 as the user meets it: the essentials hub's bot button opens the chat, a question gets the bot's departures. */
@RunWith(RobolectricTestRunner::class)
class ChatBotScreenTest {

    private val server = BackendServer.forAres().start(0).also {
        System.setProperty(BASE_URL_PROPERTY, it.url())
        System.setProperty(DIRECT_LINE_URL_PROPERTY, it.url() + "v3/directline/")
    }

    @After
    fun stop() {
        System.clearProperty(BASE_URL_PROPERTY)
        System.clearProperty(DIRECT_LINE_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun theHubsBotAnswersATypedQuestionWithDepartures() {
        val key = JsonParser.parseString(URL(server.url() + "API/V2/BotAvailability").readText())
            .asJsonObject.get("directLineKey").asString
        // The splash screen starts Firebase and sets the Remote Config defaults before any hub opens.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        val intent = EssentialsActivity.newIntent(
            RuntimeEnvironment.getApplication(), "Gare test", "87686006", null,
            false, false, false, true, false, key
        )
        val hub = Robolectric.buildActivity(EssentialsActivity::class.java, intent).setup().get()
        hub.findViewById<View>(R.id.chat_bot_btn).performClick()
        idle()
        val chat = hub.supportFragmentManager.findFragmentByTag("ChatBotFragment")!!.requireView()
        val messages = chat.findViewById<RecyclerView>(R.id.chat_bot_recycler)
        waitFor { messages.adapter!!.itemCount > 0 }

        chat.findViewById<EditText>(R.id.chat_bot_edit_text).setText("Prochains départs")
        chat.findViewById<View>(R.id.chat_bot_send).performClick()
        waitFor { (0 until messages.adapter!!.itemCount).any { messages.adapter!!.getItemViewType(it) == R.layout.item_message_piv } }

        val types = (0 until messages.adapter!!.itemCount).map { messages.adapter!!.getItemViewType(it) }
        assertTrue(types.contains(R.layout.item_chat_bot_respond))
        assertTrue(chat.findViewById<EditText>(R.id.chat_bot_edit_text).text.isEmpty())
        // the bot's trains are departures: each row's time in the departures' colour
        var times = emptyList<TextView>()
        waitFor {
            hub.window.decorView.measure(exactly(1080), exactly(1920))
            hub.window.decorView.layout(0, 0, 1080, 1920)
            times = timeViews(messages)
            times.isNotEmpty()
        }
        assertTrue(times.all { it.currentTextColor == hub.getColor(R.color.piv_time_departure) })
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun timeViews(view: View): List<TextView> = when {
        view.id == R.id.timePivText -> listOf(view as TextView)
        view is ViewGroup -> (0 until view.childCount).flatMap { timeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }
}
