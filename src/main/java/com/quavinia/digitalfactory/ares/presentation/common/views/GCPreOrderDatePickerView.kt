/*
 * A compound view that shows a pre-order day and time and, once intiData has run, opens a dialog
 * on click with two NumberPickers. The first picker chooses one of the distinct dates in a DayUi
 * list, and the second chooses one of that date's hours. toHoursByDate rebuilds hoursByDay for the
 * chosen date, and toHoursFormat loads those hours into the hour picker. dateIndex and hourIndex
 * follow the live picker values, while selectedDateIndex and selectedHourIndex keep the last
 * confirmed pair. Confirming the dialog calls initDate to refresh the labels and initialDate, then
 * notifies the Delegate.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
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
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DayUi
import org.threeten.bp.ZonedDateTime

class GCPreOrderDatePickerView : ConstraintLayout {

    private val dateView: TextView by unsafeLazy { findViewById<TextView>(R.id.txt_date) }
    private val timeView: TextView by unsafeLazy { findViewById<TextView>(R.id.txt_time) }
    private val groupArrows: Group by unsafeLazy { findViewById<Group>(R.id.group_arrows) }

    /**
     * Hour strings of the currently chosen date, indexed by hourIndex and parsed with
     * toLocalDateTime or toZonedDateTime.
     */
    private var hoursByDay: List<String> = listOf()

    /**
     * The value handed to the delegate; initDate replaces it only when hourIndex falls inside
     * hoursByDay.
     */
    private var initialDate: ZonedDateTime = todayZoneTime()

    private var delegate: Delegate? = null

    /**
     * -1 means nothing has been confirmed yet, and restoreIndexes turns it into 0.
     */
    private var selectedDateIndex = -1
    private var selectedHourIndex = -1

    /**
     * Working indexes while the dialog is open: dateIndex points into the distinct dates and
     * hourIndex into hoursByDay.
     */
    var dateIndex: Int = 0
    var hourIndex: Int = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_date_picker_pre_order, this)
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_date_picker_pre_order, this)
        init(context, attrs, defStyleAttr)
    }

    /**
     * This constructor skips init, so isEditable is never read and the arrows group keeps the
     * layout's own visibility.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_date_picker_pre_order, this)
    }

    private fun init(context: Context, attrs: AttributeSet, defStyleAttr: Int) {

        val type: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.GCPreOrderDatePickerView, defStyleAttr, 0
        )
        if (type != null)
            // isEditable defaults to false, so the arrows appear only when the attribute is set to
            // true.
            if (type.getBoolean(R.styleable.GCPreOrderDatePickerView_isEditable, false)) {
                groupArrows.show()
            }
        type.recycle()

        invalidate()
    }

    fun setDate(date: ZonedDateTime) {
        initialDate = date

        dateView.text = when (date.isToday()) {
            true -> context.getString(R.string.table_booking_today)
            else -> date.toLocalDate().toShortPreOrderDay()
        }

        timeView.text = date.toHours()
    }

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    /**
     * Shows the given date without touching any picker index.
     */
    fun restoreState(date: ZonedDateTime) {
        setDate(date)
        initialDate = date
    }

    /**
     * Resets the working indexes from the last confirmed pair. For example, after confirming date
     * 2 and hour 3, then scrolling and cancelling, the next opening starts again at 2 and 3.
     */
    internal fun restoreIndexes() {

        dateIndex = if (selectedDateIndex == -1) 0 else selectedDateIndex

        hourIndex = if (selectedHourIndex == -1) 0 else selectedHourIndex

    }

    /**
     * If a delegate should receive initDate, setDelegate has to be called before this.
     * toHoursByDate must run before initDate because initDate reads hoursByDay. An empty list
     * makes the date lookup in toHoursByDate throw.
     */
    fun intiData(list: List<DayUi>) {

        toHoursByDate(list, dateIndex)

        initDate(list)

        delegate?.initDate(initialDate)

        this.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {

                val picker = LayoutInflater.from(context).inflate(R.layout.number_picker_pre_order, null)
                val numberPickerDate: NumberPicker by unsafeLazy { picker.findViewById<NumberPicker>(R.id.number_picker_date) }
                val numberPickerHour: NumberPicker by unsafeLazy { picker.findViewById<NumberPicker>(R.id.number_picker_hours) }

                // Must run before the pickers' values are set, so that the dialog opens on the
                // confirmed pair rather than on unconfirmed scrolling.
                restoreIndexes()

                numberPickerDate.minValue = 0

                val dates = list.map { it.name }.distinct()

                numberPickerDate.maxValue = dates.size - 1

                numberPickerDate.wrapSelectorWheel = false

                numberPickerDate.value = dateIndex

                val myDates = list.map { it.date }.distinct().map {
                    it.toLocalDate().toDay(context.getString(R.string.table_booking_today)).capitalize()
                }

                numberPickerDate.displayedValues = myDates.toTypedArray()

                numberPickerDate.setOnValueChangedListener(object : NumberPicker.OnValueChangeListener {
                    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {

                        Logger.e("PickerDate = Date $oldVal ${list[newVal].date}")

                        // Reset before toHoursFormat, which sets the hour picker to hourIndex; the
                        // new date may have fewer hours than the old index.
                        hourIndex = 0
                        toHoursByDate(list, newVal)
                        toHoursFormat(numberPickerHour, hoursByDay)
                        dateIndex = newVal
                    }
                })

                numberPickerHour.setOnValueChangedListener(object : NumberPicker.OnValueChangeListener {
                    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
                        Logger.e("PickerDate = Hour $oldVal $newVal")
                        hourIndex = newVal
                    }
                })

                // Does the same as toHoursByDate(list, dateIndex), but inline, and then fills the
                // hour picker.
                val selectedDate = list.distinctBy { it.date }[dateIndex].date
                val hours = list.filter { it.date == selectedDate }.map { it.hours }.distinct().flatten()
                hoursByDay = hours
                toHoursFormat(numberPickerHour, hours)

                val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                builder.setTitle("Choisir la date")
                builder.setView(picker)
                builder.setPositiveButton(context.getText(R.string.yes),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialogInterface: DialogInterface, i: Int) {

                            // Only the positive button commits the indexes; the negative button
                            // just dismisses.
                            selectedDateIndex = dateIndex
                            selectedHourIndex = hourIndex

                            dialogInterface.dismiss()
                            // Recomputes the labels and initialDate from the committed indexes
                            // before the delegate is told.
                            initDate(list)

                            delegate?.onDateSelected(initialDate)

                        }
                    })
                builder.setNegativeButton(context.getText(R.string.no)) { dialogInterface, _ -> dialogInterface.dismiss() }
                builder.show()
            }
        })

    }

    internal fun initDate(list: List<DayUi>) {
        val myDate = list.map { it.date }.distinct()[dateIndex].toLocalDate()
        dateView.text = when (myDate.isToday()) {
            true -> context.getString(R.string.table_booking_today)
            else -> myDate.toShortPreOrderDay()
        }

        // When the chosen date has no hours, hourIndex 0 is out of range, so the time label and
        // initialDate keep their previous values.
        if (hourIndex < hoursByDay.size) {
            timeView.text = hoursByDay[hourIndex].toLocalDateTime().toHours()
            initialDate = hoursByDay[hourIndex].toZonedDateTime()
        }

    }

    // Collects the hours of every entry sharing the index-th distinct date
    internal fun toHoursByDate(list: List<DayUi>, index: Int) {
        hoursByDay = hoursByDay.drop(hoursByDay.size)

        // index counts distinct dates in first-seen order. For dates [A, A, B], index 1 gives B,
        // and the hours of every B entry are collected. distinct removes only identical whole hour
        // lists before flattening, so a single hour can still repeat.
        val date = list.distinctBy { it.date }.get(index).date

        hoursByDay = list.filter { it.date == date }.map { it.hours }.distinct().flatten()
    }

    internal fun toHoursFormat(picker: NumberPicker, hours: List<String>) {
        // With no hours, the picker is hidden and its previous values are left untouched.
        picker.visibility = if (hours.isNotEmpty()) View.VISIBLE else View.GONE

        if (hours.isNotEmpty()) {

            picker.wrapSelectorWheel = false

            val myHours =
                hours.map { it.toLocalDateTime() }.map { it.toHours() }

            // Clearing the array first keeps the new min and max from being applied while the
            // previous date's array, which may be shorter, is still attached.
            picker.displayedValues = null

            picker.minValue = 0

            picker.maxValue = hours.size - 1

            picker.displayedValues = myHours.toTypedArray()

            // NumberPicker clamps this value into the range 0 to hours.size - 1.
            picker.value = hourIndex

            picker.invalidate()
        }
    }


    /**
     * initDate is called once from intiData, and onDateSelected is called after each confirmed
     * dialog, both with the resulting initialDate.
     */
    interface Delegate {
        fun initDate(date: ZonedDateTime)
        fun onDateSelected(date: ZonedDateTime)
    }
}
