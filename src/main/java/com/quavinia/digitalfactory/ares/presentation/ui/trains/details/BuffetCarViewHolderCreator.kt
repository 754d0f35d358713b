/*
 * Stateless function object that wraps a given item view in a new
 * PivDetailsView.BuffetCarViewHolder.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View

internal object BuffetCarViewHolderCreator : (View) -> PivDetailsView.BuffetCarViewHolder {
    override fun invoke(view: View): PivDetailsView.BuffetCarViewHolder {
        return PivDetailsView.BuffetCarViewHolder(view)
    }
}
