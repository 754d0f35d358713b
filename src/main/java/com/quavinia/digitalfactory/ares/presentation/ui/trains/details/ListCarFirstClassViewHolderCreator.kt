/*
 * Stateless function object that wraps each given view in a new
 * PivDetailsView.ListCarFirstClassViewHolder.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View

internal object ListCarFirstClassViewHolderCreator : (View) -> PivDetailsView.ListCarFirstClassViewHolder {
    override fun invoke(view: View): PivDetailsView.ListCarFirstClassViewHolder {
        return PivDetailsView.ListCarFirstClassViewHolder(view)
    }
}
