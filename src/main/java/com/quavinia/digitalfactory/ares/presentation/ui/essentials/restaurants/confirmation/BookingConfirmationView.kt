package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.quavinia.digitalfactory.ares.presentation.R

/**
 * Terms link handed to the form as the target of the CGU text.
 */
private const val CGU_URL =
    "https://reservations.zenchef.com/cgu.php?rid=YOUR_RESTAURANT_ID&host=http://restaurant.example"

/**
 * Binds the view model's streams to the confirmation form and sends validated customer details on
 * to the recap screen.
 */
class BookingConfirmationView(
    private val itemCurrentView: View,
    private val viewModel: RestaurantConfirmationViewModel,
    private val stationUic: String,
    private val lifecycleOwner: LifecycleOwner,
    private val guestsCount: String,
    private val bookingDay: String,
    private val bookingHour: String,
    private val onEditBooking: (() -> Unit),
    private val onBookingRecap: ((isWithComment: Boolean, restaurantId: String) -> Unit),
    private val onConfirmationFailed: () -> Unit,
    private val onBookingError: () -> Unit,
) {

    /**
     * Set only once a confirmed booking arrives; a form error event reaching it earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var bookingConfirmationItem: BookingConfirmationItem

    private var bookedRestaurantId = ""

    init {
        initView()
    }

    private fun initView() {
        (itemCurrentView as ViewGroup).findViewById<FrameLayout>(R.id.bookingConfirmation).disableScrollContainerEffect()
        // Plain observe, not observeEvent: a redelivered restaurant id sends the confirmation
        // request again and overwrites bookedRestaurantId.
        viewModel.observeRestaurantId().observe(lifecycleOwner) { restaurantId ->
            bookedRestaurantId = restaurantId
            viewModel.confirmBooking(
                retryOnFailure = false,
                restaurantId = restaurantId,
                date = bookingDay,
                time = bookingHour,
                guestsCount = guestsCount
            )
        }
        viewModel.observeFormNameError().observeEvent(lifecycleOwner) { isNameValid ->
            bookingConfirmationItem.displayNameErrorIfInvalid(isNameValid)
        }
        viewModel.observeFormLastNameError().observeEvent(lifecycleOwner) { isLastNameValid ->
            bookingConfirmationItem.displayLastNameErrorIfInvalid(isLastNameValid)
        }
        viewModel.observeFormMailError().observeEvent(lifecycleOwner) { isMailValid ->
            bookingConfirmationItem.displayMailErrorIfInvalid(isMailValid)
        }
        viewModel.observeFormPhoneError().observeEvent(lifecycleOwner) { isMailValid ->
            bookingConfirmationItem.displayPhoneErrorIfInvalid(isMailValid)
        }
        viewModel.observeFormCguError().observeEvent(lifecycleOwner) { isCguValid ->
            if (!isCguValid) bookingConfirmationItem.cgu.setError(R.string.ribbon_banner_error_not_approuved)
        }
        // An unconfirmed status shows the failure dialog instead of building the form.
        viewModel.observeBookingConfirmation().observeEvent(lifecycleOwner) { bookingConfirmation ->
            if (bookingConfirmation.isConfirmed) {
                displayItem(bookingConfirmation)
            } else {
                onConfirmationFailed.invoke()
            }
        }
        viewModel.observeBookingConfirmationError().observeEvent(lifecycleOwner) {
            onBookingError.invoke()
        }
    }

    private fun displayItem(bookingConfirmation: BookingConfirmationUi) {
        bookingConfirmationItem = BookingConfirmationItem.createForView(
            current = itemCurrentView,
            guestsCount = guestsCount,
            bookingHour = bookingHour,
            bookingDay = bookingDay,

            lastName = viewModel.lastName,
            name = viewModel.name,
            email = viewModel.email,
            phoneNumber = viewModel.phone,
            cguText = itemCurrentView.str(R.string.ares_table_booking_confirmation_cgu),
            cguTextTermsUrl = CGU_URL,
            onEditBooking = onEditBooking,
            validateBooking = {
                validate(bookingConfirmation)
            }
        )
    }

    private fun validate(bookingConfirmation: BookingConfirmationUi) {
        // The item's validate() always runs first; isConfirmed is the value captured when the form
        // was built.
        val hasValidated = bookingConfirmationItem.validate() && bookingConfirmation.isConfirmed
        // The phone input must also be numeric before the recap opens.
        if (viewModel.phoneInput.valueIsNumeric() && hasValidated) {
            goToBookingRecap(bookingConfirmation)
        }
    }

    private fun goToBookingRecap(bookingConfirmation: BookingConfirmationUi) {
        viewModel.apply {
            // Runs first, as the customer and booking built next read name, mail and phone back
            // from the view model.
            updateUserDetails(
                name = bookingConfirmationItem.nameInput.value,
                lastName = bookingConfirmationItem.lastNameInput.value,
                email = bookingConfirmationItem.mailInput.value,
                phone = bookingConfirmationItem.phoneInput.value,
            )
            updateCustomerMutableDto(
                customer = CreateEditCustomer(
                    lastName = viewModel.lastName,
                    firstName = viewModel.name,
                    phoneNumber = viewModel.phone,
                    email = viewModel.email,
                ), stationUic = stationUic
            )
            updateBooking(
                bookedRestaurantId,
                guestsCount, bookingDay, bookingHour, viewModel.phone, stationUic
            )

            // The recap asks for a review comment only when no station UIC was passed.
            val isReivewCommentDisplay = stationUic.isEmpty()
            onBookingRecap.invoke(isReivewCommentDisplay, bookedRestaurantId)
        }
    }

    fun retryBookingRequest() {
        // Retry flag set and restaurant id left empty, unlike the first request made from
        // observeRestaurantId.
        viewModel.confirmBooking(
            true,
            restaurantId = "",
            bookingDay,
            bookingHour,
            guestsCount
        )
    }

    /**
     * Clears view model state when the fragment's view is destroyed.
     */
    fun destroy() {
        viewModel.reset()
    }

}
