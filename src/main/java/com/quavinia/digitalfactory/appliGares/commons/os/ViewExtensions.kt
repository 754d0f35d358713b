/*
 * Extension helpers for Android views, text fields, dialogs, tabs and the action bar. They cover
 * visibility switching, keyboard hiding, snackbars, listener wrappers, reveal and property
 * animations, accessibility tweaks, vibration, rounded backgrounds and on-screen measurement. Most
 * functions act only on their receiver and keep no state. The exception is the top-level
 * valueAnimatorList, which animateAttribute empties and refills on every call, so animateExpand
 * and animateShrink share one running animator across all views. The show, hide and makeGone
 * helpers are reused by the text, reveal, stub and timed-visibility functions.
 */
package com.quavinia.digitalfactory.appliGares.commons.os

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.delay
import kotlin.math.max

// Animators started by animateAttribute, cancelled before a new one starts
var valueAnimatorList = ArrayList<ValueAnimator?>()

fun View.hideKeyBoard() {
  // The receiver's window token is used, so any view attached to the focused window can close the
  // keyboard; flag 0 hides it whether it was opened implicitly or explicitly.
  context.getSystemService(Context.INPUT_METHOD_SERVICE).let {
    (it as InputMethodManager).hideSoftInputFromWindow(this.windowToken, 0)
  }
}

fun View.showSnackbar(
  message: String,
  duration: Int = Snackbar.LENGTH_SHORT,
  onDismiss: (() -> Unit)? = null,
  action: Pair<String, () -> Unit>? = null
) {
  val snackBar = Snackbar.make(this, message, duration)
  action?.let { pair ->
    snackBar.setAction(pair.first) { pair.second.invoke() }
  }

  if (onDismiss != null) {
    // The callback runs on every dismissal, whether by timeout, swipe, action click or a newer
    // snackbar, so onDismiss cannot tell these cases apart.
    snackBar.addCallback(object : Snackbar.Callback() {
      override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        super.onDismissed(transientBottomBar, event)
        onDismiss.invoke()
      }
    })
  }

  snackBar.show()
}

fun View.showSnackbar(
  message: Int,
  duration: Int = Snackbar.LENGTH_SHORT,
  onDismiss: (() -> Unit)? = null
) {
  // message is a string resource id, and this overload never adds an action.
  showSnackbar(context.getString(message), duration, onDismiss, null)
}

fun View.show() {
  visibility = View.VISIBLE
}

fun View.hide() {
  // INVISIBLE keeps the view's layout space; use makeGone to release it.
  visibility = View.INVISIBLE
}

fun View.makeGone() {
  visibility = View.GONE
}

/**
 * This overloads the platform View.animate(): the Int parameter selects this function, which plays
 * an XML view animation instead of returning a ViewPropertyAnimator.
 */
fun View.animate(animationResId: Int, animationListener: Animation.AnimationListener? = null) {
  // The view is made visible before the animation starts; otherwise an entrance animation on a
  // hidden view would play unseen.
  visibility = View.VISIBLE
  val animation = AnimationUtils.loadAnimation(context, animationResId)
  animation.interpolator = AccelerateDecelerateInterpolator()
  // fillBefore applies the first frame's transformation before the start offset, so the view does
  // not flash in its final state.
  animation.fillBefore = true
  animation.setAnimationListener(animationListener)
  startAnimation(animation)

}


inline fun View.enable() {
  this.isEnabled = true
}

inline fun View.disable() {
  this.isEnabled = false
}

inline fun View.removeOnClickListener() {
  this.setOnClickListener(null)
}

inline fun View.onTouchViewWhenEditTouched(
  editTextOnFocus: EditText,
  crossinline action: () -> Unit
) {
  // Returning true consumes every touch on this view, whether or not the edit text has focus, so
  // its own click handling never runs.
  setOnTouchListener { view, motionEvent ->
    if (editTextOnFocus.hasFocus()) {
      action.invoke()
    }
    true
  }
}

