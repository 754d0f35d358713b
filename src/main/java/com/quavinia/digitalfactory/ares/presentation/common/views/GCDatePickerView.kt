/*
 * Shows a labelled date that opens a date picker dialog on tap and reports the chosen day to a
 * Delegate. Each tap opens the dialog on initialDate. A pick becomes a midnight LocalDateTime,
 * goes to the delegate, then updates the label and initialDate so the next tap reopens on it.
 * restoreState updates the same two without calling the delegate.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavinia.digitalfactory.ares.commons.tools.isToday
import com.quavinia.digitalfactory.ares.commons.tools.today
import com.quavinia.digitalfactory.ares.commons.tools.toShortDay
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.util.Calendar

class GCDatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView by unsafeLazy { findViewById<TextView>(R.id.date_picker_title) }
    private val dateView: TextView by unsafeLazy { findViewById<TextView>(R.id.date_picker_value) }

    private var title: String? = null
    private var delegate: Delegate? = null

    /**
     * Day the dialog opens on, starting at today and following each pick or restoreState; its
     * month is 1-based and is shifted down by one for the dialog.
     */
    internal var initialDate = today()

    init {
        View.inflate(context, R.layout.layout_date_picker, this)
        // Title, click listener and the initial today label are all set inside init, so a view
        // built in code without attributes gets none of them.
        attrs?.let {
            init(context, attrs, defStyleAttr)
        }
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val style =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.GCDatePickerView,
                defStyleAttr,
                0
            )
        style.let {
            title = it.getString(R.styleable.GCDatePickerView_date_picker_title)
            it.recycle()
        }

        // Captured once at setup, so the dialog's lower bound is the day the view was built, not
        // the day of the tap.
        val date = today()

        setOnClickListener {
            DatePickerDialog(
                context,
                R.style.GCDatePicker,
                { _, year, month, day ->
                    val localDateTime = LocalDate.of(year, month + 1, day).atTime(0, 0)
                    // The delegate, if set, is told before the label changes; without a delegate
                    // the view still updates.
                    delegate?.onDateSelected(localDateTime)
                    setDate(localDateTime.toLocalDate())
                    initialDate = localDateTime.toLocalDate()
                },
                initialDate.year,
                initialDate.monthValue - 1,
                initialDate.dayOfMonth
            ).apply {
                // Dates before today cannot be picked
                val currentDate = Calendar.getInstance()
                // Calendar months are zero-based, so May (monthValue 5) is stored as 4; the time
                // of day stays at the moment of the tap.
                currentDate[Calendar.DAY_OF_MONTH] = date.dayOfMonth
                currentDate[Calendar.YEAR] = date.year
                currentDate[Calendar.MONTH] = date.monthValue - 1

                datePicker.minDate = currentDate.timeInMillis
            }.show()
        }

        if (title.isNullOrBlank().not()) {
            titleView.text = title
        }
        setDate(today())
    }

    internal fun setDate(date: LocalDate) {
        dateView.text = if (date.isToday()) {
            context.getString(R.string.table_booking_today)
        } else date.toShortDay()
    }

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    fun restoreState(date: LocalDateTime) {
        setDate(date.toLocalDate())
        initialDate = date.toLocalDate()
    }

    interface Delegate {
        fun onDateSelected(date: LocalDateTime)
    }
}
