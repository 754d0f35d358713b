/*
 * Shows a past pre-order read-only. The constructor looks up child views lazily from the given
 * root and fills the delivery point, date and total from the PreOrderDetailsUi, then builds the
 * cart list. The list is backed by a mutable copy of the cart meals, and swiping a row removes it
 * from that copy and recomputes the total from what remains. Each row is bound by the nested view
 * holder, which formats count and line price and loads the meal image with Glide. The image is
 * hidden when there is no URL or loading fails.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.common.views.GCButtonView
import com.quavinia.digitalfactory.ares.presentation.common.views.GCPreOrderDatePickerView
import com.quavinia.digitalfactory.ares.presentation.common.views.SwipeToDeleteCallback
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.MealUi
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.toCategory
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.toPriceUI
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderDetailsUi

/**
 * Every child view is looked up from the given root view the first time its property is read.
 */
class PreOrderDetailsHistoryView(
    private val view: View,
    private val preOrderDetailsUi: PreOrderDetailsUi
) {

    private val recyclerView: RecyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.pre_order_cart_recycler) }
    private val deliveryPointName: TextView by unsafeLazy { view.findViewById<TextView>(R.id.delivery_point_name) }
    /**
     * The total is computed once, on first read, as the sum of price times count over the cart
     * meals. For example, 2 × 3.0 plus 1 × 4.5 gives 10.5, which toPriceUI formats before " €" is
     * appended. After that, only the swipe handler updates it.
     */
    private val totalPrice: TextView by unsafeLazy { view.findViewById<TextView>(R.id.total_price).apply { text = "${preOrderDetailsUi.cartMealsList.map { mealUi -> mealUi.price * mealUi.count }.sum().toPriceUI()}" + " €" } }
    private val dateView: GCPreOrderDatePickerView by unsafeLazy { view.findViewById<GCPreOrderDatePickerView>(R.id.pre_order_date_view) }

    // History is read-only: the validation button is hidden
    private val validateView: GCButtonView by unsafeLazy { view.findViewById<GCButtonView>(R.id.btn_validation_cmd)
        .apply { makeGone() }
    }
    /**
     * Starts empty and is replaced in initList by a copy of the cart meals, so swipes never change
     * preOrderDetailsUi.cartMealsList.
     */
    private var mealsList: MutableList<MealUi> = mutableListOf()

    init {
        // Reading each lazy property runs its initializer here. This sets the total text and hides
        // the validation button at construction rather than at some later first access.
        recyclerView.forceLoad()
        totalPrice.forceLoad()
        validateView.forceLoad()
        deliveryPointName.forceLoad()
        dateView.forceLoad()
        // The date is shown but cannot be edited.
        dateView.isEnabled = false
        dateView.setDate(preOrderDetailsUi.localDate)
        deliveryPointName.text = preOrderDetailsUi.deliveryPointUi.name
        initList(preOrderDetailsUi.cartMealsList)
        (view.findViewById(R.id.contact_text_validation) as TextView).apply {
            setOnClickListener {
                this.makeGone()
            }
        }
    }

    /**
     * Binds meals to the recycler through ListAdapter with PreOrderCartViewHolder rows, then
     * attaches a swipe-to-delete handler that edits the same mealsList.
     */
    private fun initList(meals: List<MealUi>) {
        mealsList = meals.toMutableList()
        recyclerView.adapter = ListAdapter(
            mealsList,
            layoutId = R.layout.item_pre_order_cart,
            createViewHolder = ::PreOrderCartViewHolder
        )

        val swipeToDeleteCallback = object : SwipeToDeleteCallback(view.context) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val adapter = recyclerView.adapter as ListAdapter<MealUi>
                // The swiped row's position indexes mealsList, so the list and the adapter's rows
                // must stay in the same order.
                val swipedItem = mealsList[viewHolder.adapterPosition]
                mealsList.remove(swipedItem)
                // Notifying only the removed position lets the adapter animate that row out
                // instead of rebinding every row.
                adapter.notifyItemRemoved(viewHolder.adapterPosition)
                // Uses the same formula as the initial total, applied to the remaining meals, so
                // removing the last row shows the formatted zero sum.
                totalPrice.text = "${mealsList.map { mealUi -> mealUi.price * mealUi.count }.sum().toPriceUI()}" + " €"
            }
        }

        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }


    /**
     * Binds one MealUi per row. Rows are recycled, so each bind must set or clear every field,
     * including the image.
     */
    class PreOrderCartViewHolder(view: View) : ViewHolder<MealUi>(view) {
        private val name: TextView by unsafeLazy { view.findViewById<TextView>(R.id.name_menu) }
        private val price: TextView by unsafeLazy { view.findViewById<TextView>(R.id.price_menu) }
        private val category: TextView by unsafeLazy { view.findViewById<TextView>(R.id.category_menu) }
        private val img: ImageView by unsafeLazy { view.findViewById<ImageView>(R.id.img_menu) }
        override fun bind(item: MealUi) {
            super.bind(item)
            // For example, count 2 and name Pizza gives "2 X Pizza".
            name.text = "${item.count} X ${item.name}"
            price.text = "${(item.price * item.count).toPriceUI()}" + "  €"
            // toCategory maps idCategory to a string resource id, which is resolved with the row's
            // context.
            category.text = view.context.getString(item.idCategory.toCategory())
            // Crops to fill the view first, then rounds the corners with a 16 pixel radius.
            val requestOptions  = RequestOptions().transforms(CenterCrop(), RoundedCorners(16))
            if (item.imageUrl.isNotEmpty()) {
                Glide.with(view.context).load(item.imageUrl).apply(requestOptions)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            img.hide()
                            // Returning false leaves Glide's default failure handling in place
                            // after the image is hidden.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            img.show()
                            // Returning false lets Glide set the drawable into img itself. The
                            // listener only makes the view visible again, which a recycled row
                            // hidden for an earlier item needs.
                            return false
                        }
                    })
                    .into(img)
            } else {
                // Clearing cancels any load still pending from the row's previous item, so a late
                // image cannot appear on a meal with no URL.
                Glide.with(view.context).clear(img)
                img.hide()
            }
        }
    }


}
