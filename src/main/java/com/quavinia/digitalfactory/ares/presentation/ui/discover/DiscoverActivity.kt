/*
 * Hosts the station discover screen. It reads Args, asks StationDetailsViewModel for the station's
 * details and, once they arrive, sets either the moments graph or the plain discover graph into
 * the nav host. Fragments in that host route their actions back here through the listener
 * interfaces it implements: opening POI lists, POI details, moment POIs, the chat bot or the
 * filter. Each navigation also sends tracking events keyed by screen name. The filter panel state
 * (listFilterUi, the badge, the recycler) lives here and is copied into the injected
 * FilterListManager, which the moments graph also receives. The view model observers are added in
 * onCreate and removed in onDestroy.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.bundle
import com.quavinia.digitalfactory.ares.presentation.common.os.getConfig
import com.quavinia.digitalfactory.ares.presentation.common.os.findNavController
import com.quavinia.digitalfactory.ares.presentation.common.os.getRootView
import com.quavinia.digitalfactory.ares.presentation.common.os.hideFavoriteStationView
import com.quavinia.digitalfactory.ares.presentation.common.os.hideFilterView
import com.quavinia.digitalfactory.ares.presentation.common.os.hideKeyBoard
import com.quavinia.digitalfactory.ares.presentation.common.os.hideNavigationBottom
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.showFilterView
import com.quavinia.digitalfactory.ares.presentation.common.os.showNavigationBottom
import com.quavinia.digitalfactory.ares.presentation.common.os.showNewToolBar
import com.quavinia.digitalfactory.ares.presentation.common.os.startPlusAnimation
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.os.updateTitle
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.args
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel.ViewModelState
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.common.views.ExpandableLayout
import com.quavinia.digitalfactory.ares.presentation.common.views.GCFilterMomentButton
import com.quavinia.digitalfactory.ares.presentation.di.injector
import com.quavinia.digitalfactory.ares.presentation.ui.BottomNavigationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.NavigationUniverse
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotFragment
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.MovableFloatingActionButton
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.IStationDetailsContract
import com.quavinia.digitalfactory.ares.presentation.ui.detailsStation.StationDetailsViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.FilterFragment
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.FilterUi
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.MomentsFragment
import com.quavinia.digitalfactory.ares.presentation.ui.discover.poi.MomentPoiFragment
import com.quavinia.digitalfactory.ares.presentation.ui.goTo
import com.quavinia.digitalfactory.ares.presentation.ui.levelPoi.LevelPoiFragment
import com.quavinia.digitalfactory.ares.presentation.ui.netWorkingError.NetworkingErrorFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PoiDetailsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.PoiByCategoryFragment
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsActivity

import javax.inject.Inject

/**
 * retrieveStationDetailsObserver puts its arguments under these same strings as literals, so
 * renaming a key here means changing the literal there too.
 */
const val STATION_NAME_NAVIGATION_ARG = "STATION_NAME_NAVIGATION_ARG"
const val STATION_UIC_NAVIGATION_ARG = "STATION_UIC_NAVIGATION_ARG"
const val STATION_IMAGE_NAVIGATION_ARG = "STATION_IMAGE_NAVIGATION_ARG"
const val FILTER_LIST_NAVIGATION_ARG = "FILTER_LIST_NAVIGATION_ARG"

/**
 * Action labels for selectPoiOnDiscover. onClickDiscoverPoi picks TRACKING_POI_GROUPED when a tile
 * holds more than one POI, otherwise TRACKING_POI.
 */
const val TRACKING_POI = "choix poi unique par vignette"
const val TRACKING_POI_CLICK = "choix poi unique par lien"
const val TRACKING_POI_GROUPED = "choix poi group\u00e9 par vignette"

