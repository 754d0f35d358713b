package com.quavinia.digitalfactory.ares.presentation.common.tools.views

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.common.os.inflate

/**
 * Adapter of a list whose rows all use one layout; createViewHolder builds the holder of an
 * inflated row, which then binds each item.
 */
class ListAdapter<T>(
    private var items: List<T>,
    @LayoutRes private val layoutId: Int,
    private val createViewHolder: (View) -> ViewHolder<T>
) : RecyclerView.Adapter<ViewHolder<T>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> =
        createViewHolder(parent.inflate(layoutId))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        holder.bind(items[position])
        holder.bindPosition(items[position], position)
        holder.itemView.setOnClickListener { holder.onClick(items[position], position) }
    }

    override fun onViewRecycled(holder: ViewHolder<T>) {
        holder.unbind()
    }

    /** Replaces the items; the caller notifies the change. */
    fun updateItems(updatedItems: List<T>) {
        items = updatedItems
    }
}
