/*
 * Stateless factory that wraps the given item view in a new PivDetailsView.CarFirstClassViewHolder
 * on every call.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View

internal object CarFirstClassViewHolderCreator : (View) -> PivDetailsView.CarFirstClassViewHolder {
    override fun invoke(itemView: View): PivDetailsView.CarFirstClassViewHolder {
        return PivDetailsView.CarFirstClassViewHolder(itemView)
    }
}
