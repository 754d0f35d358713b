/*
 * Shows the points of interest matching one name at one station, given as a UIC code. newInstance
 * packs the arguments into a Bundle. onCreate injects the view model, and afterViewCreated reads
 * those arguments back and hands them to a GroupedPoiView along with click, back and tracking
 * callbacks. The hosting context must implement OnLevelPoiFragmentInteractionListener or onAttach
 * throws, and item clicks are forwarded to it. onResume and onDetach pass attach and detach calls
 * on to the GroupedPoiView.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.levelPoi

import android.app.Activity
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

class LevelPoiFragment : BaseFragment(R.layout.fragment_level_poi) {

	companion object {
		const val STATION: String = "STATION"

		@JvmStatic
		fun newInstance(namePoi: String,
						uic: String,
						isFromStationDetails: Boolean,
						isGoogleIndoor: Boolean,
						stationName: String,
						byCategory:Boolean
		): LevelPoiFragment {
			// Values go into the fragment's arguments Bundle rather than constructor fields, so
			// the framework keeps them when it recreates the fragment.
			return LevelPoiFragment().apply {
				arguments = Bundle().apply {
					putString(Constants.ARG_NAME_POI, namePoi)
					putString(Constants.ARG_UIC, uic)
					putBoolean(Constants.ARG_IS_FROM_STATION_DETAILS, isFromStationDetails)
					putBoolean(Constants.ARG_IS_INDOOR, isGoogleIndoor)
					putString(STATION, stationName)
					putBoolean(Constants.ARG_BY_CATEGORY,byCategory)
				}
			}
		}
	}

	private var listener: OnLevelPoiFragmentInteractionListener? = null
	@Inject
	lateinit var levelPoiViewModel: LevelPoiViewModel

	private var groupedPoiView: GroupedPoiView? = null


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection runs in onCreate so that levelPoiViewModel is set before afterViewCreated
		// reads it.
		getInjector()?.inject(this)
	}

	override fun afterViewCreated(view: View) {
		val tracking = Tracking(activity as Activity)
		// A missing arguments Bundle or key counts as false.
		val isFromStationDetails = arguments?.getBoolean(Constants.ARG_IS_FROM_STATION_DETAILS, false) ?: false
		// This picks the section label for both tracking calls: true gives "recherche", while
		// false or a missing flag gives "découvrir".
		val section = if (isFromStationDetails) "recherche" else "découvrir"
		// A missing station name becomes an empty string in the tracking event.
		val station = arguments?.getString(STATION) ?: ""
		// A missing name or UIC argument is passed on as an empty string.
		groupedPoiView = GroupedPoiView(
			view = view,
			lifecycleOwner = viewLifecycleOwner,
			levelPoiViewModel = levelPoiViewModel,
			poiName = arguments?.getString(Constants.ARG_NAME_POI) ?: "",
			uic = arguments?.getString(Constants.ARG_UIC) ?: "",
			onBackPressed = {
				activity?.onBackPressed()
			},
			onAdapterItemClick = {
				listener?.displayDetailsPoi(it)
			},
			isFromStationDetails = isFromStationDetails,
			onPoiClickedTracking = { poi_id, poi_name, current_level ->
				tracking.Event().selectPoiOnDiscover(poi_id, "liste pois 3", section, station, "choix poi unique par vignette", poi_name, current_level)
			}
			,
			onSendTracking = { station_identifier, station_name ->
				tracking.Screen().poisList(
					nbr = 3,
					poi_category = station_identifier,
					poiName = station_name,
					isFromStationDetails = isFromStationDetails,
						userGare= arguments?.getString(STATION) ?:""
				)
			}
		)

	}

	override fun onResume() {
		super.onResume()
		// The view only exists after afterViewCreated, so nothing is called if the fragment
		// resumes before that.
		groupedPoiView?.let {
			it.onAttach()
		}
		hideToolbar()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The host is saved here, and afterViewCreated's click callback calls displayDetailsPoi on
		// it.
		if (context is OnLevelPoiFragmentInteractionListener) {
			listener = context
		} else {
			throw RuntimeException("$context must implement OnLevelPoiFragmentInteractionListener")
		}
	}

	override fun onDetach() {
		// The GroupedPoiView is detached before the listener is cleared, and the listener is
		// cleared before super.onDetach.
		groupedPoiView?.let {
			it.onDetach()
		}
		// Once this is null, any later item click calls nothing because of the safe call.
		listener = null
		super.onDetach()
	}

	interface OnLevelPoiFragmentInteractionListener {
		fun displayLevelPoi(namePoi: String, uic: String)
		fun displayDetailsPoi(namePoi: String)
	}

}
