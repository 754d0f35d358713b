/*
 * Shows the POI details fragment in its frame and starts the Bluetooth and location settings
 * screens for a result. One FragmentManager, supplied at construction, performs every transaction.
 * Each fragment is tagged with its class name, so a later call can find it or pop back to it. The
 * settings screens receive the request code and the station name as extras and report back through
 * the calling activity.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.quavinia.digitalfactory.ares.feature.poiDetails.settings.SettingLocalisationActivity
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.fragment.DetailsPoiFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.settings.SettingBluetoothActivity

/**
 * This Navigator is a class used to handle BackStack Navigation:
 * - Fragment Transaction
 * - Define actual Fragment
 */
class PoiDetailsNavigator(private val supportFragmentManager: FragmentManager) : IPoiDetailsContract.ViewNavigation {

    /**
     * Passing false keeps this replacement off the back stack, so Back does not restore what the
     * frame showed before.
     */
    override fun displayDetailsPoi(idPoi: String, uic: String, stationName: String, sectionApp: String) {
        openFragment(R.id.frame_details_poi, DetailsPoiFragment.newInstance(idPoi, uic, stationName, sectionApp), false)
    }

    /**
     * Tags the fragment with its class name, replaces the frame's content with it, optionally
     * records the step on the back stack, then commits.
     */
    private fun openFragment(frameLayout: Int, fragment: Fragment, withBackStack: Boolean) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragmentTag = fragment.javaClass.name
        // The pop runs first and at once: if an entry tagged with this class name is on the back
        // stack, every entry above it is removed, and flag 0 keeps that entry itself.
        // findFragmentByTag is checked only when nothing was popped.
        if (supportFragmentManager.popBackStackImmediate(fragmentTag, 0) || supportFragmentManager.findFragmentByTag(fragmentTag) != null) {
            fragmentTransaction.replace(frameLayout, fragment, fragmentTag)
            if (withBackStack)
                fragmentTransaction.addToBackStack(fragmentTag)
            fragmentTransaction.commit()
        } else {
            fragmentTransaction.replace(frameLayout, fragment, fragmentTag)
            if (withBackStack)
                fragmentTransaction.addToBackStack(fragmentTag)
            fragmentTransaction.commit()
        }
    }

    /**
     * The request code is sent twice, as an extra under Constants.REQUEST_CODE and as the
     * startActivityForResult code, so the result reaches the activity with that same code. The
     * receiving screen must read the station name under the literal key STATION_NAME_ARG.
     */
    override fun goBluetoothPermission(activity: AppCompatActivity, requestCode: Int, stationName: String) {
        val intent = Intent(activity, SettingBluetoothActivity::class.java)
        intent.putExtra(Constants.REQUEST_CODE, requestCode)
        intent.putExtra("STATION_NAME_ARG", stationName)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Uses the same extras and result flow as goBluetoothPermission, but opens the localisation
     * settings screen.
     */
    override fun goLocalisationPermission(activity: AppCompatActivity, requestCode: Int, stationName: String) {
        val intent = Intent(activity, SettingLocalisationActivity::class.java)
        intent.putExtra(Constants.REQUEST_CODE, requestCode)
        intent.putExtra("STATION_NAME_ARG", stationName)
        activity.startActivityForResult(intent, requestCode)
    }
}