class DiscoverActivity :
    BottomNavigationActivity(
        R.layout.activity_discover,
        NavigationUniverse.DISCOVER
), IDiscoverContract.OnDiscoverFragmentInteractionListener, IDiscoverContract.OnClickGroupedMomentListener,
    MomentsFragment.Delegate, FilterFragment.OnFilterMomentsFragmentInteractionListener,
    PoiByCategoryFragment.OnPoiByCategoryFragmentInteractionListener,
    LevelPoiFragment.OnLevelPoiFragmentInteractionListener, IDiscoverContract.OnClickDiscoverPoiListener,
    NetworkingErrorFragment.OnNetworkingErrorFragmentInteractionListener,
    ChatBotFragment.Delegate {

    companion object {

        /**
         * Builds the launch Intent. A null stationImageUrl becomes an empty string because Args
         * holds a non-null String. Args takes isGPAvailable before directLineKey and
         * isBotAvailable last, which differs from this parameter order, so the positional call
         * below follows Args' order.
         */
        fun newIntent(caller: Context,
                      stationName: String,
                      stationUic: String,
                      stationImageUrl: String?,
                      isMapAvailable: Boolean,
                      isMomentsAvailable: Boolean,
                      isPreOrderAvailable: Boolean,
                      isBotAvailable: Boolean,
                      isGPAvailable: Boolean,
                      directLineKey: String): Intent {
            return Intent(caller, DiscoverActivity::class.java)
                    .withArgs(
                            Args(stationName, stationUic, stationImageUrl.orEmpty(), isMapAvailable, isMomentsAvailable, isPreOrderAvailable, isGPAvailable, directLineKey, isBotAvailable))
        }

    }

    /**
     * Set by injector at the top of onCreate, before anything below reads it.
     */
    @Inject
    lateinit var discoverViewModel: StationDetailsViewModel

    /**
     * Reads the station fields copied from args in onCreate, so it only works once onCreate has
     * run.
     */
    override fun displayDetailsPoi(idPoi: String) {
        goTo(Intent(this, PoiDetailsActivity::class.java).apply {
            putExtras(Bundle().apply {
                putString(Constants.ARG_POI, idPoi)
                putString(Constants.STATION_NAME, stationName)
                putString(Constants.UIC, stationUic)
                putBoolean("isGoogleInDoor", isMapAvailable)
                putString("SECTION_APP", "découvrir")
            })
        })
    }

    /**
     * Goes from the category list to the level list and hides the bottom navigation.
     * checkVisibility shows it again after a back press that lands on DiscoverFragment or
     * MomentsFragment.
     */
    override fun displayLevelPoiByCategory(namePoi: String, uic: String) {
        goTo(R.id.action_poiByCategoryFragment_to_levelPoiFragment, Bundle().apply {
            putString(Constants.ARG_NAME_POI, namePoi)
            putString(Constants.ARG_UIC, uic)
        })
        sendTrackingClickNavigationBottom("liste pois 3")
        hideNavigationBottom()
    }

    /**
     * A tile with several POIs opens their list, a single POI its details; the choice is tracked
     * with the screen the tile was on.
     */
    override fun onClickDiscoverPoi(idPoi: String, namePoi: String, nbPoi: Int, uic: String, screen: String, category: String?) {
        // Example: nbPoi = 3 tracks TRACKING_POI_GROUPED with an empty POI id and opens the level
        // list. nbPoi = 1 tracks TRACKING_POI with the real id and opens the details. A null
        // category is tracked as an empty string.
        val action = if (nbPoi > 1) TRACKING_POI_GROUPED else TRACKING_POI
        Tracking(this).Event().selectPoiOnDiscover(
            namePoi, screen, "découvrir", args.stationName, action, if (nbPoi > 1) "" else idPoi, category ?: ""
        )
        if (nbPoi > 1) displayLevelPoi(namePoi, uic) else displayDetailsPoi(idPoi)
    }

    /**
     * Starts from the discover fragment and, unlike displayLevelPoiByCategory, leaves the bottom
     * navigation as it is.
     */
    override fun displayLevelPoi(namePoi: String, uic: String) {
        goTo(R.id.action_discoverFragment_to_levelPoiFragment, Bundle().apply {
            putString(Constants.ARG_NAME_POI, namePoi)
            putString(Constants.ARG_UIC, uic)
        })
        sendTrackingClickNavigationBottom("liste pois 3")
    }

    /**
     * Collapses the filter panel, then navigates. ARG_IS_SEARCH_BY_GROUP_NAME is always true from
     * here, while isFromStationDetails is forwarded as given. Afterwards it hides the keyboard and
     * tracks both the screen click and the category search.
     */
    override fun displayPoiByCategory(uic: String, category: String, isFromStationDetails: Boolean) {
        expandableLayout.collapse(0f)
        goTo(R.id.action_discoverFragment_to_poiByCategoryFragment, Bundle().apply {
            putString(Constants.UIC, uic)
            putString(Constants.ARG_POI_BY_CAT, category)
            putString(Constants.STATION_NAME, args.stationName)
            putBoolean(Constants.ARG_IS_SEARCH_BY_GROUP_NAME, true)
            putBoolean(Constants.ARG_IS_FROM_STATION_DETAILS, isFromStationDetails)
        })
        getRootView().hideKeyBoard()
        sendTrackingClickNavigationBottom("liste pois 2")
        Tracking(this).Event().searchPoiByCategory(category, "liste pois 1", "découvrir", args.stationName, false)
        hideNavigationBottom()
    }

    /**
     * Replaced by a new instance on each showFilterDialog call.
     */
    private  lateinit var filterFragment: FilterFragment

    override fun showFilterDialog() {
        // The dialog lists the names held by FilterListManager, or nothing when its list is null.
        // It is preselected with the categories last applied.
        filterFragment = FilterFragment.newInstance(filterListManager.list.orEmpty().map { it.name })
        filterFragment.setSelectedCategories(selectedFilterCategories)
        filterFragment.show(supportFragmentManager, "filter_fragment")
    }

    /**
     * Holds at most one category, because onApplyFilterClicked keeps only the first true flag in
     * the order restaurant, service, shopping, transport.
     */
    private var selectedFilterCategories: List<String> = emptyList()
    override fun onApplyFilterClicked(filterRestaurant: Boolean, filterService: Boolean, filterShopping: Boolean, filterTransport: Boolean) {
        // Reset first, so the new choice replaces the previous one instead of adding to it.
        selectedFilterCategories = emptyList()
        // Example: filterService and filterTransport both true gives [Constants.services]. All
        // four false leaves the list empty.
        selectedFilterCategories = if (filterRestaurant) selectedFilterCategories + Constants.restaurants
        else if (filterService) selectedFilterCategories + Constants.services
        else if (filterShopping) selectedFilterCategories + Constants.boutiques
        else if (filterTransport) selectedFilterCategories + "transports"
        else selectedFilterCategories
        Tracking(this).Event().applyFilterMoment(args.stationName, "liste moments 1")
    }

    /**
     * These views are looked up on first access. The layout passed to the superclass must contain
     * each id.
     */
    private val chatBotBtn: MovableFloatingActionButton by unsafeLazy { findViewById(R.id.chat_bot_btn) }

    private val expandableLayout by unsafeLazy { findViewById<ExpandableLayout>(R.id.expandableLayout) }

    private val btnFilter by unsafeLazy { findViewById<AppCompatImageButton>(R.id.action_filter) }

    private val iconClose by unsafeLazy { findViewById<AppCompatImageView>(R.id.icon_close) }

    private val recyclerFilterMoment by unsafeLazy { findViewById<RecyclerView>(R.id.recycler_filtered) }

    private val txtBadge by unsafeLazy { findViewById<TextView>(R.id.txt_badge) }

    private val loader by unsafeLazy { findViewById<ProgressBar>(R.id.discover_loader) }

    /**
     * Rebuilt from the launching Intent's extras, which newIntent filled through withArgs.
     */
    private val args by args<Args>()

    /**
     * Shared filter state. refreshTagAdapter writes the current filter list here, and the moments
     * graph receives this object as an argument.
     */
    @Inject
    lateinit var filterListManager: FilterListManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any use of discoverViewModel or filterListManager.
        // If injector is null, nothing is injected and the first lateinit read throws.
        injector?.inject(this)

        super.onCreate(savedInstanceState)

        // These station fields are what most navigation and tracking methods below read.
        stationUic = args.stationUic
        stationName = args.stationName
        stationImageUrl = args.stationImageUrl
        isMapAvailable = args.isMapAvailable
        isMomentsAvailable = args.isMomentsAvailable
        isPreOrderAvailable = args.isPreOrderAvailable
        isGPAvailable = args.isGPAvailable
        isBotAvailable = args.isBotAvailable
        directLineKey = args.directLineKey

        // sendStationUic starts the request whose results reach these three observers. A details
        // state sets the nav graph, an error opens the network error dialog, and the loading flag
        // toggles the loader.
        discoverViewModel
            .observeStationDetailsState()
            .observe(this, retrieveStationDetailsObserver)
        discoverViewModel
            .observeErrorScreenState()
            .observe(this, retrieveStationDetailsErrorObserver)
        discoverViewModel
            .observeLoadingState()
            .observe(this, retrieveStationDetailsLoaderObserver)
        discoverViewModel
            .sendStationUic(stationUic)

        chatBotBtn.setImageDrawable(getDrawable(if (getConfig().isNoel) R.drawable.ic_bot_nole else R.drawable.ic_bot_send))
        chatBotBtn.setOnClickListener {
            // Stays empty if reading the current fragment throws, for example when get(0) runs on
            // an empty child fragment list.
            var screen = ""
            try {
                // Tracking screen name depends on the fragment currently shown in the nav host
                screen = when (supportFragmentManager.findFragmentById(R.id.nav_host)
                        ?.childFragmentManager?.fragments?.get(0)) {
                    is PoiByCategoryFragment -> "liste pois 2"
                    is LevelPoiFragment -> "liste pois 3"
                    is MomentsFragment -> "liste moments 1"
                    is MomentPoiFragment -> "liste moments 2"
                    else -> "liste pois 1"
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
            // The bot receives the screen name found above, plus the station and the line key from
            // args.
            ChatBotFragment.newInstance(screen, args.stationUic, "découvrir", args.stationName, args.directLineKey)
                    .show(supportFragmentManager, "ChatBotFragment")
        }
        chatBotBtn.startPlusAnimation()
        // With moments, the moments list is the first screen, so it gets a screen event as well as
        // the click. Otherwise only the POI list click is tracked.
        when {
            !isMomentsAvailable -> { sendTrackingClickNavigationBottom("liste pois 1") }
            else -> {
                sendScreenTracking("liste moments 1")
                sendTrackingClickNavigationBottom("liste moments 1")
            }
        }
        // The panel starts collapsed. Its filter button and close icon get listeners only when
        // moments are available.
        expandableLayout.collapse(0f)
        if (isMomentsAvailable) {
            btnFilter.setOnClickListener { showFilter() }
            iconClose.setOnClickListener {
                Tracking(this).Event().clickFilterPIV(stationName, false)
                collapse()
            }
        }
    }


    /**
     * Runs on every resume. It resets the title and toolbar, shows or hides the bot button from
     * args, and recomputes the bottom navigation from the fragment now on top.
     */
    override fun onResume() {
        super.onResume()
        updateTitle(stationName)
        showNewToolBar()
        when {
            args.isBotAvailable -> {
                chatBotBtn.show()
            }
            else -> {
                chatBotBtn.hide()
            }
        }
        checkVisibility()
        hideFavoriteStationView()
    }


    override fun onDestroy() {
        // Removes the three observers added in onCreate.
        discoverViewModel.observeLoadingState().removeObserver(retrieveStationDetailsLoaderObserver)
        discoverViewModel.observeErrorScreenState().removeObserver(retrieveStationDetailsErrorObserver)
        discoverViewModel.observeStationDetailsState().removeObserver(retrieveStationDetailsObserver)
        super.onDestroy()
    }

    /**
     * This dialog's listener interface is implemented by onRefreshClicked and onRefreshDismissed
     * below.
     */
    private fun showErrorNetwork() {
        NetworkingErrorFragment().show(supportFragmentManager, "fragment_network_error")
    }

    /**
     * Toggles the panel. The tracking flag is taken from isExpanded after the toggle call,
     * negated.
     */
    private fun showFilter() {
        if (expandableLayout.isExpanded) {
            expandableLayout.collapse(0f)
        } else {
            expandableLayout.expand()
        }
        Tracking(this).Event().clickButtonOpenFilterMoments(stationName, !expandableLayout.isExpanded)
    }
    private fun collapse() {
        // Handler() binds to the current thread's looper, here the UI thread, so the collapse runs
        // there 400 ms later. The tracking event below is sent at once.
        Handler().postDelayed({
            expandableLayout.collapse(true, 0f)
        },400)
        Tracking(this).Event().clickButtonOpenFilterMoments(stationName, false)
    }

    /**
     * Repeats the same request as onCreate. A successful reply sets the graph again through
     * retrieveStationDetailsObserver.
     */
    override fun onRefreshClicked() {
        discoverViewModel.sendStationUic(stationUic)
    }

    /**
     * Dismissing the error dialog leaves the screen through the normal back handling, which also
     * runs checkVisibility.
     */
    override fun onRefreshDismissed() {
        onBackPressed()
    }

    /**
     * Collapses and hides the filter, navigates with the moment id, station and title, then tracks
     * the click, the list choice and the "liste moments 2" screen before hiding the bottom
     * navigation.
     */
    override fun displayMomentPoi(momentId: Int, title: String) {
        expandableLayout.collapse(0f)
        hideFilterView()
        goTo(R.id.action_momentsFragment_to_momentPoiFragment, bundle {
            putInt("NAVIGATION_ARG_MOMENT_ID", momentId)
            putString("NAVIGATION_ARG_STATION_UIC", stationUic)
            putString("NAVIGATION_ARG_MOMENT_TITLE", title)
        })
        sendTrackingClickNavigationBottom("liste moments 2")
        Tracking(this).Event().clickListPoiMoment(args.stationName, title, "liste moments 1")
        sendScreenTracking("liste moments 2")
        hideNavigationBottom()
    }

    /**
     * Every navigation click event carries the station name and the "découvrir" section.
     */
    private fun sendTrackingClickNavigationBottom(screen: String) {
        Tracking(this).Event().clickNavigationBottom(args.stationName, "découvrir", screen)
    }

    private fun sendScreenTracking(screen: String) {
        Tracking(this).Screen().sendScreenEvent(
            screen, "découvrir", args.stationName)
    }
    override fun openLegalUrlQuaviTro() {
        openPdfFromUrl()
    }

    /**
     * Chat bot request: it uses the caller's station values rather than the activity's fields, and
     * adds IS_FROM_BOT_MAP_STATION.
     */
    override fun openPoiDetails(poiId: String, stationName: String, stationUic: String, isMapAvailable: Boolean, showStationMap: Boolean) {
        expandableLayout.collapse(0f)
        goTo(Intent(this, PoiDetailsActivity::class.java).apply {
            putExtras(Bundle().apply {
                putString(Constants.ARG_POI, poiId)
                putString(Constants.STATION_NAME, stationName)
                putString(Constants.UIC, stationUic)
                putBoolean("isGoogleInDoor", isMapAvailable)
                putBoolean("IS_FROM_BOT_MAP_STATION", showStationMap)
                putString("SECTION_APP", "découvrir")
            })
        })
    }

    /**
     * Opens train details on behalf of the chat bot and tracks the opened train.
     */
    override fun openPivDetailsFromChatBot(uic: String, url: String, trainRef: String, stationName: String,
                                           isDeparture: Boolean, trainType: String, missionCode: String) {
        startActivity(PivDetailsActivity.newIntent(this, uic, stationName, trainRef, isDeparture, trainType, url, missionCode))
        Tracking(this).Event().openDetailsTrain(stationName, trainRef, stationName)
    }

    override fun openDetailsInfoStation(url: String, title: String) {
        Tracking(this).Event().clickInfoStation(stationName, title, "découvrir", "liste moments 1")
        // Hands the URL to whatever app handles ACTION_VIEW. If none does, startActivity throws
        // ActivityNotFoundException.
        startActivity(
            Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
            }
        )
    }

    /**
     * Treats the nav host's first child fragment as the current screen. The bottom navigation is
     * shown only on DiscoverFragment or MomentsFragment and hidden on every other fragment.
     */
    private fun checkVisibility() {
        try {
            val fragment = supportFragmentManager
                .findFragmentById(R.id.nav_host)
                ?.childFragmentManager?.fragments?.get(0)
            when (fragment) {
                is DiscoverFragment -> {
                    showNavigationBottom(args.isBotAvailable)
                }
                is MomentsFragment -> {
                    showNavigationBottom(args.isBotAvailable)
                }
                else -> hideNavigationBottom()
            }
        } catch (e: Exception) {
            // no fragment shown yet: the bottom navigation stays as it is
        }
    }
    /**
     * Replaces listFilterUi with the given filters, sets the badge to the number already checked,
     * and binds a new adapter whose item clicks go to refreshTagAdapter. Example: three filters
     * with one checked shows a badge of 1.
     */
    override fun selectCategoriesInFilter(categories: List<FilterUi>) {
        showFilterView()
        listFilterUi = listOf()
        listFilterUi += categories
        updateBadge(listFilterUi.filter { c -> c.isChecked }.map{ c -> c.name }.size )
        recyclerFilterMoment.adapter = ListAdapter(
            categories,
            R.layout.item_filter_moment,
            { view ->
                FilteredMomentViewHolder(view) { tag, isSelected -> refreshTagAdapter(tag, isSelected) }
            }
        )
    }

    /**
     * Current filter states. The list is replaced on each change rather than modified in place,
     * and the adapter and FilterListManager are given the new list.
     */
    private var listFilterUi: List<FilterUi> = listOf()

    /**
     * Sets isChecked to isSelectedNow on every entry named tag and keeps the others. Then the
     * adapter redraws, the moments list is refiltered, only a selection (not a deselection) is
     * tracked, and the manager gets a new ArrayList copy. The cast expects the adapter bound in
     * selectCategoriesInFilter.
     */
    private fun refreshTagAdapter(tag: String, isSelectedNow: Boolean) {
        listFilterUi = listFilterUi.map { f ->
            when (f.name == tag) {
                true -> f.copy(isChecked = isSelectedNow)
                else -> f
            }
        }
        (recyclerFilterMoment.adapter as ListAdapter<FilterUi>).updateItems(listFilterUi)
        getMomentsByTag()
        if (isSelectedNow)
            onTrackedFilterMomentClicked(tag)
        filterListManager.list = ArrayList(listFilterUi)
    }

    private fun onTrackedFilterMomentClicked(tag: String) {
        Tracking(this).Event().clickFilterMoments(stationName, tag)
    }

    /**
     * Acts only when the nav host's first child is MomentsFragment. Example: with A, B and C where
     * A and C are checked, the badge shows 2 and the fragment is asked for ["A", "C"].
     */
    private fun getMomentsByTag() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host) ?: return
        if (navHostFragment.childFragmentManager.fragments.first() is MomentsFragment) {
            val tags = listFilterUi.filter { c -> c.isChecked }.map{ c -> c.name }
            updateBadge(tags.size)
            (navHostFragment.childFragmentManager.fragments.first() as MomentsFragment).getMomentsByTag(tags)
        }
    }

    /**
     * Reports the state the click asks for, not the current one. onClick passes !item.isChecked,
     * so clicking a checked filter reports false.
     */
    class FilteredMomentViewHolder(view: View, private val onFilerTag: (String, Boolean) -> Unit):
        ViewHolder<FilterUi>(view) {

        private val filterMomentButton: GCFilterMomentButton by unsafeLazy {
            view.findViewById<GCFilterMomentButton>(R.id.filter_moment_button)
        }

        override fun bind(item: FilterUi) {
            super.bind(item)
            // item.icon is used as a drawable resource id for the button's icon.
            filterMomentButton.config(item.name, view.context.getDrawable(item.icon))
            filterMomentButton.run {
                if (item.isChecked) checked() else unChecked()
            }
        }

        override fun onClick(item: FilterUi, position: Int) {
            super.onClick(item, position)
            onFilerTag(item.name, !item.isChecked)
        }
    }

    /**
     * Example: 0 hides the badge, and 2 shows it with the text "2".
     */
    private fun updateBadge(size: Int) {
        txtBadge.text = size.toString()
        txtBadge.visibility = if (size > 0) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the pop, so the bottom navigation follows the fragment now on top.
        checkVisibility()
    }

    /**
     * Only a StationDetailsState sets a graph, and other states are ignored. Setting a graph
     * restarts the nav host at the graph's start destination, so each successful reload restarts
     * the flow.
     */
    private val retrieveStationDetailsObserver =
        Observer<ViewModelState> { state ->
            if (state is IStationDetailsContract.StationDetailsState) {
                if (isMomentsAvailable) {
                    // Only the moments graph receives the image URL and the FilterListManager.
                    findNavController().setGraph(R.navigation.moments_navigation, Bundle().apply {
                        putString("STATION_UIC_NAVIGATION_ARG", args.stationUic)
                        putString("STATION_NAME_NAVIGATION_ARG", args.stationName)
                        putString("STATION_IMAGE_NAVIGATION_ARG", args.stationImageUrl)
                        putParcelable("FILTER_LIST_NAVIGATION_ARG", filterListManager)
                    })
                } else {
                    findNavController().setGraph(R.navigation.discover_navigation, Bundle().apply {
                        putString("STATION_UIC_NAVIGATION_ARG", args.stationUic)
                        putString("STATION_NAME_NAVIGATION_ARG", args.stationName)
                    })
                }
            }
        }

    /**
     * A null value counts as no error.
     */
    private val retrieveStationDetailsErrorObserver =
        Observer<Boolean> { hasError ->
            if (hasError == true) {
                showErrorNetwork()
            }
        }

    /**
     * Both false and null hide the loader.
     */
    private val retrieveStationDetailsLoaderObserver =
        Observer<Boolean> {
            if (it == true) {
                loader.show()
            } else {
                loader.makeGone()
            }
        }
}
