package com.quavinia.digitalfactory.ares.presentation.ui.poi

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverActivity
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.FILTER_LIST_CATEGORIES_ARG
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.FilterFragment
import com.quavinia.digitalfactory.ares.testing.BackendRule
import com.quavinia.digitalfactory.ares.testing.layout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The discover hub as the app runs it: the discover hub of a station with moments loads the station's
 * details and lists its moments, a grouped moment with its POI count; the grouped moment opens
 * the grid of its POIs; the filter button opens the filters of the station's categories.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverMomentsTest {

    @get:Rule
    val backend = BackendRule()

    private fun waitFor(activity: Activity, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            layout(activity)
            Thread.sleep(25)
        }
    }

    /** Paris Gare de Lyon's discover hub, with or without its moments. */
    private fun openDiscover(withMoments: Boolean = true): DiscoverActivity {
        val intent = DiscoverActivity.newIntent(
            RuntimeEnvironment.getApplication(), "Paris Gare de Lyon", "87686006", null,
            false, withMoments, true, false, false, ""
        )
        return Robolectric.buildActivity(DiscoverActivity::class.java, intent).setup().get()
    }

    private fun RecyclerView.rowText(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun theDiscoverHubListsTheStationsMoments() {
        val discover = openDiscover()

        // the station's two moments: one with its POIs, one grouped (its POI count and group)
        val moments = discover.findViewById<RecyclerView>(R.id.recycler_moments)
        val titles = { (0..1).map { moments.rowText(it, R.id.title_moment) ?: moments.rowText(it, R.id.txt_grouped_title_moment) } }
        waitFor(discover) { titles().none { it == null } }
        assertEquals(setOf("Correspondance", "Petit déjeuner"), titles().toSet())
        assertEquals("1 Restauration", moments.rowText(titles().indexOf("Petit déjeuner"), R.id.txt_grouped_nb_poi))
    }

    @Test
    fun aGroupedMomentOpensTheGridOfItsPois() {
        val discover = openDiscover()
        val moments = discover.findViewById<RecyclerView>(R.id.recycler_moments)
        val grouped = { (0..1).firstOrNull { moments.rowText(it, R.id.txt_grouped_title_moment) != null } }
        waitFor(discover) { grouped() != null }

        // tapping the grouped moment lays out its POIs in a grid under the moment's image
        moments.findViewHolderForAdapterPosition(grouped()!!)!!.itemView.performClick()
        val poiTitle = { discover.findViewById<RecyclerView>(R.id.moment_poi_recycler)?.rowText(0, R.id.title_poi) }
        waitFor(discover) { poiTitle() != null }
        assertEquals("Café Hall 1", poiTitle())
    }

    private fun openFilter(): FilterFragment {
        val discover = openDiscover()
        val moments = { discover.findViewById<RecyclerView>(R.id.recycler_moments) }
        waitFor(discover) { moments()?.run { rowText(0, R.id.title_moment) ?: rowText(0, R.id.txt_grouped_title_moment) } != null }

        discover.findViewById<View>(R.id.icon_search_filter).performClick()
        var filter: FilterFragment? = null
        waitFor(discover) { filter = discover.supportFragmentManager.findFragmentByTag("filter_fragment") as FilterFragment?; filter?.view != null }
        return filter!!
    }

    @Test
    fun theFilterButtonOpensTheFiltersOfTheStationsCategories() {
        val filter = openFilter()
        // the dialog holds the filters of the station's POI groups
        assertTrue(filter.dialog!!.isShowing)
        assertEquals(setOf("transports", "Services"), filter.requireArguments().getStringArrayList(FILTER_LIST_CATEGORIES_ARG)!!.toSet())
    }

    @Test
    fun theFiltersOfTheStationsCategoriesStayEnabled() {
        val filter = openFilter().requireView()
        // transports and services can be chosen; the station has no restaurants or shops to filter
        assertEquals(listOf(true, true, false, false),
            listOf(R.id.filter_transport, R.id.filter_services, R.id.filter_restaurant, R.id.filter_shop).map { filter.findViewById<View>(it).isEnabled })
    }

    @Test
    fun aStationWithoutMomentsStopsItsSpinnerOnceItsPoisAreRead() {
        val discover = openDiscover(withMoments = false)
        // the station's POIs by category, read from its stored details, end the spinner
        waitFor(discover) { discover.findViewById<View>(R.id.progressDiscover)?.visibility == View.GONE }
    }
}
