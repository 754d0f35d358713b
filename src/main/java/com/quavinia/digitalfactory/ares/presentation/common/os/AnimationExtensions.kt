/*
 * View animation helpers. Two looping property animators are cancelled by a Handler after a fixed
 * delay. Two slides move the view by its own height with the older view Animation API and keep
 * their end state. A half-turn rotation pivots on the view's center. Each function starts its
 * animation at once and returns nothing, so callers cannot stop it early.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation

fun View.startPlusAnimation() {
    // Animates scaleX and scaleY from their current values to 1.2. With REVERSE and INFINITE, each
    // 310 ms half grows and then shrinks back.
    val scaleDown = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat("scaleX", 1.2f),
        PropertyValuesHolder.ofFloat("scaleY", 1.2f)
    )
    scaleDown.duration = 310
    scaleDown.repeatCount = ObjectAnimator.INFINITE
    scaleDown.repeatMode = ObjectAnimator.REVERSE
    scaleDown.start()
    // Handler() binds to the calling thread's Looper, so this must run on a Looper thread such as
    // the main one. After 2000 ms about 6.5 halves have run, and cancel() leaves the scale at the
    // value it reached.
    Handler().postDelayed({
        scaleDown.cancel()
    }, 2000)
}

fun View.startShakeAnimation() {
    val duration = 2000
    val maxAngle = 2
    val maxAngleShake = 8
    // Ten translationX keyframes in pixels are spread evenly over the 2000 ms cycle. Each of the
    // nine steps takes about 222 ms, and the sway narrows from 8 px to 2 px twice before returning
    // to 0.
    val imageViewObjectAnimator: ObjectAnimator?
    imageViewObjectAnimator =
        ObjectAnimator.ofFloat(
            this, "translationX",
            0f,
            maxAngleShake.toFloat(), (-maxAngleShake).toFloat(),
            maxAngle.toFloat(), (-maxAngle).toFloat(),
            maxAngleShake.toFloat(), (-maxAngleShake).toFloat(),
            maxAngle.toFloat(), (-maxAngle).toFloat(),
            0f
        )
    imageViewObjectAnimator.duration = duration.toLong()
    imageViewObjectAnimator.repeatMode = ObjectAnimator.RESTART
    imageViewObjectAnimator.repeatCount = ObjectAnimator.INFINITE
    imageViewObjectAnimator.interpolator = LinearInterpolator()
    imageViewObjectAnimator.start()
    // The 3000 ms cancel lets one full 2000 ms cycle run, plus half of the next.
    Handler().postDelayed({
        imageViewObjectAnimator.cancel()
    }, 3000)
}

fun View.slideDown() {
    // The view is made visible before animating so the slide is drawn. Height is read now, so an
    // unmeasured view with height 0 does not move.
    visibility = View.VISIBLE
    val animate = TranslateAnimation(
        0f,  // fromXDelta
        0f,  // toXDelta
        -height.toFloat(),  // fromYDelta
        0f
    )
    animate.duration = 500
    animate.fillAfter = true
    startAnimation(animate)
}

fun View.slideUp() {
    val animate = TranslateAnimation(
        0f,  // fromXDelta
        0f,  // toXDelta
        0f,  // fromYDelta
        -height.toFloat() // toYDelta
    )
    animate.duration = 500
    animate.fillAfter = true
    // At the end the view becomes GONE and takes no layout space. fillAfter keeps only the drawn
    // offset, not the real position.
    animate.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            visibility = View.GONE
        }
    })
    startAnimation(animate)
}

fun View.rotateAnimation(expanding: Boolean, animDuration: Long) {
    val toDegrees = if (expanding) 180f else 0f
    // Zero duration sets the rotation property directly. Otherwise a view Animation turns from 0
    // to 180 when expanding, or from 180 to 0 when collapsing, and fillAfter holds the end angle.
    if (animDuration == 0L) {
        rotation = toDegrees
        return
    }

    val fromDegrees = (if (expanding) 0 else 180).toFloat()
    val rotate = RotateAnimation(
        fromDegrees, // fromDegrees
        toDegrees, // toDegrees
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    rotate.fillAfter = true
    rotate.duration = animDuration
    startAnimation(rotate)
}
