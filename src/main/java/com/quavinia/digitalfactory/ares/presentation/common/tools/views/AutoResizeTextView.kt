/*
 * Fits one line of text to the view's width by stepping the text size down from the size the view
 * was created with. A change of text or of width runs resizeText, which measures with the view's
 * own paint, stops at the first size that fits or at the lower bound, and applies that size in
 * pixels.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * Single-line text view that shrinks its text size, down to [MIN_TEXT_SIZE_SP], until the text
 * fits its width (board statuses and track badges).
 */
class AutoResizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The starting size of every fit, in pixels, read once at creation; the sizes that resizeText
     * applies later don't move it.
     */
    private val maxTextSize = textSize
    private val minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, resources.displayMetrics)

    init {
        maxLines = 1
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        resizeText(width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) resizeText(w)
    }

    private fun resizeText(viewWidth: Int) {
        val available = viewWidth - compoundPaddingLeft - compoundPaddingRight
        // Before layout the width is 0, so text set early is fitted only once onSizeChanged brings
        // a real width.
        if (available <= 0 || text.isNullOrEmpty()) return
        var size = maxTextSize
        paint.textSize = size
        // Steps of 1 px: from 40 px with a 16 px floor, text that fits at 33 px stops there; if a
        // step passes the floor, e.g. 16.5 to 15.5, the coerce below raises it back to 16.
        while (size > minTextSize && paint.measureText(text.toString()) > available) {
            size -= 1f
            paint.textSize = size
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size.coerceAtLeast(minTextSize))
    }

    companion object {
        const val MIN_TEXT_SIZE_SP = 8f
    }
}