inline fun View.onFocusEditText(
  crossinline actionOnFocus: () -> Unit,
  crossinline actionOnNotFocus: () -> Unit
) {
  // A view holds one focus listener, so this replaces any listener set earlier.
  setOnFocusChangeListener { _, hasFocus ->
    if (hasFocus) {
      actionOnFocus.invoke()
    } else {
      actionOnNotFocus.invoke()
    }
  }
}

fun ViewGroup.addView(layoutId: Int): View? {
  // The inflated view gets layout params built by this group, because inflate passes it as root,
  // and is then attached as the last child.
  return inflate(layoutId).apply { addView(this) }
}

fun ViewGroup.inflate(layoutId: Int): View {
  return LayoutInflater.from(context).inflate(layoutId, this, false)
}

inline fun TextView.afterTextChanged(crossinline action: (String) -> Unit) {
  this.addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
      action.invoke(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
  })
}

inline fun TextView.clear() {
  this.text = ""
}

inline fun TextView.setTextOrHide(text: String?) {
  val textIsEmpty = text.isNullOrEmpty()
  // The text is assigned even when empty, so stale text is cleared before the view is hidden.
  this.text = text

  if (textIsEmpty) {
    this.hide()
  } else this.show()
}

inline fun TextView.setTextOrMakeGone(text: String?) {
  val textIsEmpty = text.isNullOrEmpty()
  this.text = text

  if (textIsEmpty) {
    this.makeGone()
  } else this.show()
}

private fun TextView.setColor(color: Int) {
  setTextColor(color)
  // Index 0 is the start drawable; it is tinted with SRC_IN when present, and end, top and bottom
  // drawables keep their colours.
  compoundDrawablesRelative.first()?.colorFilter =
    PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}

fun TextView.setColorResId(@ColorRes colorResId: Int) {
  this.setColor(ContextCompat.getColor(context, colorResId))
}

fun EditText.reset() {
  clear()
  clearFocus()
  (parent?.parent as? TextInputLayout)?.let {
    it.error = null
    clearFocus()
  }
}

val TextInputLayout.text: String
  get() = editText?.text?.toString() ?: ""

fun TextInputLayout.clearError() {
  error = null
}

fun TextInputLayout.setError(errorResId: Int) {
  // The String argument resolves to the member setError(CharSequence), not to this extension, so
  // there is no recursion.
  setError(context.getString(errorResId))
}

inline fun Group.setViewsClickListener(listener: View.OnClickListener?) {
  // referencedIds holds the ids listed in the Group; each is looked up from the root view, so the
  // ids must be in the same window hierarchy.
  referencedIds.forEach { rootView.findViewById<View>(it).setOnClickListener(listener) }
}

inline fun Group.removeViewsClickListener() {
  referencedIds.forEach { rootView.findViewById<View>(it).setOnClickListener(null) }
}

inline fun TabLayout.addOnTabSelectedListener(crossinline action: (Int) -> Unit) {
  addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    // Only a change of tab calls action; tapping the selected tab again goes to onTabReselected
    // and does nothing.
    override fun onTabSelected(tab: TabLayout.Tab) {
      action(tab.position)
    }
  })
}

inline fun ActionBar.setAsRoot(isRoot: Boolean) {
  // A root screen shows no up arrow; any other screen shows it.
  setDisplayHomeAsUpEnabled(isRoot.not())
}

inline fun Dialog.setOnKeyBack(crossinline action: () -> Unit) {
  setOnKeyListener(object : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
      if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
        action()
      }

      // Returning true consumes every key event sent to the dialog, so keys other than back are
      // not handled by the dialog either.
      return true
    }

  })
}

