/*
 * Shows the restaurant booking confirmation form and routes its outcomes. The host activity
 * becomes the Delegate in onAttach, and injection in onCreate fills the view model before
 * afterViewCreated reads the booking arguments and builds a BookingConfirmationView around them.
 * That view reports edit, success, refusal and error through lambdas. Those lambdas either call
 * the Delegate or open dialogs, and the dialogs' positive answers return through onDialogPositive
 * to retry or edit. onDestroyView tears the view down so its observers do not outlive the layout.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.updateToolbarTitle
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender
import com.quavinia.digitalfactory.ares.presentation.di.injector
import com.quavinia.digitalfactory.ares.presentation.ui.showDialog
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.DialogCallbacks
import javax.inject.Inject

/**
 * Argument keys read in afterViewCreated; the caller must store the guest count as an Int and the
 * date and hour as Strings under these keys.
 */
const val BOOKING_HOUR_ARG = "BOOKING_HOUR_ARG"
const val BOOKING_GUEST_COUNT_ARG = "BOKKING_GUEST_COUNT_ARG"
const val BOOKING_DATE_ARG = "BOOKING_DATE_ARG"
/**
 * Dialog ids passed to showDialog and matched again in onDialogPositive to decide what the
 * positive button does.
 */
const val BOOKING_ERROR_DIALOG_ID = "BOOKING_ERROR_DIALOG_ID"
const val BOOKING_NOT_CONFIRMED_DIALOG_ID = "BOOKING_NOT_CONFIRMED_DIALOG_ID"

class BookingConfirmationFragment : BaseFragment(R.layout.fragment_booking_confirmation),
    DialogCallbacks {

    /**
     * Implemented by the hosting activity to navigate away from this screen with the booking
     * values.
     */
    interface Delegate {
        fun goToEditBooking(fromAlert: Boolean, guestCount: String, bookingDay: String, bookingHour: String)
        fun goToBookingRecap(
            guestCount: String,
            bookingDay: String,
            bookingHour: String,
            isWithComment: Boolean,
            restaurantId: String,
        )
    }

    /**
     * Stays null when the host does not implement Delegate, and then every delegate?. call does
     * nothing.
     */
    private var delegate: Delegate? = null

    @Inject
    lateinit var viewModel: RestaurantConfirmationViewModel

    @Inject
    lateinit var statSender: StatSender

    private var view: BookingConfirmationView? = null

    /**
     * Filled in afterViewCreated and kept so the dialog callback can pass the same values to
     * goToEditBooking.
     */
    private var guestsCount = ""
    private var bookingHour = ""
    private var bookingDay = ""

    override fun onDialogPositive(id: String) {
        super.onDialogPositive(id)
        when (id) {
            // Retry re-runs the submit click, which sends the same form to validateBookingForm
            // again.
            BOOKING_ERROR_DIALOG_ID -> view?.retryBookingRequest()
            // fromAlert is true here and false from the edit button, so the Delegate can tell the
            // two paths apart.
            BOOKING_NOT_CONFIRMED_DIALOG_ID -> delegate?.goToEditBooking(true, guestsCount, bookingDay, bookingHour)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A wrong host is only logged, not thrown, so the screen still opens without navigation.
        if (context !is Delegate) {
            Logger.e("$context should implement ${Delegate::class.java}")
        }
        delegate = context as? Delegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before afterViewCreated, which passes the lateinit viewModel into
        // BookingConfirmationView.
        injector?.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume so the title comes back each time the screen returns to the foreground.
        updateToolbarTitle(getString(R.string.table_booking_form_title), true)
    }

    override fun afterViewCreated(view: View) {
        // Bundle.getInt gives 0 for a missing key, so the count reads "0"; with no arguments at
        // all, null.toString() gives "null".
        guestsCount = arguments?.getInt(BOOKING_GUEST_COUNT_ARG).toString()
        bookingHour = arguments?.getString(BOOKING_HOUR_ARG).toString()
        bookingDay = arguments?.getString(BOOKING_DATE_ARG).toString()
        // This key is a literal, not one of the constants above, so callers must use the same
        // spelling.
        val stationUic: String = arguments?.getString("STATION_UIC_ARG").toString()

        // The fragment itself is passed as the lifecycle owner, so observers follow the fragment's
        // lifecycle and must be removed in onDestroyView.
        this.view = BookingConfirmationView(
                view,
                viewModel,
                stationUic,
                this,
                guestsCount,
                bookingDay,
                bookingHour,
                onEditBooking = {
                    delegate?.goToEditBooking(false, guestsCount, bookingDay, bookingHour)
                },
                onBookingRecap = { isReviewCommentDisplay, restaurantId ->
                    delegate?.goToBookingRecap(arguments?.getInt(BOOKING_GUEST_COUNT_ARG).toString(), arguments?.getString(BOOKING_DATE_ARG).toString(), arguments?.getString(BOOKING_HOUR_ARG).toString(), isReviewCommentDisplay, restaurantId)
                },
                onConfirmationFailed = {
                    showDialog(
                        this,
                        message = getString(R.string.table_booking_confirmation_failed_message),
                        id = BOOKING_NOT_CONFIRMED_DIALOG_ID,
                        title = getString(R.string.table_booking_confirmation_failed_title),
                        positiveButtonText = getString(R.string.table_booking_confirmation_failed_edit),
                        negativeButtonText = getString(R.string.table_booking_confirmation_failed_cancel),
                        false,
                    )
                },
                onBookingError = {
                    showDialog(
                        this,
                        message = getString(R.string.table_booking_confirmation_error_message),
                        id = BOOKING_ERROR_DIALOG_ID,
                        title = getString(R.string.table_booking_confirmation_error_title),
                        positiveButtonText = getString(R.string.table_booking_confirmation_error_edit),
                        negativeButtonText = getString(R.string.table_booking_confirmation_error_cancel),
                        false,
                    )
                })
    }

    /**
     * destroy runs before the reference is cleared so the view model observers are detached while
     * the view can still reach them.
     */
    override fun onDestroyView() {
        view?.destroy()
        view = null
        super.onDestroyView()
    }

}
