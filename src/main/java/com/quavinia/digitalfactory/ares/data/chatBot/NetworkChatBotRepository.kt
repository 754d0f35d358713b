/*
 * Implements ChatBotRepository on top of two injected clients and a WebSocket. api reports whether
 * the bot is enabled, and apiConversation starts, restarts and reconnects conversations and posts
 * messages, with each Single result mapped into a domain type. startWebSocket wraps a socket in an
 * Observable of raw frame strings, and treatMessage decodes one frame into an ordered list of
 * MessageModelState events. One shared Gson, with HTML escaping off, both decodes frames and
 * re-encodes attachments.
 */
package com.quavinia.digitalfactory.ares.data.chatBot

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.data.piv.PivJson
import com.quavinia.digitalfactory.ares.data.piv.toPivService
import com.quavinia.digitalfactory.ares.data.shortTermInformations.ShortTermInformationJson
import com.quavinia.digitalfactory.ares.data.shortTermInformations.toShortTermInfoService
import com.quavinia.digitalfactory.ares.data.stationDetails.PointInteretJson
import com.quavinia.digitalfactory.ares.data.stationDetails.toPointInteretService
import com.quavinia.digitalfactory.ares.domain.chatBot.ChatBot
import com.quavinia.digitalfactory.ares.domain.chatBot.ChatBotRepository
import com.quavinia.digitalfactory.ares.domain.chatBot.HeroCard
import com.quavinia.digitalfactory.ares.domain.chatBot.Id
import com.quavinia.digitalfactory.ares.domain.chatBot.Message
import com.quavinia.digitalfactory.ares.domain.chatBot.MessageAction
import com.quavinia.digitalfactory.ares.domain.chatBot.MessageEvent
import com.quavinia.digitalfactory.ares.domain.chatBot.MessageModelState
import com.quavinia.digitalfactory.ares.domain.chatBot.OnCallActionReceived
import com.quavinia.digitalfactory.ares.domain.chatBot.OnHeroCardActionReceived
import com.quavinia.digitalfactory.ares.domain.chatBot.OnMessageReceived
import com.quavinia.digitalfactory.ares.domain.chatBot.OnPivReceived
import com.quavinia.digitalfactory.ares.domain.chatBot.OnPoiReceived
import com.quavinia.digitalfactory.ares.domain.chatBot.OnRecapMessageReceived
import com.quavinia.digitalfactory.ares.domain.chatBot.OnShortInfoMessageReceived
import com.quavinia.digitalfactory.ares.domain.chatBot.OnStationMapReceived
import com.quavinia.digitalfactory.ares.domain.chatBot.OnSuggestedActionsReceived
import com.quavinia.digitalfactory.ares.domain.chatBot.OnTypingReceived
import com.quavinia.digitalfactory.ares.domain.chatBot.OnWelcomeMessageReceived
import com.quavinia.digitalfactory.ares.domain.chatBot.StartConversation
import com.quavinia.digitalfactory.ares.domain.chatBot.StationMapMessage
import com.quavinia.digitalfactory.ares.domain.piv.PivServices
import com.quavinia.digitalfactory.ares.domain.shortTermInformations.ShortTermInfoService
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService
import io.reactivex.Observable
import io.reactivex.Single
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject
import java.net.URI
import java.util.ArrayList

const val MESSAGE_TYPE = "message"
const val TYPING_TYPE = "typing"

