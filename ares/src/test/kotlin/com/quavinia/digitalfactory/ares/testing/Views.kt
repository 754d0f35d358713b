package com.quavinia.digitalfactory.ares.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** Measures and lays out the activity's window on a 1080 x 1920 screen, as a frame does on a phone. */
fun layout(activity: Activity) = activity.window.decorView.run {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** This view and every view under it with that id. */
fun View.withId(id: Int): List<View> =
    listOf(this).filter { it.id == id } + ((this as? ViewGroup)?.children?.flatMap { it.withId(id) } ?: emptySequence())
