/*
 * Shows a restaurant booking recap. Booking details are read from the fragment arguments and
 * handed to a BookingRecapView along with the injected view model. The view also gets callbacks
 * that finish the activity and send the recap screen event once the restaurant name arrives.
 * Injection in onCreate sets the fields before afterViewCreated reads them.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap

import android.os.Bundle
import android.view.View
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.getRootView
import com.quavinia.digitalfactory.ares.presentation.common.os.hideKeyBoard
import com.quavinia.digitalfactory.ares.presentation.common.os.updateToolbarTitle
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import javax.inject.Inject

class BookingRecapFragment : BaseFragment(R.layout.fragment_restaurant_booking_recap) {

    @Inject
    lateinit var viewModel: BookingRecapViewModel

    @Inject
    lateinit var statSender: StatSender

    /**
     * Holds the view wrapper only between afterViewCreated and onDestroyView, and is null outside
     * that span.
     */
    private var recapView: BookingRecapView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getInjector(this)?.inject(this)
    }

    override fun onResume() {
        super.onResume()
        activity?.getRootView()?.hideKeyBoard()
        updateToolbarTitle(getString(R.string.table_booking_recap_title), true)
    }

    override fun afterViewCreated(view: View) {

        // Calling toString on a null string gives the text "null", so a missing argument reaches
        // the view and tracking as that word rather than failing.
        val bookingDate = arguments?.getString(BOOKING_RECAP_DATE_ARG).toString()
        val bookingHour = arguments?.getString(BOOKING_RECAP_HOUR_ARG).toString()
        val guestsCount = arguments?.getString(BOOKING_RECAP_GUEST_COUNT_ARG).toString()
        val stationName = arguments?.getString(BOOKING_RECAP_STATION_NAME).toString()
        val poiId = arguments?.getString("POI_ID_ARG").toString()
        // Unlike the other values, a missing section falls back to "essentiels" through the elvis
        // operator.
        val appSection: String = arguments?.getString(BOOKING_RECAP_SECTION_APP) ?: "essentiels"
        val stationUic: String = arguments?.getString(BOOKING_RECAP_STATION_UIC).toString()

        // The view gets the fragment itself as lifecycle owner. The tracking lambda receives the
        // restaurant name from the view and reuses the booking values read above as event fields.
        recapView = BookingRecapView(
            view = view,
            viewModel = viewModel,
            lifeCycle = this,
            stationUic = stationUic,
            stationName = stationName,
            guestsCount = guestsCount,
            bookingDay = bookingDate,
            bookingHour = bookingHour,
            onBookingRecapFinished = { activity?.finish() },
            sendScreenTracking = { restaurantName ->
                Tracking(activity!!).Screen()
                    .sendRestaurantBookingRecapScreenEvent(
                        poiId = poiId,
                        poiCat = getString(R.string.category_restaurants),
                        poiName = restaurantName,
                        reservationDate = bookingDate,
                        reservationTime = bookingHour,
                        reservationNp = guestsCount,
                        userGare = stationName,
                        screenAppSection = appSection
                    )
            }
        )
    }

    override fun onDestroyView() {
        // Removes the view's observer first. Because the fragment, not its view, is the lifecycle
        // owner, a recreated view would otherwise add a second observer.
        recapView?.destroy()
        recapView = null
        super.onDestroyView()
    }
}
