/*
 * Builds a PivDetailsView.BuffetCarViewHolder from an item view, with the same body as
 * BuffetCarViewHolderCreator.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View

internal object BuffetCarViewHolderAltCreator : (View) -> PivDetailsView.BuffetCarViewHolder {
    override fun invoke(view: View): PivDetailsView.BuffetCarViewHolder {
        return PivDetailsView.BuffetCarViewHolder(view)
    }
}
