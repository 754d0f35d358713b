/*
 * Displays an essential-service tile and turns a tap into one of the host callbacks passed to the
 * constructor. bind sets the icon and title from an EssentialServiceUi. onClick switches on the
 * item's serviceType and forwards either the URL, or the title and POI list with a fixed category
 * key, or nothing. unbind clears the row's click listener before the base cleanup.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialServiceType
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.removeOnClickListener
import com.quavinia.digitalfactory.ares.presentation.common.os.setTextOrHide
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder

class EssentialServiceViewHolder(
    view: View,
    private val onObotoChoosed: (String) -> Unit,
    private val onRestaurantBooking: () -> Unit,
    private val onSearchPoi: (String, List<String>, String) -> Unit,
    private val onParkingBooking: (String) -> Unit
) : ViewHolder<EssentialServiceUi>(view) {
    /**
     * Both views are found once at construction. The layout must contain both ids, or assigning a
     * missing view to these non-null properties fails.
     */
    private val essentialServiceIconView: ImageView = view.findViewById(R.id.essential_service_icon)
    private val essentialServiceTitleView: TextView =
        view.findViewById(R.id.essential_service_title)

    override fun bind(item: EssentialServiceUi) {
        super.bind(item)

        essentialServiceIconView.setImageResource(item.iconResId)
        essentialServiceTitleView.setTextOrHide(item.title)
    }

    override fun onClick(item: EssentialServiceUi, position: Int) {
        super.onClick(item, position)

        // The four search-style types share onSearchPoi and differ only in the key passed as the
        // third argument. For example, PMR calls onSearchPoi(title, poiList,
        // "assistance_pmr_psh"). OBOTO and PARKING pass serviceUrl instead, and RESTAURANT passes
        // nothing. Any other type does nothing.
        when (item.serviceType) {
            EssentialServiceType.OBOTO -> {
                onObotoChoosed(item.serviceUrl)
            }
            EssentialServiceType.PARKING -> {
                onParkingBooking(item.serviceUrl)
            }
            EssentialServiceType.PARKING_BIKE -> {
                onSearchPoi(item.title, item.poiList, "parking_velo")
            }
            EssentialServiceType.RESTAURANT -> {
                onRestaurantBooking()
            }
            EssentialServiceType.PMR -> {
                onSearchPoi(item.title, item.poiList, "assistance_pmr_psh")
            }
            EssentialServiceType.INSTRUCTIONS -> {
                onSearchPoi(item.title, item.poiList, "consignes")
            }
            EssentialServiceType.TOILETTE -> {
                onSearchPoi(item.title, item.poiList, "toilettes")
            }
            else -> Unit
        }
    }

    /**
     * Removes the listener from itemView first, then lets the base class finish its own unbind.
     */
    override fun unbind() {
        itemView.removeOnClickListener()

        super.unbind()
    }

}
