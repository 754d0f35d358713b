/*
 * Lists a floor's path segments in a RecyclerView and turns the final slot into a footer button.
 * Rows and the footer report taps through one listener held in the companion object and shared by
 * every instance, so the most recent setOnItemClickListener call wins for all adapters. The footer
 * chooses between finishing and advancing by comparing this adapter's pager page with
 * navigationPathFloorSize, which must be set before binding.
 */
package com.quavinia.digitalfactory.ares.feature.poiDetails.userNavigationMap

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.graphics.PathSegment
import androidx.recyclerview.widget.RecyclerView

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R

class NavigationInfoAdapter(
    val context: Context,
    var selectedItem: Int,
    val positionOfViewPagerNavigation: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val FOOTERVIEW = 1
    var data = emptyList<PathSegment>().toMutableList()
    companion object{
        // Shared across all adapter instances; holders read it at tap time, so replacing it
        // redirects taps in rows that are already bound.
        var onItemClickListener: OnNavigationAdapterInteractionListener? = null
    }
    /**
     * Left at 0, no page position equals size minus one, so the footer always shows the next-level
     * label.
     */
    var navigationPathFloorSize = 0

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == FOOTERVIEW) {
            val view = inflater.inflate(R.layout.item_navigation_info_footer, group, false)
            FooterViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_navigation_info, group, false)
            InfoHolder(view)
        }
    }

    override fun getItemCount(): Int =
            data.size


    /**
     * Binding errors are logged and swallowed, which leaves that row partly bound instead of
     * crashing the list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is InfoHolder)
                holder.bind(data[position], position, selectedItem, positionOfViewPagerNavigation)
            else if (holder is FooterViewHolder)
                holder.bind(navigationPathFloorSize, positionOfViewPagerNavigation, context)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * The footer takes the last data slot rather than an extra one: with 4 segments, positions 0
     * to 2 are rows and 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            data.size - 1 -> FOOTERVIEW
            else -> super.getItemViewType(position)
        }
    }

    class InfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(pathSegment: PathSegment, position: Int, selectedItem: Int, positionOfViewPagerNavigation: Int) {
            itemView.setOnClickListener {
                onItemClickListener?.onItemClick(positionOfViewPagerNavigation, position)
            }
        }
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(navigationPathFloorSize: Int, positionOfViewPagerNavigation: Int, context: Context) {
            // Example: with 3 floors, page 2 shows finish and sends (true, 3), while page 0 shows
            // next level and sends (false, 1).
            when (navigationPathFloorSize - 1) {
                positionOfViewPagerNavigation -> {
                    itemView.setOnClickListener {
                        onItemClickListener?.onFooterClick(true, positionOfViewPagerNavigation + 1)
                    }
                    itemView.findViewById<TextView>(R.id.button_label).text = context.getString(R.string.carto_navigation_finish)
                }
                else -> {
                    itemView.setOnClickListener {
                        onItemClickListener?.onFooterClick(false, positionOfViewPagerNavigation + 1)
                    }
                    itemView.findViewById<TextView>(R.id.button_label).text = context.getString(R.string.carto_navigation_next_level)
                }
            }
        }
    }


    fun setOnItemClickListener(mItemClickListener: OnNavigationAdapterInteractionListener) {
        onItemClickListener = mItemClickListener
    }

    interface OnNavigationAdapterInteractionListener {
        fun onFooterClick(isLastPage: Boolean, nextPagerPosition: Int)
        fun onItemClick(viewPagerPosition: Int, listItemPosition: Int)
    }

}
