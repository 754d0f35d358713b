/*
 * Binds the booking form to RestaurantBookingViewModel. The guest-count spinner and the date
 * picker feed the ViewModel and request new availabilities. The returned hours fill a grid that
 * shows a limited number, with see more and see less toggles. Choices are kept in
 * SharedPreferences: the day and guest count on continue, and the hour on tap. They are read back
 * to re-select them when the lists are redrawn. bookingDetails carries the current choices to
 * onBookingConfirmed. destroy must be called to detach the LiveData observers.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import android.content.SharedPreferences
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.commons.tools.toDate
import com.quavinia.digitalfactory.ares.commons.tools.toJsonValue
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.removeOnClickListener
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.common.views.GCButtonView
import com.quavinia.digitalfactory.ares.presentation.common.views.GCDatePickerView
import com.quavinia.digitalfactory.ares.presentation.common.views.GCSpinnerView

/**
 * Preference keys the fragment removes on detach; the code below writes and reads the same literal
 * strings.
 */
const val SHARED_PREF_BOOKING_GUEST = "SHARED_PREF_BOOKING_GUEST"
const val SHARED_PREF_BOOKING_DAY = "SHARED_PREF_BOOKING_DAY"
const val SHARED_PREF_BOOKING_HOUR = "SHARED_PREF_BOOKING_HOUR"

/**
 * Read each time it is accessed, so it follows the current day.
 */
val INITIAL_BOOKING_DATE: LocalDateTime get() = LocalDateTime.now(ZoneId.systemDefault())
const val INITIAL_CLIENT_COUNT = 2

