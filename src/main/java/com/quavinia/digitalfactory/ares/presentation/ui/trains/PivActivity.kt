/*
 * Shows the departure and arrival boards of one station in two swipeable tabs, refreshes both
 * every minute or on demand, and lets the user narrow them by a transport-type filter. newIntent
 * packs the station data into Args, and onCreate copies it into the station fields before init
 * builds the pager, the tabs and the filter list. The two board fragments report back through the
 * listener methods: showFilterData supplies filter entries, showErrorNetwork and hideErrorNetwork
 * toggle the error view, and openPivDetails opens a train. selectedTag is the shared filter state,
 * passed to every refresh and used to mark the checked filter entry.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.quavinia.digitalfactory.ares.commons.tools.toHours
import com.quavinia.digitalfactory.ares.commons.tools.todayTime
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.hideBackView
import com.quavinia.digitalfactory.ares.presentation.common.os.hideFavoriteStationView
import com.quavinia.digitalfactory.ares.presentation.common.os.hideFilterView
import com.quavinia.digitalfactory.ares.presentation.common.os.showFilterView
import com.quavinia.digitalfactory.ares.presentation.common.os.showNewToolBar
import com.quavinia.digitalfactory.ares.presentation.common.os.showSwitchStationView
import com.quavinia.digitalfactory.ares.presentation.common.os.updateToolbar
import com.quavinia.digitalfactory.ares.presentation.common.os.startPlusAnimation
import com.quavinia.digitalfactory.ares.presentation.common.os.getConfig
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.onRefreshSwipe
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.args
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.common.views.ExpandableLayout
import com.quavinia.digitalfactory.ares.presentation.common.views.GCFilterPivButton
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BottomNavigationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.NavigationUniverse
import com.quavinia.digitalfactory.ares.presentation.ui.showNavigationView
import com.quavinia.digitalfactory.ares.presentation.ui.goTo
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotFragment
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableFloatingActionButton
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.arrivals.PivArrivalFragment
import com.quavinia.digitalfactory.ares.presentation.ui.trains.departures.PivDepartureFragment
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.filterDetails.FilterDetailsActivity

import kotlinx.android.parcel.Parcelize

class PivActivity : BottomNavigationActivity(R.layout.activity_piv, NavigationUniverse.TRAINS), ViewPager.OnPageChangeListener, PivDepartureFragment.OnPivDepartureFragmentListener, PivArrivalFragment.OnPivArrivalFragmentListener, ChatBotFragment.Delegate {

    /**
     * Launch payload written into the intent by withArgs and read back through the args delegate;
     * newIntent always fills number, isDeparture and trainType with "", false and "".
     */
    @Parcelize
    private data class Args(val stationName: String,
                            val stationUic: String,
                            val stationImageUrl: String,
                            val isMapAvailable: Boolean,
                            val number: String,
                            val isDeparture: Boolean,
                            val trainType: String,
                            val isMomentsAvailable: Boolean,
                            val isPreOrderAvailable: Boolean,
                            val isGPAvailable: Boolean,
                            val directLineKey: String,
                            val isBotAvailable: Boolean
    ) : Parcelable

    private val args: Args by args()
    /**
     * Each view below is looked up by id on first use and then cached.
     */
    private val viewPagerPiv: ViewPager by unsafeLazy { findViewById<ViewPager>(R.id.viewPagerPiv) }
    private val tabsPiv: TabLayout by unsafeLazy { findViewById<TabLayout>(R.id.tabsPiv) }
    private val tabSelectedArrival: View by unsafeLazy { findViewById<View>(R.id.selected_arrival) }
    private val tabSelectedDeparture: View by unsafeLazy { findViewById<View>(R.id.selected_departure) }
    private val txtTime: TextView by unsafeLazy { findViewById<TextView>(R.id.txt_time) }
    private val contentFrame: FrameLayout by unsafeLazy { findViewById<FrameLayout>(R.id.content_frame) }
    private val chatBotBtn: MovableFloatingActionButton by unsafeLazy { findViewById<MovableFloatingActionButton>(R.id.chat_bot_btn) }
    private val expandableLayout: ExpandableLayout by unsafeLazy { findViewById<ExpandableLayout>(R.id.expandableLayout) }
    private val recycler: RecyclerView by unsafeLazy { findViewById<RecyclerView>(R.id.recycler_filtered) }
    private val btnFilter: AppCompatImageButton by unsafeLazy { findViewById<AppCompatImageButton>(R.id.action_filter) }
    private val iconClose: AppCompatImageView by unsafeLazy { findViewById<AppCompatImageView>(R.id.icon_close) }

    /**
     * Adapter of the filter recycler; it stays null until init runs.
     */
    private var adapter: ListAdapter<FilterItemUI>? = null
    /**
     * Board fragments, taken from the fragment manager when it already holds them, otherwise newly
     * created in setupViewPager.
     */
    private var pivArrivalFragment: PivArrivalFragment? = null
    private var pivDepartureFragment: PivDepartureFragment? = null
    /**
     * Set only by openPivDetails, so it must not be read before a train has been opened.
     */
    private lateinit var trainStepsUrl: String
    /**
     * Filter entries collected from both fragments since the last refresh; refreshPiv empties it
     * so the next showFilterData reports rebuild it from scratch.
     */
    private var list: List<FilterItemUI> = listOf()

    /**
     * Caller of the first network error still on screen, or -1 when no error is shown; only that
     * caller can hide the error again.
     */
    private var callerId: Int = -1
    /**
     * Current filter tag, compared ignoring case; the default "all" matches the tag of the
     * catch-all entry built in initListFilteredMoments.
     */
    private var selectedTag: String = "all"
    /**
     * Entries shown in the filter panel, including the catch-all entry, with their checked flags.
     */
    private var filteredList: List<FilterItemUI> = listOf()
    override fun onDismiss() {
        super.onDismiss()
    }

    companion object {
        /**
         * A null image URL is stored as "", so Args never carries null.
         */
        fun newIntent(caller: Context,
                      stationUic: String,
                      stationName: String,
                      stationImageUrl: String?,
                      isMapAvailable: Boolean,
                      isMomentsAvailable: Boolean,
                      isPreOrderAvailable: Boolean,
                      isBotAvailable: Boolean,
                      isGPAvailable: Boolean,
                      directLineKey : String
        ): Intent {
            return Intent(caller, PivActivity::class.java).withArgs(
                    Args(stationName, stationUic, stationImageUrl ?: "", isMapAvailable, "", false, "", isMomentsAvailable, isPreOrderAvailable, isGPAvailable, directLineKey, isBotAvailable))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // getInjector() may return null, in which case no injection happens.
        getInjector()?.inject(this)
        super.onCreate(savedInstanceState)
        // These fields must be set before init(), because setupViewPager passes stationUic and
        // isGPAvailable to the new fragments.
        stationUic = args.stationUic
        stationName = args.stationName
        stationImageUrl = args.stationImageUrl
        isMapAvailable = args.isMapAvailable
        isMomentsAvailable = args.isMomentsAvailable
        isPreOrderAvailable = args.isPreOrderAvailable
        isBotAvailable = args.isBotAvailable
        isGPAvailable = args.isGPAvailable
        directLineKey = args.directLineKey
        init()
        // Starts the refresh loop; the first refresh runs on a later pass of the main loop, and
        // refreshPiv skips fragments that are not yet added.
        refreshPivHandler.post(refreshPivRunnable)
        // The bot icon depends on the isNoel config flag.
        chatBotBtn.setImageDrawable(if (getConfig().isNoel)
                                        getDrawable(R.drawable.ic_bot_nole)
                                    else
                                        getDrawable(R.drawable.ic_bot_send))
        // Opens the bot as a dialog fragment with fixed screen and section names plus this
        // station's data.
        chatBotBtn.setOnClickListener {
            ChatBotFragment.newInstance("departs_arrivees", args.stationUic, "trains", args.stationName, args.directLineKey).show(supportFragmentManager, "ChatBotFragment")
        }
        chatBotBtn.startPlusAnimation()
        sendTrackingClickNavigationBottom("trains", "departs_arrivees")
        // Page 0, the departures tab, is the one shown at start, so the opening is tracked as a
        // departure view.
        sendTrackingClickDepartureArrival(getString(R.string.tabbar_piv_departure))
        sendTrackingScreen("departs_arrivees")
        // The filter button stays hidden until the fragments report at least two distinct
        // transport types.
        hideFilterView()
        btnFilter.setOnClickListener {
            showFilter()
            Tracking(this).Event().clickFilterPIV(stationName, true)
        }
        iconClose.setOnClickListener{
            Tracking(this).Event().clickFilterPIV(stationName, false)
            collapse()
        }

    }

    /**
     * Toggles the filter panel and, in both cases, redraws the entries so the checked mark matches
     * selectedTag.
     */
    private fun showFilter() {
        if (expandableLayout.isExpanded())
            expandableLayout.collapse(0F)
        else
            expandableLayout.expand()
        updateDataAdapter()
    }

    /**
     * Checks only the entries whose tag equals selectedTag, ignoring case. For example,
     * selectedTag "rer" checks an entry tagged "RER" and unchecks "all". The list is sorted by id
     * before display, so the catch-all entry with id 6 sits where its id places it.
     */
    private fun updateDataAdapter() {
        filteredList = filteredList.map { it.copy(isChecked = (it.tag.toLowerCase() == selectedTag.toLowerCase())) }
        adapter?.updateItems(filteredList.sortedBy { it.id })
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // The station title is restored only when no fragment is on the back stack.
        if (supportFragmentManager.backStackEntryCount == 0)
            updateToolbar(stationName, true)
        // Refreshes with the current filter each time the screen returns to the foreground.
        if (pivDepartureFragment != null && pivArrivalFragment != null) {
            refreshPiv(selectedTag)
        }
        if (args.isBotAvailable) chatBotBtn.show()
        else chatBotBtn.hide()
        hideFavoriteStationView()
        showNewToolBar()
    }

    override fun onBackPressed() {
        // With exactly one back-stack entry, pops it and restores the board screen: hides the
        // content frame, shows the swipe container again and refreshes. Any other depth uses the
        // default back behaviour.
        if (supportFragmentManager.backStackEntryCount == 1) {
            supportFragmentManager.popBackStackImmediate()
            showNavigationView()
            hideBackView()
            showSwitchStationView()
            updateToolbar(stationName, true)
            contentFrame.makeGone()
            findViewById<SwipeRefreshLayout>(R.id.swipeContainer).show()
            refreshPiv(selectedTag)
        } else {
            super.onBackPressed()
        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // Reusing fragments that the manager already holds after recreation keeps it from creating
        // a second pair.
        pivDepartureFragment = supportFragmentManager.fragments.filterIsInstance<PivDepartureFragment>().firstOrNull()
                ?: PivDepartureFragment.newInstance(stationUic, isGPAvailable)
        pivArrivalFragment = supportFragmentManager.fragments.filterIsInstance<PivArrivalFragment>().firstOrNull()
                ?: PivArrivalFragment.newInstance(stationUic, isGPAvailable)
        // Clears the old adapter before the new one is attached.
        viewPager.adapter = null
        val adapter = ViewPagerAdapter(supportFragmentManager)
        // Departures are added first, so they are page 0, which is what onPageSelected assumes.
        adapter.addFragment(pivDepartureFragment!!, getString(R.string.tabbar_piv_departure))
        adapter.addFragment(pivArrivalFragment!!, getString(R.string.tabbar_piv_arrival))
        viewPager.adapter = adapter
        // Adds a listener on every call; init, the only caller, runs once per onCreate.
        viewPager.addOnPageChangeListener(this)
    }

    fun init() {
        setupViewPager(viewPagerPiv)
        tabsPiv.setupWithViewPager(viewPagerPiv)
        initTimeLastUpdate()
        // The refresh button and swipe-to-refresh both reload with the current selectedTag.
        findViewById<RelativeLayout>(R.id.btnRefreshPiv).setOnClickListener {
            refreshPiv(selectedTag)
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeContainer).onRefreshSwipe {
            refreshPiv(selectedTag)
        }
        // The adapter starts with filteredList as it is now, normally empty; later content arrives
        // through updateDataAdapter.
        adapter = ListAdapter(filteredList, R.layout.item_filter_piv, { view ->
            FilteredListViewHolder(view) { tag, title -> onFilterClicked(tag, title) }
        })
        recycler.adapter = adapter
    }

    /**
     * Hides any network error first, so a fragment that fails again must report it anew. The
     * last-update time is reset even when neither fragment is added.
     */
    private fun refreshPiv(trainType: String) {
        findViewById<View>(R.id.network_error_piv).hide()
        pivDepartureFragment?.let { if (it.isAdded) it.updatePiv(trainType) }
        pivArrivalFragment?.let { if (it.isAdded) it.updatePiv(trainType) }
        initTimeLastUpdate()
        list = emptyList<FilterItemUI>()
    }

    /**
     * Handler() uses the looper of the thread that builds the activity, which is the main thread
     * here.
     */
    private val refreshPivHandler: Handler = Handler()
    // Refreshes the boards every minute
    private val refreshPivRunnable = object : Runnable {
        override fun run() {
            refreshPiv(selectedTag)
            // Reposts itself every 60000 ms (60 s), so the loop keeps running until onDestroy
            // removes it.
            refreshPivHandler.postDelayed(this, 60000L)
        }
    }

    override fun onDestroy() {
        // Stops the refresh loop; otherwise the pending runnable would keep calling into a
        // destroyed activity.
        refreshPivHandler.removeCallbacks(refreshPivRunnable)
        super.onDestroy()
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }


    /**
     * Position 0 is departures and any other position is arrivals; the flag and tab indicators
     * follow, and each switch is tracked.
     */
    override fun onPageSelected(position: Int) {
        if (position == 0) {
            isDepartureScreen = true
            tabSelectedArrival.hide()
            tabSelectedDeparture.show()
            sendTrackingClickDepartureArrival(getString(R.string.tabbar_piv_departure))
        } else {
            isDepartureScreen = false
            tabSelectedArrival.show()
            tabSelectedDeparture.hide()
            sendTrackingClickDepartureArrival(getString(R.string.tabbar_piv_arrival))
        }
    }

    override fun showErrorNetwork(caller: Int) {
        // Only the first reporter is recorded. If caller 1 fails and then caller 2 fails, callerId
        // stays 1: hideErrorNetwork(2) does nothing, while hideErrorNetwork(1) hides the error and
        // resets callerId to -1.
        if (callerId == -1) {
            callerId = caller
        }
        viewPagerPiv.hide()
        findViewById<View>(R.id.network_error_piv).show()
    }

    override fun hideErrorNetwork(caller: Int) {
        // When callerId is -1, any caller may hide the error view.
        if (caller == callerId || callerId == -1) {
            findViewById<View>(R.id.network_error_piv).hide()
            viewPagerPiv.show()
            callerId = -1
        }
    }

    /**
     * Keeps pages and titles in two parallel lists, so entry i of one matches entry i of the
     * other; pages must be added before the adapter is set on the pager.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }
    }

    /**
     * Records a bottom-navigation click against this activity's station name.
     */
    private fun sendTrackingClickNavigationBottom(section: String, screen: String) {
        Tracking(this).Event().clickNavigationBottom(
                userGare = args.stationName,
                label = section,
                screenName = screen
        )
    }

    /**
     * Records a departure or arrival tab view under the fixed screen name "departs_arrivees".
     */
    private fun sendTrackingClickDepartureArrival(name: String) {
        Tracking(this).Event().clickTrainDepartureArrival(args.stationName, name, "departs_arrivees")
    }

    /**
     * Records a screen view against this activity's station name.
     */
    private fun sendTrackingScreen(screen: String) {
        Tracking(this).Screen().sendPivScreenEvent(
                screenName = screen,
                userGare = args.stationName
        )
    }

    /**
     * The details screen and both tracking calls use this activity's station name; the stationName
     * parameter is used only as the first argument of openDetailsTrain.
     */
    override fun openPivDetails(url: String,
                                stationName: String,
                                isDeparture: Boolean,
                                trainRef: String,
                                trainType: String,
                                missionCode: String) {
        trainStepsUrl = url
        startActivity(PivDetailsActivity.newIntent(this, stationUic, args.stationName, trainRef, isDeparture, trainType, trainStepsUrl, missionCode))
        Tracking(this).Event().openDetailsTrain(stationName, trainRef, args.stationName)
        Tracking(this).Screen().sendPivScreenEvent("detail du train", args.stationName, trainRef)
    }

    override fun openLegalUrlQuaviTro() {
        openPdfFromUrl()
    }

    /**
     * Passes the point of interest, the station and the map flags to PoiDetailsActivity as extras,
     * under the "découvrir" section.
     */
    override fun openPoiDetails(poiId: String, stationName: String, stationUic: String, isMapAvailable: Boolean, showStationMap: Boolean) {
        val intent = Intent(this, PoiDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putString(Constants.ARG_POI, poiId)
        bundle.putString(Constants.STATION_NAME, stationName)
        bundle.putString(Constants.UIC, stationUic)
        bundle.putBoolean("isGoogleInDoor", isMapAvailable)
        bundle.putBoolean("IS_FROM_BOT_MAP_STATION", showStationMap)
        bundle.putString("SECTION_APP", "découvrir")
        intent.putExtras(bundle)
        goTo(intent)
    }

    /**
     * Uses the UIC and station name given by the bot rather than this activity's, and, unlike
     * openPivDetails, sends no screen event.
     */
    override fun openPivDetailsFromChatBot(uic: String, url: String, trainRef: String, stationName: String, isDeparture: Boolean, trainType: String, missionCode: String) {

        startActivity(PivDetailsActivity.newIntent(this, uic, stationName, trainRef, isDeparture, trainType, url, missionCode))
        Tracking(this).Event().openDetailsTrain(stationName, trainRef, stationName)
    }

    private fun initTimeLastUpdate() {
        // Shows the last-update label followed by the current time as formatted by toHours.
        txtTime.text = String.format(getString(R.string.piv_lastupdate_at) + " " + todayTime().toHours())
    }

    override fun showFilterData(listFilter: List<FilterItemUI>, isDeparture: Boolean) {
            // Adds each fragment's report, so entries from departures and arrivals pile up until
            // the next refresh clears the list.
            list = list.plus(listFilter)
        // The filter list is rebuilt only while the panel is collapsed, so an open panel does not
        // change under the user; duplicate titles are reduced to their first entry.
        if(!expandableLayout.isExpanded()) {
            initListFilteredMoments(ArrayList(list.distinctBy { it.title }))

        }
    }

    override fun showFilterByType(trainType: String, isDeparture: Boolean) {
        // Maps the type tag to a tracking screen name. For example, "gl" gives "departs_arrivees
        // TGL" when isGPAvailable is true and "departs_arrivees Trains" otherwise; any tag not
        // listed gives "departs_arrivees Tram Trains".
        val screenType = when (trainType) {
            "gl" -> if (isGPAvailable) "departs_arrivees TGL" else "departs_arrivees Trains"
            "tl" -> "departs_arrivees Transilien"
            "car" -> "departs_arrivees Cars"
            "bus" -> "departs_arrivees Bus"
            "rer" -> "departs_arrivees RER"
            else -> "departs_arrivees Tram Trains"
        }
        Tracking(this).Screen().sendScreenEventFilterPIV(screenType, stationName)
        Tracking(this).Event().clickSeeMoreFilterPIV(stationName, trainType.getName())
        // Opens the full board for the chosen type, then closes the filter panel.
        startActivity(FilterDetailsActivity.newIntent(this, stationUic, this.stationName, isDeparture, trainType, isGPAvailable, screenType))
        collapse()
    }
    private fun initListFilteredMoments(list: ArrayList<FilterItemUI>) {
        // The panel appears only when at least two types remain. For example, "tl" and "rer" give
        // three entries, the catch-all included, while a single "gl" hides the button and leaves
        // filteredList unchanged.
        if (list.size > 1) {
            this.showFilterView()
            filteredList = listOf()
            val tagAll = resources.getString(R.string.piv_txt_all_transports)
            val subTagAll = resources.getString(R.string.piv_txt_all_transports_sub_title)
            val icon = resources.getDrawable(R.drawable.ic_filter_all_transport)
            // The catch-all entry has id 6 and tag "all", which matches the default selectedTag,
            // and it starts unchecked until updateDataAdapter sets its flag.
            filteredList= list.plus(FilterItemUI(6, "all", tagAll, subTagAll, icon, false))
        } else {
            this.hideFilterView()
        }
    }

    /**
     * Stores the tag, reloads both boards with it, moves the checked mark and then closes the
     * panel.
     */
    fun onFilterClicked(tag: String, title: String) {
        Tracking(this).Event().clickItemFilterPIV(stationName, title)
        selectedTag = tag
        refreshPiv(tag)
        updateDataAdapter()
        collapse()
    }

    private fun collapse() {
        // The panel collapses 400 ms later, on a new Handler bound to the current thread's looper.
        Handler().postDelayed({
            expandableLayout.collapse(true, 0F)
        }, 400)
    }

    class FilteredListViewHolder(view: View, val onFilerTag: (tag: String, label: String) -> Unit) : ViewHolder<FilterItemUI>(view) {
        private val filterMomentButton: GCFilterPivButton by unsafeLazy { view.findViewById<GCFilterPivButton>(R.id.filter_piv_button) }
        /**
         * The button's checked state comes from the item, so a redrawn list always follows the
         * flags set in updateDataAdapter.
         */
        override fun bind(item: FilterItemUI) {
            super.bind(item)
            filterMomentButton.config(item.title, item.subTitle, item.icon)
            if (item.isChecked) filterMomentButton.checked() else filterMomentButton.unChecked()
        }

        override fun onClick(item: FilterItemUI, position: Int) {
            super.onClick(item, position)
            // Reports the tag and then checks this button at once; the full list is redrawn by
            // updateDataAdapter through onFilterClicked.
            onFilerTag(item.tag, item.title)
            filterMomentButton.checked()
        }
    }

     /**
      * Turns a type tag into a label for tracking; the label for "gl" depends on isGPAvailable,
      * and any tag not listed gets the tram label.
      */
     private fun String.getName(): String =
             when (this){
                 "gl" -> if (isGPAvailable) getString(R.string.piv_txt_gl) else resources.getString(R.string.piv_txt_trains)
                 "tl" -> getString(R.string.piv_txt_tl)
                 "car" -> getString(R.string.piv_txt_car)
                 "rer" -> getString(R.string.piv_txt_rer)
                 else -> getString(R.string.piv_txt_tram)

             }


}
