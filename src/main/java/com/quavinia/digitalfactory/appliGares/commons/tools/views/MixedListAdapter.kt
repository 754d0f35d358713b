/*
 * Adapter for a list that mixes item kinds, using each item's layout id as its view type. Binders
 * given at construction map a layout id to a factory that wraps the inflated view in a ViewHolder.
 * onCreateViewHolder looks up that factory and throws on an id with no binder. Binding gives the
 * holder the item, the current textInputed and the position; recycling calls unbind.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.views

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.appliGares.commons.os.inflate

class MixedListAdapter<T : MixedListAdapter.Item>(private var items: List<T>, vararg binders: MixedListAdapter.Binder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // view holder factories keyed by layout id
    private val viewHolderCreators = SparseArray<(View) -> ViewHolder<*>>(10)
    var textInputed = ""

    init {
        // A later binder with the same layout id replaces an earlier one.
        listOf(*binders).forEach { binder ->
            viewHolderCreators.put(binder.layoutId, binder.createViewHolder)
        }
    }

    /**
     * The layoutId argument is the view type returned by getItemViewType, that is, the item's
     * layout id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, layoutId: Int): RecyclerView.ViewHolder =
            viewHolderCreators[layoutId]?.let {
                it(parent.inflate(layoutId))
            } ?: throw IllegalArgumentException("layout $layoutId is unknown")

    override fun getItemViewType(position: Int) =
            items[position].layoutId

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position != -1) {
            @Suppress("UNCHECKED_CAST")
            val viewHolder = holder as ViewHolder<T>
            viewHolder.bind(items[position])
            viewHolder.bind(items[position], textInputed)
            viewHolder.bindPosition(items[position], position)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ViewHolder<*>).unbind()
    }

    class Binder(
            val layoutId: Int,
            val createViewHolder: (containerView: View) -> ViewHolder<*>
    )

    interface Item {
        val layoutId: Int
    }

    fun updateItems(updatedItems: List<T>) {
        // Dropping items.size elements leaves an empty list, so the items are replaced by
        // updatedItems rather than appended to.
        val drop = this.items.drop(this.items.size)
        this.items = drop + updatedItems
        notifyDataSetChanged()
    }

    fun addItems(updatedItems: List<T>) {
        // Same replacement as updateItems but with no notify call, so the caller has to send one,
        // such as addToStart or updateItemByIndex.
        val drop = this.items.drop(this.items.size)
        this.items = drop + updatedItems
    }

    fun addToStart() {
        // Reports one item inserted at the last index; with 5 items that is position 4.
        this.notifyItemRangeInserted(this.items.size - 1, 1)
    }

    fun updateItemByIndex(index: Int) {
        this.notifyItemChanged(index)
    }
}
