/*
 * Loops this view between two display states: it fades in, waits, fades out, and then swaps its
 * own background along with the text and text colour of two TextViews that are handed to it
 * through setters. Each cycle starts in startAnimation(Boolean). The fade-in runs at once, a
 * Handler callback starts the fade-out after timeout milliseconds, and the fade-out's end listener
 * applies a state and starts the next cycle with the flag flipped. Two flags gate the loop:
 * isShowmen follows window attachment and pause/resume, while stopped blocks every animation until
 * restart. The texts, drawables and text views should be set before forceRefresh or restart begins
 * a loop.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quavinia.digitalfactory.ares.presentation.R
import java.util.concurrent.TimeUnit

open class FadingView : View {

    /**
     * Background shown after a cycle started with isFirst true; secondDrawable is shown after the
     * other kind of cycle.
     */
    private var firstDrawable: Drawable? = null
    private var secondDrawable: Drawable? = null
    /**
     * These text views live outside this view; the loop only writes their text and colour, and
     * skips them while they are null.
     */
    private var secondTextView: TextView? = null
    private var firstTextView: TextView? = null
    /**
     * Text colour of both text views in the first state; the second state always uses white.
     */
    private var colorInAnimationw: Int = 0
    private var drawableLeft: Drawable? = null


    private var thidText: String = ""
    private var fourthText: String = ""

    private var fadeInAnimation: Animation? = null
    private var fadeOutAnimation: Animation? = null

    private lateinit var mHandler: Handler
    /**
     * True while the loop may start animations and swap content. It is set in init, on attach and
     * by resume and restart, and cleared on detach, pause and stop.
     */
    private var isShowmen: Boolean = false
    /**
     * Set only by stop and cleared only by restart, so resume alone does not restart a stopped
     * view.
     */
    private var stopped: Boolean = false
    /**
     * Milliseconds from the start of a fade-in to the start of the fade-out.
     */
    private var timeout: Int = DEFAULT_TIME_OUT


    fun resume() {
        isShowmen = true
    }

    /**
     * Will pause the animation, to continue it, call [resume] method.
     */
    fun pause() {
        isShowmen = false
    }

    /**
     * Will Stop the animation, could not continue it, to display again call [restart] method.
     */

    fun stop() {
        isShowmen = false
        stopped = true
    }


    /**
     * Will Restart the animation without needing to remove the [FadingView]
     */
    fun restart() {
        isShowmen = true
        stopped = false
        startAnimation(false)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pending Handler callbacks are not removed here; they still run, but the overridden
        // startAnimation starts nothing while isShowmen is false.
        pause()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resume()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
        handleAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
        handleAttrs(attrs)
    }

    private fun init() {
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fadein)
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fadeout)
        // The no-argument Handler posts to the looper of the thread that builds the view.
        mHandler = Handler()
        isShowmen = true
    }

    private fun handleAttrs(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FadingTextView)
        // Negative values are made positive, and the platform's long animation time is added so
        // that the wait also covers the fade. With no attribute set, the result is 14500 plus that
        // time.
        timeout = Math.abs(a.getInteger(R.styleable.FadingTextView_timeout, 14500)) + resources.getInteger(android.R.integer.config_longAnimTime)
        a.recycle()
    }

    /**
     * Shows [fourthText] in the second text view, stops the current animation and starts it again from the first state.
     */
    fun forceRefresh() {
        secondTextView?.text = fourthText
        stopAnimation()
        startAnimation(true)
    }

    /**
     * Update timeout to wait between each transition.
     * @param timeout time to wait till the next animation, expressed in [timeUnit].
     */
    fun setTimeout(timeout: Long, timeUnit: TimeUnit) {
        if (timeout <= 0) {
            throw IllegalArgumentException("Timeout must be longer than 0")
        }
        // Example: 2 with TimeUnit.SECONDS becomes 2000. The new value is read when the next cycle
        // posts its callback.
        this.timeout = TimeUnit.MILLISECONDS.convert(timeout, timeUnit).toInt()
    }

    /**
     * Every animation of this view passes this gate, so a paused or stopped view skips both fades.
     */
    override fun startAnimation(animation: Animation?) {
        if (isShowmen && !stopped) {
            super.startAnimation(animation)
        }
    }

    private var isStrikebound: Boolean? = false

    protected fun startAnimation(isFirst: Boolean) {
        if (!isInEditMode) {
            // Transient state asks the framework, for instance a recycling list, to keep this view
            // while the fade runs. The calls are counted, so each true needs a later false.
            setHasTransientState(true)
            startAnimation(fadeInAnimation)
            mHandler.postDelayed(
                {
                    // The wait is over: the fade-out follows, or the loop ends here when paused. The
                    // next cycle sets the state again.
                    setHasTransientState(false)
                    startAnimation(fadeOutAnimation)
                    getAnimation()?.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {

                        }

                        override fun onAnimationEnd(animation: Animation) {
                            if (isShowmen) {
                                // A cycle started with true ends by showing the first state, and
                                // the next cycle starts with false. For example, restart begins
                                // with false, so after one wait the second state appears, with
                                // white text and thidText/fourthText.
                                if (isFirst) {
                                    setBackground(firstDrawable)

                                    firstTextView?.setTextColor(colorInAnimationw)
                                    secondTextView?.setTextColor(colorInAnimationw)

                                    firstTextView?.text = firstText
                                    secondTextView?.text = secondText

                                } else {
                                    setBackground(secondDrawable)
                                    firstTextView?.setTextColor(
                                            ContextCompat.getColor(
                                                    context,
                                                    android.R.color.white
                                            )
                                    )
                                    secondTextView?.setTextColor(
                                            ContextCompat.getColor(
                                                    context,
                                                    android.R.color.white
                                            )
                                    )
                                    firstTextView?.text = thidText
                                    secondTextView?.text = fourthText
                                }
                                // The loop continues only if isShowmen is still true when the
                                // fade-out ends.
                                startAnimation(!isFirst)
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation) {

                        }
                    })
                }, timeout.toLong()
            )


        }
    }

    private fun stopAnimation() {
        // Drops the pending fade-out callback of any cycle that is still waiting.
        mHandler.removeCallbacksAndMessages(null)
        // Cancelling ends the animation; without its listener a fade-out does not swap the
        // content and start a cycle of its own.
        animation?.setAnimationListener(null)
        animation?.cancel()
        // Ends the transient state of a cycle cut short before its fade-out.
        if (hasTransientState()) setHasTransientState(false)
    }


    private var firstText = ""
    private var secondText = ""

    // Texts and colour of the two states, set by the adapters before forceRefresh.
    fun setFirstText(text: String) { firstText = text }
    fun setSecondText(text: String) { secondText = text }
    fun setThidText(text: String) { thidText = text }
    fun setFourthText(text: String) { fourthText = text }
    fun setColorInAnimationw(color: Int) { colorInAnimationw = color }


    fun setDrawableLeft(drawableLeft: Drawable) {
        this.drawableLeft = drawableLeft
    }

    fun setStrikeText(isStrikebound: Boolean?) {
        this.isStrikebound = isStrikebound
    }

    fun setFirstDrawable(firstDrawable: Drawable?) {
        this.firstDrawable = firstDrawable
    }

    fun setSecondDrawableLeft(secondDrawable: Drawable?) {
        this.secondDrawable = secondDrawable
    }

    fun setFirstTextView(textView: TextView) {

        this.firstTextView = textView
    }

    fun setSecondTextView(textView: TextView) {
        this.secondTextView = textView
    }


    companion object {
        val MILLISECONDS = 1
        val SECONDS = 2
        val MINUTES = 3
        /**
         * Applies only to views built without attributes, since handleAttrs replaces it.
         */
        val DEFAULT_TIME_OUT = 15000
    }

}
