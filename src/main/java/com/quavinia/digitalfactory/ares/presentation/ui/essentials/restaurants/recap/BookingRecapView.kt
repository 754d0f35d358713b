/*
 * Binds the recap layout. Lazily found text views get the formatted date, hour and guest count,
 * and the finish button calls the supplied callback. A LiveData observer fills the restaurant line
 * and fires tracking. Construction wires everything and starts the restaurant lookup, and destroy
 * must be called to detach the observer.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quavinia.digitalfactory.ares.commons.tools.toDate
import com.quavinia.digitalfactory.ares.commons.tools.toShortDay
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.views.GCButtonView

class BookingRecapView(
    view: View,
    private val viewModel: BookingRecapViewModel,
    lifeCycle: LifecycleOwner,
    stationUic: String,
    stationName: String,
    guestsCount: String,
    bookingDay: String,
    bookingHour: String,
    onBookingRecapFinished: () -> Unit,
    sendScreenTracking: (String) -> Unit
) {


    /**
     * Parses the day string and shows it in short-day form; toDate and toShortDay decide which
     * format is accepted.
     */
    private val bookingDayView by unsafeLazy {
        view.findViewById<TextView>(R.id.booking_date).apply {
            text = bookingDay.toDate().toShortDay()
        }
    }

    private val bookingHourView by unsafeLazy {
        view.findViewById<TextView>(R.id.booking_hour).apply {
            text = bookingHour
        }
    }

    private val bookingGuestsView by unsafeLazy {
        view.findViewById<TextView>(R.id.booking_guests).apply {
            // For example, guestsCount "4" gives "4" followed by a space and the localized persons
            // label.
            text = "$guestsCount ${context.getString(R.string.book_restaurant_persons_label)}"
        }
    }

    private val bookingRestaurantInfo by unsafeLazy {
        view.findViewById<TextView>(R.id.booking_recap_restaurant_info)
    }

    private val bookingRecapFinishView by unsafeLazy {
        view.findViewById<GCButtonView>(R.id.booking_recap_finish).apply {
            setOnClickListener { onBookingRecapFinished() }
        }
    }

    /**
     * A non-null name "Bistro" with stationName "Central" sets "Bistro - Central". Tracking is
     * sent on every emission, null included.
     */
    private val restaurantNameObserver = Observer<String> { restaurantName ->
        restaurantName?.let {
            bookingRestaurantInfo.text = "${it} - ${stationName}"
        }
        sendScreenTracking(restaurantName)
    }

    /**
     * The four delegates are read here so their setup runs at construction, while
     * bookingRestaurantInfo is first read inside the observer. The observer is registered before
     * the lookup starts so the name it posts is delivered.
     */
    init {
        bookingDayView.forceLoad()
        bookingHourView.forceLoad()
        bookingGuestsView.forceLoad()
        bookingRecapFinishView.forceLoad()
        viewModel.observeBookingRestaurantName().observe(lifeCycle, restaurantNameObserver)
        viewModel.retrieveRestaurant(stationUic)
    }

    /**
     * Needed because the observer otherwise stays registered for the lifecycle owner's whole life.
     */
    fun destroy() {
        viewModel.observeBookingRestaurantName().removeObserver(restaurantNameObserver)
    }

}
