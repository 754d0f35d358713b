package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

import android.view.View
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.InfoStationViewHolder

/**
 * Holder factories of the moments list, one per row layout (MixedListAdapter.Binder): a moment
 * with its POIs, a grouped moment, the row of a filtered category without moments, and an info
 * banner of the station.
 */
class MomentBinder(
    private val onPoiClicked: (idTag: String, nomTag: String, nbPoi: Int, uic: String, tag: String) -> Unit,
    private val onCategorySelected: (List<FilterUi>) -> Unit
) : (View) -> ViewHolder<*> {
    override fun invoke(view: View): ViewHolder<*> = MomentsView.MomentViewHolder(view, onPoiClicked)
}

class MomentFullBinder(
    private val onGroupedMomentClicked: (id: Int, title: String) -> Unit
) : (View) -> ViewHolder<*> {
    override fun invoke(view: View): ViewHolder<*> = MomentsView.GroupedMomentViewHolder(view, onGroupedMomentClicked)
}

class ListMomentBinder(
    private val onPoiByCategoryClicked: (String) -> Unit
) : (View) -> ViewHolder<*> {
    override fun invoke(view: View): ViewHolder<*> = MomentsView.EmptyFilterMomentViewHolder(view, onPoiByCategoryClicked)
}

class InfoStationMomentBinder(
    private val onInfoImageClicked: (urlWeb: String, partnerId: String) -> Unit
) : (View) -> ViewHolder<*> {
    override fun invoke(view: View): ViewHolder<*> = InfoStationViewHolder(view, true, onInfoImageClicked)
}
