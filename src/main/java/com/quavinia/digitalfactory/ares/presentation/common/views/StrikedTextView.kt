/*
 * A TextView that always uses a bundled font and, when its strike flag is set, paints a colored
 * horizontal line across its full width at mid-height over the text. Every constructor applies the
 * font. setIsStrike only stores the flag, and onDraw reads it on each draw, so the line appears or
 * disappears at the next redraw.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.quavinia.digitalfactory.ares.presentation.R

class StrikedTextView : TextView {

    private val paint: Paint = Paint()
    private var isStrike = false

    constructor(context: Context) : super(context){
        setFontFamily(context)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        setFontFamily(context)
    }
    constructor(context: Context, attrs: AttributeSet,  defStyleAttr: Int)
            : super(context, attrs, defStyleAttr){
        setFontFamily(context)
    }

    private fun setFontFamily(context: Context) {
        typeface = ResourcesCompat.getFont(context, R.font.avenir_std_black)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (isStrike) {
            paint.color = ContextCompat.getColor(context,R.color.piv_color_train_status_modified)
            // The stroke is two density-independent pixels, so on a density-3 screen it is 6 px
            // wide.
            paint.strokeWidth = resources.displayMetrics.density * 2
            super.onDraw(canvas)
            // Integer halving puts the line at y 22 for a view 45 px tall.
            canvas?.drawLine(0f, (height/2).toFloat(), width.toFloat(), (height/2).toFloat(), paint)
        }
    }

    fun setIsStrike(isStrike: Boolean) {
        this.isStrike = isStrike
    }
}
