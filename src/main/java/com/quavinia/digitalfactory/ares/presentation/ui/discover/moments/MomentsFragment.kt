/*
 * Shows the moments for one station. newInstance packs the station image URL, UIC and name into
 * the arguments, onCreate injects dependencies and reads the name, and afterViewCreated builds a
 * MomentsView that does the rendering. User actions raised by that view are forwarded to the
 * hosting context, which onAttach captures as up to four listener interfaces. onResume restyles
 * the parent toolbar with the station name each time the fragment returns to the foreground. The
 * host can push tag filters through getMomentsByTag once the view exists.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyParentStyle
import com.quavinia.digitalfactory.ares.presentation.common.os.applyParentToolbarColor
import com.quavinia.digitalfactory.ares.presentation.common.os.showFilterView
import com.quavinia.digitalfactory.ares.presentation.common.os.showToolBar
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.discover.FilterListManager
import com.quavinia.digitalfactory.ares.presentation.ui.discover.IDiscoverContract.OnClickDiscoverPoiListener
import com.quavinia.digitalfactory.ares.presentation.ui.discover.IDiscoverContract.OnClickGroupedMomentListener
import com.quavinia.digitalfactory.ares.presentation.ui.discover.IDiscoverContract.OnDiscoverFragmentInteractionListener
import javax.inject.Inject

/**
 * Argument key for the station name; newInstance writes it and onCreate reads it back.
 */
const val STATION_NAME_NAVIGATION_ARG = "STATION_NAME_NAVIGATION_ARG"

class MomentsFragment : BaseFragment(R.layout.fragment_moments) {

    /**
     * Implemented by the hosting context. onAttach stores it, and every call goes through a
     * null-checked reference, so a host that does not implement it just ignores these actions.
     */
    interface Delegate {
        fun selectCategoriesInFilter(categories: List<FilterUi>)
        fun displayPoiByCategory(uic: String, category: String, isFromStationDetails: Boolean)
        fun showFilterDialog()
        fun openDetailsInfoStation(url: String, title: String)
    }

    companion object {
        @JvmStatic
        fun newInstance(stationImageUrl: String, stationUic: String, stationName: String): MomentsFragment {
            return MomentsFragment().apply {
                arguments = Bundle().apply {
                    putString("STATION_IMAGE_NAVIGATION_ARG", stationImageUrl)
                    putString("STATION_UIC_NAVIGATION_ARG", stationUic)
                    putString(STATION_NAME_NAVIGATION_ARG, stationName)
                }
            }
        }
    }

    @Inject
    lateinit var filterListManager: FilterListManager

    @Inject
    lateinit var momentsViewModel: MomentsViewModel

    private var listener: OnDiscoverFragmentInteractionListener? = null
    private var momentsListener: OnClickDiscoverPoiListener? = null
    private var groupedMomentListener: OnClickGroupedMomentListener? = null
    private var delegate: Delegate? = null

    /**
     * Stays null until afterViewCreated runs, and is replaced with a new MomentsView each time it
     * runs.
     */
    private var view: MomentsView? = null
    private lateinit var stationName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getInjector()?.inject(this)
        // The double-bang throws if the fragment was built without arguments rather than through
        // newInstance; a missing name key yields an empty string.
        stationName = arguments!!.getString(STATION_NAME_NAVIGATION_ARG, "")
    }

    override fun afterViewCreated(view: View) {
        // The view gets viewLifecycleOwner rather than the fragment, which ties its observers to
        // the view's lifetime. A missing UIC becomes an empty string, and category clicks pass
        // false for isFromStationDetails.
        this.view = MomentsView(
            view = view,
            lifeCycle = viewLifecycleOwner,
            stationUic = arguments?.getString("STATION_UIC_NAVIGATION_ARG") ?: "",
            filterListManager = filterListManager,
            viewModel = momentsViewModel,
            onFilterClicked = ::onClickFilter,
            onPoiClicked = { poiId, sourceScreen, index, action, category ->
                momentsListener?.onClickDiscoverPoi(
                    poiId,
                    sourceScreen,
                    index,
                    action,
                    "liste moments 1",
                    category
                )
            },
            onCategorySelected = { categories ->
                delegate?.selectCategoriesInFilter(categories)
            },
            onGroupedMomentClicked = { index, title ->
                groupedMomentListener?.displayMomentPoi(index, title)
            },
            onPoiByCategoryClicked = { category ->
                delegate?.displayPoiByCategory(
                    arguments?.getString("STATION_UIC_NAVIGATION_ARG") ?: "", category, false
                )
            },
            onInfoImageClicked = { url, title ->
                delegate?.openDetailsInfoStation(url, title)
            }
        )
    }

    /**
     * Restyling runs on every resume, so coming back from another screen restores the toolbar, the
     * filter view and the white toolbar colour.
     */
    override fun onResume() {
        super.onResume()
        showToolBar()
        showFilterView()
        applyParentStyle(stationName)
        applyParentToolbarColor(R.color.white)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that lacks an interface is only logged. The as? cast then leaves that field null,
        // and the matching callbacks do nothing.
        if (context !is OnDiscoverFragmentInteractionListener) {
            Logger.e("$context should implement ${OnDiscoverFragmentInteractionListener::class.java}")
        }
        listener = context as? OnDiscoverFragmentInteractionListener

        if (context !is OnClickDiscoverPoiListener) {
            Logger.e("$context should implement ${OnClickDiscoverPoiListener::class.java}")
        }
        momentsListener = context as? OnClickDiscoverPoiListener

        if (context !is OnClickGroupedMomentListener) {
            Logger.e("$context should implement ${OnClickGroupedMomentListener::class.java}")
        }
        groupedMomentListener = context as? OnClickGroupedMomentListener

        if (context !is Delegate) {
            Logger.e("$context should implement ${Delegate::class.java}")
        }
        delegate = context as? Delegate
    }

    override fun onStop() {
        super.onStop()
        listener = null
    }

    private fun onClickFilter() {
        delegate?.showFilterDialog()
    }

    /**
     * Lets the host filter moments by tag. A call made before the view exists has no effect.
     */
    fun getMomentsByTag(list: List<String>) {
        view?.getMomentsByTag(list)
    }
}
