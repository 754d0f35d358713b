/*
 * Routes the station details screen to its sub-screens, permission activities and chat bot dialog.
 * Each fragment screen is built with newInstance and placed through the open or add extension into
 * frame_details_station, except the map variant of the POI search, which uses
 * frame_details_station_carto. The two permission methods start an activity for a result with the
 * same extras. openChatBot differs from the others: it reads the fragment manager's current
 * fragments to pick the context label it hands to the chat bot.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.detailsStation

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.quavinia.digitalfactory.ares.feature.poiDetails.settings.SettingLocalisationActivity
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.add
import com.quavinia.digitalfactory.ares.presentation.common.os.open
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.ChatBotFragment
import com.quavinia.digitalfactory.ares.presentation.ui.discover.DiscoverFragment
import com.quavinia.digitalfactory.ares.presentation.ui.levelPoi.LevelPoiFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.settings.SettingBluetoothActivity
import com.quavinia.digitalfactory.ares.presentation.ui.poiSearch.SearchPoiFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poibycategory.PoiByCategoryFragment
import com.quavinia.digitalfactory.ares.presentation.ui.settings.CreditsPhotosFragment
import com.quavinia.digitalfactory.ares.presentation.ui.settings.SettingsFragment

class StationDetailsNavigator : IStationDetailsContract.ViewNavigation {

    /**
     * Map variant of the POI search: it builds the same fragment as displaySearchPoiFragment but
     * targets frame_details_station_carto instead of frame_details_station.
     */
    override fun displaySearchPoiCartoFragment(fragmentManager: FragmentManager, UICParameter: String, stationName: String) {
        SearchPoiFragment.newInstance(UICParameter, stationName).open(fragmentManager, R.id.frame_details_station_carto, false)
    }

    override fun displaySearchPoiFragment(fragmentManager: FragmentManager, UICParameter: String, stationName: String) {
        SearchPoiFragment.newInstance(UICParameter, stationName).open(fragmentManager, R.id.frame_details_station, false)
    }

    override fun displayDiscoverFragment(fragmentManager: FragmentManager, UICParameter: String, stationName: String) {
        DiscoverFragment.newInstance(UICParameter, stationName).open(fragmentManager, R.id.frame_details_station, false)
    }

    override fun displaySettingsFragment(fragmentManager: FragmentManager, UICParameter: String) {
        SettingsFragment.newInstance().open(fragmentManager, R.id.frame_details_station, true)
    }
    /**
     * Unlike the search, discover, settings and credits screens, which go through open, the
     * category list and the level screen below go through add, with true as the last argument.
     */
    override fun displayPoiByCategory(fragmentManager: FragmentManager, uic: String, category: String, isFromStationDetails:Boolean, stationName:String) {
        PoiByCategoryFragment.newInstance(uic,category,isFromStationDetails,stationName).add(fragmentManager, R.id.frame_details_station, true)
    }
    override fun displayLevelPoi(fragmentManager: FragmentManager, namePoi:String, uic: String, isFromStationDetails: Boolean, isGoogleIndoor: Boolean, nameStation:String, byCategory: Boolean) {
        LevelPoiFragment.newInstance(namePoi, uic, isFromStationDetails, isGoogleIndoor,nameStation,byCategory).add(fragmentManager, R.id.frame_details_station, true)
    }

    override fun displayCreditsPhoto(fragmentManager: FragmentManager) {
        CreditsPhotosFragment.newInstance().open(fragmentManager, R.id.frame_details_station, false)
    }

    /**
     * The request code is passed twice: as an extra under Constants.REQUEST_CODE for the started
     * activity, and as the startActivityForResult code, so the result comes back to this activity
     * tagged with it. The station name goes under the STATION_NAME_ARG key.
     */
    override fun goBluetoothPermission(activity: AppCompatActivity, requestCode: Int, stationName:String) {
        val intent = Intent(activity, SettingBluetoothActivity::class.java)
        intent.putExtra(Constants.REQUEST_CODE, requestCode)
        intent.putExtra("STATION_NAME_ARG",stationName)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Same extras and result flow as goBluetoothPermission, but it starts
     * SettingLocalisationActivity.
     */
    override fun goLocalisationPermission(activity: AppCompatActivity, requestCode: Int, stationName:String) {
        val intent = Intent(activity, SettingLocalisationActivity::class.java)
        intent.putExtra(Constants.REQUEST_CODE, requestCode)
        intent.putExtra("STATION_NAME_ARG",stationName)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Expects the fragment manager to hold at least one fragment, because the last entry of
     * fragments is read directly. The SearchPoiFragment check comes first, so isMapAvailable only
     * matters for that screen.
     */
    override fun openChatBot(fragmentManager: FragmentManager, isMapAvailable:Boolean,stationName:String, stationUic:String, keyBot:String) {

        // The chat bot context depends on the fragment currently on top of the stack
        val overviewName = if(fragmentManager.fragments[fragmentManager.fragments.size-1] is SearchPoiFragment)if(isMapAvailable) "recherche pois avec carte" else "recherche pois sans carte" else if(fragmentManager.fragments[fragmentManager.fragments.size-1] is PoiByCategoryFragment) "liste pois 2"  else if(fragmentManager.fragments[fragmentManager.fragments.size-1] is LevelPoiFragment) "liste pois 3"  else ""
        // Example: with a PoiByCategoryFragment last, the label is "liste pois 2"; with any
        // fragment type not tested above, it is the empty string. The dialog is always opened with
        // the "recherche" argument and the tag "ChatBotFragment".
        val chatBot = ChatBotFragment.newInstance(overviewName, stationUic,"recherche",stationName,keyBot)
        chatBot.show(fragmentManager, "ChatBotFragment")
    }
}
