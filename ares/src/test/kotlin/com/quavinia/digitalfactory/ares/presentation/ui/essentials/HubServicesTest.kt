/*
 * Drives the essentials and discover screens under Robolectric with BackendRule in place, and
 * checks where their taps lead. Each tap is followed through next(), which returns the intent the
 * activity asked to start. Robolectric only records that intent, so the second test builds
 * PoiDetailsActivity from it by hand. The services list is searched by title through row(), which
 * scrolls each position into view so that its holder is bound before its title is read.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverActivity
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.oboto.OBOTO_SERVICE_URL_ARG
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.oboto.ObotoActivity
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.parking.PARKING_SERVICE_URL_ARG
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.parking.ParkingActivity
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.RestaurantBookingActivity
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsActivity
import com.quavinia.digitalfactory.ares.testing.BackendRule
import com.quavinia.digitalfactory.ares.testing.layout
import com.quavinia.digitalfactory.ares.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Partner services and restaurant booking from the station's hubs, on the real AresApplication and the stand-in back end:
 * the hub's partner services open their pages (Oboto, parking), and the restaurant's POI books a
 * table.
 */
@RunWith(RobolectricTestRunner::class)
class HubServicesTest {

    /**
     * The same digits close the expected Oboto URL, so this value reaches the service link as well
     * as the intents.
     */
    private val uic = "87686006"
    @get:Rule
    val backend = BackendRule()

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so each call returns the next
     * start. After the Oboto click is read, the parking click's intent comes next.
     */
    private fun next(from: Activity): Intent {
        var intent: Intent? = null
        // The lambda both stores the polled intent and reports whether one was there, so intent is
        // set once waitFor returns.
        waitFor { intent = shadowOf(from).nextStartedActivity; intent != null }
        return intent!!
    }

    @Test
    fun theHubsPartnerServicesOpenTheirPages() {
        val hub = Robolectric.buildActivity(EssentialsActivity::class.java, EssentialsActivity.newIntent(
            RuntimeEnvironment.getApplication(), "Paris Gare de Lyon", uic, null, false, false, true, false, false, "")).setup().get()
        val services = hub.findViewById<RecyclerView>(R.id.essentials_services_recycler)
        // Returns the first bound row whose title text equals title, or null if none does. An
        // empty or unset adapter gives an itemCount of 0, which also yields null.
        val row = { title: String ->
            (0 until (services.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                services.scrollToPosition(i)
                // A RecyclerView only has holders for positions it has laid out, so the scroll
                // must be laid out before findViewHolderForAdapterPosition can see row i.
                layout(hub)
                services.findViewHolderForAdapterPosition(i)?.itemView
                    ?.takeIf { it.findViewById<TextView>(R.id.essential_service_title).text == title }
            }
        }
        // The list is filled after the activity is set up, so the test waits until the row exists
        // before clicking.
        waitFor { row("Objets trouvés") != null }

        // row is searched again rather than reusing the waited-for view, because the rows may have
        // been rebound in the meantime.
        row("Objets trouvés")!!.performClick()
        val oboto = next(hub)
        assertEquals(ObotoActivity::class.java.name, oboto.component?.className)
        assertEquals("https://oboto.example/station/87686006", oboto.getStringExtra(OBOTO_SERVICE_URL_ARG))

        // Parking is not waited for; it relies on the list already filled for the Oboto row.
        row("Parking")!!.performClick()
        val parking = next(hub)
        assertEquals(ParkingActivity::class.java.name, parking.component?.className)
        assertEquals("https://parking.example/pgl", parking.getStringExtra(PARKING_SERVICE_URL_ARG))
    }

    @Test
    fun theRestaurantsPoiBooksATable() {
        // The discover hub loads the station's details; the restaurant's POI is opened as it does.
        val discover = Robolectric.buildActivity(DiscoverActivity::class.java, DiscoverActivity.newIntent(
            RuntimeEnvironment.getApplication(), "Paris Gare de Lyon", uic, null, false, false, true, false, false, "")).setup().get()
        // displayDetailsPoi is only called once the nav host has a child fragment attached.
        waitFor { discover.supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.fragments?.isNotEmpty() == true }
        discover.displayDetailsPoi("POICOMM8287")
        // The started intent is passed to buildActivity as is, so PoiDetailsActivity receives
        // exactly the extras the discover hub set.
        val poi = Robolectric.buildActivity(PoiDetailsActivity::class.java, next(discover)).setup().get()
        // The title is set asynchronously, so the test waits until it reads the restaurant's name
        // before looking at the booking row.
        waitFor { poi.findViewById<TextView>(R.id.title_poi)?.text?.toString() == "Le Train Bleu" }

        val booking = poi.findViewById<View>(R.id.poi_detail_restaurant_booking_content)
        assertEquals(View.VISIBLE, booking.visibility)
        booking.performClick()
        assertEquals(RestaurantBookingActivity::class.java.name, next(poi).component?.className)
    }
}
