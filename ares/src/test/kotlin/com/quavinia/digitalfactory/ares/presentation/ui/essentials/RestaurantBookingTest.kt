/*
 * Wires the restaurant booking view models by hand on a NetworkRestaurantRepository built from
 * AresBackend's module and Retrofit. The tests then walk the flow: availabilities, then the
 * confirmation form, then the recap. A fresh AresBackend is created before each test and stopped
 * after it. Each step that triggers work is followed by backend.idle() before its LiveData is
 * read. The form's *Error observables hold true when a field passed and false when it failed, and
 * a null confirmation means no booking was made.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials

import android.app.Application
import com.quavinia.digitalfactory.ares.commons.tools.toJsonValue
import com.quavinia.digitalfactory.ares.data.restaurants.NetworkRestaurantRepository
import com.quavinia.digitalfactory.ares.domain.restaurants.BookRestaurantTableUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantAvailabilitiesUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.GetRestaurantClientsCountUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.GetStationRestaurantsUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateBookingFormUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientMailUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientNameUseCase
import com.quavinia.digitalfactory.ares.domain.restaurants.ValidateClientPhoneUseCase
import com.quavinia.digitalfactory.ares.presentation.AresBackend
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking.RestaurantBookingViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation.RestaurantConfirmationViewModel
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.recap.BookingRecapViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/** Book a restaurant table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RestaurantBookingTest {

    /**
     * lateinit because it is created in setUp, so each test gets its own backend.
     */
    private lateinit var backend: AresBackend
    private val uic = "87686006"

    @Before
    fun setUp() {
        backend = AresBackend()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Builds the confirmation view model from the given repository and restaurants use case plus
     * fresh validators. The success test can then share one restaurants use case across booking,
     * confirmation and recap.
     */
    private fun confirmationViewModel(restaurants: GetStationRestaurantsUseCase, repository: NetworkRestaurantRepository) =
        RestaurantConfirmationViewModel(
            BookRestaurantTableUseCase(repository), ValidateBookingFormUseCase(), restaurants,
            ValidateClientNameUseCase(), ValidateClientPhoneUseCase(), ValidateClientMailUseCase()
        )

    @Test
    fun aFreeSlotOfTomorrowIsBookedAndRecapped() {
        val repository = NetworkRestaurantRepository(backend.module.provideRestaurantsApi(backend.retrofit))
        val restaurants = GetStationRestaurantsUseCase(repository)
        // Taken from the system clock in the default zone, so the booked date always lies one day
        // after the test runs.
        val tomorrow = LocalDateTime.now(ZoneId.systemDefault()).plusDays(1)

        val booking = RestaurantBookingViewModel(
            GetRestaurantClientsCountUseCase(), restaurants, GetRestaurantAvailabilitiesUseCase(repository)
        )
        // A client count of 2 matches the "2" passed to validateBookingForm below.
        booking.updateClientCount(2)
        booking.updateBookingDate(tomorrow)
        backend.idle()
        booking.getRestaurantAvailabilities(uic)
        backend.idle()
        // The availabilities LiveData holds a Pair whose second element is the slot list. The
        // first slot's hour is what gets booked.
        val slots = booking.observeBookingAvailabilities().value!!.second
        assertTrue(slots.isNotEmpty())

        val confirmation = confirmationViewModel(restaurants, repository)
        confirmation.updateClientName("Camille")
        confirmation.updateClientSurName("Martin")
        confirmation.updateClientPhone("0612345678")
        confirmation.updateClientMail("camille@example.com")
        confirmation.updateCguStatus(true)
        backend.idle()
        // The date goes to the form as the JSON value of tomorrow's LocalDate, and the hour comes
        // from the first free slot.
        confirmation.validateBookingForm("2", tomorrow.toLocalDate().toJsonValue(), slots.first().hour, uic)
        backend.idle()
        assertEquals(true, confirmation.observeBookingConfirmation().value!!.isConfirmed)
        // The confirmation also exposes the booked restaurant's id, read here after the booking
        // completed.
        assertEquals("501", confirmation.observeRestaurantId().value)

        // The recap resolves the restaurant name by uic through the same use case, independently
        // of the confirmation.
        val recap = BookingRecapViewModel(restaurants)
        recap.retrieveRestaurant(uic)
        backend.idle()
        assertEquals("Le Train Bleu", recap.observeBookingRestaurantName().value)
    }

    @Test
    fun anInvalidFormFlagsItsFieldsAndBooksNothing() {
        val repository = NetworkRestaurantRepository(backend.module.provideRestaurantsApi(backend.retrofit))
        val confirmation = confirmationViewModel(GetStationRestaurantsUseCase(repository), repository)
        confirmation.updateClientName("Camille")
        confirmation.updateClientSurName("Martin")
        confirmation.updateClientPhone("0612345678")
        confirmation.updateClientMail("not-a-mail")
        backend.idle()

        // A fixed future date and hour are enough here, because validation fails before any
        // booking is attempted.
        confirmation.validateBookingForm("2", "2030-01-01", "12:00", uic)
        backend.idle()

        // false marks a failed field. The mail "not-a-mail" fails, and the CGU box fails because
        // updateCguStatus was never called in this test.
        assertEquals(false, confirmation.observeFormMailError().value)
        assertEquals(false, confirmation.observeFormCguError().value)
        // Still null after idling, so no booking was made.
        assertNull(confirmation.observeBookingConfirmation().value)
    }

    @Test
    fun aHyphenatedSurnameIsAValidName() {
        val repository = NetworkRestaurantRepository(backend.module.provideRestaurantsApi(backend.retrofit))
        val confirmation = confirmationViewModel(GetStationRestaurantsUseCase(repository), repository)

        // Calls the surname validator alone, without submitting the form.
        confirmation.validateClientSurName("Martin-Dupont")
        backend.idle()

        // true: the field passed
        assertEquals(true, confirmation.observeFormLastNameError().value)
    }
}
