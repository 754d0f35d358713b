/*
 * Shows floors in a RecyclerView, one row per FloorInfoUi, with the row whose floorNumber equals
 * currentFloor drawn with a different background. Row taps are passed to a single registered
 * listener. Callers fill data, then call currentFloorChanged, which stores the floor and rebinds
 * every row so the highlight moves.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap.FloorInfoUi

import javax.inject.Inject

class FloorListAdapter @Inject constructor(context: Context) : RecyclerView.Adapter<FloorListAdapter.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Changing this list does not notify the adapter; within this class only currentFloorChanged
     * triggers a redraw.
     */
    var data: MutableList<FloorInfoUi> =  emptyList<FloorInfoUi>().toMutableList()
    private var mItemClickListener: OnItemFloorClickListener? = null
    /**
     * Matched against FloorInfoUi.floorNumber, not the list position; it stays 0 until set.
     */
    var currentFloor: Int = 0


    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): Holder {
        val view: View = inflater.inflate(R.layout.item_floor_poi, group, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {

        holder.bind(data[position], currentFloor)
        // The click looks up data at the position captured at bind, and does nothing while no
        // listener is set.
        holder.itemView.setOnClickListener {
            mItemClickListener?.onFloorItemClick(it, data[position])
        }
    }

     class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(floorInfoUi: FloorInfoUi, currentFloor: Int) {
            itemView.findViewById<TextView>(R.id.floor_number).text = floorInfoUi.name

            // With currentFloor 2, only the row whose floorNumber is 2 gets rounded_corner_floor
            // and all others get floor_selector_background; setting a background in both branches
            // resets recycled rows.
            if (currentFloor == floorInfoUi.floorNumber) {
                itemView.background = itemView.resources.getDrawable(R.drawable.rounded_corner_floor)
            } else {
                itemView.background = itemView.resources.getDrawable(R.drawable.floor_selector_background)
            }
        }
    }

    fun currentFloorChanged(currentFloor: Int) {
        this.currentFloor = currentFloor
        notifyDataSetChanged()
    }

    interface OnItemFloorClickListener {
        fun onFloorItemClick(view: View, floorInfoUi: FloorInfoUi)
    }

    fun setOnItemFloorClickListener(mItemClickListener: OnItemFloorClickListener) {
        this.mItemClickListener = mItemClickListener
    }
}
