/*
 * Singleton factory that turns an item view into a fresh PivDetailsView.CarViewHolder on each
 * call.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View

internal object CarViewHolderCreator : (View) -> PivDetailsView.CarViewHolder {
    override fun invoke(view: View): PivDetailsView.CarViewHolder {
        return PivDetailsView.CarViewHolder(view)
    }
}
