/*
 * Extension functions that turn Android listener interfaces into lambda parameters, toggle
 * visibility and enabled state, fill and clear text fields, and run view animations. Most
 * functions stand alone, but show, hide and makeGone are reused by the text setters and the
 * animation helpers. The looping animations are driven by their own callbacks: each fade's end
 * listener, often after a Handler delay, starts the next fade. Handler() binds to the calling
 * thread's Looper, so animateWith and launchAnimation must be called from a thread that has one,
 * normally the main thread.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.batch.VersionClickDelegate

/**
 * Any view attached to the window can be used, because only its window token is needed; the flag
 * value 0 asks for no extra hide conditions.
 */
fun View.hideKeyBoard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * action pairs a button label (first) with its click callback (second); both the action and
 * onDismiss are optional and are only registered when given.
 */
fun View.showSnackbar(
    message: String,
    duration: Int = Snackbar.LENGTH_SHORT,
    onDismiss: (() -> Unit)? = null,
    action: Pair<String, () -> Unit>? = null
) {
    val snackbar = Snackbar.make(this, message, duration)
    action?.let { snackbar.setAction(it.first, object : View.OnClickListener {
        override fun onClick(v: View?) {
            it.second.invoke()
        }
    }) }
    // onDismiss runs for every dismissal event, whether the bar timed out, was swiped away or was
    // closed by its action, because the event code is not checked.
    onDismiss?.let { snackbar.addCallback(object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            onDismiss.invoke()
        }
    })}
    snackbar.show()
}

/**
 * Resolves the string resource through the view's context and forwards it; this overload cannot
 * attach an action.
 */
fun View.showSnackbar(message: Int, duration: Int = Snackbar.LENGTH_SHORT, onDismiss: (() -> Unit)? = null) {
    showSnackbar(this.context.getString(message), duration, onDismiss)
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, while makeGone releases it.
 */
fun View.hide() {
    this.visibility = View.INVISIBLE
}

fun View.makeGone() {
    this.visibility = View.GONE
}


/**
 * The view is made visible before starting so the animation can be seen; the resource's
 * interpolator is replaced with accelerate-decelerate, and fillBefore applies the first frame's
 * transformation before the animation starts.
 */
fun View.animate(animationResId: Int, animationListener : Animation.AnimationListener? = null){
    this.visibility = View.VISIBLE
    val animation = AnimationUtils.loadAnimation(context, animationResId)
    animation.interpolator = AccelerateDecelerateInterpolator()
    animation.fillBefore = true
    animation.setAnimationListener(animationListener)
    startAnimation(animation)
}

fun View.enable() {
    this.isEnabled = true
}

fun View.disable() {
    this.isEnabled = false
}

/**
 * Remove the OnClickListener previously created with the [View.setOnClickListener] method
 */
fun View.removeOnClickListener() {
    setOnClickListener(null)
}

/**
 * Listener on OnTouch of a View and check if the EditText is in focus then call the action
 * @param editTextOnFocus A View but Generally used to call the [View.hasFocus] method in an EditText
 * @param action A function to be executed
 */
fun View.onTouchViewWhenEditTouched(editTextOnFocus: EditText, action: () -> Unit) {
    // The listener always returns true, so the view consumes every touch and its own click
    // handling gets no events; action runs only on ACTION_DOWN and only while editTextOnFocus has
    // focus.
    setOnTouchListener(object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_DOWN && editTextOnFocus.hasFocus()) {
                action.invoke()
            }
            return true
        }
    })
}

/**
 * SwipeRefresh Extensions
 */
fun SwipeRefreshLayout.onRefreshSwipe(action: () -> Unit) {
    this.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            action.invoke()
            // The spinner is stopped as soon as action returns, so work that action starts
            // asynchronously does not keep the indicator showing.
            isRefreshing = false
        }
    })
}

// Edit Text Extensions

fun View.onFocusEditText(actionOnFocus: () -> Unit, actionOnNotFocus: () -> Unit) {
    // Assigning the property replaces any focus listener already set on this view.
    onFocusChangeListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                actionOnFocus.invoke()
            } else {
                actionOnNotFocus.invoke()
            }
        }
    }
}

// ViewGroup

fun ViewGroup.addView(@LayoutRes layoutId: Int): View {
    // Inflates against this group so the XML root gets layout params of this group's type, then
    // attaches it and returns the same view to the caller.
    val view = inflate(layoutId)
    addView(view)
    return view
}

fun ViewGroup.inflate(@LayoutRes layoutId: Int) = LayoutInflater.from(this.context).inflate(layoutId, this, false)!!


