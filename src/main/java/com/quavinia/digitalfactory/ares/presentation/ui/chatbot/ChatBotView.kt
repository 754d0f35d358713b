/*
 * Binds the chatbot screen to ChatBotViewModel: it looks up the views lazily, builds one adapter
 * with a binder per message layout, and in init wires the input, subscribes its observers to the
 * view model and to the connection state, records the screen and starts the conversation. Typed
 * text, card taps, suggestions and the phone dialog all end as calls into the view model; POI and
 * station-map taps ask the view model for the station and open it only once saveStationObserver
 * gets it back. destroy removes the observers this class added.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import android.app.AlertDialog
import android.content.SharedPreferences
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsService
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.hideKeyBoard
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters.HeroCardViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters.MessageActionTextViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters.MessageTextViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters.MyMessageViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters.PivViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters.PoiViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters.RecapMessageViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters.ShortInfoMessageViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters.StationMapViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters.SuggestedActionViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters.WelcomeMessageViewHolder

/**
 * The chatbot conversation screen: the messages of ChatBotViewModel in one list (a holder per
 * message layout), the typing and loading states, the text input, and the bot's cards and
 * actions, which either go back to the bot or open a train, a POI, a station map or a web page
 * through the fragment's callbacks.
 */
