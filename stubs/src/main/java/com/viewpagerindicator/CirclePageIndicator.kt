// Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator), whose only
// registry release is a source apklib built on the old support library: a View that draws one
// circle per page of an androidx ViewPager, the current page filled, the others outlined, left
// aligned or centred.
package com.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private val density = resources.displayMetrics.density
    private val radius = 3 * density
    private val gap = 2 * radius
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.GRAY
    }
    private var viewPager: ViewPager? = null
    private var currentPage = 0
    /**
     * This stub starts uncentred until setCentered(true) is called, while the library's indicator
     * is centred by default.
     */
    private var centered = false

    fun setCentered(centered: Boolean) {
        this.centered = centered
        invalidate()
    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager?.removeOnPageChangeListener(this)
        checkNotNull(viewPager.adapter) { "ViewPager does not have an adapter instance." }
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(this)
        currentPage = viewPager.currentItem
        requestLayout()
        invalidate()
    }

    private val pageCount: Int
        get() = viewPager?.adapter?.count ?: 0

    private fun contentWidth(count: Int): Float =
        if (count == 0) 0f else count * 2 * radius + (count - 1) * gap

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (contentWidth(pageCount) + paddingLeft + paddingRight + 1).toInt()
        val height = (2 * radius + strokePaint.strokeWidth + paddingTop + paddingBottom + 1).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount
        if (count == 0) return
        val available = width - paddingLeft - paddingRight
        var left = paddingLeft.toFloat()
        if (centered) left += (available - contentWidth(count)) / 2
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (page in 0 until count) {
            val cx = left + radius + page * (2 * radius + gap)
            canvas.drawCircle(cx, cy, radius, if (page == currentPage) fillPaint else strokePaint)
        }
    }

    /**
     * This stub ignores swipe offsets, so the filled circle jumps only when a page is selected;
     * the library's indicator moves it along with the scroll.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
