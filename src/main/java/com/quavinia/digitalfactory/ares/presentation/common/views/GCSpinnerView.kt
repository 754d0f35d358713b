/*
 * A titled dropdown built on an AppCompatSpinner whose rows come from a private ArrayAdapter of
 * strings. Every constructor inflates the layout and reaches setupViews, which wires the adapter
 * and a selection listener. Callers fill the list with populateData and may register a Delegate. A
 * user pick is stored in the adapter as the position that gets a check mark, then passed to the
 * delegate as its string. restoreState selects a row by its value, and the delegate is dropped
 * when the view leaves the window.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy

class GCSpinnerView : ConstraintLayout {
    /**
     * Assigned in setupViews, which every constructor calls, so it is set before any public method
     * can run.
     */
    private lateinit var spinnerAdapter: SpinnerAdapter
    /**
     * Comes only from the spinner_title attribute; stays null in the code-only constructor.
     */
    private var title: String? = null
    private val titleView by unsafeLazy { findViewById<TextView>(R.id.spinner_title) }
    private val spinnerView by unsafeLazy { findViewById<AppCompatSpinner>(R.id.spinner_dropdown) }
    private val chevronView by unsafeLazy { findViewById<ImageView>(R.id.spinner_chevron) }
    /**
     * Nullable so it can be cleared on detach, after which selections reach no one.
     */
    private var delegate: Delegate? = null

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_spinner, this)
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.layout_spinner, this)
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_spinner, this)
        init(context, attrs, defStyleAttr)
    }

    /**
     * Read before setupViews so the title is known when it is applied.
     */
    private fun init(context: Context, attrs: AttributeSet, defStyleAttr: Int) {
        val obtainStyleAttrs = context.obtainStyledAttributes(attrs, R.styleable.GCSpinnerView, defStyleAttr, 0)
        if (obtainStyleAttrs != null) {
            title = obtainStyleAttrs.getString(R.styleable.GCSpinnerView_spinner_title)
            obtainStyleAttrs.recycle()
        }
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        // A tap anywhere on the container opens the spinner's dropdown.
        setOnClickListener { spinnerView.performClick() }

        // A null or blank title leaves the title view with whatever text the layout gives it.
        if (!title.isNullOrBlank()) {
            titleView.text = title
        }

        spinnerAdapter = SpinnerAdapter(context, R.layout.item_spinner_simple).apply {
            setDropDownViewResource(R.layout.item_spinner_drop_down) // only for spinner dropdown item we are selecting layout individually
        }

        spinnerView.apply {
            adapter = spinnerAdapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Stores the position before notifying, so the next dropdown render checks this
                // row. The item is cast to String because the adapter only holds strings.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    spinnerAdapter.setSelectedPosition(position)
                    delegate?.onSpinnerItemSelected(getItemAtPosition(position) as String)
                }

                // Nothing to clear; the last stored position is kept.
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    /**
     * Works with any of the constructors, each of which sets spinnerAdapter.
     */
    fun populateData(data: List<String>) {
        spinnerAdapter.setData(data)
    }

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    /**
     * ArrayAdapter.getPosition returns the first equal item's index, or -1 when the value is
     * absent; with duplicate strings, the first one wins.
     */
    fun restoreState(selectedItem: String) {
        val position = spinnerAdapter.getPosition(selectedItem)
        spinnerView.setSelection(position)
    }

    /**
     * Drops the delegate so the detached view holds no reference to the listener.
     */
    override fun onDetachedFromWindow() {
        delegate = null
        super.onDetachedFromWindow()
    }

    private class SpinnerAdapter(context: Context, itemLayoutRes: Int) : ArrayAdapter<String>(context, itemLayoutRes) {

        /**
         * Starts at 0, so the first row shows the check mark until a selection updates it.
         */
        private var selectedPosition = 0

        fun setSelectedPosition(position: Int) {
            selectedPosition = position
        }

        /**
         * Turning off auto-notify keeps clear() and addAll() from each firing a change.
         * notifyDataSetChanged() sends one update and switches auto-notify back on.
         * selectedPosition is not reset here.
         */
        fun setData(data: List<String>) {
            setNotifyOnChange(false)
            clear()
            addAll(data)
            notifyDataSetChanged()
        }

        /**
         * Needs the dropdown layout's root to be a CheckedTextView, or the cast throws. Rows are
         * recycled, so every non-selected row has its mark cleared explicitly.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            return (super.getDropDownView(position, convertView, parent) as CheckedTextView).apply {
                if (position == selectedPosition) {
                    setCheckMarkDrawable(ContextCompat.getDrawable(context, R.drawable.ic_spinner_check))
                } else {
                    // The cast picks the Drawable overload of setCheckMarkDrawable over the Int
                    // resource one.
                    setCheckMarkDrawable(null as Drawable?)
                }
            }
        }
    }

    /**
     * Delegate for listen GCSpinnerView events
     */
    interface Delegate {
        /**
         * Called when an item from the spinner's drop-down is selected
         * @param selectedItem The current selected item
         */
        fun onSpinnerItemSelected(selectedItem: String)
    }
}
