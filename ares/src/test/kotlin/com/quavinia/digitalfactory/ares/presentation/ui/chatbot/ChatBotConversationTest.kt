/*
 * Drives a ChatBotViewModel against a BackendServer, pointing DIRECT_LINE_URL_PROPERTY at the
 * server's v3/directline/ path. The view model is wired from network repositories built through
 * NetworkModule. The bot's availability and key come from GetChatBotEnabledUseCase before the view
 * model starts a conversation. Replies arrive asynchronously, so assertions go through
 * messagesUntil, which polls the message state while idling the main looper. One test checks that
 * a question is echoed and answered with departures; the other checks that a refused key shows the
 * reload error.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import android.app.Application
import com.google.gson.Gson
import com.quavinia.digitalfactory.ares.common.network.DIRECT_LINE_URL_PROPERTY
import com.quavinia.digitalfactory.ares.data.chatBot.NetworkChatBotRepository
import com.quavinia.digitalfactory.ares.data.stationDetails.LocalStationDetailsRepository
import com.quavinia.digitalfactory.ares.data.stationDetails.NetworkStationDetailsRepository
import com.quavinia.digitalfactory.ares.domain.chatBot.GetChatBotEnabledUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.ReconnectUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.RestartConversationUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.SendMessageActionUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.SendMessageEventUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.SendMessageUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.StartConversationUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.StartWebSocketUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.TreatMessageReceivedUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetActualTimePoiUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetFormattedHoursPoiUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsNetworkUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.SaveStationDetailsUseCase
import com.quavinia.digitalfactory.ares.presentation.AresBackend
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A chatbot conversation over Direct Line (REST + WebSocket stream). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatBotConversationTest {

    /**
     * A new backend for each test, created in setUp and stopped in tearDown.
     */
    private lateinit var backend: AresBackend
    private val uic = "87686006"

    @Before
    fun setUp() {
        backend = AresBackend()
        // Set in setUp, after the backend exists because the URL comes from its server, and before
        // chatBot builds the chatbot Retrofit.
        System.setProperty(DIRECT_LINE_URL_PROPERTY, backend.server.url() + "v3/directline/")
    }

    @After
    fun tearDown() {
        System.clearProperty(DIRECT_LINE_URL_PROPERTY)
        // The property is cleared before the backend stops so that no later test sees this
        // server's URL.
        backend.stop()
    }

    /**
     * Polls for up to ten seconds, idling the main looper and sleeping 50 ms between reads, and
     * returns the first list that done accepts. On timeout it returns the current list, so the
     * caller's assertion message shows what did arrive.
     */
    private fun messagesUntil(viewModel: ChatBotViewModel, done: (List<MixedListAdapter.Item>) -> Boolean): List<MixedListAdapter.Item> {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            backend.idle()
            // orEmpty covers a null value before any message exists, and toList takes a snapshot
            // for the predicate and the caller.
            val messages = viewModel.observeMessageState().value.orEmpty().toList()
            if (done(messages)) return messages
            Thread.sleep(50)
        }
        return viewModel.observeMessageState().value.orEmpty()
    }

    private fun chatBot(): Pair<ChatBotViewModel, String> {
        val m = backend.module
        // The chatbot conversation gets its own plain client and Retrofit from
        // provideChatBotRetrofit, while provideChatBotApi is built on backend.retrofit.
        val client = m.provideHttpClient(m.provideHttpCache(backend.context), m.provideNetworkConfig())
        val repository = NetworkChatBotRepository(
            m.provideChatBotApi(backend.retrofit),
            m.provideChatBotConversation(m.provideChatBotRetrofit(Gson(), client))
        )
        // Stops the test early if the server reports the bot disabled; the returned directLineKey
        // is handed back with the view model.
        val bot = GetChatBotEnabledUseCase(repository).execute().blockingGet()
        assertTrue(bot.isBotEnabled)

        // Every chatbot use case shares the one NetworkChatBotRepository, and station details come
        // from the server through the same backend.retrofit.
        return ChatBotViewModel(
            AndroidResources(backend.context), ChatBotManager(),
            SendMessageUseCase(repository), SendMessageActionUseCase(repository),
            StartConversationUseCase(repository), RestartConversationUseCase(repository), ReconnectUseCase(repository),
            StartWebSocketUseCase(repository), SendMessageEventUseCase(repository),
            GetStationDetailsNetworkUseCase(NetworkStationDetailsRepository(m.provideStationDetailsApi(backend.retrofit))),
            SaveStationDetailsUseCase(LocalStationDetailsRepository()),
            TreatMessageReceivedUseCase(repository), GetFormattedHoursPoiUseCase(), GetActualTimePoiUseCase()
        ) to bot.directLineKey
    }

    @Test
    fun theBotAnswersAQuestionAboutDepartures() {
        val (viewModel, key) = chatBot()
        // Starts the conversation with the key the server published; the first message waited for
        // below is the bot's greeting.
        viewModel.initChatBot("", uic, key)
        val greeting = messagesUntil(viewModel) { it.isNotEmpty() }
        assertTrue("no greeting: $greeting", greeting.isNotEmpty())

        viewModel.sendMessageViewModel("Prochains départs")
        // Waits for a PivMessageUi, the departures answer, and then checks the same list for the
        // user's own message.
        val messages = messagesUntil(viewModel) { list -> list.any { it is PivMessageUi } }

        // The question must appear as a MyMessageUi with exactly the text sent.
        assertTrue(messages.any { it is MyMessageUi && it.message == "Prochains départs" })
        assertTrue("no departures in $messages", messages.any { it is PivMessageUi })
    }

    @Test
    fun aRefusedConversationShowsTheReloadError() {
        val (viewModel, _) = chatBot()
        // A key the server refuses must still produce a message: messagesUntil waits for any item,
        // and the reload text must be among them.
        viewModel.initChatBot("", uic, "wrong-secret")
        val messages = messagesUntil(viewModel) { it.isNotEmpty() }
        assertTrue("no error in $messages", messages.any { it is MessageTextUi && it.message == "Impossible de charger le contenu" })
    }
}
