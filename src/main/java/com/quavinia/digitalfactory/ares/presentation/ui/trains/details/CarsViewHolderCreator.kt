/*
 * Singleton function object that wraps each item view in a new PivDetailsView.CarsViewHolder.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View

internal object CarsViewHolderCreator : (View) -> PivDetailsView.CarsViewHolder {
    override fun invoke(itemView: View): PivDetailsView.CarsViewHolder {
        return PivDetailsView.CarsViewHolder(itemView)
    }
}
