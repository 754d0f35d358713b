/*
 * A filter toggle button that shows a label, a sub-label and an icon, and switches between a
 * checked and an unchecked look. In the two XML constructors, init reads the GCButtonView
 * attributes: the texts, the icon and one background for each state. It then calls checked() or
 * unChecked() according to button_enabled. After that, callers change the look by calling those
 * two methods. config() replaces the texts and the stored icon, and the ImageView shows that icon
 * on the next state call.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy

class GCFilterPivButton : ConstraintLayout {

    /**
     * Each child is found by id in the layout inflated by the constructor; the cast throws if
     * findViewById returns null.
     */
    private val label: TextView by unsafeLazy { findViewById(R.id.button_label) as TextView }
    private val subLabel: TextView by unsafeLazy { findViewById(R.id.button_sub_label) as TextView }
    private val icon: ImageView by unsafeLazy { findViewById(R.id.button_icon) as ImageView }

    /**
     * Swapped in by checked() and unChecked(); null when the attribute is absent, which leaves the
     * button with no background in that state.
     */
    private var drawableChecked: Drawable? = null
    private var drawableUnChecked: Drawable? = null
    /**
     * Re-applied to the ImageView on every state change.
     */
    private var drawableIcon: Drawable? = null

    /**
     * Code-only construction reads no attributes, so both backgrounds and the icon stay null until
     * config() supplies an icon.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_filter_piv_button, this)

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_filter_piv_button, this)
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.layout_filter_piv_button, this)
        init(context, attrs, defStyleAttr)
    }

    /**
     * The text colors set here are replaced moments later by the checked() or unChecked() call.
     */
    private fun init(context: Context, attrs: AttributeSet, defStyleAttr: Int) {

        val obtainStyleAttrs = context.obtainStyledAttributes(attrs, R.styleable.GCButtonView, defStyleAttr, 0)
        if (obtainStyleAttrs != null) {
            label.text = obtainStyleAttrs.getString(R.styleable.GCButtonView_button_label)
            label.setTextColor(obtainStyleAttrs.getColor(R.styleable.GCButtonView_button_text_color, ContextCompat.getColor(context, R.color.charcoalGrey)))

            subLabel.text = obtainStyleAttrs.getString(R.styleable.GCButtonView_button_sub_label)
            subLabel.setTextColor(obtainStyleAttrs.getColor(R.styleable.GCButtonView_button_text_color, ContextCompat.getColor(context, R.color.grey)))

            drawableIcon = obtainStyleAttrs.getDrawable(R.styleable.GCButtonView_button_icon)
            icon.setImageDrawable(drawableIcon)

            drawableChecked = obtainStyleAttrs.getDrawable(R.styleable.GCButtonView_button_background_enabled)
            drawableUnChecked = obtainStyleAttrs.getDrawable(R.styleable.GCButtonView_button_background_disabled)

            // Defaults to false, so a button with no button_enabled attribute starts unchecked.
            val state = obtainStyleAttrs.getBoolean(R.styleable.GCButtonView_button_enabled, false)

            background = if (isEnabled) drawableChecked else drawableUnChecked

            if (state) {
                checked()
            } else {
                unChecked()
            }

            // Recycled only after every attribute read, since the TypedArray must not be used once
            // returned.
            obtainStyleAttrs.recycle()
        }

        invalidate()
    }

    /**
     * SRC_IN paints the icon fully in blackCarbon and keeps only its alpha shape.
     */
    fun checked() {
        background = drawableChecked
        icon.setImageDrawable(drawableIcon)
        icon.setColorFilter(ContextCompat.getColor(context, R.color.blackCarbon), PorterDuff.Mode.SRC_IN)

        label.setTextColor(ContextCompat.getColor(context, R.color.charcoalGrey))
        subLabel.setTextColor(ContextCompat.getColor(context, R.color.grey))
    }

    /**
     * The icon and the label turn white, while the sub-label stays grey in both states.
     */
    fun unChecked() {
        background = drawableUnChecked
        icon.setImageDrawable(drawableIcon)
        icon.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)

        label.setTextColor(ContextCompat.getColor(context, R.color.white))
        subLabel.setTextColor(ContextCompat.getColor(context, R.color.grey))
    }

    /**
     * Only stores the icon; the ImageView keeps showing the old drawable until checked() or
     * unChecked() runs.
     */
    fun config(text: String, subTitle: String, drawableIcon: Drawable?) {
        label.text = text
        subLabel.text = subTitle
        this.drawableIcon = drawableIcon
    }


}
