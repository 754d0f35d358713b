/*
 * Singleton factory that wraps the given item view in a new
 * PivDetailsView.NotAvailableCarViewHolder.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View

internal object NotAvailableCarViewHolderCreator : (View) -> PivDetailsView.NotAvailableCarViewHolder {
    override fun invoke(view: View): PivDetailsView.NotAvailableCarViewHolder {
        return PivDetailsView.NotAvailableCarViewHolder(view)
    }
}
