/*
 * Shows a time label that opens a 24-hour time picker when the view is tapped, and keeps the label
 * and an optional delegate in step with the chosen time. Each constructor inflates the layout and
 * then calls init, which shows the current time and installs the click listener. Every time
 * change, from the dialog or from outside, goes through setTime, which formats the label and
 * notifies the delegate.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views

import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavinia.digitalfactory.ares.commons.tools.todayTime
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import org.threeten.bp.LocalDateTime

class GCTimePickerView : ConstraintLayout {

    /**
     * The lookup is deferred to first use, which is the setTime call in init, after the layout has
     * been inflated.
     */
    private val dateView by unsafeLazy { findViewById<TextView>(R.id.txt_time) }

    /**
     * Null until setDelegate is called, so the initial setTime from init notifies no one.
     */
    private var delegate: GCTimePickerView.Delegate? = null


    /**
     * The layout must be inflated before init, because init reads the label through setTime.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_time_picker_pre_order, this)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_time_picker_pre_order, this)
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_time_picker_pre_order, this)
        init(context)
    }

    private fun init(context: Context) {

        // Captured once, so every picked time keeps this day, and the dialog always opens at this
        // hour and minute rather than the last picked time.
        val now = todayTime()
        setTime(now)

        this.setOnClickListener {

            TimePickerDialog(
                    context,
                    R.style.GCTimePicker,
                    TimePickerDialog.OnTimeSetListener { picker, hour, minute ->

                        val finalDate = LocalDateTime
                                .of(
                                        now.year,
                                        now.month,
                                        now.dayOfMonth,
                                        hour,
                                        minute)

                        // Going through setTime updates the label and reports the new time to the
                        // delegate.
                        setTime(finalDate)

                    }, now.hour, now.minute, true
            ).show()

        }


    }


    fun setTime(localDateTime: LocalDateTime) {
        // Only the minute is padded: 9:05 shows as "9 : 05 ", while 12:30 shows as "12 : 30 ".
        val minute = if (localDateTime.minute < 10) "0" + localDateTime.minute else localDateTime.minute.toString()
        dateView.text = "${localDateTime.hour} : $minute "
        // Fires on every call, including calls made by code, not only when the user picks a time.
        delegate?.onTimeSelected(localDateTime)
    }


    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }


    interface Delegate {

        fun onTimeSelected(localDateTime: LocalDateTime): Unit

    }

}