fun View.showCircularRevealAnimation(animationDuration: Long = 250) {
  // runCatching swallows failures such as createCircularReveal throwing on a view that is not
  // attached.
  runCatching {
    // Clear pending animations first
    this.clearAnimation()

    // Already shown, skip animation
    if (this.visibility == View.VISIBLE) return@runCatching

    // Example: a 200x100 view reveals from its centre (100, 50), growing from radius 0 to 100.
    ViewAnimationUtils.createCircularReveal(
      this,
      this.width / 2,
      this.height / 2,
      0f,
      (max(this.width, this.height) / 2).toFloat()
    ).apply {
      duration = animationDuration
      interpolator = DecelerateInterpolator()
      // Inside apply the receiver is the animator, so show() resolves to View.show() on this view;
      // the view must be visible before the reveal starts.
      show()
    }.start()
  }
}

fun View.makeGoneWithCircularAnimation(animationDuration: Long = 350) {
  runCatching {
    // Clear pending animations first
    this.clearAnimation()

    // Already hidden, skip animation
    if (this.visibility == View.INVISIBLE || this.visibility == View.GONE) return@runCatching

    // The clip shrinks from half the width to 0 around the measured centre; the view stays visible
    // during the animation.
    ViewAnimationUtils.createCircularReveal(
      this,
      this.measuredWidth / 2,
      this.measuredHeight / 2,
      (this.width / 2).toFloat(),
      0f,
    ).apply {
      duration = animationDuration
      interpolator = DecelerateInterpolator()

      addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
          // An Animator calls onAnimationEnd after a cancel as well, so the view ends up GONE even
          // when the reveal is cut short.
          this@makeGoneWithCircularAnimation.makeGone()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationRepeat(animation: Animator?) {
        }
      })
    }.start()
  }
}

/**
 * The animation is loaded with the passed context, not the view's. A view that is not VISIBLE is
 * left untouched, and any exception, such as a missing animation resource, is ignored.
 */
fun View.hideGeoLocationContainer(animationResId: Int, context: Context) {

  try {
    if (visibility != View.VISIBLE) {
      return
    }

    val animation: Animation = AnimationUtils.loadAnimation(context, animationResId)
    animation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationStart(animation: Animation) {

      }

      override fun onAnimationEnd(animation: Animation) {
        // GONE is applied only after the exit animation ends, so the view stays in layout while it
        // animates out.
        makeGone()
      }

      override fun onAnimationRepeat(animation: Animation) {

      }
    })
    startAnimation(animation)
  } catch (_: Exception) {
    //Do nothing
  }
}

fun View.getParentViewGroup(): ViewGroup {
  // Throws if the view has no parent or its parent is not a ViewGroup.
  return parent as ViewGroup
}

// Keeps the focus action but drops the click action, so no double tap hint is announced
fun View?.removeDoubleTapText() {
  this?.let { view ->
    ViewCompat.setAccessibilityDelegate(view,
        object : AccessibilityDelegateCompat() {
          override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
          ) {
            // The default node info is filled first, so only the click action and clickable flag
            // are changed on top of it; this delegate replaces any delegate set earlier.
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.addAction(AccessibilityNodeInfoCompat.ACTION_FOCUS)
            info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            info.isClickable = false
          }
        })
  }
}

fun TextView.showStrikeThrough(show: Boolean) {
  paintFlags = if (show) {
    // Example: flags 0b0001 with show true gain the strike-through bit; with show false only that
    // bit is cleared, so the other paint flags are kept.
    paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
  } else {
    paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
  }
}

fun View.vibratePhone(vibrateDuration: Long = 50) {
  // From Android 12 the default vibrator comes from VibratorManager; older versions use the
  // deprecated VIBRATOR_SERVICE lookup.
  val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    val vibratorManager =
      context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
    vibratorManager.defaultVibrator
  } else {
    @Suppress("DEPRECATION")
    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
  }
  val vibrationEffect = VibrationEffect.createOneShot(
    vibrateDuration,
    VibrationEffect.DEFAULT_AMPLITUDE
  )
  vibrator?.vibrate(vibrationEffect)
}

