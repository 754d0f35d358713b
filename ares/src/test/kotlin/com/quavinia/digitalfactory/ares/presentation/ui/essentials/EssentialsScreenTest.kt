package com.quavinia.digitalfactory.ares.presentation.ui.essentials

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.pageContent.EssentialsPageContentFragment
import com.quavinia.digitalfactory.ares.testing.BackendRule
import com.quavinia.digitalfactory.ares.testing.layout
import com.quavinia.digitalfactory.ares.testing.waitFor
import com.quavinia.digitalfactory.ares.testing.withId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The essentials hub as the app runs it: the essentials hub lists the station's services (one row each) and
 * the first block of its info page; the page's button, the only one on the screen however many
 * service rows there are, opens the whole info page.
 */
@RunWith(RobolectricTestRunner::class)
class EssentialsScreenTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun thePageContentButtonOpensTheInfoPage() {
        val intent = EssentialsActivity.newIntent(
            RuntimeEnvironment.getApplication(), "Paris Gare de Lyon", "87686006", null,
            true, true, true, false, false, ""
        )
        val hub = Robolectric.buildActivity(EssentialsActivity::class.java, intent).setup().get()
        val services = hub.findViewById<RecyclerView>(R.id.essentials_services_recycler)
        val pageContent = hub.findViewById<RecyclerView>(R.id.essentials_page_content_recycler)
        val decor = hub.window.decorView
        // the service rows laid out, and the first block of the info page shown
        waitFor {
            layout(hub)
            services.childCount > 0 && (pageContent.adapter?.itemCount ?: 0) > 0
        }

        // a service row reads as its icon beside its title
        val row = services.getChildAt(0)
        val title = row.findViewById<TextView>(R.id.essential_service_title)
        assertTrue(title.text.isNotEmpty() && title.left >= row.findViewById<View>(R.id.essential_service_icon).right)

        val button = decor.withId(R.id.btn_page_content).single()
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        val host = hub.supportFragmentManager.findFragmentById(R.id.nav_host)!!
        waitFor { host.childFragmentManager.fragments.firstOrNull() is EssentialsPageContentFragment }
    }
}
