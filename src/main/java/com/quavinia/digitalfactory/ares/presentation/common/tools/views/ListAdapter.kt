package com.quavinia.digitalfactory.ares.presentation.common.tools.views

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.common.os.inflate

/**
 * Adapter of a list whose rows all use one layout; createViewHolder builds the holder of an
 * inflated row, which then binds each item. When isAHListActive is set, the clicked row is the
 * selected one: it takes selectedBg and the others originBg.
 */
class ListAdapter<T>(
    private var items: List<T>,
    @LayoutRes private val layoutId: Int,
    private val createViewHolder: (View) -> ViewHolder<T>,
    private val isAHListActive: Boolean = false,
    private val originBg: Int = 0,
    private val selectedBg: Int = 0
) : RecyclerView.Adapter<ViewHolder<T>>() {

    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> =
        createViewHolder(parent.inflate(layoutId))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        holder.bind(items[position])
        holder.bindPosition(items[position], position)
        if (isAHListActive) holder.drawSelector(position == selectedPosition, originBg, selectedBg)
        holder.itemView.setOnClickListener {
            holder.onClick(items[position], position)
            if (isAHListActive) {
                val previous = selectedPosition
                selectedPosition = position
                if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
                notifyItemChanged(position)
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder<T>) {
        holder.unbind()
    }

    /** Replaces the items; the caller notifies the change. */
    fun updateItems(updatedItems: List<T>) {
        items = updatedItems
    }

    /** Appends items at the end of the list. */
    fun addItems(newItems: List<T>) {
        val start = items.size
        items = items + newItems
        notifyItemRangeInserted(start, newItems.size)
    }

    /** Keeps only the first count items. */
    fun keepItems(count: Int) {
        if (count >= items.size) return
        val removed = items.size - count
        items = items.take(count)
        if (selectedPosition >= count) selectedPosition = RecyclerView.NO_POSITION
        notifyItemRangeRemoved(count, removed)
    }
}
