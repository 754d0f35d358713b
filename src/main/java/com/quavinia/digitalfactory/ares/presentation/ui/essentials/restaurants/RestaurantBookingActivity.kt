/*
 * Runs a restaurant table-booking flow and acts as the delegate for the booking and confirmation
 * fragments. onCreate reads station and point-of-interest values from the launching intent's
 * extras and passes them into a navigation graph. Each delegate callback sends tracking data and
 * then moves the flow: on to confirmation, on to the recap, or back to edit. statSender is filled
 * during onCreate, so the callbacks that use it rely on injection having already run. Most extras
 * reads fall back to an empty string, and the app section falls back to "essentiels".
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants

import android.os.Bundle

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.adjustTitleSize
import com.quavinia.digitalfactory.ares.presentation.common.os.applyModalStyle
import com.quavinia.digitalfactory.ares.presentation.common.os.bundle
import com.quavinia.digitalfactory.ares.presentation.common.os.findNavController
import com.quavinia.digitalfactory.ares.presentation.common.os.hideBackView
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.StatSender
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.params
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity
import com.quavinia.digitalfactory.ares.presentation.ui.goTo
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking.RestaurantBookingFragment
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.confirmation.BookingConfirmationFragment

import javax.inject.Inject

class RestaurantBookingActivity : BaseActivity(R.layout.activity_restaurant_booking),
        RestaurantBookingFragment.Delegate,
        BookingConfirmationFragment.Delegate {

    /**
     * Set by getInjector()?.inject(this) in onCreate. If the injector is null it stays unset, and
     * the first sendStat call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var statSender: StatSender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before any fragment can call back into the methods that
        // use statSender.
        getInjector()?.inject(this)
        applyModalStyle(getString(R.string.table_booking))
        // The start destination gets the station UIC under the shared constant key and the
        // point-of-interest values under lowercase literal keys. intent.extras!! throws
        // NullPointerException if the activity was started without extras.
        findNavController().setGraph(
            R.navigation.restaurant_booking_navigation, bundle {
                putString(STATION_UIC_ARG, intent.extras!!.getString(STATION_UIC_ARG))
                putString("poi_category", intent.extras!!.getString(POI_CAT_ARG))
                putString("poi_name", intent.extras!!.getString(POI_NAME_ARG))
                putString("poi_id", intent.extras!!.getString(POI_ID_ARG))
            })
        // These reads are null-safe, unlike the graph arguments above, so a missing value is sent
        // as an empty string rather than failing.
        Tracking(this).Screen().sendRestaurantBookingScreenEvent(
            intent?.extras?.getString(POI_ID_ARG) ?: "",
            intent?.extras?.getString(POI_CAT_ARG) ?: "",
            intent?.extras?.getString(POI_NAME_ARG) ?: "",
            intent?.extras?.getString(STATION_NAME_ARG) ?: "",
            intent?.extras?.getString(SECTION_APP_ARG) ?: "essentiels")
    }

    /**
     * The booking fragment calls this when the user chooses a slot. It sends a stat, navigates to
     * confirmation, and then reports the confirmation screen. The guest count is sent to tracking
     * as text (for example 4 becomes "4") but is put in the bundle as an Int.
     */
    override fun goToBookingConfirmation(bookingDay: String, bookingGuestNumber: Int, bookingHour: String) {
        val poiId = intent?.extras?.getString(POI_ID_ARG) ?: ""
        val guestNumber = bookingGuestNumber.toString()
        val stationName = intent.extras?.getString(STATION_NAME_ARG) ?: ""
        val section = intent?.extras?.getString(SECTION_APP_ARG) ?: "essentiels"
        statSender.sendStat(
            "information_reservation", params(
                "category" to "point_interet",
                "action" to "information_reservation",
                "label" to "",
                "poi_name" to "Lazare",
                "poi_id" to poiId,
                "poi_category" to "Restauration",
                "reservation_date" to bookingDay,
                "reservation_time" to bookingHour,
                "reservation_np" to guestNumber,
                "user_gare" to stationName,
                "screen" to "reservation de table",
                "screen_app_section" to section,
                "sncfGlobal_environnement" to "prod"
            )
        )

        // The confirmation destination has to read these literal keys with exactly this spelling,
        // and read the guest count with getInt.
        goTo(BOOKING_CONFIRMATION_NAVIGATION_ID, bundle {
            putString("BOOKING_DATE_ARG", bookingDay)
            putString("BOOKING_HOUR_ARG", bookingHour)
            putInt("BOKKING_GUEST_COUNT_ARG", bookingGuestNumber)
            putString(STATION_UIC_ARG, intent.extras!!.getString(STATION_UIC_ARG))
        })

        Tracking(this).Screen().sendRestaurantBookingConfirmationScreenEvent(
            intent.extras?.getString(POI_ID_ARG) ?: "",
            intent.extras?.getString(POI_CAT_ARG) ?: "",
            intent.extras?.getString(POI_NAME_ARG) ?: "",
            bookingDay,
            bookingHour,
            bookingGuestNumber.toString(),
            intent.extras?.getString(STATION_NAME_ARG) ?: "",
            intent?.extras?.getString(SECTION_APP_ARG) ?: "essentiels")
    }

    /**
     * The point-of-interest id read uses extras!!, so it throws when extras are absent, while the
     * station-name read just falls back to an empty string.
     */
    override fun sendTrackingSeeMore() {
        Tracking(this@RestaurantBookingActivity).Event().selectSeeMoreRestaurantBooking(
            intent.extras?.getString(STATION_NAME_ARG) ?: "",
            intent.extras!!.getString(POI_ID_ARG) ?: "",
            intent?.extras?.getString(SECTION_APP_ARG) ?: "essentiels"
        )
    }

    /**
     * Here the guest count arrives as a String and is stored under the same key that
     * goToBookingConfirmation fills with an Int, so the recap screen must read it with getString.
     */
    override fun goToBookingRecap(guestCount: String, bookingDay: String, bookingHour: String, isWithComment: Boolean, restaurantId: String) {
        Tracking(this@RestaurantBookingActivity).Event().sendRestaurantBookingRecapEvent(
            intent.extras?.getString(STATION_NAME_ARG) ?: "",
            isWithComment,
            restaurantId,
            intent?.extras?.getString(SECTION_APP_ARG) ?: "essentiels",
            bookingDay,
            bookingHour,
            guestCount)

        Tracking(this@RestaurantBookingActivity).Event().sendRestaurantBookingDateEvent(bookingDay)

        // The back view is hidden and the title is resized before navigating, so the recap screen
        // opens with the changed toolbar.
        hideBackView()
        hideBackView()
        adjustTitleSize(25f)

        // The recap bundle uses its own BOOKING_RECAP_* keys for station data and fills the
        // section with the same "essentiels" fallback.
        goTo(BOOKING_RECAP_NAVIGATION_ID, bundle {
            putString("BOOKING_DATE_ARG", bookingDay)
            putString("BOOKING_HOUR_ARG", bookingHour)
            putString("BOKKING_GUEST_COUNT_ARG", guestCount)
            putString("BOOKING_RECAP_STATION_UIC", intent.extras!!.getString(STATION_UIC_ARG))
            putString(POI_ID_ARG, intent.extras!!.getString(POI_ID_ARG))
            putString("BOOKING_RECAP_STATION_NAME", intent.extras!!.getString(STATION_NAME_ARG))
            putString("BOOKING_RECAP_SECTION_APP", intent?.extras?.getString(SECTION_APP_ARG) ?: "essentiels")
        })
    }

    override fun goToEditBooking(fromAlert: Boolean, guestCount: String, bookingDay: String, bookingHour: String) {
        // For example, fromAlert = true makes both tag and action "reessayer_creneau". fromAlert =
        // false gives the tag "modification_reservation" and the action "modifier_reservation".
        val tag = if (fromAlert)"reessayer_creneau" else "modification_reservation"
        val action = if (!fromAlert)"modifier_reservation" else "reessayer_creneau"
        val poiId = intent?.extras?.getString(POI_ID_ARG) ?: ""
        val stationName = intent.extras?.getString(STATION_NAME_ARG) ?: ""
        val section = intent?.extras?.getString(SECTION_APP_ARG) ?: "essentiels"

        statSender.sendStat(
            tag, params(
                "category" to "point_interet",
                "action" to action,
                "label" to "",
                "poi_id" to poiId,
                "poi_name" to "Lazare",
                "poi_category" to "Restauration",
                "reservation_date" to bookingDay,
                "reservation_time" to bookingHour,
                "reservation_np" to guestCount,
                "user_gare" to stationName,
                "screen" to "informations de reservation",
                "screen_app_section" to section,
                "sncfGlobal_environnement" to  "prod"
            )
        )

        // The stat is sent first, so the event is recorded before the back-press handling changes
        // the screen.
        onBackPressed()
    }
}
