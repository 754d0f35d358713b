/*
 * Hosts the conversation screen: it inflates the layout, adds a ConversationFragment and styles
 * the toolbar from the configuration held by ActivityTracker. The activity registers itself as a
 * ConversationViewListener in onCreate and unregisters in onDestroy. While registered, each
 * onActivityReady call restyles the toolbar, so a changed configuration shows up.
 * ConversationTracker is told the conversation opened only when the launch intent carries a
 * message id, and closed only when the user presses up.
 */
package com.quavitro.conversation.sdk.ui.activities

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import com.quavitro.conversation.sdk.R
import com.quavitro.conversation.sdk.presentation.fragment.ConversationFragment
import com.quavitro.conversation.sdk.presentation.lifecycle.ActivityTracker
import com.quavitro.conversation.sdk.presentation.lifecycle.ConversationViewListener
import com.quavitro.conversation.sdk.styling.ToolbarStyler
import com.quavitro.conversation.sdk.tracking.ConversationTracker

internal class ConversationActivity : AppCompatActivity(), ConversationViewListener {

    companion object {

        const val MESSAGE_INTENT_EXTRA = "ConversationActivity_MESSAGE_ID"
    }

    /**
     * Turned on in the initializer so that views inflated in onCreate can use vector drawables
     * from resources.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.quavitro_conversation_activity)

        // A launch without the message id extra opens the screen without reporting an open.
        if (intent.getStringExtra(MESSAGE_INTENT_EXTRA) != null) {
            ConversationTracker.onConversationOpened()
        }

        ActivityTracker.ActivityTrackerHolder.get().addListener(this)

        configureToolbar()

        supportFragmentManager.beginTransaction()
            .add(R.id.quavitro_conversation_fragment_container, ConversationFragment())
            .commit()
    }

    private fun configureToolbar() {

        val configuration = ActivityTracker.ActivityTrackerHolder.get().configuration

        setSupportActionBar(findViewById<Toolbar>(R.id.conversation_toolbar))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // A null or empty configured title falls back to the string resource, so an empty
            // value never blanks the toolbar.
            title = configuration.toolbarTitle.takeIf {
                !it.isNullOrEmpty()
            } ?: getString(R.string.quavitro_conversation_title)
        }

        val toolbarView = findViewById<Toolbar>(R.id.conversation_toolbar)
        ToolbarStyler.applyStyle(toolbarView, configuration)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                // Only the up button reports the close here; leaving by the back button does not
                // reach this call.
                ConversationTracker.onConversationClosed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reapplies the title and style each time the tracker reports an activity ready, and returns
     * true. onActivityDismissed returns false.
     */
    override fun onActivityReady(activity: Activity): Boolean {

        configureToolbar()

        return true
    }

    override fun onActivityDismissed(activity: Activity): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering keeps the tracker from calling back into a destroyed activity.
        ActivityTracker.ActivityTrackerHolder.get().removeListener(this)
    }
}
