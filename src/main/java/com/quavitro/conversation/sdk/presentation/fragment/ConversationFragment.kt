/*
 * Holds the message column in messages: a vertical LinearLayout inside a ScrollView. onResume
 * rebuilds it from the configuration and the message store. onDestroyView drops the reference, so
 * a rebuild after the view is gone returns early.
 */
package com.quavitro.conversation.sdk.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quavitro.conversation.sdk.chat.ConversationMessageStore
import com.quavitro.conversation.sdk.presentation.lifecycle.ActivityTracker

/**
 * The conversation: the configured automatic message, then the messages received while the
 * screen is open (ConversationMessageStore), refreshed each time the screen comes back.
 */
internal class ConversationFragment : Fragment() {

    private var messages: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext())
        list.orientation = LinearLayout.VERTICAL
        messages = list
        val scroll = ScrollView(requireContext())
        scroll.addView(list)
        return scroll
    }

    override fun onResume() {
        super.onResume()
        showMessages()
    }

    private fun showMessages() {
        val list = messages ?: return
        // Clearing first keeps a resume from adding the same rows twice.
        list.removeAllViews()
        val configuration = ActivityTracker.ActivityTrackerHolder.get().configuration
        // A null automatic message is dropped by listOfNotNull and always comes first when
        // present. Empty texts are filtered below, so "" plus ["Hi"] shows only "Hi".
        val texts = listOfNotNull(configuration.automaticMessage) +
            ConversationMessageStore.getMessages().map { it.conversationMessage }
        texts.filter { it.isNotEmpty() }.forEach { text ->
            list.addView(TextView(requireContext()).apply {
                this.text = text
                // Every row, automatic or received, gets the configured mainColor.
                setTextColor(configuration.mainColor)
            })
        }
    }

    override fun onDestroyView() {
        // Releasing the layout here keeps the fragment from holding a destroyed view.
        messages = null
        super.onDestroyView()
    }
}