fun TextView.afterTextChanged(action: (String) -> Unit) {
    // Listeners are added rather than replaced, so calling this twice on one view makes both
    // lambdas run on every change.
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            action.invoke("$editable")
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

fun TextView.clear() {
    this.setText("")
}

fun TextView.setTextOrHide(text : String?) {
    this.text = text
    // Unlike setTextOrMakeGone, empty text keeps the view's space.
    if (text.isNullOrEmpty()) this.hide()
    else this.show()
}

/**
 * Unlike setTextOrHide, null or empty text removes the view from layout entirely.
 */
fun TextView.setTextOrMakeGone(text : String?) {
    this.text = text
    if (text.isNullOrEmpty()) this.makeGone()
    else this.show()
}

private fun TextView.setColor(@ColorInt color: Int) {
    this.setTextColor(color)
    // compoundDrawablesRelative holds start, top, end and bottom in that order, so only the start
    // drawable is tinted; SRC_IN paints its opaque pixels in the text color, and a missing start
    // drawable is skipped.
    compoundDrawablesRelative.first()?.let { it.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
}

fun TextView.setColorResId(@ColorRes colorResId: Int) {
    this.setColor(ContextCompat.getColor(context, colorResId))
}

fun EditText.reset() {
    clear()
    clearFocus()
    // The error is cleared only when the field sits directly in a TextInputLayout or one container
    // below it; other EditTexts just lose their text and focus.
    if (this.parent is TextInputLayout || this.parent?.parent is TextInputLayout) {
        this.error = null
        this.clearFocus()
    }

}

/**
 * Returns an empty string instead of null when the layout has no edit text.
 */
fun TextInputLayout.getText() = this.editText?.text?.toString() ?: ""

fun TextInputLayout.clearError() = this.setError(null)

fun TextInputLayout.setError(@StringRes errorResId: Int) = this.setError(context.getString(errorResId))


/**
 * Each referenced id is looked up from the root view, so members are found anywhere in the
 * hierarchy, and each receives the same listener instance.
 */
fun Group.setViewsClickListener(listener: View.OnClickListener) {
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
}

fun Group.removeViewsClickListener() {
    referencedIds.forEach { id -> rootView.findViewById<View>(id).setOnClickListener(null) }
}

/**
 * Only first selections reach action; tapping the already-selected tab calls onTabReselected,
 * which does nothing.
 */
fun TabLayout.addOnTabSelectedListener(action: (position: Int) -> Unit) {
    this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            action.invoke(tab.position)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
    })
}

/**
 * A root screen hides the Up arrow; any other screen shows it.
 */
fun ActionBar.setAsRoot(isRoot: Boolean) {
    setDisplayHomeAsUpEnabled(!isRoot)
}

fun Dialog.setOnKeyBack(action: () -> Unit) {
    // Replaces any existing key listener, and because every key is consumed the dialog does not
    // close on BACK by itself.
    this.setOnKeyListener(object : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Every key is consumed. The action runs once, on the up event of BACK.
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                action.invoke()
            }
            return true
        }
    })
}

fun View.showCircularRevealAnimation() {
    try {
        // Already-visible views are left alone, so repeated calls do not restart the reveal.
        if (this.visibility == View.VISIBLE) {
            return
        }
        // The circle grows from the view's centre to half its larger side; a 200 by 100 view
        // reveals from (100, 50) with radius 0 to radius 100.
        val animator = ViewAnimationUtils.createCircularReveal(
                this,
                (measuredWidth / 2),
                (measuredHeight / 2),
                0f,
                (Math.max(width, height) / 2).toFloat()
        )
        animator.duration = 250
        animator.interpolator = DecelerateInterpolator()
        // Visibility must be set before start, or the reveal would run on an invisible view.
        this.show()
        animator.start()
    } catch (ignored: Exception) { }
}

fun View.makeGoneWithCircularAnimation() {
    try {
        if (this.visibility == View.INVISIBLE || this.visibility == View.GONE) {
            return
        }
        // The circle shrinks from half the width to zero around the centre, so a 200-wide view
        // starts at radius 100; only the end callback sets GONE.
        val animator = ViewAnimationUtils.createCircularReveal(
                this,
                (measuredWidth / 2),
                (measuredHeight / 2),
                (width / 2).toFloat(),
                0f
        )
        animator.duration = 250
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                makeGone()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })
        animator.start()
    } catch (ignored: Exception) { }
}

/**
 * This view and secondView take turns: after 3000 ms this view fades out and is hidden, then
 * secondView fades in, stays 3000 ms, fades out and is hidden, then this view fades back in and
 * the cycle repeats. Each fade has its own Animation object, so each listener is tied to exactly
 * one step of the loop.
 */
