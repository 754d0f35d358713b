package com.quavinia.digitalfactory.appliGares.commons.tools.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The row holder that MixedListAdapter's binders create: the adapter calls the three binds on every
 * bind and unbind when the row is recycled; a row overrides the ones it needs.
 */
abstract class ViewHolder<in T>(containerView: View) : RecyclerView.ViewHolder(containerView) {
    open fun bind(item: T) {}
    open fun bind(item: T, textInputed: String) {}
    open fun bindPosition(item: T, position: Int) {}
    open fun unbind() {}
}
