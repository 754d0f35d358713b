/*
 * Defines the contract between the station-details screen, its navigator and its view model. The
 * ViewModel methods that take a UIC or POI id return nothing, so callers read the outcomes from
 * the observed LiveData streams. Station and POI results arrive as StationDetailsState and
 * PoiDetailsState. ViewNavigation groups the screen's transitions, each receiving the
 * FragmentManager or activity it acts on.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.detailsStation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData

import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsService
import com.quavinia.digitalfactory.ares.presentation.common.tools.viewmodel.ViewModelState
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.SearchPoiFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.PoiByCategoryFragment

interface IStationDetailsContract {

    /**
     * Both state classes hold their payload in a var. Their generated equals and hashCode follow
     * whatever value the payload currently holds.
     */
    data class PoiDetailsState(var poi : PointInteretUI) : ViewModelState()
    data class StationDetailsState(var stationDetails : StationDetailsService) : ViewModelState()

    /**
     * Merges the view's own capabilities with the search and category fragment callbacks, so a
     * single implementer can serve all of them.
     */
    interface ViewListeners :
        ViewCapabilities,
        SearchPoiFragment.OnSearchPoiFragmentInteractionListener,
        PoiByCategoryFragment.OnPoiByCategoryFragmentInteractionListener {
    }

    /**
     * Each boolean picks a variant: isDetailsPoi selects the bottom navigation display, and
     * isSearchPoi selects the button colour.
     */
    interface ViewCapabilities {
        //bottom navigation
        fun displayBottomNavigationView(isDetailsPoi: Boolean)
        //fab
        fun configFloatingActionButtonColor(isSearchPoi: Boolean)
    }

    interface ViewNavigation {
        /**
         * keyBot is a separate argument from stationUic, so the chat bot is opened with its own
         * key alongside the station identity.
         */
        fun openChatBot(
            fragmentManager: FragmentManager,
            isMapAvailable: Boolean,
            stationName: String,
            stationUic: String,
            keyBot: String
        )

        fun goBluetoothPermission(
            activity: AppCompatActivity,
            requestCode: Int,
            stationName: String
        )

        fun goLocalisationPermission(
            activity: AppCompatActivity,
            requestCode: Int,
            stationName: String
        )

        fun displayPoiByCategory(
            fragmentManager: FragmentManager,
            uic: String,
            category: String,
            isFromStationDetails: Boolean,
            stationName: String
        )


        fun displaySettingsFragment(fragmentManager: FragmentManager, stationUic: String)
        fun displaySearchPoiFragment(fragmentManager: FragmentManager, stationUic: String, stationName: String)
        fun displaySearchPoiCartoFragment(fragmentManager: FragmentManager, stationUic: String, stationName: String)
        fun displayCreditsPhoto(fragmentManager: FragmentManager)
        /**
         * isFromStationDetails, isGoogleIndoor and byCategory are passed independently, letting
         * callers describe the origin and kind of level view.
         */
        fun displayLevelPoi(
            fragmentManager: FragmentManager,
            namePoi: String,
            uic: String,
            isFromStationDetails:Boolean,
            isGoogleIndoor:Boolean,
            nameStation: String,
            byCategory:Boolean
        )

        fun displayDiscoverFragment(fragmentManager: FragmentManager, stationUic: String, stationName: String)
    }

    interface ViewModel {
        fun observeLoadingState(): LiveData<Boolean>
        fun observeErrorScreenState(): LiveData<Boolean>
        /**
         * Station and POI streams emit the base ViewModelState type, so observers must check for
         * the concrete state subclass.
         */
        fun observeStationDetailsState(): LiveData<ViewModelState>
        fun observePoiDetailsState(): LiveData<ViewModelState>
        fun getVenueId(uic: String)
        fun getLocalStation(uic: String)
        fun sendStationUic(uic: String)
        fun observeVenueState(): LiveData<String>
        fun getPoiById(idPoi: String)
    }
}
