/*
 * Hosts the table-booking screen. After injection, it builds a RestaurantBookingView over the
 * inflated layout and relays that view's two callbacks to the host activity through the Delegate
 * interface. If the host does not implement Delegate, the mismatch is logged and those callbacks
 * do nothing. The view object exists from afterViewCreated until onDestroyView, where its
 * observers are removed. On detach, the saved day, guest count and hour are erased from
 * SharedPreferences, so only a screen that is still attached restores them.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.core.content.edit

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.updateToolbarTitle
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment

import javax.inject.Inject

class RestaurantBookingFragment : BaseFragment(layoutResourceId = R.layout.fragment_restaurant_booking) {

    @Inject
    lateinit var viewModel: RestaurantBookingViewModel

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var statSender: StatSender

    private var view: RestaurantBookingView? = null

    private var delegate: Delegate? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that is not a Delegate is only logged, not rejected; the safe cast below then
        // leaves delegate null.
        if (context !is Delegate) {
            Logger.e("$context should implement ${Delegate::class.java}")
        }

        delegate = context as? Delegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getInjector()?.inject(this)
    }

    override fun afterViewCreated(view: View) {
        // A missing arguments bundle or key becomes the string "null" through the nullable
        // toString().
        val stationUic = arguments?.getString("STATION_UIC_ARG").toString()
        this.view =
            RestaurantBookingView(
                view = view,
                viewModel = viewModel,
                lifeCycleOwner = this,
                sharedPreferences = sharedPreferences,
                stationUic = stationUic,
                sendTrackingSeeMore = { delegate?.sendTrackingSeeMore() },
                onBookingConfirmed = {
                    delegate?.goToBookingConfirmation(
                        it.bookingDate,
                        it.clientCount,
                        it.bookingHour
                    )
                }
            )
    }

    override fun onResume() {
        super.onResume()
        updateToolbarTitle(getString(R.string.table_booking), isRoot = false)
    }

    override fun onDestroyView() {
        view?.destroy()
        view = null
        super.onDestroyView()
    }

    /**
     * Clears the keys the view writes, so the next booking starts from two guests, the current day
     * and no hour.
     */
    override fun onDetach() {
        sharedPreferences.edit {
            remove(SHARED_PREF_BOOKING_HOUR)
            remove(SHARED_PREF_BOOKING_GUEST)
            remove(SHARED_PREF_BOOKING_DAY)
        }
        delegate = null
        super.onDetach()
    }

    interface Delegate {
        fun sendTrackingSeeMore()
        fun goToBookingConfirmation(bookingDay: String, bookingGuestNumber: Int, bookingHour: String)
    }
}
