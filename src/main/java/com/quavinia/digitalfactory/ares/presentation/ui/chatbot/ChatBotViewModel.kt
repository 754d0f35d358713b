/*
 * Runs a bot conversation and keeps its transcript. initChatBot either starts a new conversation
 * or restarts the one saved in ChatBotManager over REST. On success it opens a websocket whose
 * frames treatMessageReceivedUseCase turns into typed events. Each event appends UI items to
 * mixedAdapter, often after editing the last item's flags, and the whole list is posted through
 * messageState. Outgoing text and actions go through send and sendAction, which reconnect first
 * when the socket has closed. userId, header and conversationId are shared by every call, so
 * initChatBot must run before anything is sent.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.android.ext.ioToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxObservableSubscriber
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.commons.tools.toHours
import com.quavinia.digitalfactory.ares.commons.tools.todayTime
import com.quavinia.digitalfactory.ares.domain.chatBot.Action
import com.quavinia.digitalfactory.ares.domain.chatBot.CardAction
import com.quavinia.digitalfactory.ares.domain.chatBot.HeroCard
import com.quavinia.digitalfactory.ares.domain.chatBot.Id
import com.quavinia.digitalfactory.ares.domain.chatBot.Message
import com.quavinia.digitalfactory.ares.domain.chatBot.MessageAction
import com.quavinia.digitalfactory.ares.domain.chatBot.MessageEvent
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
import com.quavinia.digitalfactory.ares.domain.chatBot.RecapMessage
import com.quavinia.digitalfactory.ares.domain.chatBot.ReconnectUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.RestartConversationUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.SendMessageActionUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.SendMessageEventUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.SendMessageUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.StartConversationUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.StartWebSocketUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.StationMapMessage
import com.quavinia.digitalfactory.ares.domain.chatBot.TreatMessageReceivedUseCase
import com.quavinia.digitalfactory.ares.domain.chatBot.Value
import com.quavinia.digitalfactory.ares.domain.chatBot.WelcomeMessage
import com.quavinia.digitalfactory.ares.domain.piv.PivServices
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetActualTimePoiUseCase
import com.quavinia.digitalfactory.ares.domain.poiDetails.GetFormattedHoursPoiUseCase
import com.quavinia.digitalfactory.ares.domain.poiSearch.PoiHoursService
import com.quavinia.digitalfactory.ares.domain.restaurants.isValidMobilePhoneNumberInternational
import com.quavinia.digitalfactory.ares.domain.shortTermInformations.ShortTermInfoService
import com.quavinia.digitalfactory.ares.domain.stationDetails.DepartementService
import com.quavinia.digitalfactory.ares.domain.stationDetails.GetStationDetailsNetworkUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService
import com.quavinia.digitalfactory.ares.domain.stationDetails.SaveStationDetailsUseCase
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsService
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.getActualTimes
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.toPoiHoursUI
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.toPointInteretUI
import com.quavinia.digitalfactory.ares.presentation.ui.trains.generateMixedAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toPivUiArrival
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toPivUiDeparture
import com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo.toShortInfoUi
import java.net.SocketTimeoutException
import retrofit2.HttpException

/**
 * Same text as the literal that startWebSocket matches for the socket's open frame.
 */
const val OPEN_TYPE = "onOpen"

