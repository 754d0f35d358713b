/*
 * Serves one NavigationPagerFragment per entry in the floor path map and keeps a lookup, by
 * position, of the fragments currently instantiated. The three lateinit collections must be
 * assigned before the pager asks for its count or items.
 */
package com.quavinia.digitalfactory.ares.feature.poiDetails.userNavigationMap

import android.util.SparseArray
import android.view.ViewGroup

import androidx.core.graphics.PathSegment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.FloorInfoUi
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.NavigationPagerFragment

class NavigationPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    lateinit var data: LinkedHashMap<FloorPathKey, ArrayList<PathSegment>>
    lateinit var floorInfoUis: ArrayList<FloorInfoUi>
    lateinit var floorList: ArrayList<Int>
    var position = 0
    var floorName = ""

    override fun getItem(position: Int): Fragment {
        // floorList is indexed by page, so it needs at least as many entries as data; floorName
        // keeps the name of the page requested last.
        floorName = getFloorName(floorInfoUis, floorList[position])
        return NavigationPagerFragment.newInstance(position, data, floorInfoUis, floorList, floorName)
    }

    override fun getCount(): Int =
            data.size

    /**
     * Filled in instantiateItem and cleared in destroyItem, so getFragment returns null for pages
     * the pager has released.
     */
    private val mPageReferenceMap = SparseArray<NavigationPagerFragment>()
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page: Any = super.instantiateItem(container, position)
        if (page is NavigationPagerFragment) {
            mPageReferenceMap.put(position, page)
        }
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        mPageReferenceMap.remove(position)
        super.destroyItem(container, position, obj)
    }

    fun getFragment(key: Int): NavigationPagerFragment? {
        return mPageReferenceMap[key]
    }
}
