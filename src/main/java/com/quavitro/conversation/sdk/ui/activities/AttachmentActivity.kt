/*
 * Shows one attachment on its own screen. onCreate inflates the layout and styles the toolbar.
 * When the launching intent carries extras, it also hosts an AttachmentFragment and passes the
 * attachment on under the fragment's own argument key. The toolbar's up button closes the screen
 * without an exit animation.
 */
package com.quavitro.conversation.sdk.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.quavitro.conversation.sdk.R
import com.quavitro.conversation.sdk.presentation.fragment.AttachmentFragment
import com.quavitro.conversation.sdk.presentation.lifecycle.ActivityTracker
import com.quavitro.conversation.sdk.styling.ToolbarStyler

internal class AttachmentActivity : AppCompatActivity() {

    companion object {

        const val ATTACHMENT_EXTRA = "AttachmentActivity.ATTACHMENT_EXTRA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.quavitro_attachment_activity)
        configureToolbar()

        val bundle = Bundle()
        intent.extras?.apply {

            val attachmentFragment = AttachmentFragment()
            // The parcelable is read from ATTACHMENT_EXTRA and stored under the key the fragment
            // reads. If that extra is absent, null is stored.
            bundle.putParcelable("AttachmentFragment.ATTACHMENT_EXTRA", getParcelable(ATTACHMENT_EXTRA))

            attachmentFragment.arguments = bundle

            supportFragmentManager
                .beginTransaction()
                .add(R.id.quavitro_attachment_fragment_container, attachmentFragment)
                .commit()
        }
    }

    private fun configureToolbar() {

        // The toolbar takes its font from the configuration held by ActivityTracker, while its
        // color is always white.
        val configuration = ActivityTracker.ActivityTrackerHolder.get().configuration

        setSupportActionBar(findViewById<Toolbar>(R.id.quavitro_attachment_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // An empty title leaves only the up arrow on the styled toolbar.
        supportActionBar?.title = ""

        val toolbar = findViewById<Toolbar>(R.id.quavitro_attachment_toolbar)
        ToolbarStyler.applyFont(toolbar, configuration.fontPath)

        val toolbarView = findViewById<Toolbar>(R.id.quavitro_attachment_toolbar)
        ToolbarStyler.applyColor(toolbarView, Color.WHITE)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                // Passing 0 for both animations turns off the closing transition.
                overridePendingTransition(0, 0)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