class RestaurantBookingView(
    private val view: View,
    private val viewModel: RestaurantBookingViewModel,
    lifeCycleOwner: LifecycleOwner,
    private val sharedPreferences: SharedPreferences,
    private val stationUic: String,
    private val sendTrackingSeeMore: () -> Unit,
    private val onBookingConfirmed: (RestaurantBookingUi) -> Unit
) : GCSpinnerView.Delegate, GCDatePickerView.Delegate {

    /**
     * The full last result, and how many of its leading items the collapsed grid shows;
     * restaurantAvailabilities is set only when a result arrives, so the see-more handler needs
     * one first.
     */
    private lateinit var restaurantAvailabilities: List<RestaurantAvailabilityUi>
    private var shownAvailabilities = 0

    private val clientCountView: GCSpinnerView by unsafeLazy {
        view.findViewById<GCSpinnerView>(R.id.booking_number_client_view)
    }
    private val dateView: GCDatePickerView by unsafeLazy {
        view.findViewById<GCDatePickerView>(R.id.booking_date_view)
    }
    private val bookingHoursRecycler: RecyclerView by unsafeLazy {
        view.findViewById<RecyclerView>(R.id.booking_table_availability_recycler)
    }
    private val seeMoreView: TextView by unsafeLazy {
        view.findViewById<TextView>(R.id.booking_table_see_more)
    }
    private val seeLessView: TextView by unsafeLazy {
        view.findViewById<TextView>(R.id.booking_table_see_less)
    }
    /**
     * The listener is attached when this lazy view is first touched by enable or disable. It reads
     * bookingDetails at click time, saves the day and guest count, then hands the snapshot on.
     */
    private val proceedView: GCButtonView by unsafeLazy {
        view.findViewById<GCButtonView>(R.id.booking_table_continue).apply {
            setOnClickListener {
                val editor = sharedPreferences.edit()
                editor.putString("SHARED_PREF_BOOKING_DAY", bookingDetails.bookingDate)
                editor.putInt("SHARED_PREF_BOOKING_GUEST", bookingDetails.clientCount)
                editor.apply()
                onBookingConfirmed(bookingDetails)
            }
        }
    }

    /**
     * A null emission is ignored; the spinner is filled before the saved count and date are
     * restored, so it has its entries first.
     */
    private val bookingClientCountObserver = Observer<List<String>> {
        it?.let {
            clientCountView.populateData(it)
            restoreSpinnersState()
        }
    }

    /**
     * The Int half is passed on as the number of hours shown before see more is pressed.
     */
    private val bookingAvailabilitiesObserver =
        Observer<Pair<Int, List<RestaurantAvailabilityUi>>> {
            it?.let {
                val (extraHours, availabilities) = it
                populateAvailabilitiesRecycler(extraHours, availabilities)
            }
        }

    /**
     * Current selection, replaced by copy on each change and assigned in init before the observers
     * are registered.
     */
    private var bookingDetails: RestaurantBookingUi

    init {
        // Seeds the ViewModel with defaults, since its availability request reads both the count
        // and the date.
        viewModel.updateClientCount(INITIAL_CLIENT_COUNT)
        viewModel.updateBookingDate(INITIAL_BOOKING_DATE)
        bookingDetails = RestaurantBookingUi(
            clientCount = INITIAL_CLIENT_COUNT,
            bookingDate = INITIAL_BOOKING_DATE.toLocalDate().toJsonValue(),
            bookingHour = ""
        )
        clientCountView.setDelegate(this)
        dateView.setDelegate(this)
        viewModel.observeBookingClientCount()
            .observe(lifeCycleOwner, bookingClientCountObserver)
        viewModel.observeBookingAvailabilities()
            .observe(lifeCycleOwner, bookingAvailabilitiesObserver)
        // Starts the guest-count load; its result reaches restoreSpinnersState through the
        // observer above.
        viewModel.getBookingClientCount()

        bookingHoursRecycler.addItemDecoration(SpacingDecoration())
        // Appends the hidden tail from index shownAvailabilities to the end, e.g. with 9 hours and
        // 6 shown it adds items 6 to 8, then swaps the toggles and re-selects the saved hour.
        seeMoreView.setOnClickListener {
            val adapter = bookingHoursRecycler.adapter as ListAdapter<RestaurantAvailabilityUi>
            adapter.addItems(
                restaurantAvailabilities.subList(
                    shownAvailabilities,
                    restaurantAvailabilities.size
                )
            )
            seeMoreView.hide()
            seeLessView.show()
            restoreRecyclerHoursState()
            sendTrackingSeeMore()
        }
        // Trims back to the first shownAvailabilities items; a saved hour beyond that range has no
        // laid-out view, so it is not re-clicked.
        seeLessView.setOnClickListener {
            val adapter = bookingHoursRecycler.adapter as ListAdapter<RestaurantAvailabilityUi>
            adapter.keepItems(shownAvailabilities)
            seeLessView.hide()
            seeMoreView.show()
            restoreRecyclerHoursState()
        }
    }

    fun destroy() {
        viewModel.observeBookingClientCount().removeObserver(bookingClientCountObserver)
        viewModel.observeBookingAvailabilities().removeObserver(bookingAvailabilitiesObserver)
    }

    /**
     * Each result replaces the adapter outright, so any expanded state is dropped and the grid
     * starts collapsed.
     */
    private fun populateAvailabilitiesRecycler(
        shownAvailabilities: Int,
        availabilities: List<RestaurantAvailabilityUi>
    ) {
        if (availabilities.isNotEmpty()) {
            seeMoreView.show()
        }
        this.restaurantAvailabilities = availabilities
        this.shownAvailabilities = shownAvailabilities
        bookingHoursRecycler.adapter = ListAdapter<RestaurantAvailabilityUi>(
            availabilities.take(shownAvailabilities),
            R.layout.item_restaurant_booking_hour,
            { itemView ->
                BookingHourViewHolder(itemView) { item, pos ->
                    val editor = sharedPreferences.edit()
                    // The adapter position, not the hour text, is saved, so restoring re-selects
                    // by position within whichever list is current.
                    editor.putInt("SHARED_PREF_BOOKING_HOUR", pos)
                    editor.apply()
                    bookingDetails = bookingDetails.copy(bookingHour = item.hour)
                    proceedView.enable()
                }
            },
            true,
            R.drawable.bg_rounded_white,
            R.drawable.bg_rounded_yellow
        )
        // With 4 hours and 6 to show, both toggles hide; with 9 and 6, see more appears.
        if (restaurantAvailabilities.size <= shownAvailabilities) {
            seeMoreView.hide()
            seeLessView.hide()
        } else {
            seeMoreView.show()
            seeLessView.hide()
        }
        restoreRecyclerHoursState()
    }

    /**
     * Reads the saved guest count and day, falling back to the defaults, and pushes them into the
     * ViewModel, both widgets and bookingDetails so all four agree.
     */
    private fun restoreSpinnersState() {
        val clientCount = sharedPreferences.getInt(
            "SHARED_PREF_BOOKING_GUEST",
            INITIAL_CLIENT_COUNT
        )
        // The day is kept as the toJsonValue text of a local date, the same form bookingDetails
        // holds and the continue click writes.
        val defaultDate = sharedPreferences.getString(
            "SHARED_PREF_BOOKING_DAY",
            INITIAL_BOOKING_DATE.toLocalDate().toJsonValue()
        ) ?: ""
        viewModel.updateClientCount(clientCount)
        viewModel.updateBookingDate(defaultDate.toDate().atTime(0, 0))
        clientCountView.restoreState(clientCount.toString())
        dateView.restoreState(defaultDate.toDate().atTime(0, 0))
        bookingDetails = bookingDetails.copy(
            clientCount = clientCount,
            bookingDate = defaultDate
        )
    }

    // Re-selects the previously chosen hour once the list has been laid out
    private fun restoreRecyclerHoursState() {
        // Posting defers the lookup until the grid is laid out; a position with no visible view
        // yields null, and nothing is clicked.
        bookingHoursRecycler.post {
            val index = sharedPreferences.getInt("SHARED_PREF_BOOKING_HOUR", -1)
            if (index != -1) {
                // The synthetic click stands in for a user tap on that item.
                bookingHoursRecycler.layoutManager?.findViewByPosition(index)?.performClick()
            }
        }
    }

    /**
     * selectedItem must parse as an Int, since toInt throws otherwise; continue stays disabled
     * until a new hour is picked.
     */
    override fun onSpinnerItemSelected(selectedItem: String) {
        viewModel.updateClientCount(selectedItem.toInt())
        viewModel.getRestaurantAvailabilities(stationUic)
        // The chosen hour is cleared, since availabilities are being reloaded.
        bookingDetails = bookingDetails.copy(clientCount = selectedItem.toInt(), bookingHour = "")
        proceedView.disable()
    }

    override fun onDateSelected(date: LocalDateTime) {
        viewModel.updateBookingDate(date)
        viewModel.getRestaurantAvailabilities(stationUic)
        bookingDetails = bookingDetails.copy(
            bookingDate = date.toLocalDate().toJsonValue(),
            bookingHour = ""
        )
        proceedView.disable()
    }

    /**
     * Splits a 30 px gap across three columns: column 0 gets left 0 and right 20, column 1 gets 10
     * and 10, and column 2 gets 20 and 0. Neighbours therefore sit 30 apart, the outer edges stay
     * flush, and rows after the first get 10 on top.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {
        private val spacingVertical = 10
        private val spacingHorizontal = 30
        private val spanCount = 3

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val column = position % spanCount

            outRect.left = (spacingHorizontal * column / spanCount)
            outRect.right = (spacingHorizontal - (column + 1) * spacingHorizontal / spanCount)

            if (position >= spanCount) {
                outRect.top = spacingVertical
            }
        }
    }

    class BookingHourViewHolder(
        view: View,
        private val onHourChosen: (RestaurantAvailabilityUi, Int) -> Unit
    ) : ViewHolder<RestaurantAvailabilityUi>(view) {

        private val hourView: TextView by unsafeLazy {
            view.findViewById<TextView>(R.id.item_restaurant_booking_hour_text)
        }

        override fun bind(item: RestaurantAvailabilityUi) {
            super.bind(item)
            hourView.text = item.hour
        }

        override fun onClick(item: RestaurantAvailabilityUi, position: Int) {
            super.onClick(item, position)
            onHourChosen(item, position)
        }

        override fun unbind() {
            itemView.removeOnClickListener()
            super.unbind()
        }
    }
}
