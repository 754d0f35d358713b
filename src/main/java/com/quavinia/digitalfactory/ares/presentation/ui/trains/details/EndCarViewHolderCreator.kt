/*
 * Stateless factory that wraps the given view in a new PivDetailsView.EndCarViewHolder on each
 * call.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View

internal object EndCarViewHolderCreator : (View) -> PivDetailsView.EndCarViewHolder {
    override fun invoke(view: View): PivDetailsView.EndCarViewHolder {
        return PivDetailsView.EndCarViewHolder(view)
    }
}
