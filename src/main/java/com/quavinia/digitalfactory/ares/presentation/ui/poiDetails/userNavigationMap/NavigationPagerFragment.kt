/*
 * Shows the route steps of one floor as a list page inside a pager, with a footer button that
 * either finishes navigation or moves to the next floor's page. newInstance keeps the full route
 * map on the instance and also packs only this page's segments into the arguments Bundle.
 * afterViewCreated injects the view model, rebuilds the map from those arguments when the instance
 * field is empty, adds the footer once, and fills the list adapter with the segments the view
 * model picks for this page's position. Footer clicks reach the host through
 * OnNavigationFragmentInteractionListener, captured in onAttach; the host can call setSelectedItem
 * to scroll to and highlight a step.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap

import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.graphics.PathSegment
import com.quavinia.digitalfactory.ares.feature.poiDetails.userNavigationMap.BottomSheetListView
import com.quavinia.digitalfactory.ares.feature.poiDetails.userNavigationMap.FloorPathKey
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.di.injector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import javax.inject.Inject

class NavigationPagerFragment :
    BaseFragment(R.layout.fragment_navigation_pager) {

    /**
     * Set only when the host context implements the interface; while null, footer clicks do
     * nothing.
     */
    private var listener: OnNavigationFragmentInteractionListener? = null

    private var navigationInfoListAdapter: NavigationInfoListAdapter? = null

    /**
     * Page order is the map's insertion order: the value at index n holds the segments shown on
     * page n.
     */
    var navigationFloorsPath: LinkedHashMap<FloorPathKey, ArrayList<PathSegment>>? = null

    @Inject
    lateinit var navigationPagerViewModel: NavigationPagerViewModel

    var floorName: String = ""

    var pathFloorList = ArrayList<Int>()

    var floorInfoUis: ArrayList<FloorInfoUi> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnNavigationFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun afterViewCreated(view: View) {

        injector?.inject(this)
        // Index of this page in the pager and in the route map; 0 when there are no arguments.
        val position = arguments?.getInt("navigationPosition") ?: 0
        // A page the system rebuilt with the no-argument constructor takes its route back from the
        // arguments: as many floors as before, this page's steps under its own position.
        if (navigationFloorsPath == null) arguments?.getParcelableArrayList<PointF>("navigationSteps")?.let { steps ->
            navigationFloorsPath = (0 until requireArguments().getInt("navigationPageCount")).associateTo(LinkedHashMap()) {
                // Each stored step is three points, so chunked(3) regroups them: [start (2,3), end
                // (4,5), (0.25, 0.5)] becomes a PathSegment from (2,3) at fraction 0.25 to (4,5)
                // at 0.5. Other pages get empty lists, which only keep the map's size right for
                // the last-page check.
                FloorPathKey(position = it) to ArrayList(if (it == position) steps.chunked(3).map { s -> PathSegment(s[0], s[2].x, s[1], s[2].y) } else emptyList())
            }
        }

        // The footer is added only while the list has none, so running this again on the same view
        // does not stack footers.
        if (requireView().findViewById<BottomSheetListView>(R.id.direction_list)
                .footerViewsCount == 0
        ) {
            val inflater = activity!!.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val footerView = inflater.inflate(
                R.layout.item_navigation_info_footer, null, false
            )
            requireView().findViewById<BottomSheetListView>(R.id.direction_list)
                .addFooterView(footerView)

            navigationFloorsPath?.let {
                // With 3 pages, position 2 is the last and shows the finish label; positions 0 and
                // 1 show the next-level label. Without a route the label keeps its layout text.
                if (position == it.size - 1) {
                    requireView().findViewById<TextView>(R.id.button_label).text =
                        getString(R.string.carto_navigation_finish)
                } else {
                    requireView().findViewById<TextView>(R.id.button_label).text =
                        getString(R.string.carto_navigation_next_level)
                }
            }
            requireView().findViewById<TextView>(R.id.button_label).setOnClickListener {
                footerClick(position)
            }
        }
        // This page's steps: the route's segments on its floor.
        navigationFloorsPath?.let {
            // The adapter gets its own copy of this floor's segments.
            navigationInfoListAdapter = NavigationInfoListAdapter(requireContext(), R.layout.item_navigation_info,
                ArrayList(navigationPagerViewModel.getGivenFloorPathSegment(it, position)))
            requireView().findViewById<BottomSheetListView>(R.id.direction_list).adapter = navigationInfoListAdapter
        }
    }

    private fun footerClick(position: Int) {
        navigationFloorsPath?.let {
            // On the last page the host gets (true, position); otherwise (false, position + 1),
            // the page to move to, e.g. position 0 of 3 sends (false, 1).
            if (it.size - 1 == position) {
                listener?.onFooterNavigationInfoClick(true, position)
            } else {
                listener?.onFooterNavigationInfoClick(false, position + 1)
            }
        }
    }

    /**
     * Set the good item to be selected
     * Call [NavigationPagerViewModel.smoothScrollToPositionFromTop]
     * to scroll list to the selected item
     */
    fun setSelectedItem(position: Int) {
        navigationPagerViewModel.smoothScrollToPositionFromTop(
            requireView().findViewById<BottomSheetListView>(
                R.id.direction_list
            ), position
        )

        // notifyDataSetChanged redraws the rows so the new highlight appears.
        navigationInfoListAdapter?.setSelectedItem(position)
        navigationInfoListAdapter?.notifyDataSetChanged()
    }

    /**
     * Implemented by the host context so the fragment
     * can propagate its events
     */

    interface OnNavigationFragmentInteractionListener {

        /**
         * isLastPage tells whether the finish button was pressed; nextPagerPosition is the page to
         * show, or this page when it is the last.
         */
        fun onFooterNavigationInfoClick(isLastPage: Boolean, nextPagerPosition: Int)

        fun onItemNavigationInfoClick(viewPagerPosition: Int, listItemPosition: Int)
    }

    companion object {

        /**
         * @param position - position in the viewPager
         */

        @JvmStatic
        fun newInstance(
            position: Int,
            navigationFloorsPath: LinkedHashMap<FloorPathKey, ArrayList<PathSegment>>,
            floorInfoUis: ArrayList<FloorInfoUi>,
            pathFloorList: ArrayList<Int>,
            floorName: String
        ): NavigationPagerFragment =
            NavigationPagerFragment().apply {
                // floorName, pathFloorList and floorInfoUis live only on this instance. The route
                // also goes into the arguments Bundle, so that a rebuilt page keeps its steps.
                this.navigationFloorsPath = navigationFloorsPath
                this.floorName = floorName
                this.pathFloorList = pathFloorList
                this.floorInfoUis = floorInfoUis
                arguments = Bundle().apply {
                    putInt("navigationPosition", position)
                    putInt("navigationPageCount", navigationFloorsPath.size)
                    // Each step of this page as its start point, its end point and its fractions.
                    putParcelableArrayList("navigationSteps", navigationFloorsPath.values.elementAt(position)
                        .flatMapTo(ArrayList()) { listOf(it.start, it.end, PointF(it.startFraction, it.endFraction)) })
                }
            }
    }
}
