/*
 * Replays the fall-down layout animation: it sets the controller, rebinds all items and schedules
 * it for the next layout pass. It throws if no adapter is set.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R

fun RecyclerView.runLayoutAnimation() {
    val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
    layoutAnimation = controller
    adapter!!.notifyDataSetChanged()
    scheduleLayoutAnimation()
}