fun View.setRoundedCorner(
  @ColorRes color: Int, topLeftCurve: Boolean = false,
  bottomLeftCurve: Boolean = false,
  topRightCurve: Boolean = false,
  bottomRightCurve: Boolean = false,
  radius: Float = 20f,
) {
  run {
    // Starts from a default model, so any corner not flagged stays square.
    val shapeAppearanceModelBuilder = ShapeAppearanceModel().toBuilder()
    if (topLeftCurve) shapeAppearanceModelBuilder.setTopLeftCorner(CornerFamily.ROUNDED, radius)
    if (bottomLeftCurve) shapeAppearanceModelBuilder.setBottomLeftCorner(
      CornerFamily.ROUNDED,
      radius
    )
    if (topRightCurve) shapeAppearanceModelBuilder.setTopRightCorner(CornerFamily.ROUNDED, radius)
    if (bottomRightCurve) shapeAppearanceModelBuilder.setBottomRightCorner(
      CornerFamily.ROUNDED,
      radius
    )

    val background = MaterialShapeDrawable(shapeAppearanceModelBuilder.build())
    // color is a resource id, resolved to a ColorStateList so that state-based colour resources
    // also work.
    background.fillColor = ContextCompat.getColorStateList(this.context, color)
    this.background = background
  }
}

fun View.setTouchable(isTouchable: Boolean) {
  // Only a context that is itself an Activity is handled; a wrapped context leaves the window
  // unchanged.
  if (context is Activity) {
    val window = (context as Activity).window
    if (isTouchable) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    } else {
      // FLAG_NOT_TOUCHABLE applies to the whole window, so every view in the Activity stops
      // receiving touches until it is called with true.
      window.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
      )
    }
  }
}

fun ViewStub.show() {
  // A ViewStub removes itself from its parent when inflated, so a null parent means it was already
  // inflated, and a second inflate would throw.
  if (parent != null) this.inflate()
  (this as View).show()
}

suspend fun View.showBriefly(delay: Long = 1000L) {
  this.show()
  // If the coroutine is cancelled during the delay, makeGone is never reached and the view stays
  // visible.
  delay(delay)
  this.makeGone()
}

fun ImageView.animateIconAddToFavorite(
  @DrawableRes resource: Int,
  animDuration: Long = 500,
  scaleValue: Float = 1.5f,
) {
  // A zero-length animation first resets scale and rotation, so a call made while an earlier one
  // is running starts from a neutral state.
  animate().scaleX(1f).scaleY(1f).rotationY(0f).setDuration(0).start()
  animate().setDuration(animDuration).rotationY(360f)
    .setInterpolator(DecelerateInterpolator(1.5f))
    .withStartAction {
      // Once the half-turn rotation starts, the icon scales up for half the duration and back to 1
      // for the other half; with 500 ms each step takes 250 ms.
      animate().setDuration(animDuration / 2)
        .scaleX(scaleValue)
        .scaleY(scaleValue)
        .setInterpolator(DecelerateInterpolator(1.5f))
        .withEndAction {
          animate().setDuration(animDuration / 2).scaleX(1f)
            .scaleY(1f)
            .setInterpolator(
              DecelerateInterpolator(1.5f)
            )
            .start()
        }.start()
    }.start()
  // The new image is set at once, not when the animation ends.
  setImageResource(resource)
}

fun ImageView.animateIconDeleteFavorite(@DrawableRes resource: Int) {
  animate().scaleX(1f).scaleY(1f).rotationY(0f).setDuration(0).start()
  animate().setDuration(500).rotationY(-180f).start()
  setImageResource(resource)
}


fun View.getAttributeMeasurment(viewAttribute: ViewAttribute): Int {
  return when(viewAttribute) {
    is ViewAttribute.HEIGHT -> this.layoutParams.height
    is ViewAttribute.WIDTH -> this.layoutParams.width
    is ViewAttribute.TOP_MARGIN -> (this.layoutParams as ConstraintLayout.LayoutParams).topMargin
  }
}

