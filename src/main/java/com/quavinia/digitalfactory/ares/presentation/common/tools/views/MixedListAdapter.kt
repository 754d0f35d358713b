/*
 * Shows items of several layouts in one RecyclerView, using each item's layout id as its view
 * type. Binders given at construction map a layout id to a factory that builds a ViewHolder from
 * the inflated view. Binding calls bind and then bindPosition on that holder, and recycling calls
 * unbind.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.views

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.common.os.inflate

class MixedListAdapter<T: MixedListAdapter.Item> (
    private var items: List<T>,
    vararg binders: Binder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Item {
        @get:LayoutRes
        val layoutId: Int
    }

    class Binder(@LayoutRes val layoutId: Int, val createViewHolder: (View) -> ViewHolder<*>)

    /**
     * A binder with a duplicate layout id overwrites the earlier one.
     */
    private val viewHolderCreators = SparseArray<(View) -> ViewHolder<*>>(10).also { factories ->
        binders.forEach {
            factories.put(it.layoutId, it.createViewHolder)
        }
    }

    // The view type is the layout id of the item
    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): RecyclerView.ViewHolder =
        viewHolderCreators[layoutId]?.invoke(parent.inflate(layoutId))
            ?: throw IllegalArgumentException("layout $layoutId is unknown")

    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when RecyclerView reports no valid position.
        if (position != RecyclerView.NO_POSITION) {
            @Suppress("UNCHECKED_CAST")
            (holder as ViewHolder<T>).bind(items[position])
            (holder as ViewHolder<T>).bindPosition(items[position], position)
        }

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ViewHolder<*>).unbind()
    }

    // Replaces the current items with updatedItems
    fun updateItems(updatedItems: List<T>) {
        // Dropping every element leaves an empty list, so items becomes a copy of updatedItems;
        // notifyDataSetChanged then redraws all rows.
        items = items.drop(items.size) + updatedItems
        notifyDataSetChanged()
    }
    fun addItems(updatedItems: List<T>) {
        // Same replacement as updateItems but without notifying, so callers signal the change
        // themselves, for example through addToStart.
        items = items.drop(items.size) + updatedItems
    }

    fun addToStart() {
        // Reports one item inserted at index 0.
        notifyItemRangeInserted(0, 1)
    }

    fun updateItemByIndex(index: Int) {
        notifyItemChanged(index)
    }
}
