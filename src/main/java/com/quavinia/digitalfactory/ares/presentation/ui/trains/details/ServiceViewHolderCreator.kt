/*
 * Stateless factory that creates a new PivDetailsView.ServiceViewHolder around each given view.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View

internal object ServiceViewHolderCreator : (View) -> PivDetailsView.ServiceViewHolder {
    override fun invoke(view: View): PivDetailsView.ServiceViewHolder {
        return PivDetailsView.ServiceViewHolder(view)
    }
}
