/*
 * Shows a station's essentials screen and routes its user actions to the hosting activity.
 * `onAttach` stores the host as the `Delegate`, and `onCreate` injects the presenter and
 * preferences. `afterViewCreated` then builds `EssentialsServicesView` from the station UIC and
 * map flag in the arguments, plus callbacks that forward to the delegate. The presenter is
 * attached in `onResume` and detached in `onPause`, so its loads run only while the screen is
 * visible. The view is dropped in `onDestroyView` and the delegate in `onDetach`.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.showToolBar
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivUi
import javax.inject.Inject

class EssentialsServicesFragment : BaseFragment(R.layout.fragment_essentials_services) {

    @Inject
    lateinit var presenter: EssentialsServicesPresenter

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private var view: EssentialsServicesView? = null

    private var delegate: Delegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two lateinit fields are read in `afterViewCreated`, so they must be injected here
        // first.
        getInjector()?.inject(this)
    }

    override fun afterViewCreated(view: View) {
        // Calling `toString()` on a nullable String gives the text "null" when the argument is
        // missing, so the view and presenter never receive a null UIC; the same holds on the later
        // reads.
        val stationUIC = arguments?.getString("STATION_UIC_NAVIGATION_ARG").toString()
        // Falls back to `false` when the fragment has no arguments.
        val stationIsMap = arguments?.getBoolean("STATION_IS_MAP_ARG") ?: false

        // Every callback goes through `delegate?.`, so it does nothing while no host implementing
        // `Delegate` is attached. The POI callback goes through `openPoi` so that one tap both
        // opens and tracks the POI. The fixed "fiche gare" string is the screen name passed to
        // tracking and customer service.
        this.view = EssentialsServicesView(
            view,
            stationUIC,
            stationIsMap,
            sharedPreferences,
            presenter,
            { url -> delegate?.goToObotoService(url) },
            { delegate?.goToRestaurantBooking() },
            { delegate?.goToPiv() },
            { url -> delegate?.goToParkingBooking(url) },
            { train -> delegate?.openTrainDetails(train) },
            { train -> delegate?.createTrackedTrainShortcut(train) },
            { orderDetailUi -> delegate?.showOrderDetails(orderDetailUi) },
            { delegate?.openPreOrderActivity() },
            { url, title -> delegate?.openDetailsInfoStation(url, title) },
            { title, poiList, tag -> delegate?.openPoiByCategory(title, poiList, tag) },
            { poiId, tag -> delegate?.displayDetailsPoi(poiId, tag) },
            { id, name, category, label -> openPoi(id, name, category, label) },
            { isAvailable -> delegate?.checkMomentsIsAvailable(isAvailable) },
            { isAvailable -> delegate?.checkGPIsAvailable(isAvailable) },
            { delegate?.displayCustomerService("fiche gare") },
            { delegate?.displayPageContent() },
            { name, category -> delegate?.onScheduleTimeTracked(name, category, "fiche gare") },
            { delegate?.showNetworkError() }
        )
    }

    /**
     * Reloads only the services list, not the tracked train, station info or page content.
     */
    fun onRefreshClicked() {
        presenter.retrieveEssentialsServices(arguments?.getString("STATION_UIC_NAVIGATION_ARG").toString())
    }

    override fun onDestroyView() {
        // Releasing the view here means a later `onResume` without a new view skips attaching the
        // presenter.
        view = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume reattaches and so reruns all of the presenter's loads for the station.
        view?.let {
            presenter.attach(it, arguments?.getString("STATION_UIC_NAVIGATION_ARG").toString())
        }

        showToolBar()
        delegate?.configToolbar()
    }

    override fun onPause() {
        // Detaching clears the presenter's subscriptions, so results arriving after pause never
        // reach the view.
        presenter.detach()
        super.onPause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement `Delegate` is only logged, not rejected; the delegate
        // stays null and all callbacks become no-ops.
        val isDelegate = context is EssentialsServicesFragment.Delegate
        if (!isDelegate) {
            Logger.e("$context should implement ${EssentialsServicesFragment.Delegate::class.java}")
        }
        delegate = if (isDelegate) context as EssentialsServicesFragment.Delegate else null
    }

    override fun onDetach() {
        delegate = null
        super.onDetach()
    }

    /**
     * Actions the hosting activity must handle for this screen; the `screen` arguments sent from
     * this fragment are "fiche gare".
     */
    interface Delegate {

        fun goToObotoService(obotoUrl: String)

        fun goToRestaurantBooking()

        fun goToPiv()

        fun displayCustomerService(screen: String)

        fun createTrackedTrainShortcut(pivUi: PivUi)

        fun makeToolbarTransparent()

        fun changeToolbarColor(color: Int)

        fun configToolbar()

        fun goToParkingBooking(parkingUrl: String)

        fun openTrainDetails(pivUi: PivUi)

        fun showOrderDetails(orderDetailUi: OrderDetailUi)

        fun openPreOrderActivity()

        fun showNetworkError()

        fun openDetailsInfoStation(url: String, title: String)

        fun openPoiByCategory(title: String, poiList: List<String>, tag: String)

        fun displayDetailsPoi(id: String, tag: String)

        fun onPoiTracked(id: String, name: String, category: String, screen: String, label: String)

        fun displayPageContent()

        fun onScheduleTimeTracked(name: String, category: String, screen: String)

        fun checkMomentsIsAvailable(isMomentsAvailable: Boolean)

        fun checkGPIsAvailable(isGP: Boolean)
    }

    /**
     * Opens the POI with an empty tag, then reports it to tracking with this screen's name and the
     * given label.
     */
    private fun openPoi(poiId: String, poiName: String, poiCategory: String, label: String) {
        delegate?.displayDetailsPoi(poiId, "")
        delegate?.onPoiTracked(poiId, poiName, poiCategory, "fiche gare", label)
    }
}
