/*
 * Hosts the POI-by-category screen. After injection, it reads the station id, category, station
 * name and flags from its arguments. It passes them to a PoiByCategoryView along with navigation
 * and tracking callbacks, then records a screen tracking event. Navigation goes to the host
 * activity, which onAttach requires to implement the interaction listener. onDetach clears that
 * listener, so callbacks fired after detaching do nothing.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poibycategory

import android.content.Context
import android.os.Bundle
import android.view.View

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.hideToolbar
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment

import javax.inject.Inject

class PoiByCategoryFragment : BaseFragment(R.layout.fragment_level_poi) {

    private var listener: OnPoiByCategoryFragmentInteractionListener? = null
    @Inject
    lateinit var poiByCategoryViewModel: PoiByCategoryViewModel
    private var poiByCategoryView: PoiByCategoryView? = null

    override fun afterViewCreated(view: View) {
        // Injection must run before poiByCategoryViewModel is read below. If the injector is null,
        // accessing the lateinit property throws.
        getInjector()?.inject(this)
        val tracking = Tracking(activity!!)

        val isFromStationDetails = arguments?.getBoolean(Constants.ARG_IS_FROM_STATION_DETAILS) ?: false
        // This keyword goes with brand tracking events and depends only on whether the screen was
        // opened from station details.
        val findKeyword = if (isFromStationDetails) "recherche" else "découvrir"
        // Missing string arguments become empty strings rather than null.
        val stationId = arguments?.getString(Constants.UIC).orEmpty()
        val category = arguments?.getString(Constants.ARG_POI_BY_CAT).orEmpty()
        val station = arguments?.getString(Constants.STATION_NAME).orEmpty()

        // When the group-name argument is absent, the view gets true, which matches newInstance's
        // default. newInstance never puts POI_LIST, so the list falls back to empty unless another
        // caller adds it.
        poiByCategoryView = PoiByCategoryView(
                view = view,
                lifecycleOwner = this,
                poiByCategoryViewModel = poiByCategoryViewModel,
                uic = stationId,
                category = category,
                isSearchByGroupName = arguments?.getBoolean(Constants.ARG_IS_SEARCH_BY_GROUP_NAME) ?: true,
                isFromStationDetails = isFromStationDetails,
                poiList = arguments?.getStringArrayList(Constants.POI_LIST) ?: emptyList<String>(),
                onBackPressed = { activity?.onBackPressed() },
                openPoiByCategory = { poiName ->
                    listener?.displayLevelPoiByCategory(poiName, stationId)
                },
                openGroupedPoi = { poi ->
                    listener?.displayDetailsPoi(poi)
                },
                onSendTrackingPoiByBrand = { gName, pName, pId, isGoogleIndoor ->
                    tracking.Event().selectPoiByBrand(gName, pName, pId, station, findKeyword, isGoogleIndoor)
                }
        )
        // Records the screen view once per view creation, after the view has been built.
        tracking.Screen().poisList(2, category, "", isFromStationDetails, station)
    }

    override fun onResume() {
        super.onResume()
        // Hides the toolbar on every resume, so it stays hidden when the user returns to this
        // screen.
        hideToolbar()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast if the host does not implement the listener, so the navigation callbacks
        // always target the host activity.
        listener = if (context is OnPoiByCategoryFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference. The lambdas handed to the view use listener?., so they become
        // no-ops once the fragment is detached.
        listener = null
    }

    interface OnPoiByCategoryFragmentInteractionListener {
        fun displayLevelPoiByCategory(namePoi: String, uic: String)
        fun displayDetailsPoi(idPoi: String)
    }

    companion object {

        /**
         * @return A new instance of fragment PoiByCategoryFragment.
         */
        @JvmStatic
        fun newInstance(uic: String, category: String, isFromStationDetails: Boolean, stationName: String, isSearchByGroupName: Boolean = true): PoiByCategoryFragment {
            // The arguments are set before the fragment is attached, so afterViewCreated can read
            // them. The same keys are read back there.
            return PoiByCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString(Constants.UIC, uic)
                    putString(Constants.ARG_POI_BY_CAT, category)
                    putBoolean(Constants.ARG_IS_FROM_STATION_DETAILS, isFromStationDetails)
                    putBoolean(Constants.ARG_IS_SEARCH_BY_GROUP_NAME, isSearchByGroupName)
                    putString(Constants.STATION_NAME, stationName)
                }
            }
        }
    }
}