class ChatBotViewModel(
    private val androidResources: Resources,
    private val chatBotManager: ChatBotManager,
    private val sendMessageUseCase: SendMessageUseCase,
    private val sendMessageActionUseCase: SendMessageActionUseCase,
    private val startConversationUseCase: StartConversationUseCase,

    private val restartConversationUseCase: RestartConversationUseCase,
    private val reconnectUseCase: ReconnectUseCase,

    private val startWebSocketUseCase: StartWebSocketUseCase,
    private val sendMessageEventUseCase: SendMessageEventUseCase,
    private val getStationDetailsNetworkUseCase: GetStationDetailsNetworkUseCase,
    private val saveStationDetailsUseCase: SaveStationDetailsUseCase,
    private val treatMessageReceivedUseCase: TreatMessageReceivedUseCase,
    private val getFormattedHoursPoiUseCase: GetFormattedHoursPoiUseCase,
    private val getActualTimePoiUseCase: GetActualTimePoiUseCase,

    ) : BaseViewModelDisp(), IChatBotViewModel.ViewModel {
    /**
     * Set to true when the socket stream ends and back to false on its open frame. While true,
     * send and sendAction reconnect before sending.
     */
    private var isClosed = false
    /**
     * True from a successful restart until the next outgoing message or action. While true,
     * incoming messages and suggested actions lose their actions, so replayed history shows
     * nothing clickable.
     */
    private var chatBotRestared: Boolean = false
    /**
     * While true, each non-empty incoming message is not shown. Instead, messageAfterRelaunch is
     * sent as if the user had typed it.
     */
    private var relaunched: Boolean = false
    private var messageAfterRelaunch: String = ""

    private var debug = false
    private var isLaunched = false

    /**
     * Null until start, restart or reconnect succeeds. Until then, sendMessage, sendActionMessage
     * and sendEvent do nothing.
     */
    private var conversationId: String? = null
    private var started: Boolean = false
    /**
     * Set only by initChatBot, so any send or event before that call throws.
     */
    private lateinit var userId: Id

    /**
     * The same mutable list instance is posted every time, so observers receive the same reference
     * after each change.
     */
    private val messageState = MutableLiveData<List<MixedListAdapter.Item>>()
    private val messageCallState = MutableLiveData<CallDialogUi>()
    private val typingState = MutableLiveData<Boolean>()
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Pairs the POI id from sendStationUic with the station details that were fetched and saved
     * for it.
     */
    private val saveStationState = MutableLiveData<Pair<String, StationDetailsService>>()


    override fun observeMessageState(): LiveData<List<MixedListAdapter.Item>> = messageState
    override fun observeCallMessageState(): LiveData<CallDialogUi> = messageCallState
    override fun observeTypingState(): LiveData<Boolean> = typingState

    override fun observeLoaderState(): LiveData<Boolean> = loadingState
    override fun observeSaveStationState(): LiveData<Pair<String, StationDetailsService>> =
        saveStationState

    /**
     * The chat transcript in display order. Most handlers replace the last item with a modified
     * copy, then append new items.
     */
    private var mixedAdapter: MutableList<MixedListAdapter.Item> = mutableListOf()
    private var user: String = ""
    private var header: String = ""
    private var uic: String = ""

    /**
     * Example: uic "123" and keyBot "k" give user "Android:123:3.2.3" and header "Bearer k". A
     * null or empty saved id starts a new conversation; any other id restarts it.
     */
    override fun initChatBot(userGare: String, uic: String, keyBot: String) {
        this.uic = uic
        this.debug = true
        this.user =
            "$MESSAGE_TYPE_ME:$uic:3.2.3"
        this.header = "Bearer $keyBot"
        this.userId = Id(user)
        val conversationId = chatBotManager.conversationId ?: ""
        if (conversationId.isEmpty()) {
            start()
        } else {
            restart(conversationId)
        }
    }

    /**
     * Before sending, takes the clickable parts off the last item: a hero card's isClicked is
     * reset, and a suggested action's buttons are emptied. The user's bubble is added as soon as
     * the request is made, not when it succeeds.
     */
    fun sendMessageViewModel(message: String) {
        updateSateClickedOfHeroCard()
        updateSateClickedOfSuggetedAction()
        // Only an action message still in state 0 loses its buttons. One whose state was set by
        // sendPromptAction keeps its list.
        if (mixedAdapter.size > 0 && mixedAdapter[mixedAdapter.size - 1] is MessageActionTextUi && (mixedAdapter[mixedAdapter.size - 1] as MessageActionTextUi).state == 0) {
            mixedAdapter[mixedAdapter.size - 1] =
                (mixedAdapter[mixedAdapter.size - 1] as MessageActionTextUi).copy(list = emptyList())
        }
        send(message)
        mixedAdapter.add(toMyMessageTextUi(message))
        messageState.postValue(mixedAdapter)
        typingState.postValue(false)
    }

    /**
     * position must be a valid index whenever the transcript is not empty. The chosen state is
     * stored on that item, and no user bubble is added.
     */
    override fun sendPromptAction(action: String, position: Int, state: Int) {

        send(action)
        if (mixedAdapter.size > 0) {
            if (mixedAdapter[position] is MessageActionTextUi) {
                mixedAdapter[position] =
                    (mixedAdapter[position] as MessageActionTextUi).copy(state = state)
            }
        }
        messageState.postValue(mixedAdapter)
    }

    /**
     * Sends the converted value through sendAction, so the same closed-socket check applies.
     */
    override fun sendPromptAction(action: Any) {
        sendAction(action.toValue())
    }

    fun checkValidatePhone(phone:String): Boolean{
        return phone.isValidMobilePhoneNumberInternational()
    }

    /**
     * Empties the tapped suggestion list, then sends its text as typed input, so a user bubble
     * appears.
     */
    override fun sendSuggestedAction(action: String, position: Int) {

        updateSateSuggestedAction(position)
        sendMessageViewModel(action)
    }

    /**
     * Unlike sendSuggestedAction, this sends an action payload and adds no user bubble. It also
     * clears isFirst on the last suggested-action item.
     */
    override fun sendPromptSuggestedAction(action: String, position: Int) {
        updateSateSuggestedAction(position)
        updateIsFirstStateSuggestedAction()
        sendAction(action)
    }

    private fun onTypingReceived() {
        typingState.postValue(true)
    }

    /**
     * The typing indicator stays on until a handler that resets it receives content.
     */
    private fun onStarted() {
        isLaunched = true
        typingState.postValue(true)
    }

    /**
     * Posts the dialog data, hides typing and reposts the unchanged transcript.
     */
    private fun onCallActionReceived(title: String, subTitle: String, action: String) {
        messageCallState.postValue(CallDialogUi(title, subTitle, action))
        typingState.postValue(false)
        messageState.postValue(mixedAdapter)
    }

    /**
     * An empty message is ignored and leaves the typing state alone. Otherwise, the previous last
     * text, card, action message or suggestion is marked isFirst = false before anything is
     * appended.
     */
    private fun onMessageReceived(message: String, type: String, actions: List<Action>) {
        if (message.isNotEmpty()) {
            if (mixedAdapter.size > 0 && mixedAdapter[mixedAdapter.size - 1] is MessageTextUi)
                mixedAdapter[mixedAdapter.size - 1] =
                    (mixedAdapter[mixedAdapter.size - 1] as MessageTextUi).copy(isFirst = false)
            if (mixedAdapter.size > 0 && mixedAdapter[mixedAdapter.size - 1] is AdaptiveCardMessageUi)
                mixedAdapter[mixedAdapter.size - 1] =
                    (mixedAdapter[mixedAdapter.size - 1] as AdaptiveCardMessageUi).copy(isFirst = false)
            updateIsFirstStateMessageAction()
            updateIsFirstStateSuggestedAction()
            if (relaunched) {
                sendMessageViewModel(messageAfterRelaunch)
            } else {

                // Chooses the item by type. "card" gives an adaptive card, "text/action" gives a
                // message with its actions mapped to buttons, "Android" gives a bubble on the
                // user's side, and any other type gives bot text. Each bot item is stamped with
                // the current time.
                when (type) {
                    MESSAGE_TYPE_CARD -> {
                        mixedAdapter.add(
                            toAdaptiveCardTextUi(
                                message,
                                todayTime().toHours()
                            )
                        )
                    }
                    MESSAGE_TYPE_TEXT_ACTION -> {
                        mixedAdapter.add(
                            toActionMessage(
                                message,
                                todayTime().toHours(),
                                actions.map { toActionMessage(it) })
                        )
                    }
                    MESSAGE_TYPE_ME -> {
                        mixedAdapter.add(toMyMessageTextUi(message))
                    }
                    else -> mixedAdapter.add(
                        toMessageTextUi(
                            message,
                            todayTime().toHours()
                        )
                    )
                }
                messageState.postValue(mixedAdapter)

            }
        }
    }

    /**
     * Only start calls this. restart and reconnect keep the id already stored in the manager.
     */
    private fun onReceiptConversationId(conversationId: String) {
        chatBotManager.conversationId = conversationId
    }

    /**
     * Marks the last action message as not first, appends the cards and hides typing.
     */
    private fun onHeroCardActionReceived(heroCard: List<HeroCard>, isWelcomeMessage: Boolean) {
        updateIsFirstStateMessageAction()
        mixedAdapter.add(toHeroCardUi(heroCard, isWelcomeMessage))
        messageState.postValue(mixedAdapter)
        typingState.postValue(false)
    }

    private fun onSuggestedActionsReceived(message: String, actions: List<CardAction>) {
        mixedAdapter.add(toSuggestedActionUi(actions, message))
        messageState.postValue(mixedAdapter)
        typingState.postValue(false)
    }

    /**
     * Only the last transcript item is checked, and nothing happens when the list is empty.
     */
    private fun updateSateClickedOfHeroCard() {
        val i = mixedAdapter.size - 1;
        if (mixedAdapter.size > 0) {
            if (mixedAdapter[i] is HeroCardUi) {
                mixedAdapter[i] =
                    (mixedAdapter[i] as HeroCardUi).copy(isClicked = false)
            }
        }
    }

    private fun updateSateClickedOfSuggetedAction() {

        val i = mixedAdapter.size - 1;
        if (mixedAdapter.size > 0) {
            if (mixedAdapter[i] is SuggestedActionUi) {
                mixedAdapter[i] =
                    (mixedAdapter[i] as SuggestedActionUi).copy(list = emptyList())
            }
        }

    }

    /**
     * position is assumed to be a valid index whenever the list is not empty.
     */
    private fun updateSateSuggestedAction(position: Int) {
        if (mixedAdapter.size > 0) {
            if (mixedAdapter[position] is SuggestedActionUi) {
                mixedAdapter[position] =
                    (mixedAdapter[position] as SuggestedActionUi).copy(list = emptyList())
            }
        }
    }

    private fun updateIsFirstStateSuggestedAction() {
        if (mixedAdapter.size > 0) {
            if (mixedAdapter[mixedAdapter.size - 1] is SuggestedActionUi) {
                mixedAdapter[mixedAdapter.size - 1] =
                    (mixedAdapter[mixedAdapter.size - 1] as SuggestedActionUi).copy(isFirst = false)
            }
        }
    }

    private fun updateIsFirstStateMessageAction() {
        if (mixedAdapter.size > 0) {
            if (mixedAdapter[mixedAdapter.size - 1] is MessageActionTextUi) {
                mixedAdapter[mixedAdapter.size - 1] =
                    (mixedAdapter[mixedAdapter.size - 1] as MessageActionTextUi).copy(isFirst = false)
            }
        }
    }

    /**
     * Clears chatBotRestared, so the bot's replies to this message keep their actions. When the
     * socket is closed, conversationId is asserted non-null and the text is sent after
     * reconnecting.
     */
    private fun send(message: String) {
        chatBotRestared = false
        if (isClosed) {
            reconnect(conversationId!!,message,false )
        } else {
            sendMessage(message)
        }
    }

    /**
     * Does nothing while conversationId is null. A failure posts an error bubble through
     * onErrorSendMessage and hides typing.
     */
    override fun sendMessage(message: String) {
        conversationId?.let { conversationId: String ->
            autoDisposable(
                sendMessageUseCase.execute(
                    Message("message", userId, message),
                    conversationId,
                    header
                )
                    .asyncToMainThread()
                    .doOnSuccess {
                        Logger.d("MESSAGE \"$message\" SENT SUCCESSFULLY")
                    }
                    .doOnError { throwable ->
                        this.onErrorSendMessage(throwable ?: Throwable())
                        Logger.e(throwable)
                    }
            ).subscribe(RxSingleSubscriber("sendMessageUseCase"))
        }
    }

    /**
     * Same flow as send, but the text travels as an action value instead of message text.
     */
    override fun sendAction(action: String) {
        chatBotRestared = false
        if (isClosed) {
            reconnect(conversationId!!,action,true )
        } else {
            sendActionMessage(action)
        }
    }

    /**
     * Wraps the action in Value inside a "message"-typed MessageAction. Errors are handled like
     * sendMessage.
     */
    private fun sendActionMessage(action: String) {
        conversationId?.let { conversationId: String ->
            autoDisposable(
                sendMessageActionUseCase.execute(
                    MessageAction(
                        "message",
                        userId,
                        Value(action)
                    ),
                    conversationId,
                    header
                )
                    .asyncToMainThread()
                    .doOnSuccess {
                        Logger.d("MESSAGE SENT SUCCESSFULLY")
                    }
                    .doOnError { throwable ->
                        this.onErrorSendMessage(throwable ?: Throwable())
                        Logger.e(throwable)
                    }
            ).subscribe(RxSingleSubscriber("sendMessageActionUseCase"))
        }
    }

    /**
     * On success the socket is opened first, and then the id is saved in the manager and locally.
     * sendEvent runs on the socket's open frame and does nothing if conversationId is still null
     * at that moment.
     */
    fun start() {
        started = true
        autoDisposable(
            startConversationUseCase.execute(header)
                .asyncToMainThread()
                .doOnSuccess { conversation ->
                    Logger.d(conversation.streamUrl)
                    startWebSocket(conversation.streamUrl)
                    onReceiptConversationId(conversation.conversationId)
                    conversationId = conversation.conversationId
                }
                .doOnError { throwable ->
                    this.onErrorSendMessage(throwable)
                    Logger.e(throwable)
                }
        ).subscribe(RxSingleSubscriber("startConversationUseCase"))
    }

    /**
     * Marks the conversation as restarted so replayed frames lose their actions. The stored
     * manager id is left unchanged.
     */
    private fun restart(conversationIdSec: String) {
        started = true
        autoDisposable(
            restartConversationUseCase.execute(conversationIdSec, header)
                .asyncToMainThread()
                .doOnSuccess { conversation ->
                    Logger.d(conversation.streamUrl)
                    chatBotRestared = true
                    startWebSocket(conversation.streamUrl)
                    conversationId = conversation.conversationId
                }
                .doOnError { throwable ->
                    this.onErrorSendMessage(throwable)
                    Logger.e(throwable)
                }
        ).subscribe(RxSingleSubscriber("restartConversationUseCase"))
    }

    /**
     * After reconnecting, opens a new socket and sends the pending message or action straight
     * away, without waiting for its open frame. isAction chooses between sendActionMessage and
     * sendMessage.
     */
    private fun reconnect(conversationIdSec: String,message: String,isAction: Boolean) {
        started = true
        autoDisposable(
            reconnectUseCase.execute(conversationIdSec, header)
                .asyncToMainThread()
                .doOnSuccess { conversation ->
                    Logger.d(conversation.streamUrl)
                    chatBotRestared = false
                    startWebSocket(conversation.streamUrl)
                    conversationId = conversation.conversationId
                    if(isAction){
                        sendActionMessage(action = message)
                    }else{
                        sendMessage(message = message)}

                }
                .doOnError { throwable ->
                    this.onErrorSendMessage(throwable)
                    Logger.e(throwable)
                }
        ).subscribe(RxSingleSubscriber("reconnectUseCase"))
    }

    /**
     * Each frame is a string. "onOpen" shows typing, sends the setStation event and marks the
     * socket open. Any other non-null frame is parsed. When the stream completes or fails,
     * isClosed becomes true, so the next send reconnects.
     */
    private fun startWebSocket(streamUrl: String) {
        autoDisposable(
            startWebSocketUseCase.execute(streamUrl)
                .ioToMainThread()
                .doOnNext {
                    when (it) {

                        "onOpen" -> {
                            onStarted()
                            sendEvent("setStation")
                            isClosed = false
                        }
                        else -> {
                            if (it != null) {
                                treatMessageReceived(it)
                            }
                        }
                    }
                }
                .doAfterTerminate {
                    isClosed = true
                    isLaunched = false
                }
                .doOnError(Logger::e)
        ).subscribe(RxObservableSubscriber("startWebSocketUseCase"))
    }

    /**
     * One frame can yield several events, handled in order. Only the subtypes listed below are
     * handled; any other subtype is skipped.
     */
    private fun treatMessageReceived(message: String) {
        treatMessageReceivedUseCase.execute(message, chatBotRestared).forEach { chatMessage ->
            when (chatMessage) {
                is OnMessageReceived -> onMessageReceived(
                    chatMessage.message,
                    chatMessage.type,
                    if (chatBotRestared) emptyList() else chatMessage.actions
                )
                is OnHeroCardActionReceived -> onHeroCardActionReceived(
                    chatMessage.heroCard,
                    chatMessage.isWelcomeMessage
                )
                is OnSuggestedActionsReceived -> onSuggestedActionsReceived(
                    chatMessage.message,
                    if (chatBotRestared) emptyList() else chatMessage.actions
                )
                is OnCallActionReceived -> onCallActionReceived(
                    chatMessage.title,
                    chatMessage.subTitle,
                    chatMessage.action
                )
                is OnTypingReceived -> onTypingReceived()
                is OnPivReceived -> onPivReceived(chatMessage.pivServices)
                is OnWelcomeMessageReceived -> onWelcomeMessageReceived(chatMessage.welcomeMessage)
                is OnRecapMessageReceived -> onRecapMessageReceived(chatMessage.recapMessages)
                is OnShortInfoMessageReceived -> onShortInfoMessageReceived(chatMessage.shortInfoMessageReceived)
                is OnPoiReceived -> onPoiReceived(chatMessage.poiReceived)
                is OnStationMapReceived -> onStationMapReceived(chatMessage.stationMapMessage)
            }
        }
    }

    /**
     * A timeout adds a generic error bubble, and an HTTP error adds a reload notice. Any other
     * error adds no bubble but still reposts the list and hides typing.
     */
    private fun onErrorSendMessage(throwable: Throwable) {
        if (throwable is SocketTimeoutException) {
            mixedAdapter.add(
                toMessageTextUi(
                    androidResources.getString(R.string.chat_bot_error_occurred),
                    todayTime().toHours()
                )
            )
        } else if (throwable is HttpException) {
            mixedAdapter.add(
                toMessageTextUi(
                    androidResources.getString(R.string.issue_reload_content),
                    todayTime().toHours()
                )
            )
        }
        messageState.postValue(mixedAdapter)
        typingState.postValue(false)
    }

    /**
     * Direction "Departure" uses the departure layout, and every other value uses the arrival
     * layout. Only the first part of the generated pair is kept. Typing is not reset here.
     */
    private fun onPivReceived(pivServices: List<PivServices>) {

        mixedAdapter.add(PivMessageUi(
            generateMixedAdapter(pivServices.map { pivService ->
                if (pivService.direction == "Departure") pivService.toPivUiDeparture(
                    androidResources,
                    R.layout.item_piv_bot
                ) else pivService.toPivUiArrival(androidResources, R.layout.item_piv_bot)
            }, isBot = true, resources = androidResources).first
        )
        )
        messageState.postValue(mixedAdapter)
    }

    private fun onWelcomeMessageReceived(welcomeMessage: List<WelcomeMessage>) {
        mixedAdapter.add(
            ListWelcomeMessageUi(
                welcomeMessage.map {
                    it.toWelcomeMessageUi()
                }
            )
        )
        messageState.postValue(mixedAdapter)
    }

    /**
     * Unlike the other handlers, this sets isFirst to true on a trailing suggested-action item.
     * Rows with type "title" become headers and "subTitle" become subtitles; any other type
     * becomes a plain recap row.
     */
    private fun onRecapMessageReceived(recapMessages: List<RecapMessage>) {
        if (mixedAdapter.size > 0 && mixedAdapter[mixedAdapter.size - 1] is SuggestedActionUi)
            mixedAdapter[mixedAdapter.size - 1] =
                (mixedAdapter[mixedAdapter.size - 1] as SuggestedActionUi).copy(
                    isFirst = true
                )
        mixedAdapter.add(
            ListRecapMessageUi(
                recapMessages.map {
                    when (it.type) {
                        RECAP_MESSAGE_TYPE_TITLE -> it.toHeaderRecapMessageUi()
                        RECAP_MESSAGE_TYPE_SUB_TITLE -> it.toSubTitleRecapMessageUi()
                        else -> it.toRecapMessageUi()
                    }
                },
            )
        )
        messageState.postValue(mixedAdapter)
        typingState.postValue(false)
    }

    /**
     * A POI without a department gets an empty one, so both hours lookups still run. Each POI gets
     * its weekly hours plus today's opening text (pair first) and colour (pair second).
     */
    private fun onPoiReceived(poiReceived: List<PointInteretService>) {
        mixedAdapter.add(
            PoiMessageUi(
                poiReceived.map {
                    val departement = it.departement ?: DepartementService("", "", listOf())
                    val formattedHours = getFormattedHoursPoiUseCase(it, departement)
                    val poiUi = it.toPointInteretUI()
                    poiUi.poiHoursUI = formattedHours.map { poiHour ->
                        poiHour.day
                        poiHour.toPoiHoursUI(androidResources)
                    }.toMutableList()
                    checkIntervalOpening(departement, it).let { actualTimes ->
                        poiUi.textTodayOvertures = actualTimes.first
                        poiUi.colorTodayOvertures = actualTimes.second
                    }
                    poiUi
                },

                )
        )
        messageState.postValue(mixedAdapter)
    }

    /**
     * Works out today's opening state from the department and both opening-time fields, then
     * formats it as a text and colour pair.
     */
    private fun checkIntervalOpening(
        departmentService: DepartementService,
        poi: PointInteretService
    ) = getActualTimePoiUseCase.execute(
        departmentService,
        poi.openingTimesPoi,
        poi.openingTime
    ).getActualTimes(androidResources)


    /**
     * Inside this function, the dotted call resolves to the injected use case property, not back
     * to this function. The two strings are the texts shown for public holidays and for missing
     * schedules.
     */
    private fun getFormattedHoursPoiUseCase(
        poi: PointInteretService,
        departementService: DepartementService
    ): List<PoiHoursService> {
        return getFormattedHoursPoiUseCase.execute(
            departementService,
            poi.openingTimesPoi,
            poi.openingTime,
            androidResources.getString(R.string.poi_publicholiday_notice),
            androidResources.getString(R.string.poi_schedules_unavailable),
        )
    }

    private fun onShortInfoMessageReceived(shortInfoMessageReceived: List<ShortTermInfoService>) {
        mixedAdapter.add(
            ListShortInfoMessageUi(
                shortInfoMessageReceived.map {
                    it.toShortInfoUi(androidResources)
                }
            )
        )
        messageState.postValue(mixedAdapter)
        typingState.postValue(false)
    }

    /**
     * Sends a named event carrying the station uic. Does nothing while conversationId is null.
     */
    private fun sendEvent(event: String) {
        conversationId?.let { conversationId: String ->
            val message = MessageEvent(from = userId, name = event, value = uic)
            Logger.d("MESSAGE RECEIVED SEND*********: $message")

            autoDisposable(
                sendMessageEventUseCase.execute(message, conversationId, header)
                    .asyncToMainThread()
                    .doOnError { throwable ->
                        this.onErrorSendMessage(throwable)
                        Logger.e(throwable)
                    }
            ).subscribe(RxSingleSubscriber("sendMessageEventUseCase"))
        }
    }

    /**
     * The loader is shown on subscribe and hidden in doFinally, whatever the outcome. Errors are
     * only logged and add nothing to the chat.
     */
    fun sendStationUic(poiId: String, uic: String) {
        autoDisposable(
            getStationDetailsNetworkUseCase.execute(uic)
                .asyncToMainThread()
                .doOnSubscribe { loadingState.postValue(true) }
                .doOnSuccess { saveStation(it, poiId) }
                .doOnError { Logger.e(it) }
                .doFinally { loadingState.postValue(false) }
        ).subscribe(RxSingleSubscriber("getStationDetailsNetworkUseCase"))
    }

    /**
     * A null station is skipped. Otherwise the station is saved and then posted with the POI id
     * that asked for it.
     */
    private fun saveStation(
        station: StationDetailsService?,
        poiId: String
    ) {
        station?.let {
            saveStationDetailsUseCase.execute(it)
            loadingState.postValue(false)
            saveStationState.postValue(Pair(poiId, it))
        }
    }

    /**
     * Appends the map item and hides typing.
     */
    private fun onStationMapReceived(stationMapMessage: StationMapMessage) {
        mixedAdapter.add(stationMapMessage.toUi())
        messageState.postValue(mixedAdapter)
        typingState.postValue(false)
    }


    companion object {
        /**
         * Used both as the user id prefix and as the message type shown on the user's side.
         */
        const val MESSAGE_TYPE_ME = "Android"
        const val MESSAGE_TYPE_CARD = "card"
        const val MESSAGE_TYPE_TEXT_ACTION = "text/action"
        const val RECAP_MESSAGE_TYPE_SUB_TITLE = "subTitle"
        const val RECAP_MESSAGE_TYPE_TITLE = "title"
    }
}
