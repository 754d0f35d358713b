/*
 * Adapts a ListView so the list, not its parent, handles drags while it is scrolled away from its
 * top, and lets the parent take drags once the list is back at the top.
 */
package com.quavinia.digitalfactory.ares.feature.poiDetails.userNavigationMap

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.AbsListView
import android.widget.ListView

class BottomSheetListView : ListView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Claims every touch sequence, so child rows never get the events directly.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (canScrollVertically(this))
            parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(ev)
    }

    fun canScrollVertically(view: AbsListView?): Boolean {
        if (view == null || view.childCount <= 0) return false
        val offset = view.firstVisiblePosition != 0 || view.getChildAt(0).top != 0
        val childCount = offset && view.lastVisiblePosition == view.childCount
        return offset || childCount
    }
}
