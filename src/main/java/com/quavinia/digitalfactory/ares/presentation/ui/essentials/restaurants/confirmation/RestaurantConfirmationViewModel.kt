/*
 * Holds the state of a restaurant booking form and turns it into a table booking. The update
 * methods store raw input in LiveData. The per-field validators run a use case on the io scheduler
 * and post its boolean result to an error status that the view observes. validateBookingForm reads
 * the stored fields and runs the whole-form check. Only when no field is invalid does it chain a
 * station restaurant lookup into the booking call, which posts the restaurant id and then either
 * the confirmation or an error flag. Every subscription goes into one CompositeDisposable that is
 * cleared with the ViewModel.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.domain.restaurants.BookRestaurantTableUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.GetStationRestaurantsUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantBooking
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateBookingFormUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientMailUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientNameUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientPhoneUseCase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * The observe methods hand out the private mutable holders typed as read-only LiveData, so only
 * this class writes them.
 */
class RestaurantConfirmationViewModel constructor(
    private val useCase: BookRestaurantTableUseCase,
    private val validateFormUseCase: ValidateBookingFormUseCase,
    private val getStationRestaurantsUseCase: GetStationRestaurantsUseCase,
    private val validateClientNameUseCase: ValidateClientNameUseCase,
    private val validateClientPhoneUseCase: ValidateClientPhoneUseCase,
    private val validateClientMailUseCase: ValidateClientMailUseCase
) : ViewModel(), IConfirmationViewModel {

    /**
     * Collects every subscription made by the validators and by booking submission, so onCleared
     * can dispose them together.
     */
    private val disposable = CompositeDisposable()
    /**
     * These raw form values are written with postValue, so a new value only becomes visible
     * through value once the main thread runs the posted task.
     */
    private val clientName = MutableLiveData<String>()
    private val clientSurName = MutableLiveData<String>()
    private val clientPhone = MutableLiveData<String>()
    private val clientMail = MutableLiveData<String>()
    private val clientComment = MutableLiveData<String>()
    private val cguStatus = MutableLiveData<Boolean>()
    /**
     * Each error status is written from two places: the matching per-field validator posts
     * whatever its use case returns, and validateBookingForm posts false for fields reported
     * invalid.
     */
    private val clientNameErrorStatus = MutableLiveData<Boolean>()
    private val clientSurNameErrorStatus = MutableLiveData<Boolean>()
    private val clientPhoneErrorStatus = MutableLiveData<Boolean>()
    private val clientMailErrorStatus = MutableLiveData<Boolean>()
    private val clientCguErrorStatus = MutableLiveData<Boolean>()
    private val bookingConfirmation = MutableLiveData<BookingConfirmationUi>()
    private val bookingConfirmationError = MutableLiveData<Boolean>()
    /**
     * Filled only during submission, with the id of the first restaurant returned for the station.
     */
    private val restaurantId = MutableLiveData<String>()

    /**
     * Clearing before super disposes pending validations and bookings, so their callbacks no
     * longer post into this ViewModel.
     */
    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }

    override fun observeFormNameError(): LiveData<Boolean> {
        return clientNameErrorStatus
    }

    override fun observeFormLastNameError(): LiveData<Boolean> {
        return clientSurNameErrorStatus
    }

    override fun observeFormMailError(): LiveData<Boolean> {
        return clientMailErrorStatus
    }

    override fun observeFormPhoneError(): LiveData<Boolean> {
        return clientPhoneErrorStatus
    }

    override fun observeFormCguError(): LiveData<Boolean> {
        return clientCguErrorStatus
    }

    override fun observeBookingConfirmation(): LiveData<BookingConfirmationUi> {
        return bookingConfirmation
    }

    override fun observeBookingConfirmationError(): LiveData<Boolean> {
        return bookingConfirmationError
    }

    override fun observeRestaurantId(): LiveData<String> {
        return restaurantId
    }

    fun updateClientName(value: String) {
        clientName.postValue(value)
    }

    fun updateClientSurName(value: String) {
        clientSurName.postValue(value)
    }

    fun updateClientPhone(value: String) {
        clientPhone.postValue(value)
    }

    fun updateClientMail(value: String) {
        clientMail.postValue(value)
    }

    fun validateClientName(value: String) {

        disposable += validateClientNameUseCase.execute(value)
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .subscribe { status ->
                clientNameErrorStatus.postValue(status)
            }
    }

    /**
     * The surname is checked with the same name use case as the first name, so both follow one
     * rule.
     */
    fun validateClientSurName(value: String) {

        disposable += validateClientNameUseCase.execute(value)
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .subscribe { status ->
                clientSurNameErrorStatus.postValue(status)
            }
    }

    fun validateClientPhone(value: String) {

        disposable += validateClientPhoneUseCase.execute(value)
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .subscribe { status ->
                clientPhoneErrorStatus.postValue(status)
            }
    }

    fun validateClientMail(value: String) {

        disposable += validateClientMailUseCase.execute(value)
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .subscribe { status ->
                clientMailErrorStatus.postValue(status)
            }
    }

    fun updateClientComment(value: String) {
        clientComment.postValue(value)
    }

    fun updateCguStatus(value: Boolean) {
        cguStatus.postValue(value)
    }

    /**
     * The four arguments are not checked here; they are passed unchanged to submission, where
     * guestCounts is parsed as an integer.
     */
    fun validateBookingForm(
        guestCounts: String, day: String,
        hour: String, stationUic: String
    ) {

        // Unset fields become an empty string and an untouched CGU box becomes false, so the form
        // use case never receives null.
        val clientNameSuff = clientName.value ?: ""
        val clientSurNameSuff = clientSurName.value ?: ""
        val clientPhoneSuff = clientPhone.value ?: ""
        val clientMailSuff = clientMail.value ?: ""
        val clientCguStatus = cguStatus.value ?: false

        disposable += validateFormUseCase.execute(
            clientNameSuff,
            clientSurNameSuff,
            clientPhoneSuff,
            clientMailSuff,
            clientCguStatus
        ).subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .subscribe { invalidFields ->

                if (invalidFields.isEmpty()) {
                    // Only an empty set of invalid fields leads to a booking request.
                    submitBookingConfirmation(guestCounts, day, hour, stationUic)
                }
                else {
                    // Error statuses carry the field validity: false flags the field as invalid
                    if (invalidFields.contains(ValidateBookingFormUseCase.InvalidFields.INVALID_NAME)) {
                        // Only the fields listed are flagged; a field that is not listed keeps
                        // whatever status it last had.
                        clientNameErrorStatus.postValue(false)
                    }
                    if (invalidFields.contains(ValidateBookingFormUseCase.InvalidFields.INVALID_SURNAME)) {
                        clientSurNameErrorStatus.postValue(false)
                    }
                    if (invalidFields.contains(ValidateBookingFormUseCase.InvalidFields.INVALID_MAIL)) {
                        clientMailErrorStatus.postValue(false)
                    }
                    if (invalidFields.contains(ValidateBookingFormUseCase.InvalidFields.INVALID_PHONE)) {
                        clientPhoneErrorStatus.postValue(false)
                    }
                    if (invalidFields.contains(ValidateBookingFormUseCase.InvalidFields.INVALID_CGU)) {
                        clientCguErrorStatus.postValue(false)
                    }
                }

            }
    }

    private fun submitBookingConfirmation(
        guestCounts: String, day: String,
        hour: String, stationUic: String
    ) {
        // postValue is used inside flatMap because that mapper runs on the io scheduler. If the
        // station has no restaurants, first() throws inside the mapper, and RxJava turns that into
        // an error for the error callback.
        disposable += getStationRestaurantsUseCase.execute(stationUic)
            .flatMap { restaurants ->

                restaurantId.postValue(restaurants.first().restaurantId.toString())

                // The comment falls back to an empty string. A guestCounts value such as "4"
                // becomes 4, while a non-numeric string makes toInt throw, which also reaches the
                // error callback.
                useCase.execute(restaurants.first().restaurantId,
                    RestaurantBooking(
                        clientComment.value ?: "",
                        day,
                        guestCounts.toInt(),
                        clientMail.value.toString(),
                        clientName.value.toString(),
                        clientSurName.value.toString(),
                        clientPhone.value.toString(),
                        hour
                    )
                )
            }
            .subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
            .subscribe({
                // The booking result is mapped to BookingConfirmationUi for the view.
                bookingConfirmation.postValue(it.toUi())
            }, {
                // A failure in the restaurant lookup, in parsing, or in the booking call ends
                // here. It raises the error flag and logs the throwable.
                bookingConfirmationError.postValue(true)
                Logger.e(it)
            })
    }
}
