/*
 * Declares the contract between the chatbot screen and its view model: the screen observes
 * LiveData streams for loading, typing, the message list, station saves and call dialogs, and
 * sends user input back through the send methods.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import androidx.lifecycle.LiveData

import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsService
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter

interface IChatBotViewModel {
    interface ViewModel {
        fun observeLoaderState(): LiveData<Boolean>
        fun observeMessageState(): LiveData<List<MixedListAdapter.Item>>
        fun observeSaveStationState(): LiveData<Pair<String, StationDetailsService>>
        fun observeCallMessageState(): LiveData<CallDialogUi>
        fun observeTypingState() : LiveData<Boolean>

        fun sendMessage(message: String)
        fun sendAction(action: String)
        fun sendSuggestedAction(action: String, position: Int)
        fun sendPromptSuggestedAction(action: String, position: Int)
        fun sendPromptAction(action: String, position: Int, state: Int)
        /**
         * This overload takes an untyped action value and no list position or state.
         */
        fun sendPromptAction(action: Any)

        fun initChatBot(userGare: String, uic: String, keyBot: String)
    }
}
