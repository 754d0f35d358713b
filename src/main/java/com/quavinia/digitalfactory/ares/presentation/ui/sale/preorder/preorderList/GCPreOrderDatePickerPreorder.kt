/*
 * A custom view that shows a pre-order day and time in two text views and, when tapped, opens a
 * dialog with one number picker for the distinct days and one for that day's hours. dateIndex and
 * hourIndex follow the pickers as they scroll. selectedDateIndex and selectedHourIndex keep the
 * last confirmed choice, and restoreIndexes copies it back each time the dialog opens. intiData
 * must receive the day list after setDelegate for the delegate to get initDate. It fills
 * hoursByDay, writes the first labels and installs the click listener. Confirming rebuilds
 * initialDate from hoursByDay and reports it through onDateSelected.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.commons.tools.isToday
import com.quavinia.digitalfactory.ares.commons.tools.toDay
import com.quavinia.digitalfactory.ares.commons.tools.toHours
import com.quavinia.digitalfactory.ares.commons.tools.toLocalDate
import com.quavinia.digitalfactory.ares.commons.tools.toLocalDateTime
import com.quavinia.digitalfactory.ares.commons.tools.toShortPreOrderDay
import com.quavinia.digitalfactory.ares.commons.tools.toZonedDateTime
import com.quavinia.digitalfactory.ares.commons.tools.todayZoneTime
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import org.threeten.bp.ZonedDateTime

class GCPreOrderDatePickerPreorder : ConstraintLayout {

    private var title: String? = null

    /**
     * dateIndex points into the list's distinct dates and hourIndex into hoursByDay; both change
     * while the pickers scroll, before anything is confirmed.
     */
    var dateIndex: Int = 0
    var hourIndex: Int = 0

    private val dateView by unsafeLazy { findViewById<TextView>(R.id.txt_date) }
    private val timeView by unsafeLazy { findViewById<TextView>(R.id.txt_time) }

    private var initialDate: ZonedDateTime = todayZoneTime()

    private var delegate: GCPreOrderDatePickerPreorder.Delegate? = null

    /**
     * -1 means no choice has been confirmed yet, so restoreIndexes leaves the live indexes
     * untouched.
     */
    private var selectedDateIndex: Int = -1
    private var selectedHourIndex: Int = -1

    private var hoursByDay: List<String> = listOf()

    fun setDelegate(delegate: GCPreOrderDatePickerPreorder.Delegate) {
        this.delegate = delegate
    }

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_date_picker_pre_order_list, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_date_picker_pre_order_list, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_date_picker_pre_order_list, this)
    }

    fun setDate(date: ZonedDateTime) {
        initialDate = date

        dateView.text = if (date.isToday()) context.getString(R.string.table_booking_today) else date.toLocalDate().toShortPreOrderDay()
        timeView.text = date.toHours()
    }

    fun restoreState(date: ZonedDateTime) {
        setDate(date)
        this.initialDate = date
    }

    internal fun restoreIndexes() {
        if (selectedDateIndex != -1) {
            dateIndex = selectedDateIndex
        }
        if (selectedHourIndex != -1) {
            hourIndex = selectedHourIndex
        }
    }

    /**
     * Order matters: hoursByDay must be filled for the current dateIndex before initDate reads
     * hoursByDay[hourIndex] to set the time label and initialDate.
     */
    fun intiData(list: List<DayUi>) {
        toHoursByDate(list, dateIndex)
        initDate(list)

        delegate?.initDate(initialDate)

        setOnClickListener {

            val numberPickerLayout = LayoutInflater.from(context).inflate(R.layout.number_picker_pre_order, null)
            val numberPickerDate by unsafeLazy { numberPickerLayout.findViewById<NumberPicker>(R.id.number_picker_date) }
            val numberPickerHour by unsafeLazy { numberPickerLayout.findViewById<NumberPicker>(R.id.number_picker_hours) }

            // Restoring first makes a cancelled dialog's scrolling disappear on reopen, once at
            // least one choice has been confirmed.
            restoreIndexes()
            toHoursByDate(list, dateIndex)
            numberPickerDate.apply {
                minValue = 0
                // The range comes from distinct names while the labels come from distinct dates,
                // so each distinct date is expected to carry one distinct name.
                maxValue = list.map { it.name }.distinct().size - 1
                wrapSelectorWheel = false
                value = dateIndex
                displayedValues = list.map { it.date }.distinct().map { date ->
                    date.toLocalDate().toDay(this@GCPreOrderDatePickerPreorder.context.getString(R.string.table_booking_today)).capitalize()
                }.toTypedArray()
                // Switching day resets hourIndex to 0 before relabeling, so the hour picker lands
                // on the new day's first hour; dateIndex is updated last.
                setOnValueChangedListener { _, oldVal, newVal ->
                    Logger.e("PickerDate = Date $oldVal ${list[newVal].date}")
                    hourIndex = 0
                    toHoursByDate(list, newVal)
                    numberPickerHour.toHoursFormat(hoursByDay)
                    dateIndex = newVal
                }
            }

            numberPickerHour.apply {
                setOnValueChangedListener { _, oldVal, newVal ->
                    Logger.e("PickerDate = Hour $oldVal $newVal")
                    hourIndex = newVal
                }
            }

            // Same filtering as toHoursByDate for the current dateIndex, used to fill the hour
            // picker when it first shows.
            val selectedDate = list.distinctBy { it.date }[dateIndex].date
            val hours = list.filter { it.date == selectedDate }.map { it.hours }.distinct().flatten()
            numberPickerHour.toHoursFormat(hours)

            val viewContext = context
            AlertDialog.Builder(viewContext).apply {
                setTitle("Choisir la date")
                setView(numberPickerLayout)
                // Commits the live indexes as the restorable choice, then initDate rewrites both
                // labels and initialDate before the delegate receives it.
                setPositiveButton(viewContext.getText(R.string.yes)) { dialog, _ ->
                    selectedDateIndex = dateIndex
                    selectedHourIndex = hourIndex
                    dialog.dismiss()
                    initDate(list)
                    delegate?.onDateSelected(date = initialDate)
                }
                setNegativeButton(viewContext.getText(R.string.no)) { dialog, _ ->
                    dialog.dismiss()
                }
            }.show()

        }

    }

    /**
     * If hourIndex is out of range, for example 3 with three hours, only the day label changes and
     * initialDate keeps its previous value.
     */
    internal fun initDate(list: List<DayUi>) {
        val date = list.map { it.date }.distinct()[dateIndex].toLocalDate()

        dateView.text = if (date.isToday()) context.getString(R.string.table_booking_today) else date.toShortPreOrderDay()

        if (hourIndex < hoursByDay.size) {
            timeView.text = hoursByDay[hourIndex].toLocalDateTime().toHours()
            initialDate = hoursByDay[hourIndex].toZonedDateTime()
        }
    }


    fun NumberPicker.toHoursFormat(hours: List<String>) {
        apply {
            wrapSelectorWheel = false
            // Clearing the labels first stops the picker from reading the old, possibly shorter
            // label array while minValue and maxValue change.
            displayedValues = null
            minValue = 0
            maxValue = hours.size - 1
            displayedValues = hours.map { it.toLocalDateTime().toHours() }.toTypedArray()
            value = hourIndex
        }
        invalidate()
    }

    // Keeps the distinct hours of the entries sharing the index-th distinct date
    internal fun toHoursByDate(list: List<DayUi>, index: Int) {
        hoursByDay = hoursByDay.drop(hoursByDay.size)
        val distinctByDate = list.distinctBy { it.date }
        // distinct works on whole hour lists, not single hours: for index 0 with (d1,[h1,h2]),
        // (d1,[h1,h2]), (d2,[h3]), the two equal lists merge and the result is [h1,h2].
        hoursByDay = list.filter { it.date == distinctByDate[index].date }.map { it.hours }.distinct().flatten()
    }


    /**
     * initDate is called once from intiData with the starting date; onDateSelected is called after
     * each confirmed dialog.
     */
    interface Delegate {
        fun initDate(date: ZonedDateTime)
        fun onDateSelected(date: ZonedDateTime)
    }
}