class ChatBotView(
    private val view: View,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: ChatBotViewModel,
    private val chatBotManager: ChatBotManager,
    private val keyBot: String,
    private val tracking: Tracking,
    private val screenName: String,
    private val screenAppSection: String,
    private val stationName: String,
    private val stationUic: String,
    private val sharedPreferences: SharedPreferences,
    private val openPivDetails: (String, String, String, String, Boolean, String, String) -> Unit,
    private val openLegalUrlQuaviTro: () -> Unit,
    private val openUrl: (String) -> Unit,
    private val openPoiDetails: (String, String, String, Boolean, Boolean) -> Unit,
    private val onDismissBot: () -> Unit
) {

    /**
     * Each view is looked up once, on first use, which for most of them is in init.
     */
    private val recycler by unsafeLazy { view.findViewById<RecyclerView>(R.id.chat_bot_recycler) }
    private val editText by unsafeLazy { view.findViewById<EditText>(R.id.chat_bot_edit_text) }
    private val sendView by unsafeLazy { view.findViewById<View>(R.id.chat_bot_send) }
    private val closeView by unsafeLazy { view.findViewById<ImageView>(R.id.chat_bot_close) }
    private val legalView by unsafeLazy { view.findViewById<TextView>(R.id.chat_bot_legal) }
    private val typingView by unsafeLazy { view.findViewById<TextView>(R.id.chat_bot_typing) }
    private val noConnectionView by unsafeLazy { view.findViewById<TextView>(R.id.chat_bot_no_connection) }
    private val loader by unsafeLazy { view.findViewById<ProgressBar>(R.id.chat_bot_loader) }

    private val connectionLiveData = ConnectionLiveData(view.context)

    /** Whether the station asked for last opens on its map (station map card) or on a POI. */
    private var showStationMap = false

    /**
     * One adapter for every message kind, starting empty; each binder pairs a layout with the
     * holder that binds it, and the clickable holders get lambdas that route back into this class
     * or the view model.
     */
    private val adapter = MixedListAdapter<MixedListAdapter.Item>(
        listOf(),
        MixedListAdapter.Binder(R.layout.item_chat_bot_respond) { MyMessageViewHolder(it) },
        MixedListAdapter.Binder(R.layout.item_chat_bot_sender) { MessageTextViewHolder(it) },
        MixedListAdapter.Binder(R.layout.item_chat_bot_sender_action) {
            MessageActionTextViewHolder(it) { action, indexMessage, state ->
                viewModel.sendPromptAction(action, indexMessage, state)
            }
        },
        MixedListAdapter.Binder(R.layout.item_chat_bot_hero_card) {
            // The two card callbacks take their arguments in different orders; the second drops
            // its third argument and swaps the other two so both reach onCardAction as action then
            // type.
            HeroCardViewHolder(it,
                { action, type -> onCardAction(action, type) },
                { type, value, _ -> onCardAction(value, type) })
        },
        MixedListAdapter.Binder(R.layout.item_chat_bot_suggested_action) {
            SuggestedActionViewHolder(it) { action, position -> onSuggestedAction(action, position) }
        },
        MixedListAdapter.Binder(R.layout.item_chat_recap_message) {
            RecapMessageViewHolder(it) { action -> viewModel.sendPromptAction(action) }
        },
        MixedListAdapter.Binder(R.layout.item_chat_short_info_message) { ShortInfoMessageViewHolder(it) },
        MixedListAdapter.Binder(R.layout.item_chat_welcome_message) { WelcomeMessageViewHolder(it) },
        MixedListAdapter.Binder(R.layout.item_chat_station_map) {
            StationMapViewHolder(it) { uic, name -> onStationMapClicked(uic, name) }
        },
        MixedListAdapter.Binder(R.layout.item_message_piv) { PivViewHolder(it, openPivDetails) },
        MixedListAdapter.Binder(R.layout.item_message_poi) {
            PoiViewHolder(it) { idAres, uic, poiCategory, poiName -> onPoiClicked(idAres, uic, poiCategory, poiName) }
        }
    )

    /**
     * Each emission replaces the whole list and jumps to the newest message.
     */
    private val messageObserver = Observer<List<MixedListAdapter.Item>> { messages ->
        adapter.updateItems(messages)
        // Skipped on an empty list, where the last index would be -1.
        if (messages.isNotEmpty()) recycler.scrollToPosition(messages.size - 1)
    }

    private val typingObserver = Observer<Boolean> { isTyping ->
        typingView.visibility = if (isTyping) View.VISIBLE else View.GONE
    }

    private val loaderObserver = Observer<Boolean> { isLoading ->
        loader.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private val callObserver = Observer<CallDialogUi> { showCallDialog(it) }

    /**
     * Reads showStationMap when the station arrives, so it follows whichever of onPoiClicked or
     * onStationMapClicked ran last.
     */
    private val saveStationObserver = Observer<Pair<String, StationDetailsService>> { (poiId, station) ->
        openPoiDetails(poiId, station.nom, station.uic, station.isGoogleIndoor, showStationMap)
    }

    /** A lost connection stops the input; when it comes back, the conversation is taken up again. */
    private val connectionObserver = Observer<Boolean> { isConnected ->
        noConnectionView.visibility = if (isConnected) View.GONE else View.VISIBLE
        // The keyboard send action checks this flag too, so no message goes out while offline.
        sendView.isEnabled = isConnected
        // Runs on each emission of true, not only the first.
        if (isConnected) viewModel.initChatBot(stationName, stationUic, keyBot)
    }

    init {
        // stackFromEnd keeps a short conversation at the bottom, next to the input.
        recycler.layoutManager = LinearLayoutManager(view.context).apply { stackFromEnd = true }
        recycler.adapter = adapter

        sendView.setOnClickListener { sendTypedMessage() }
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // The action is consumed even when sending is disabled, so the keyboard does
                // nothing else with it.
                if (sendView.isEnabled) sendTypedMessage()
                true
            } else false
        }
        closeView.setOnClickListener { onDismissBot() }
        legalView.setOnClickListener { openLegalUrlQuaviTro() }

        // The observers are held in fields so destroy can remove these same instances.
        viewModel.observeMessageState().observe(lifecycleOwner, messageObserver)
        viewModel.observeTypingState().observe(lifecycleOwner, typingObserver)
        viewModel.observeLoaderState().observe(lifecycleOwner, loaderObserver)
        viewModel.observeCallMessageState().observe(lifecycleOwner, callObserver)
        viewModel.observeSaveStationState().observe(lifecycleOwner, saveStationObserver)
        connectionLiveData.observe(lifecycleOwner, connectionObserver)

        // Recorded once per construction of this view, before the conversation starts.
        tracking.Screen().chatBotScreen(stationName)
        tracking.Event().openChatbot(stationName, screenName, screenAppSection)
        // A conversation kept by chatBotManager is resumed, otherwise a new one starts.
        viewModel.initChatBot(stationName, stationUic, keyBot)
    }

    /**
     * Removes each observer added in init; the lifecycle owner would drop them only once it is
     * destroyed.
     */
    fun destroy() {
        viewModel.observeMessageState().removeObserver(messageObserver)
        viewModel.observeTypingState().removeObserver(typingObserver)
        viewModel.observeLoaderState().removeObserver(loaderObserver)
        viewModel.observeCallMessageState().removeObserver(callObserver)
        viewModel.observeSaveStationState().removeObserver(saveStationObserver)
        connectionLiveData.removeObserver(connectionObserver)
    }

    private fun sendTypedMessage() {
        // Trimmed, so text of only spaces is not sent and stays in the field.
        val message = editText.text.toString().trim()
        if (message.isEmpty()) return
        viewModel.sendMessageViewModel(message)
        // The field is cleared and the keyboard closed only after the message has gone to the view
        // model.
        editText.text.clear()
        editText.hideKeyBoard()
    }

    /**
     * A card button: a web link opens in the browser (an image tap, with no type, opens the
     * image), "imBack" posts its text as the user's message, any other action goes to the bot
     * as an action value.
     */
    private fun onCardAction(action: Any, type: String) {
        // Every card action is tracked before it is dispatched, with its value as text.
        tracking.Event().clickMultipleChoiceFromBot(stationName, action.toValue())
        when (type) {
            // Both cases pass the action's text value as the address to open.
            TYPE_OPEN_URL, "" -> openUrl(action.toValue())
            TYPE_IM_BACK -> viewModel.sendMessageViewModel(action.toValue())
            else -> viewModel.sendPromptAction(action)
        }
    }

    /**
     * A suggestion whose value is plain text is answered as if typed (with its bubble); one whose
     * value carries an action is sent as that action.
     */
    private fun onSuggestedAction(action: Any, position: Int) {
        tracking.Event().clickMultipleChoiceFromBot(stationName, action.toValue())
        // A String value is plain text; anything else is handed over as its text value.
        if (action is String) {
            viewModel.sendSuggestedAction(action, position)
        } else {
            viewModel.sendPromptSuggestedAction(action.toValue(), position)
        }
    }

    private fun onPoiClicked(idAres: String, uic: String, poiCategory: String, poiName: String) {
        tracking.Event().openPoiFromBot(stationName, poiName, poiCategory, idAres)
        // Set before the request so the station reply opens the POI rather than the map.
        showStationMap = false
        // The station of the POI is loaded (and saved) first; saveStationObserver then opens it.
        viewModel.sendStationUic(idAres, uic)
    }

    private fun onStationMapClicked(uic: String, name: String) {
        tracking.Event().openStationMapFromBot(stationName, name)
        showStationMap = true
        // No POI id here: the request only names the station whose map opens.
        viewModel.sendStationUic("", uic)
    }

    /**
     * The bot asks for a phone number: the dialog shows the prompt, checks the number, shows the
     * reprompt while it is not valid, and sends a valid one as the user's answer.
     */
    private fun showCallDialog(call: CallDialogUi) {
        val context = view.context
        val phoneView = EditText(context).apply { inputType = InputType.TYPE_CLASS_PHONE }
        // The positive button gets no listener here; its click is replaced once the dialog is
        // shown, so an invalid number keeps the dialog open. The empty message gives the dialog a
        // message area that the reprompt can fill later.
        val dialog = AlertDialog.Builder(context)
            .setTitle(call.title)
            .setMessage("")
            .setView(phoneView)
            .setPositiveButton(call.action.ifEmpty { context.getString(R.string.chat_bot_call) }, null)
            .setNegativeButton(R.string.chat_bot_cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
        dialog.setOnShowListener {
            // The button exists only once the dialog is shown, hence the show listener.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val phone = phoneView.text.toString().trim()
                // A valid number goes out as an ordinary user message, as typed but trimmed.
                if (viewModel.checkValidatePhone(phone)) {
                    viewModel.sendMessageViewModel(phone)
                    dialog.dismiss()
                } else {
                    // An invalid number leaves the dialog and the typed text in place and shows
                    // the reprompt.
                    dialog.setMessage(call.subtitle)
                }
            }
        }
        dialog.show()
    }

    private companion object {
        /**
         * Card action types compared in onCardAction.
         */
        const val TYPE_OPEN_URL = "openUrl"
        const val TYPE_IM_BACK = "imBack"
    }
}
