/*
 * Shows a station's points of interest in four horizontal rows (restaurants, services, shops and
 * transport), each filled by its own request to the view model. After injection, the arguments
 * supply the station code and name, one request per category goes out, and the shared view model's
 * state streams feed results back into showPoisByCategory, which works out the row from the data
 * itself. Taps on row items reach onClickDiscoverPoi because onResume registers this fragment on
 * every adapter. Taps on items and on the "see more" buttons are forwarded to the host activity,
 * which onAttach requires to implement the interaction interface.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.showToolBar
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.updateToolbarTitle
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.RecycleViewDiscoverPois
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI
import javax.inject.Inject

class DiscoverFragment : BaseFragment(R.layout.fragment_discover), IDiscoverContract.OnClickDiscoverPoiListener {

    /**
     * Host activity callback, set in onAttach and cleared in onDetach, so taps that arrive while
     * detached are dropped by the safe calls.
     */
    private var listener: IDiscoverContract.OnDiscoverFragmentInteractionListener? = null

    @Inject
    lateinit var discoverViewModel: DiscoverViewModel

    /**
     * Starts as an empty string but is replaced by the argument value, which may be null when the
     * key is absent; every later use depends on it.
     */
    var uic: String? = ""

    lateinit var tracking: Tracking

    /**
     * One adapter per category row, created in afterViewCreated with the station code and attached
     * to a row only when that row's data arrives.
     */
    private var restaurantDiscoverAdapter: DiscoverPoisAdapter? = null
    private var serviceDiscoverAdapter: DiscoverPoisAdapter? = null
    private var boutiqueDiscoverAdapter: DiscoverPoisAdapter? = null
    private var transportDiscoverAdapter: DiscoverPoisAdapter? = null

    companion object {
        /**
         * Builds the fragment with the station code and name stored in its argument bundle under
         * the keys from Constants.
         */
        @JvmStatic
        fun newInstance(uic: String, stationName: String) =
            DiscoverFragment().apply {
                arguments = Bundle().apply {
                    putString(Constants.UIC,uic)
                    putString(Constants.STATION_NAME, stationName)
                }
            }
    }


    override fun afterViewCreated(view: View) {
        // Injection must run first, because everything below uses discoverViewModel.
        getInjector(this)?.inject(this)

        arguments?.let {
            // The station code comes from the navigation argument key, and all four category
            // requests and the adapters depend on it.
            uic = it.getString("STATION_UIC_NAVIGATION_ARG")

            // get data for each category of Poi
            uic?.let { uic ->
                discoverViewModel.getPoisByCategory(uic, Constants.CATEGORY_RESTO)
                // The four requests are independent, and each result returns on its own category
                // stream, so rows may fill in any order.
                discoverViewModel.getPoisByCategory(uic, Constants.CATEGORY_SERVICES)
                discoverViewModel.getPoisByCategory(uic, Constants.CATEGORY_BOUTIQUE)
                discoverViewModel.getPoisByCategory(uic, Constants.CATEGORY_TRANSPORT)
            }

            val stationName = it.getString("STATION_NAME_NAVIGATION_ARG")
            stationName?.let { name ->
                updateToolbarTitle(name, true)
            }
            // tracking is assigned only inside this arguments block, and onClickDiscoverPoi uses
            // it later.
            tracking = Tracking(activity as Activity)
            tracking.Screen().poisList(1, "", "", false, stationName ?: "")
        }

        // adapter for the recyclerview
        restaurantDiscoverAdapter = DiscoverPoisAdapter(context!!, uic!!)
        transportDiscoverAdapter = DiscoverPoisAdapter(context!!, uic!!)
        serviceDiscoverAdapter = DiscoverPoisAdapter(context!!, uic!!)
        boutiqueDiscoverAdapter = DiscoverPoisAdapter(context!!, uic!!)

        // observe the response from ViewModel

        discoverViewModel.observePoisByCategoryRestaurantsState().observe(viewLifecycleOwner, Observer {
            showPoisByCategory(it!!)
        })

        discoverViewModel.observePoisByCategoryBoutiquesState().observe(viewLifecycleOwner, Observer {
            showPoisByCategory(it!!)
        })

        discoverViewModel.observePoisByCategoryServicesState().observe(viewLifecycleOwner, Observer {
            showPoisByCategory(it!!)
        })

        discoverViewModel.observePoisByCategoryTransportState().observe(viewLifecycleOwner, Observer {
            showPoisByCategory(it!!)
        })

        // Any category failure comes through this single error stream.
        discoverViewModel.observePoisByCategoryErrorState().observe(viewLifecycleOwner, Observer {
            onErrorShowing(it!!)
        })

        // Set up the recycler view
        val layoutManagerRestaurants = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val layoutManagerBoutiques = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val layoutManagerServices = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val layoutManagerTransports = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        requireView().findViewById<RecycleViewDiscoverPois>(R.id.recycler_restaurants).apply {
            layoutManager = layoutManagerRestaurants
        }
        requireView().findViewById<RecycleViewDiscoverPois>(R.id.recycler_boutiques).apply {
            layoutManager = layoutManagerBoutiques
        }
        requireView().findViewById<RecycleViewDiscoverPois>(R.id.recycler_services).apply {
            layoutManager = layoutManagerServices
        }
        requireView().findViewById<RecycleViewDiscoverPois>(R.id.recycler_transports).apply {
            layoutManager = layoutManagerTransports
        }

        // Each "see more" button asks the host for the full list of its category, and does nothing
        // while the station code is null.
        requireView().findViewById<Button>(R.id.see_more_restaurants).setOnClickListener {
            uic?.let {
                listener?.displayPoiByCategory(it, Constants.CATEGORY_RESTO, false)
            }
        }

        requireView().findViewById<Button>(R.id.see_more_services).setOnClickListener {
            uic?.let {
                listener?.displayPoiByCategory(it, Constants.CATEGORY_SERVICES, false)
            }
        }

        requireView().findViewById<Button>(R.id.see_more_boutiques).setOnClickListener {
            uic?.let {
                listener?.displayPoiByCategory(it, Constants.CATEGORY_BOUTIQUE, false)
            }
        }

        requireView().findViewById<Button>(R.id.see_more_transports).setOnClickListener {
            uic?.let {
                listener?.displayPoiByCategory(it, Constants.CATEGORY_TRANSPORT, false)
            }
        }
    }

    /**
     * The map groups points of interest under a key, and every entry becomes one item in the row.
     * The row is chosen from the data, not from the stream that delivered it, so all four
     * observers can share this method.
     */
    private fun showPoisByCategory(listOfPois : Map<String, List<PointInteretUI>>) {
        // The spinner is hidden on the first response of any category, even if that response is
        // empty.
        requireView().findViewById<ProgressBar>(R.id.progressDiscover).visibility = View.GONE

        // An empty map leaves the row group hidden and never touches the adapters.
        if(listOfPois.isEmpty()) return

        // The category is taken from the groupName of the first item in the first list, so that
        // list must not be empty.
        val category = listOfPois.values.first()[0].groupName

        if(category == Constants.CATEGORY_RESTO) {
            // get poi for restaurant
            requireView().findViewById<RecycleViewDiscoverPois>(R.id.recycler_restaurants).apply {
                this.adapter = restaurantDiscoverAdapter
                restaurantDiscoverAdapter?.data = listOfPois
            }
            requireView().findViewById<Group>(R.id.group_restaurants).let { s -> s.show() }

            // check if more than 1 poi in restaurant category, if so set the Button "see more" visible
            if(listOfPois.size > 1) {
                requireView().findViewById<Button>(R.id.see_more_restaurants).let { s -> s.show() }
            }

        } else if(category == Constants.CATEGORY_BOUTIQUE) {
            // get poi for boutique
            requireView().findViewById<RecycleViewDiscoverPois>(R.id.recycler_boutiques).apply {
                this.adapter = boutiqueDiscoverAdapter
                boutiqueDiscoverAdapter?.data = listOfPois
            }
            requireView().findViewById<Group>(R.id.group_boutiques).let { s -> s.show() }
            // check if more than 1 poi in boutique category, if so set the Button "see more" visible
            if(listOfPois.size > 1) {
                requireView().findViewById<Button>(R.id.see_more_boutiques).let { s -> s.show() }
            }

        } else if(category == Constants.CATEGORY_SERVICES) {
            // get poi for service
            requireView().findViewById<RecycleViewDiscoverPois>(R.id.recycler_services).apply {
                this.adapter = serviceDiscoverAdapter
                serviceDiscoverAdapter?.data = listOfPois
            }
            requireView().findViewById<Group>(R.id.group_services).let { s -> s.show() }
            // check if more than 1 poi in service category, if so set the Button "see more" visible
            if(listOfPois.size > 1) {
                requireView().findViewById<Button>(R.id.see_more_services).let { s -> s.show() }
            }

        } else if(category == Constants.CATEGORY_TRANSPORT) {
            // get poi for transport
            requireView().findViewById<RecycleViewDiscoverPois>(R.id.recycler_transports).apply {
                this.adapter = transportDiscoverAdapter
                transportDiscoverAdapter?.data = listOfPois
            }
            requireView().findViewById<Group>(R.id.group_transports).let { s -> s.show() }
            // check if more than 1 poi in transport category, if so set the Button "see more" visible
            if(listOfPois.size > 1) {
                requireView().findViewById<Button>(R.id.see_more_transports).let { s -> s.show() }
            }
        }
    }

    /**
     * A failed request only stops the spinner and logs the error, and no row becomes visible.
     */
    private fun onErrorShowing(throwable: Throwable) {
        requireView().findViewById<ProgressBar>(R.id.progressDiscover).visibility = View.GONE
        Logger.e(throwable)
    }

    /**
     * Adapters are null until afterViewCreated runs, so the safe calls skip any that were never
     * created, and registration is repeated on each resume.
     */
    override fun onResume() {
        super.onResume()
        // setting all listener pois from the subfragment discover to attach to this fragment
        restaurantDiscoverAdapter?.setOnClickDiscoverPoisListener(this)
        serviceDiscoverAdapter?.setOnClickDiscoverPoisListener(this)
        boutiqueDiscoverAdapter?.setOnClickDiscoverPoisListener(this)
        transportDiscoverAdapter?.setOnClickDiscoverPoisListener(this)

        showToolBar()
    }

    /**
     * nbPoi chooses the path. With more than 1, the group name and station code open an
     * intermediate list. Otherwise the single id opens the detail screen directly. Nothing happens
     * unless a host listener is attached.
     */
    override fun onClickDiscoverPoi(idPoi: String, namePoi: String, nbPoi: Int, uic: String, screen: String, category: String?) {

        listener?.run {
            val action = if(nbPoi > 1) "choix poi groupé par vignette" else "choix poi unique par vignette"
            // Grouped selections are tracked with an empty label, because no single id applies to
            // them.
            val eventLabel = if(nbPoi > 1) "" else idPoi
            tracking.Event().selectPoiOnDiscover(
                namePoi, "liste pois 1", "découvrir", arguments?.getString("STATION_NAME_NAVIGATION_ARG") ?: "", action, eventLabel, category ?: ""
            )
            if (nbPoi > 1) {
                displayLevelPoi(namePoi, uic)
            } else {
                displayDetailsPoi(idPoi)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interaction interface fails immediately with a
        // RuntimeException, before it can receive any navigation call.
        if (context is IDiscoverContract.OnDiscoverFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps the fragment from holding on to a detached activity.
        listener = null
    }
}