class NetworkChatBotRepository(
        private val api: ChatBotApi,
        private val apiConversation: ChatBotConversation) : ChatBotRepository {

    /**
     * These are attachment contentType values matched in treatMessage, plus the type labels given
     * to OnMessageReceived events. A content type that the when does not list is dropped without
     * an event.
     */
    companion object {
        const val MESSAGE_TYPE_TEXT = "text"
        const val MESSAGE_TYPE_TEXT_ACTION = "text/action"
        /**
         * Also a sender marker: an activity whose from.id contains this text is echoed only in the
         * restart branch of treatMessage, and this value becomes that event's label.
         */
        const val MESSAGE_TYPE_ME = "Android"
        const val MESSAGE_TYPE_CARD = "card"
        const val WELCOME_MESSAGE_CONTENT_TYPE = "WelcomeMessageCard"
        const val HERO_CARD_CONTENT_TYPE = "application/vnd.microsoft.card.hero"
        const val PIV_CONTENT_TYPE = "TravelInformationCard"
        const val RECAP_CONTENT_TYPE = "FormRecapitulation"
        const val ADPATIVE_CARD_CONTENT_TYPE = "application/vnd.microsoft.card.adaptive"
        const val STATION_MAP_CONTENT_TYPE = "StationMap"
        const val SHORT_INFO_CONTENT_TYPE = "ShortTermTravelInformationCard"
        const val POI_CONTENT_TYPE = "PoiCard"
        /**
         * An activity whose text equals this is never echoed back as a user message, even after a
         * restart.
         */
        const val HERO_CARD_CHAT_CALL = "startCallDialog"
        private val GSON: Gson = GsonBuilder().disableHtmlEscaping().create()
    }

    override fun getIsBotEnabled(): Single<ChatBot> {
        return api.getIsBotEnabled()
                .map { it.toChatBot() }
    }

    override fun startConversation(secret: String): Single<StartConversation> {
        return apiConversation.startConversation(secret)
                .map { it.toStartConversation() }
    }

    override fun restartConversation(conversationId : String,waterMark: String,secret: String): Single<StartConversation> {
        return apiConversation.restartConversation(conversationId,waterMark,secret)
            .map { it.toStartConversation() }
    }

    /**
     * Kotlin picks among the three sendMessage overloads by the static type of message, and each
     * overload converts it to its own JSON shape. Here the conversion runs twice, once for the log
     * and once for the body.
     */
    override fun sendMessage(message: Message, conversationId: String, secret: String): Single<Id> {
        Logger.d("MESSAGE RECEIVED ${message.toMessageJson()}")
        return apiConversation.send(message.toMessageJson(), conversationId, secret)
    }

    override fun sendMessage(message: MessageAction, conversationId: String, secret: String): Single<Id> {
        Logger.d("MESSAGE RECEIVED ${message.toMessageActionJson()}")
        return apiConversation.send(message.toMessageActionJson(), conversationId, secret)
    }

    override fun reconnect(conversationId: String, secret: String): Single<StartConversation> {
        return apiConversation.reconnect(conversationId, secret)
                .map { it.toStartConversation() }

    }

    /**
     * Cold Observable: every subscription opens its own WebSocketClient. It emits "onOpen" once
     * connected, then each frame's text, and completes on any close whatever the code. Disposing
     * the subscription closes the socket.
     */
    override fun startWebSocket(uri: String): Observable<String> {
        return Observable.create {
            try {
                // URI.create throws IllegalArgumentException on a malformed string, and the catch
                // below turns that into onError.
                val uri: URI? = URI.create(uri)
                val webSocketClient = object : WebSocketClient(uri) {
                    override fun onOpen(handshakedata: ServerHandshake?) {
                        // This marker shares the stream with frame text, and passing it to
                        // treatMessage would throw because it is not a JSON object.
                        it.onNext("onOpen")
                    }

                    override fun onClose(code: Int, reason: String?, remote: Boolean) {
                        it.onComplete()
                    }

                    override fun onMessage(message: String?) {
                        it.onNext(message.orEmpty())
                    }

                    override fun onError(ex: Exception?) {
                        // Skipping a disposed emitter stops RxJava from routing the error to its
                        // global handler as undeliverable, and a null exception becomes a bare
                        // Exception.
                        if (!it.isDisposed) it.onError(ex ?: Exception())

                    }
                }
                it.setCancellable { webSocketClient.close() }
                // connect() returns at once and the callbacks run on the client's own thread, so
                // emissions arrive off the subscribing thread.
                webSocketClient.connect()
            } catch (e: Throwable) {
                it.onError(e)
            }
        }
    }

    override fun sendMessage(message: MessageEvent, conversationId: String, secret: String): Single<Id> {
        return apiConversation.send(message.toMessageEventJson(), conversationId, secret)
    }

    /**
     * Turns one WebSocket frame into UI events; an empty frame gives an empty list. Only the first
     * activity is read. The call and typing events come first, then attachments in a fixed order,
     * then one text event.
     */
    override fun treatMessage(message: String,chatBotRestared: Boolean): MutableList<MessageModelState> {
        val list = mutableListOf<MessageModelState>()
        Logger.d("MESSAGE RECEIVED :${message}")
        if (!message.isNullOrEmpty()) {
            // Text that is not a JSON object throws JsonSyntaxException here, and nothing in this
            // method catches it.
            val mesageDecode = GSON.fromJson(message, MessageReceivedJson::class.java)

            // Both this log and the next line index activities[0], so a missing or empty
            // activities array throws instead of returning an empty list.
            Logger.d("attachmentLayout --> ${mesageDecode.activities[0].attachmentLayout}")
            var messageActivity = mesageDecode.activities[0]

            val isCall = messageActivity.IsCall

            // A call event still goes out when its title, subtitle or number is missing, with each
            // missing value replaced by an empty string.
            if (isCall) {
                list += OnCallActionReceived(messageActivity.PhoneNumberPromptTitle.orEmpty(), messageActivity.PhoneNumberRepromptSubTitle.orEmpty(), messageActivity.PhoneNumberActionValue.orEmpty())
            }
            // Processing continues after a typing event, so the same activity can still add
            // attachment and text events.
            if (messageActivity.type=="typing"){
                list += OnTypingReceived()
            }
            // Hero card, PIV, short-info and POI results are appended, so three hero-card
            // attachments end up as one OnHeroCardActionReceived holding three cards. Welcome,
            // recap and station-map results are overwritten, so only the last attachment of each
            // of those types survives.
            var heroCardHelper = listOf<HeroCard>()
            var pivHelper = listOf<PivServices>()
            var welcomeMessageHelper = listOf<WelcomeMessageJson>()
            var recapMessageHelper = listOf<RecapMessageJson>()
            var shortInfoHelper = listOf<ShortTermInfoService>()
            var poiHelper = listOf<PointInteretService>()
            var stationMapHelper :StationMapMessage ? = null
            messageActivity?.let {
                // Attachments are read only when attachmentLayout is non-empty, so an activity
                // with attachments but no layout gives no attachment events.
                if (!it.attachmentLayout.isNullOrEmpty()) {
                    messageActivity?.attachments?.forEach {
                        // Each attachment is re-encoded and reopened with org.json so that
                        // contentType and content can be read without a typed model. A missing key
                        // makes getString throw JSONException.
                        val botConnectorActivity = GSON.toJson(it)
                        Logger.d("botConnectorActivity --> ${botConnectorActivity}")
                        val botConnectorJson = JSONObject(botConnectorActivity)
                        val contentType = botConnectorJson.getString("contentType")
                        Logger.d("botConnectorActivity contentType--> ${contentType}")
                        // Android's org.json getString turns a nested object or array into its
                        // JSON text, which Gson then decodes by content type below.
                        val contentJson = botConnectorJson.getString("content").toString()
                        // TypeToken keeps the ArrayList element type that erasure would lose, so
                        // Gson builds WelcomeMessageJson and RecapMessageJson items rather than
                        // maps.
                        val welcomeMessageType = object : TypeToken<ArrayList<WelcomeMessageJson>>() {}.type
                        val recapMessageType = object : TypeToken<ArrayList<RecapMessageJson>>() {}.type
                            when (contentType) {
                                HERO_CARD_CONTENT_TYPE -> {
                                    val heroCardHelperJson = GSON.fromJson(contentJson, HeroCardJson::class.java)
                                    heroCardHelper += heroCardHelperJson.toHeroCard()
                                }
                                PIV_CONTENT_TYPE -> {
                                    val pivHelperJson = GSON.fromJson(contentJson, PivJson::class.java)
                                    pivHelper += pivHelperJson.toPivService()
                                }
                                WELCOME_MESSAGE_CONTENT_TYPE -> {
                                    welcomeMessageHelper = GSON.fromJson(contentJson, welcomeMessageType)
                                }
                                RECAP_CONTENT_TYPE -> {
                                    recapMessageHelper = GSON.fromJson(contentJson, recapMessageType)
                                }
                                SHORT_INFO_CONTENT_TYPE -> {
                                    val shortInfoMessageHelperJson = GSON.fromJson(contentJson, ShortTermInformationJson::class.java)
                                    shortInfoHelper += shortInfoMessageHelperJson.toShortTermInfoService()
                                }
                                POI_CONTENT_TYPE -> {
                                    val poiMessageHelperJson = GSON.fromJson(contentJson, PointInteretJson::class.java)
                                    poiHelper += poiMessageHelperJson.toPointInteretService("")
                                }
                                STATION_MAP_CONTENT_TYPE -> {
                                    stationMapHelper =  GSON.fromJson(contentJson, StationMapMessage::class.java)
                                }
                            }
                         }
                    // Events follow a fixed order whatever the order of the attachments: hero
                    // cards, PIV, welcome, recap, short info, POI, then station map. An empty
                    // group adds nothing.
                    if (heroCardHelper.isNotEmpty()) {
                        list+= OnHeroCardActionReceived(heroCard = heroCardHelper,isWelcomeMessage = messageActivity.IsUserGreetingActivity)
                    }
                    if (pivHelper.isNotEmpty()) {
                        list.add(OnPivReceived(pivServices = pivHelper))
                    }
                    if (welcomeMessageHelper.isNotEmpty()) {
                        var welcomeMessage = welcomeMessageHelper.map { it.toWelcomeMessage() }
                        list.add(OnWelcomeMessageReceived(welcomeMessage = welcomeMessage))
                    }
                    if (recapMessageHelper.isNotEmpty()) {
                        var recapMessage = recapMessageHelper.map { it.toRecapMessage() }
                        list.add(OnRecapMessageReceived(recapMessages = recapMessage))
                    }
                    if (shortInfoHelper.isNotEmpty()) {
                        list.add(OnShortInfoMessageReceived(shortInfoMessageReceived = shortInfoHelper))
                    }
                    if (poiHelper.isNotEmpty()) {
                        list.add(OnPoiReceived(poiReceived = poiHelper))
                    }
                    stationMapHelper?.let{it->
                        list.add(OnStationMapReceived(it))
                    }
                }
            }
            // At most one text event comes from the branches below, and suggested actions win.
            // Their event is added even when text is missing, with the text defaulting to "".
            val suggestedActions = messageActivity.suggestedActions?.actions
            if (suggestedActions != null && suggestedActions.isNotEmpty()) {
                var text = mesageDecode.activities[0].text ?: ""
                var actions = messageActivity.suggestedActions?.actions?.map { it.toCardAction() }.orEmpty()
                list.add(OnSuggestedActionsReceived(text, actions))
            } else {
                // text!! throws NullPointerException when an activity has feedback actions but no
                // text.
                if(!messageActivity.FeedbackActions.isNullOrEmpty() ){
                    val text = messageActivity.text!!
                    val action = messageActivity.FeedbackActions.orEmpty().map { it.toAction() }
                    list.add(OnMessageReceived(text,MESSAGE_TYPE_TEXT_ACTION,action))
                }else if (mesageDecode != null && mesageDecode.watermark != null) {
                        var text = mesageDecode.activities[0].text.orEmpty()
                        if (text.isNotEmpty())  list.add(OnMessageReceived(text, MESSAGE_TYPE_TEXT))
                    }else{
                        // Only frames without a watermark reach this branch. A message whose
                        // sender id contains "Android" is echoed only when chatBotRestared is true
                        // and its text is not startCallDialog; for example, a restart with text
                        // "Bonjour" gives OnMessageReceived("Bonjour", "Android").
                        messageActivity.from?.let{
                            if (it.id.contains(MESSAGE_TYPE_ME)){
                                if(messageActivity.type=="message" && chatBotRestared && messageActivity.text !=HERO_CARD_CHAT_CALL){
                                    var text = messageActivity.text.orEmpty()
                                    list.add(OnMessageReceived(text,MESSAGE_TYPE_ME))
                                }
                            }
                        }
                    }
                }
            }
        return list
    }
}