fun View.animateWith(secondView: View) {
    val fadeInForHall = AnimationUtils.loadAnimation(this.context, R.anim.fade_in)
    val fadeOutForVoie = AnimationUtils.loadAnimation(this.context, R.anim.fade_out)
    val fadeInForVoie = AnimationUtils.loadAnimation(this.context, R.anim.fade_in)
    val fadeOutForHall = AnimationUtils.loadAnimation(this.context, R.anim.fade_out)
    // The first step only fades this view out, so this view is expected to be showing when the
    // call is made.
    Handler().postDelayed({
        this.startAnimation(fadeOutForVoie)
    }, 3000)
    fadeInForHall.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            secondView.show()
        }

        override fun onAnimationEnd(animation: Animation?) {
            Handler().postDelayed({
                secondView.startAnimation(fadeOutForHall)
            }, 3000)

        }

        override fun onAnimationRepeat(animation: Animation?) {}
    })
    fadeInForVoie.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            this@animateWith.show()
        }

        override fun onAnimationEnd(animation: Animation?) {
            Handler().postDelayed({
                this@animateWith.startAnimation(fadeOutForVoie)
            }, 3000)

        }

        override fun onAnimationRepeat(animation: Animation?) {}
    })
    fadeOutForVoie.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            this@animateWith.hide()
            // Hiding uses INVISIBLE, so both views keep their layout space while the other one is
            // shown.
            secondView.startAnimation(fadeInForHall)
        }

        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationStart(animation: Animation?) {}
    })
    fadeOutForHall.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            secondView.hide()
            this@animateWith.startAnimation(fadeInForVoie)
        }

        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationStart(animation: Animation?) {}
    })
}

fun View.startVoieAnimation() {
    val fadeInForHall = AnimationUtils.loadAnimation(this.context, R.anim.fade_in)
    val fadeOutForVoie = AnimationUtils.loadAnimation(this.context, R.anim.fade_out)

    // Starting with isFirst false means the first background applied is piv_bg_voie.
    launchAnimation(this, fadeInForHall, fadeOutForVoie, false)
}

/**
 * Fades view in, then 3000 ms later fades it out; when the fade-out ends the background is swapped
 * and the function calls itself with the flag flipped, so backgrounds alternate between
 * piv_bg_voie (false) and piv_bg_hall_yellow (true). The call happens from a callback after each
 * post, so no nested call stack grows.
 */
fun launchAnimation(
    view: View,
    fadeInForHall: Animation,
    fadeOutForVoie: Animation,
    isFirst: Boolean
) {
    view.startAnimation(fadeInForHall)
    Handler().postDelayed({
        view.startAnimation(fadeOutForVoie)
        // view.animation is the fadeOutForVoie just started; if it is already null no listener is
        // set and the loop ends there, and because the same instance is reused, each pass replaces
        // its previous listener.
        if (view.animation != null) {
            view.animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    view.background =
                        if (!isFirst) view.resources.getDrawable(R.drawable.piv_bg_voie)
                        else view.resources.getDrawable(R.drawable.piv_bg_hall_yellow)
                    view.invalidate()
                    launchAnimation(view, fadeInForHall, fadeOutForVoie, !isFirst)
                }

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {}
            })
        }
    }, 3000)
}

/**
 * Runs only for a visible view, loads the animation with the passed context, and makes the view
 * GONE when it ends.
 */
fun View.hideGeoLocationContainer(animationResId: Int, context: Context) {
    try {
        if (visibility != View.VISIBLE) {
            return
        }
        val animation = AnimationUtils.loadAnimation(context, animationResId)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                makeGone()
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}
        })
        startAnimation(animation)
    } catch (ignored: Exception) { }
}

fun View.setMarginEnd(marginEndDp : Int) {
    // The cast requires the parent to be a RelativeLayout; the start, top and bottom margins are
    // reset to 0 along with the end margin being set.
    with(layoutParams as RelativeLayout.LayoutParams) {
        this.setMargins(0, 0, marginEndDp.dpToPx(context), 0)
        // Assigning layoutParams back makes the view request a new layout so the margin change
        // takes effect.
        this@setMarginEnd.layoutParams = this
    }
}

fun View.removeMargins() {
    with(layoutParams as RelativeLayout.LayoutParams) {
        this.setMargins(0, 0, 0, 0)
        this@removeMargins.layoutParams = this
    }
}

fun View.setVerionsOnListener(onSafeClick: (View) -> Unit) {
    // Any earlier click listener on this view is replaced by the VersionClickDelegate wrapping
    // onSafeClick.
    setOnClickListener(VersionClickDelegate { onSafeClick(it)})
}
