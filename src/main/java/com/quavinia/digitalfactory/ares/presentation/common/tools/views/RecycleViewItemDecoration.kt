/*
 * Adds horizontal gaps to a list's items from two dimension resources, read once in pixels: every
 * item gets the space on its right, and only the item at adapter position 0 also gets the start
 * inset on its left.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a horizontal list: [spaceRes] after every item, [startRes] before the first one.
 */
class RecycleViewItemDecoration(
    context: Context,
    @DimenRes spaceRes: Int,
    @DimenRes startRes: Int
) : RecyclerView.ItemDecoration() {

    private val space = context.resources.getDimensionPixelSize(spaceRes)
    private val start = context.resources.getDimensionPixelSize(startRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = if (parent.getChildAdapterPosition(view) == 0) start else 0
        outRect.right = space
    }
}
