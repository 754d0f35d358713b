/*
 * Builds a compound button that inflates layout_button into itself and sets its label, icon and
 * enabled or disabled background from XML attributes. The label and icon are looked up on first
 * use, after inflate has added them. enable and disable keep isEnabled and the background in step.
 * updateBackground changes only the text, icon and alpha, and leaves the button enabled.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy

class GCButtonView : ConstraintLayout {

    private val label: TextView by unsafeLazy { findViewById<TextView>(R.id.button_label) }

    private val icon: ImageView by unsafeLazy { findViewById<ImageView>(R.id.button_icon) }

    private var drawableEnabled: Drawable? = null
    private var drawableDisabled: Drawable? = null

    /**
     * Built without attributes, neither background is read, so both stay null and enable or
     * disable clears the background.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_button, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.layout_button, this)
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.layout_button, this)
        init(context, attrs, defStyleAttr)
    }

    @SuppressLint("ResourceType")
    private fun init(context: Context, attrs: AttributeSet, defStyleAttr: Int) {
        // Reads attributes with defStyleAttr as the fallback style. A missing label or icon
        // attribute yields null, which clears that text or image.
        context.obtainStyledAttributes(attrs, R.styleable.GCButtonView, defStyleAttr, 0)?.also { attr ->
            label.text = attr.getString(R.styleable.GCButtonView_button_label)
            label.setTextColor(
                attr.getColor(
                    R.styleable.GCButtonView_button_text_color,
                    ContextCompat.getColor(context, R.color.white)
                )
            )
            icon.setImageDrawable(
                attr.getDrawable(
                    R.styleable.GCButtonView_button_icon
                )
            )

            drawableEnabled = attr.getDrawable(R.styleable.GCButtonView_button_background_enabled)

            drawableDisabled = attr.getDrawable(R.styleable.GCButtonView_button_background_disabled)

            // The flag defaults to false, so a button declared without it starts disabled, showing
            // the disabled background.
            attr.getBoolean(R.styleable.GCButtonView_button_enabled, false).also { enabled ->
                background = if (enabled) drawableEnabled else drawableDisabled
                if (enabled)
                    enable()
                else
                    disable()
            }

            // Recycled once every value is read, because the typed array must not be used
            // afterwards.
            attr.recycle()
        }

        invalidate()
    }

    /**
     * Changes the enabled state and background together; setting isEnabled alone would keep the
     * old background.
     */
    fun enable() {
        isEnabled = true
        background = drawableEnabled
    }

    fun disable() {
        isEnabled = false
        background = drawableDisabled
    }

    /**
     * The button always ends enabled, whatever its earlier state, and the background drawable is
     * not swapped. For example, calling this with 0.5f on a disabled button leaves it enabled at
     * half opacity but still showing the disabled background.
     */
    fun updateBackground(alpha: Float, stringRes: Int, drawableRes: Int) {
        isEnabled = false
        label.text = context.getString(stringRes)
        icon.setImageResource(drawableRes)
        this.alpha = alpha
        isEnabled = true
    }
}
