/*
 * Rotates through an array of texts on the main thread: schedule posts the next runnable after the
 * timeout, which fades out, shows the following index, fades in and schedules itself again. show
 * is the one place that sets the text, strike-through and left drawable for an index. setTextsFad
 * only stores the texts; forceRefresh shows the first and starts the cycle, while setStationName,
 * detaching or another refresh removes the pending step.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatTextView
import com.quavinia.digitalfactory.ares.presentation.R
import java.util.concurrent.TimeUnit

/**
 * Text view that shows its texts one after the other, fading out and in every timeout (the
 * "timeout" attribute, in ms). The first text can be struck through and carry the left drawable;
 * in the alert state the drawable stays on every text.
 */
class FadingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val fadeIn: Animation = AnimationUtils.loadAnimation(context, R.anim.fadein)
    private val fadeOut: Animation = AnimationUtils.loadAnimation(context, R.anim.fadeout)
    private val fadeHandler = Handler(Looper.getMainLooper())

    private var texts: Array<String> = emptyArray()
    private var position = 0
    private var timeout: Long = DEFAULT_TIME_OUT
    private var isStrike = false
    private var drawableLeft: Drawable? = null
    private var isAlert = false

    /**
     * With one text or none there is nothing to switch to, so the cycle ends here.
     */
    private val next = Runnable {
        if (texts.size > 1) {
            startAnimation(fadeOut)
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // Wraps to the start: with 3 texts, from index 2 it shows (2 + 1) % 3 = 0.
                    show((position + 1) % texts.size)
                    startAnimation(fadeIn)
                    schedule()
                }
            })
        }
    }

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.FadingTextView)
            // A negative attribute is made positive, so -3000 gives 3000 ms.
            timeout = Math.abs(a.getInteger(R.styleable.FadingTextView_timeout, DEFAULT_TIME_OUT.toInt())).toLong()
            a.recycle()
        }
    }

    /** Shows one name without cycling. */
    fun setStationName(name: String) {
        // Stops any cycle, since a single text is never scheduled again.
        fadeHandler.removeCallbacks(next)
        texts = arrayOf(name)
        show(0)
    }

    fun setIsAlertDrawable(isAlert: Boolean) {
        this.isAlert = isAlert
    }

    fun setStrikeText(isStrike: Boolean) {
        this.isStrike = isStrike
        // Strike-through is drawn only while the first text is shown; show calls this again at
        // each switch.
        paintFlags = if (isStrike && position == 0) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    fun setDrawableLeft(drawable: Drawable) {
        drawableLeft = drawable
    }

    fun setTimeout(timeout: Long, timeUnit: TimeUnit) {
        require(timeout > 0) { "Timeout must be longer than 0" }
        // Stored in ms, e.g. 2 seconds becomes 2000.
        this.timeout = TimeUnit.MILLISECONDS.convert(timeout, timeUnit)
    }

    fun setTextsFad(texts: Array<String>) {
        this.texts = texts
    }

    /** Starts the cycle again from the first text. */
    fun forceRefresh() {
        // Removing the pending step before scheduling keeps a refresh from queueing a second one
        // beside it.
        fadeHandler.removeCallbacks(next)
        clearAnimation()
        show(0)
        schedule()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fadeHandler.removeCallbacks(next)
    }

    private fun schedule() {
        if (texts.size > 1) fadeHandler.postDelayed(next, timeout)
    }

    private fun show(index: Int) {
        position = index
        // An index past the end, as with an empty array, shows empty text.
        text = texts.getOrElse(index) { "" }
        setStrikeText(isStrike)
        val drawable = if (index == 0 || isAlert) drawableLeft else null
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    companion object {
        const val DEFAULT_TIME_OUT = 6000L
    }
}
