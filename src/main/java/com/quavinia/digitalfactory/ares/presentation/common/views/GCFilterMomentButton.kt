/*
 * Shows a toggleable filter chip whose label, icon and background switch between two looks. The
 * constructor inflates the layout and, when attributes are given, reads label, text colour, icon
 * and both backgrounds, then applies the look named by button_enabled. checked shows a clear icon
 * on the checked background with charcoal text; unChecked restores the stored icon on the other
 * background with white text.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy

class GCFilterMomentButton  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val label:TextView by unsafeLazy { findViewById<TextView>(R.id.button_label) }
    private val icon:ImageView by unsafeLazy { findViewById<ImageView>(R.id.button_icon) }

    /**
     * Both backgrounds stay null when no attributes are passed, and checked or unChecked then
     * clear the background.
     */
    private var drawableChecked: Drawable? = null
    private var drawableUnChecked: Drawable? = null
    /**
     * Icon kept for the unchecked look; checked swaps in the clear icon, so unChecked needs this
     * copy to put it back.
     */
    private var drawableIcon: Drawable? = null

    init {
        View.inflate(context, R.layout.layout_filter_button, this)
        attrs?.let {
            init(context, attrs, defStyleAttr)
        }
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val style =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.GCButtonView,
                defStyleAttr,
                0
            )

        style.let {
            label.text = it.getString(R.styleable.GCButtonView_button_label)
            label.setTextColor(it.getColor(R.styleable.GCButtonView_button_text_color,ContextCompat.getColor(context,R.color.charcoalGrey)))

            drawableIcon = it.getDrawable(R.styleable.GCButtonView_button_icon)
            icon.setImageDrawable(drawableIcon)

            drawableChecked = it.getDrawable(R.styleable.GCButtonView_button_background_enabled)
            drawableUnChecked = it.getDrawable(R.styleable.GCButtonView_button_background_disabled)

            // Defaults to false when the attribute is absent, so the button starts unchecked.
            val enabled = it.getBoolean(R.styleable.GCButtonView_button_enabled, false)

            background = if(isEnabled) drawableChecked else drawableUnChecked

            when(enabled){
                true -> checked()
                false -> unChecked()
            }
            it.recycle()
        }
        invalidate()
    }

    fun checked() {
        background = drawableChecked
        icon.setImageDrawable(context.getDrawable(R.drawable.ic_clear))
        label.setTextColor(ContextCompat.getColor(context,R.color.charcoalGrey))
    }

    fun unChecked() {
        background = drawableUnChecked
        icon.setImageDrawable(drawableIcon)
        label.setTextColor(ContextCompat.getColor(context,R.color.white))
    }

    /**
     * Replaces the label at once but only stores the icon; the new icon appears the next time
     * unChecked runs.
     */
    fun config(text: String, drawableIcon: Drawable?) {
        label.text = text
        this.drawableIcon = drawableIcon
    }
}
