/*
 * Checks one train row of the departures board as the app builds it. Departures are fetched from a
 * local BackendServer through NetworkModule's providers and mapped with toPivUiDeparture. Each row
 * is then bound through a single-item MixedListAdapter with the board's item layout and
 * PivItemAdapter. The tests read the bound views and click the row. For the platform badge, they
 * step a paused Choreographer and the main looper's clock to follow the FadingView's alternation.
 * setUp must run before departures() is called, since it sets the base URL property to the
 * server's address before any network config is built.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import io.reactivex.schedulers.Schedulers
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.google.gson.Gson
import com.quavinia.digitalfactory.ares.common.di.modules.NetworkModule
import com.quavinia.digitalfactory.ares.common.network.BASE_URL_PROPERTY
import com.quavinia.digitalfactory.ares.data.piv.NetworkPivServicesRepository
import com.quavinia.digitalfactory.ares.domain.piv.PivServices
import com.quavinia.digitalfactory.ares.domain.piv.PlatformServices
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.views.FadingView
import com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters.PivItemAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PivBoardRowTest {

    private lateinit var server: BackendServer
    /**
     * The application is wrapped in AppCompat's theme so the row layout can resolve AppCompat
     * theme attributes when it is inflated.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)

    @Before
    fun setUp() {
        GCSchedulers.init(io = Schedulers.trampoline(), ui = Schedulers.trampoline())
        // Port 0 is passed and url() reads the resulting address back, so the property matches the
        // running server.
        server = BackendServer.forAres().start(0)
        System.setProperty(BASE_URL_PROPERTY, server.url())
    }

    @After
    fun tearDown() {
        // The property is cleared before the server stops, so no later test inherits this test's
        // address.
        System.clearProperty(BASE_URL_PROPERTY)
        server.stop()
    }

    /** Paris Gare de Lyon's departures, from the back-end stand-in through the app's own network module. */
    private fun departures(): List<PivServices> {
        val module = NetworkModule()
        val config = module.provideNetworkConfig()
        val api = module.providePivApi(module.provideRetrofit(config, Gson(), module.provideHttpClient(module.provideHttpCache(context), config)))
        // blockingGet waits for the single answer on the test thread.
        return NetworkPivServicesRepository(api).getPivDeparturesServices("87686006").blockingGet()
    }

    /** The board's row for [piv], bound by the board's own adapter. */
    private fun boardRow(piv: PivUi, onClick: (String, String, String, String, Boolean, String, String) -> Unit): View {
        val adapter = MixedListAdapter(listOf(piv), MixedListAdapter.Binder(R.layout.item_piv) { PivItemAdapter(it, onClick) })
        // A FrameLayout serves as the parent to inflate into, and the view type is taken from the
        // adapter for position 0, so the item_piv binder is the one chosen.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder.itemView
    }

    @Test
    fun aBoardRowShowsItsTrainAndOpensItsDetails() {
        val piv = departures().first().toPivUiDeparture(AndroidResources(context))
        var clicked: List<Any>? = null
        // The callback keeps its seven arguments as a list, so one assertion can compare them in
        // order.
        val row = boardRow(piv) { uic, url, train, station, departure, type, mission -> clicked = listOf(uic, url, train, station, departure, type, mission) }

        assertEquals(piv.time, row.findViewById<TextView>(R.id.timePivText).text.toString())
        assertEquals(piv.stationName, row.findViewById<TextView>(R.id.stationAlternatePivText).text.toString())
        assertEquals(piv.trafficStatus, row.findViewById<TextView>(R.id.trafficStatusText).text.toString())
        // The delay text is shown only when the row is marked delayed; otherwise it is gone rather
        // than invisible.
        assertEquals(if (piv.pivVisibility.isDelayed) View.VISIBLE else View.GONE, row.findViewById<View>(R.id.delayPivText).visibility)
        row.performClick()
        // The train number reaches the callback with its spaces removed, and the fifth argument is
        // true for a departure row.
        assertEquals(listOf(piv.uic, piv.detailsUrl, piv.trainNumber.replace(" ", ""), piv.stationName, true, piv.trainType, piv.missionCode), clicked)
    }

    @Test
    fun aTrainWithATwoDigitNumberIsListedUnderThatNumber() {
        // a train shown by its number (no mission code, not a bus)
        val train = departures()
            .first { !it.trainType.contains("bus", ignoreCase = true) }.copy(trainNumber = "17", missionCode = "")
        val piv = train.toPivUiDeparture(AndroidResources(context))
        val row = boardRow(piv) { _, _, _, _, _, _, _ -> }

        assertEquals("17", row.findViewById<TextView>(R.id.numTrainPiv).text.toString())
    }

    @Test
    fun aTrainWithItsPlatformShownKeepsItsNameClearOfThePlatformBadge() {
        val resources = AndroidResources(context)
        // Every departure is given platform "5" with its flag set, and the first row that is not
        // cancelled as a train, a station or a bus is kept.
        val piv = departures().map { it.copy(platform = PlatformServices("5", true, "", "")).toPivUiDeparture(resources) }
            .first { !it.isTrainCancelled && !it.isStationCancelled && !it.isBusCancelled }
        val row = boardRow(piv) { _, _, _, _, _, _, _ -> }

        val badge = row.findViewById<View>(R.id.contentVoie)
        assertEquals(View.VISIBLE, badge.visibility)
        // The name's right margin must be at least the badge's layout width, so the text ends
        // before the badge begins.
        assertTrue((row.findViewById<View>(R.id.piv_name).layoutParams as ViewGroup.MarginLayoutParams).rightMargin >= badge.layoutParams.width)
    }

    /** A row whose badge alternates the hall (title "Hall", number "1") and the platform ("5"), every 3 s. */
    private fun fadingBadge(): View {
        ShadowChoreographer.setPaused(true) // frames (and fades) keep to the clock, as on a device
        return boardRow(departures().first().toPivUiDeparture(AndroidResources(context))
            .copy(isAnimate = true, trackTitle = "Hall", trackNumber = "1", voieNumber = "5")) { _, _, _, _, _, _, _ -> }
    }

    @Test
    fun aRowRefreshedDuringItsFadeOutShowsItsPlatform() {
        val row = fadingBadge()
        // 3.5 s in, the badge is fading out to show the hall when the board refreshes the row
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        // forceRefresh is called mid-fade; the number view must then hold the platform, "5", and
        // not the hall's "1".
        row.findViewById<FadingView>(R.id.contentVoie).forceRefresh()
        assertEquals("5", row.findViewById<TextView>(R.id.numberVoie).text.toString())
    }

    @Test
    fun aRowWhoseLoopEndedIsNoLongerTransient() {
        val badge = fadingBadge().findViewById<FadingView>(R.id.contentVoie)
        // after two cycles the row leaves the board (paused, as on detach) and its loop ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7500))
        // At 7500 ms the loop is 1.5 s into its third 3 s cycle when pause() is called; the
        // further 3500 ms is longer than a whole cycle, so any fade started before the pause has
        // had time to end.
        badge.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        // Once its loop has ended, the badge must report no transient state.
        assertFalse(badge.hasTransientState())
    }
}
