/*
 * Supplies a fragment's page data from the route map and scrolls a list so a chosen row sits at
 * its top.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap

import android.os.Handler
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import androidx.core.graphics.PathSegment
import com.quavinia.digitalfactory.ares.feature.poiDetails.userNavigationMap.FloorPathKey
import com.quavinia.digitalfactory.ares.feature.poiDetails.userNavigationMap.INavigationPagerContract
import com.quavinia.digitalfactory.ares.presentation.ui.BaseViewModelDisp

class NavigationPagerViewModel :
    BaseViewModelDisp(), INavigationPagerContract.ViewCapabilities {


    override fun getGivenFloorPathSegment(
        navigationFloorsPath: LinkedHashMap<FloorPathKey, ArrayList<PathSegment>>,
        position: Int
    ): List<PathSegment> {
        // Picks the page by insertion order, so position 1 returns the second floor's segments; a
        // position outside the map throws.
        return navigationFloorsPath.values.toTypedArray()[position]
    }


    fun smoothScrollToPositionFromTop(view: AbsListView, position: Int) {
        val child = getChildAtPosition(view, position)
        // There's no need to scroll if child is already at top or view is already scrolled to its end
        if (child != null && (child.top == 0 || child.top > 0 && !view.canScrollVertically(1))) {
            return
        }
        // One-shot listener: once the smooth scroll settles, it removes itself and calls
        // setSelection, which puts the row exactly at the top.
        view.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    view.setOnScrollListener(null)

                    Handler().post { view.setSelection(position) }
                }
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {}
        })
        // Scrolls to the row with a top offset of 0 over 200 ms, posted to run after the current
        // message.
        Handler().post { view.smoothScrollToPositionFromTop(position, 0, 200) }
    }

    private fun getChildAtPosition(view: AdapterView<*>, position: Int): View? {
        // Only visible rows have child views: with row 5 first on screen, position 7 is child 2;
        // rows off screen give null, so the scroll always runs.
        val index = position - view.firstVisiblePosition
        return if (index >= 0 && index < view.childCount) {
            view.getChildAt(index)
        } else {
            null
        }
    }

}
