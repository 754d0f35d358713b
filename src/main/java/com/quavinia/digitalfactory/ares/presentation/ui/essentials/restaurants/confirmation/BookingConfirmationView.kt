/*
 * Binds the booking form widgets to RestaurantConfirmationViewModel and turns its results into the
 * fragment's callbacks. Each field pushes its text to the view model on every change and asks for
 * validation when it loses focus with text in it. LiveData observers then set or clear field
 * errors and recompute whether submit is enabled. Submit shows a loader and calls
 * validateBookingForm, and the confirmation and error LiveData hide the loader and call
 * onBookingRecap, onConfirmationFailed or onBookingError. destroy must be called when the layout
 * goes away, because the observers are tied to the fragment's lifecycle, not to this object.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quavinia.digitalfactory.ares.commons.tools.toDate
import com.quavinia.digitalfactory.ares.commons.tools.toShortDay
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.afterTextChanged
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.linkify
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.views.GCButtonView

/**
 * Target of the link span on the terms switch label.
 */
private const val CGU_URL =
    "https://reservations.zenchef.com/cgu.php?rid=YOUR_RESTAURANT_ID&host=http://restaurant.example"

/**
 * itemCurrentView is the inflated layout that every widget is looked up in, and the four lambdas
 * are how results leave this class.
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

    private val bookingDayView: TextView by unsafeLazy {
        val textView: TextView = itemCurrentView.findViewById(R.id.booking_date)
        // bookingDay is parsed with toDate and shown in the short day form from toShortDay.
        textView.text = bookingDay.toDate().toShortDay()
        textView
    }

    private val bookingHourView: TextView by unsafeLazy {
        val textView: TextView = itemCurrentView.findViewById(R.id.booking_hour)
        textView.text = bookingHour
        textView
    }

    private val bookingGuestsView: TextView by unsafeLazy {
        val textView: TextView = itemCurrentView.findViewById(R.id.booking_guests)
        // For example, guestsCount "4" shows as "4" followed by a space and the persons label.
        textView.text = "$guestsCount ${textView.resources.getString(R.string.book_restaurant_persons_label)}"
        textView
    }

    private val editBookingView: GCButtonView by unsafeLazy {
        val textView: GCButtonView = itemCurrentView.findViewById(R.id.booking_edit)
        textView.setOnClickListener { onEditBooking.invoke() }
        textView
    }

    private val nameInputLayout: TextInputLayout by unsafeLazy {
        itemCurrentView.findViewById<TextInputLayout>(R.id.form_name_input_layout)
    }

    private val nameEdit: TextInputEditText by unsafeLazy {
        itemCurrentView.findViewById<TextInputEditText>(R.id.form_name_edit)
    }

    private val surnameInputLayout: TextInputLayout by unsafeLazy {
        itemCurrentView.findViewById<TextInputLayout>(R.id.form_surname_input_layout)
    }

    private val surnameEdit: TextInputEditText by unsafeLazy {
        itemCurrentView.findViewById<TextInputEditText>(R.id.form_surname_edit)
    }

    private val phoneInputLayout: TextInputLayout by unsafeLazy {
        itemCurrentView.findViewById<TextInputLayout>(R.id.form_phone_input_layout)
    }

    private val phoneEdit: TextInputEditText by unsafeLazy {
        itemCurrentView.findViewById<TextInputEditText>(R.id.form_phone_edit)
    }

    private val mailInputLayout: TextInputLayout by unsafeLazy {
        itemCurrentView.findViewById<TextInputLayout>(R.id.form_mail_input_layout)
    }

    private val mailEdit: TextInputEditText by unsafeLazy {
        itemCurrentView.findViewById<TextInputEditText>(R.id.form_mail_edit)
    }

    private val commentEdit: TextInputEditText by unsafeLazy {
        itemCurrentView.findViewById<TextInputEditText>(R.id.form_comment_edit)
    }

    private val cguErrorView: TextView by unsafeLazy {
        itemCurrentView.findViewById<TextView>(R.id.form_cgu_error_view)
    }

    private val cguSwitchLabelView: TextView by unsafeLazy {
        //linkify texts
        val cguSwitchLabel: TextView = itemCurrentView.findViewById(R.id.form_cgu_switch_label)
        // Without LinkMovementMethod the linked span would be drawn but taps on it would not open
        // the link.
        cguSwitchLabel.movementMethod = LinkMovementMethod()

        // The span string inside table_booking_cgu becomes a link to CGU_URL.
        cguSwitchLabel.text = cguSwitchLabel.context.getString(R.string.table_booking_cgu)
                .linkify(
                        cguSwitchLabel.context.getString(R.string.table_booking_cgu_span),
                        CGU_URL
                )

        cguSwitchLabel
    }

    private val cguSwitch: SwitchCompat by unsafeLazy {
        val switch: SwitchCompat = itemCurrentView.findViewById(R.id.form_cgu_switch)
        // On each toggle the track is recoloured, any terms error is hidden, the view model is
        // told the new state, and submit readiness is recomputed.
        switch.setOnCheckedChangeListener { _, isChecked ->
            //set track color
            switch.trackTintMode = PorterDuff.Mode.SRC_ATOP
            // The track is tinted yellow_disabled when checked and grey when unchecked.
            switch.trackTintList = ColorStateList.valueOf(ContextCompat.getColor(itemCurrentView.context, if (isChecked) R.color.yellow_disabled else R.color.grey))
            //hide error view
            cguErrorView.hide()
            //update VM
            viewModel.updateCguStatus(isChecked)
            //handle submit view
            handleSubmitViewStatus()
        }
        switch
    }

    private val progressView: ProgressBar by unsafeLazy {
        itemCurrentView.findViewById<ProgressBar>(R.id.form_loader)
    }

    private val submitView: GCButtonView by unsafeLazy {
        val button: GCButtonView = itemCurrentView.findViewById(R.id.form_submit)
        button.setOnClickListener {
            // The loader stays visible until one of the observers below receives a result and
            // hides it.
            progressView.show()
            viewModel.validateBookingForm(
                guestsCount,
                bookingDay,
                bookingHour,
                stationUic
            )
        }
        button
    }

    /**
     * A true value means the name is valid and clears the layout error; false sets the message; a
     * null value is ignored. The same pattern is used by the surname, mail and phone observers.
     */
    private val nameErrorObserver = Observer<Boolean> {
        it?.let { nameIsValid ->
            //hide progress view
            progressView.makeGone()
            //update text input
            nameInputLayout.error = if (nameIsValid) null else itemCurrentView.resources.getString(R.string.table_booking_name_error)
            //update submit view status
            handleSubmitViewStatus()
        }
    }

    private val surNameErrorObserver = Observer<Boolean> {
        it?.let { surNameIsValid ->
            //hide progress view
            progressView.makeGone()
            //update text input
            surnameInputLayout.error = if (surNameIsValid) null else itemCurrentView.resources.getString(R.string.table_booking_surname_error)
            //update submit view status
            handleSubmitViewStatus()
        }
    }

    private val mailErrorObserver = Observer<Boolean> {
        it?.let { mailIsValid ->
            //hide progress view
            progressView.makeGone()
            //update text input
            mailInputLayout.error = if (mailIsValid) null else itemCurrentView.resources.getString(R.string.table_booking_mail_error)
            //update submit view status
            handleSubmitViewStatus()
        }
    }

    private val phoneErrorObserver = Observer<Boolean> {
        it?.let { phoneIsValid ->
            //hide progress view
            progressView.makeGone()
            //update text input
            phoneInputLayout.error = if (phoneIsValid) null else itemCurrentView.resources.getString(R.string.table_booking_phone_error)
            //update submit view status
            handleSubmitViewStatus()
        }
    }

    /**
     * Hides the loader and recomputes submit state; when the emitted value is true it tints the
     * track red and shows the terms error view.
     */
    private val cguErrorObserver = Observer<Boolean> {
        it?.let { cguIsValid ->
            //hide progress view
            progressView.makeGone()
            //update cgu error view
            if (cguIsValid) {
                cguSwitch.trackTintMode = PorterDuff.Mode.SRC_ATOP
                cguSwitch.trackTintList = ColorStateList.valueOf(ContextCompat.getColor(itemCurrentView.context, R.color.red))
                cguErrorView.show()
            }
            //update submit view status
            handleSubmitViewStatus()
        }
    }

    /**
     * Set only by restaurantIdObserver, so the view model must emit an id before a confirmed
     * result, or reading it throws.
     */
    private lateinit var restaurantId: String

    private val bookingConfirmationObserver = Observer<BookingConfirmationUi> {
        it?.let { bookingConfirmationUi ->
            if (bookingConfirmationUi.isConfirmed) {
                // isWithComment is true only when the comment field holds text at the moment
                // confirmation arrives.
                onBookingRecap.invoke(!commentEdit.text.isNullOrEmpty(), restaurantId)
            } else {
                progressView.makeGone()
                onConfirmationFailed.invoke()
            }
        }
    }

    private val bookingConfirmationErrorObserver = Observer<Boolean> {
        // Any non-null value, true or false, counts as an error and opens the error dialog through
        // onBookingError.
        it?.let {
            //hide progress view and notify the error
            progressView.makeGone()
            onBookingError.invoke()
        }
    }

    private val restaurantIdObserver = Observer<String> {
        // A null id is stored as an empty string, so restaurantId is always initialised after the
        // first emission.
        restaurantId = it ?: ""
    }

    init {
        //force cache for views
        forceLoad(bookingDayView)
        forceLoad(bookingHourView)
        forceLoad(bookingGuestsView)
        forceLoad(editBookingView)
        forceLoad(cguSwitch)
        forceLoad(submitView)
        forceLoad(progressView)
        forceLoad(cguSwitchLabelView)

        //handle validation
        nameEdit.afterTextChanged {
            // Clearing the old error on each edit stops a stale error from keeping submit disabled
            // until the field is validated again.
            nameInputLayout.error = null
            viewModel.updateClientName(it)
            handleSubmitViewStatus()
        }

        // Validation is only requested when a non-empty field loses focus; an empty field gets no
        // error, but isFormReady still keeps submit disabled.
        nameEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !nameEdit.text.isNullOrEmpty()) {
                viewModel.validateClientName(nameEdit.text.toString())
            }
        }

        surnameEdit.afterTextChanged {
            surnameInputLayout.error = null
            viewModel.updateClientSurName(it)
            handleSubmitViewStatus()
        }

        surnameEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !surnameEdit.text.isNullOrEmpty()) {
                viewModel.validateClientSurName(surnameEdit.text.toString())
            }
        }

        phoneEdit.afterTextChanged {
            phoneInputLayout.error = null
            viewModel.updateClientPhone(it)
            handleSubmitViewStatus()
        }

        phoneEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !phoneEdit.text.isNullOrEmpty()) {
                viewModel.validateClientPhone(phoneEdit.text.toString())
            }
        }

        mailEdit.afterTextChanged {
            mailInputLayout.error = null
            viewModel.updateClientMail(it)
            handleSubmitViewStatus()
        }

        mailEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !mailEdit.text.isNullOrEmpty()) {
                viewModel.validateClientMail(mailEdit.text.toString())
            }
        }

        // The comment is optional, so it never sets an error, but it is still sent to the view
        // model.
        commentEdit.afterTextChanged {
            viewModel.updateClientComment(it)
            handleSubmitViewStatus()
        }

        //init VM
        viewModel.updateCguStatus(false)

        //handle form errors
        viewModel.observeFormNameError().observe(lifecycleOwner, nameErrorObserver)
        viewModel.observeFormLastNameError().observe(lifecycleOwner, surNameErrorObserver)
        viewModel.observeFormMailError().observe(lifecycleOwner, mailErrorObserver)
        viewModel.observeFormPhoneError().observe(lifecycleOwner, phoneErrorObserver)
        viewModel.observeFormCguError().observe(lifecycleOwner, cguErrorObserver)

        //handle booking confirmation
        viewModel.observeBookingConfirmation().observe(lifecycleOwner, bookingConfirmationObserver)

        //handle booking confirmation errors
        viewModel.observeBookingConfirmationError().observe(lifecycleOwner, bookingConfirmationErrorObserver)

        //retrieve restaurantId
        viewModel.observeRestaurantId().observe(lifecycleOwner, restaurantIdObserver)
    }

    /**
     * Needed because the fragment outlives its views; without removal, a rebuilt view would leave
     * old observers updating detached widgets.
     */
    fun destroy() {
        //remove observers
        viewModel.observeFormNameError().removeObserver(nameErrorObserver)
        viewModel.observeFormLastNameError().removeObserver(surNameErrorObserver)
        viewModel.observeFormMailError().removeObserver(mailErrorObserver)
        viewModel.observeFormPhoneError().removeObserver(phoneErrorObserver)
        viewModel.observeFormCguError().removeObserver(cguErrorObserver)
        viewModel.observeBookingConfirmation().removeObserver(bookingConfirmationObserver)
        viewModel.observeBookingConfirmationError().removeObserver(bookingConfirmationErrorObserver)
        viewModel.observeRestaurantId().removeObserver(restaurantIdObserver)
    }

    /**
     * Returns performClick's result and runs the same submit listener, so the loader shows and the
     * form is sent again.
     */
    fun retryBookingRequest(): Boolean {
        return submitView.performClick()
    }

    private fun handleSubmitViewStatus() {
        // The form is ready only when name, surname, phone and mail are non-empty and the terms
        // switch is on; for example, a filled form with the switch off stays disabled.
        val isFormReady = nameEdit.text!!.isNotEmpty()
                && surnameEdit.text!!.isNotEmpty()
                && phoneEdit.text!!.isNotEmpty()
                && mailEdit.text!!.isNotEmpty()
                && cguSwitch.isChecked

        // The form is valid only when none of the four layouts shows an error; fields that were
        // never validated count as valid here.
        val isFormValid = nameInputLayout.error == null
                && surnameInputLayout.error == null
                && phoneInputLayout.error == null
                && mailInputLayout.error == null

        if (isFormReady && isFormValid) {
            submitView.enable()
        } else {
            submitView.disable()
        }
    }

}