fun View.animateExpand(
  endAction: (() -> Unit)? = null,
  startAction: (() -> Unit)? = null,
  initialHeight: Int,
  viewAttribute: ViewAttribute = ViewAttribute.HEIGHT
) {

  // Grows the chosen attribute from 5 up to initialHeight.
  animateAttribute(
    endAction = endAction,
    startAction = startAction,
    viewAttribute = viewAttribute,
    initialHeight = initialHeight,
    isShrink = false
  )

}

fun View.animateShrink(
  endAction: (() -> Unit)? = null,
  startAction: (() -> Unit)? = null,
  initialHeight: Int,
  viewAttribute: ViewAttribute = ViewAttribute.HEIGHT
) {

  // Shrinks the chosen attribute from initialHeight down to 5.
  animateAttribute(
    endAction = endAction,
    startAction = startAction,
    viewAttribute = viewAttribute,
    initialHeight = initialHeight,
    isShrink = true
  )

}

/**
 * Every animator in the shared valueAnimatorList is cancelled first, so starting one on any view
 * stops one running on another view. The cancelled animator's endAction still runs once, from
 * onAnimationEnd, which a cancel also calls.
 */
fun View.animateAttribute(
  endAction: (() -> Unit)? = null,
  startAction: (() -> Unit)? = null,
  viewAttribute: ViewAttribute = ViewAttribute.HEIGHT,
  isShrink: Boolean,
  initialHeight: Int
) {
  // Lower bound of the animation; the attribute stops at 5 instead of reaching 0.
  val minValue = 5
  var animator: ValueAnimator? = null
  val duration: Long = 600

  for(anim in valueAnimatorList) {
    anim?.cancel()
  }
  // After clearing, the list holds only the animator created below, so the next call can cancel
  // it.
  valueAnimatorList.clear()

  if (isShrink) {
    // Example: initialHeight 300 shrinks 300 to 5 over 600 ms, and expanding runs 5 to 300.
    animator = ValueAnimator.ofInt(initialHeight, minValue)
  } else {
    animator = ValueAnimator.ofInt(minValue, initialHeight)
  }

  valueAnimatorList.add(animator)
  animator?.duration = duration

  animator?.addUpdateListener {
    val value = it.animatedValue as Int
    when(viewAttribute) {
      is ViewAttribute.HEIGHT -> this.layoutParams.height = value
      is ViewAttribute.WIDTH -> this.layoutParams.width = value
      is ViewAttribute.TOP_MARGIN -> (this.layoutParams as ConstraintLayout.LayoutParams).topMargin = value
    }

    // Changing layoutParams in place does not relayout the view, so every frame requests a layout
    // pass.
    requestLayout()
  }

  animator?.addListener(object : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
      // The view is made visible when the animation starts, so a view hidden before an expand
      // appears as it grows; a shrink does not hide it at the end.
      this@animateAttribute.visibility = View.VISIBLE
      startAction?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
      endAction?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

  })

  animator?.start()

}

fun View.preDrawnWidth(): Int {
  // UNSPECIFIED lets the view report its natural size with no parent limit, which works before the
  // first layout. It overwrites the measured size until the next layout pass.
  measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
  return measuredWidth
}

fun View.preDrawnHeight(): Int {
  measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
  return measuredHeight
}

fun View.setPaddingBottom(paddingBottom: Int) {
  // Start, top and end padding are read back and passed on, so only the bottom value changes.
  setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
  requestLayout()
}

fun View.getXScreenCoordinate(): Int {
  val location = IntArray(2)
  // getLocationOnScreen fills the array with the view's top-left corner in screen pixels, x at
  // index 0 and y at index 1.
  this@getXScreenCoordinate.getLocationOnScreen(location)
  return location[0]
}

fun View.getYScreenCoordinate(): Int {
  val location = IntArray(2)
  this@getYScreenCoordinate.getLocationOnScreen(location)
  return location[1]
}
