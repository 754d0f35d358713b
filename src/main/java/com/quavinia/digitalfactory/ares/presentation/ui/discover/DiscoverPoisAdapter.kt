/*
 * Shows one tile per entry of a map from title to POIs. Each tile takes its icon and subtitle from
 * the first POI of its list. A click reports that POI's id, the title, the list size and the group
 * to the registered OnClickDiscoverPoiListener, which DiscoverActivity uses to choose between a
 * POI list and POI details. Position i maps to the i-th key and value in the map's iteration
 * order. Assigning data does not notify the RecyclerView by itself.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.constant.Constants
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

class DiscoverPoisAdapter(context: Context, private val uic: String) :
    RecyclerView.Adapter<DiscoverPoisAdapter.Holder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Tile order is the map's iteration order. A map with a single entry switches tiles to the
     * full-width layout.
     */
    var data : Map<String, List<PointInteretUI>> = emptyMap()


    private var mOnClickDiscoverPoiListener : IDiscoverContract.OnClickDiscoverPoiListener? = null
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): Holder {
        // The layout is chosen when a holder is created, so holders made before data changes keep
        // their earlier layout.
        return if (data.size == 1) {
            Holder(inflater.inflate(R.layout.item_discover_full, group, false))
        } else {
            Holder(inflater.inflate(R.layout.item_discover, group, false))
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Keys and values iterate in the same order, so the same index pairs each title with its
        // own list. Both are copied into arrays on every bind.
        val title = data.keys.toTypedArray()[position]
        holder.bind(title, data.values.toTypedArray()[position], uic)
    }

    fun setOnClickDiscoverPoisListener(mItemClickListener: IDiscoverContract.OnClickDiscoverPoiListener) {
        // Until this is called, tile clicks do nothing.
        mOnClickDiscoverPoiListener = mItemClickListener
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(poiName: String, listPoi: List<PointInteretUI>, uic: String) {
            with(itemView) {
                // first() throws on an empty list, so every map value must hold at least one POI.
                val poi = listPoi.first()

                // A group matching none of the four constants sets no image here.
                when (poi.groupName) {
                    Constants.CATEGORY_RESTO -> {
                        this.findViewById<ImageView>(R.id.img_discover).setImageResource(R.drawable.ic_restaurant_discover)
                    }
                    Constants.CATEGORY_BOUTIQUE -> {
                        this.findViewById<ImageView>(R.id.img_discover).setImageResource(R.drawable.ic_boutiques_discover)
                    }
                    Constants.CATEGORY_SERVICES -> {
                        this.findViewById<ImageView>(R.id.img_discover).setImageResource(R.drawable.ic_services_discover)
                    }
                    // Transport tiles pick their icon from the category name. Example: "Métro"
                    // maps to METRO and then to ic_discover_metro.
                    Constants.CATEGORY_TRANSPORT -> {
                        this.findViewById<ImageView>(R.id.img_discover).setImageResource(
                            poi.categoryName.toTransportCategory().toIcone()
                        )
                    }
                }

                // The click always reports the "liste pois 1" screen.
                setOnClickListener {
                    mOnClickDiscoverPoiListener?.onClickDiscoverPoi(
                        poi.id,
                        poiName,
                        listPoi.size,
                        uic,
                        "liste pois 1",
                        poi.groupName
                    )
                }

                this.findViewById<TextView>(R.id.titleDiscover).text = poiName.trim()

                this.findViewById<TextView>(R.id.subtitleDiscover).text = listPoi.first().categoryName
            }
        }



    }
}
