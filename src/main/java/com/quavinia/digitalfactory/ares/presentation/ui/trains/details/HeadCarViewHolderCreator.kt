/*
 * Singleton factory that creates a new PivDetailsView.HeadCarViewHolder around each given view.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View

internal object HeadCarViewHolderCreator : (View) -> PivDetailsView.HeadCarViewHolder {
    override fun invoke(view: View): PivDetailsView.HeadCarViewHolder {
        return PivDetailsView.HeadCarViewHolder(view)
    }
}
