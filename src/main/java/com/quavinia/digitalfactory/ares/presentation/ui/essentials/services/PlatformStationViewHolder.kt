/*
 * Fills a platform station row's title and description from a PlatformStationServiceUI. It hooks
 * bindPosition rather than bind and adds no click handling.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import android.view.View
import android.widget.TextView

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder

class PlatformStationViewHolder(view: View) : ViewHolder<PlatformStationServiceUI>(view) {

    /**
     * Both text views are found by id inside this row's view.
     */
    private val title by unsafeLazy { view.findViewById<TextView>(R.id.title) }
    private val description by unsafeLazy { view.findViewById<TextView>(R.id.description) }

    override fun bindPosition(item: PlatformStationServiceUI, position: Int) {
        super.bindPosition(item, position)

        title.text = item.title
        description.text = item.description
    }
}
