/*
 * Shows the cart review step of a pre-order, built on a root view and a PreOrderDetailsUi passed
 * in by the caller. The init block fills the delivery point, a read-only date and the cart total,
 * and lists the cart meals in a RecyclerView that uses PreOrderCartViewHolder rows. Swiping a row
 * removes that meal from a local copy of the cart, hands the shrunken list to updateMealList,
 * recomputes the total, and calls backToMealList once nothing is left. The validate button and the
 * contact text only forward to the callbacks given to the constructor.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation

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
import com.quavinia.digitalfactory.ares.commons.tools.toHours
import com.quavinia.digitalfactory.ares.commons.tools.toShortPreOrderDay
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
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

/**
 * onCartConfirmed is not kept as a property; only the validateView lazy initializer captures it,
 * so it is wired up when init first reads validateView.
 */
class ValidationPreOrderView(private val view: View,
                             private val preOrderDetailsUi: PreOrderDetailsUi,
                             onCartConfirmed: () -> Unit,
                             private val backToMealList: () -> Unit,
                             private val updateMealList: (List<MealUi>) -> Unit,
                             private val onOpenContactClient: (contact: String, datePreOrder: String, deliveryHour: String, deliveryAdress: String) -> Unit) {

    private val recyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.pre_order_cart_recycler) }
    private val deliveryPointName by unsafeLazy { view.findViewById<TextView>(R.id.delivery_point_name) }
    /**
     * The total is the sum of price times count over the cart. For example, a meal at 3.5 with
     * count 2 and one at 1.0 with count 1 give 8.0, which toPriceUI formats before " €" is
     * appended. The swipe handler later overwrites this text.
     */
    private val totalPrice by unsafeLazy {
        view.findViewById<TextView>(R.id.total_price).apply {
            text = "${preOrderDetailsUi.cartMealsList.sumOf { it.price * it.count }.toPriceUI()} €"
        }
    }
    private val dateView by unsafeLazy {
        view.findViewById<GCPreOrderDatePickerView>(R.id.pre_order_date_view)
    }

    /**
     * The click listener is attached only once, when this lazy value is first read in init.
     */
    private val validateView by unsafeLazy {
        view.findViewById<GCButtonView>(R.id.btn_validation_cmd).apply {
            setOnClickListener { onCartConfirmed() }
        }
    }

    /**
     * Holds the working copy of the cart that swipes remove from. It starts empty and is replaced
     * in initList.
     */
    private var mealsList: MutableList<MealUi> = mutableListOf()

    /**
     * Reading each lazy property here runs its initializer, so the total text and the validate
     * listener exist as soon as the object is built.
     */
    init {
        recyclerView.forceLoad()
        totalPrice.forceLoad()
        validateView.forceLoad()
        deliveryPointName.forceLoad()
        dateView.forceLoad()
        // The date picker only displays the pre-order date and cannot be changed on this screen.
        dateView.isEnabled = false
        dateView.setDate(preOrderDetailsUi.localDate)
        deliveryPointName.text = preOrderDetailsUi.deliveryPointUi.name
        initList(preOrderDetailsUi.cartMealsList)

        // The first value passed to the callback is the total text currently shown. The date falls
        // back to an empty string when toLocalDate yields null.
        view.findViewById<TextView>(R.id.contact_text_validation).setOnClickListener {
            val price = totalPrice.text.toString()
            val datePreOrder = preOrderDetailsUi.localDate.toLocalDate()?.toShortPreOrderDay() ?: ""
            val deliveryHour = preOrderDetailsUi.localDate.toHours()
            val deliveryAdress = preOrderDetailsUi.deliveryPointUi.name
            onOpenContactClient.invoke(price, datePreOrder, deliveryHour, deliveryAdress)
        }
    }

    private fun initList(meals: List<MealUi>) {
        // Copying keeps removals from changing the list the caller passed in.
        mealsList = meals.toMutableList()
        recyclerView.adapter = ListAdapter(
            items = meals,
            layoutId = R.layout.item_pre_order_cart,
            createViewHolder = { PreOrderCartViewHolder(it) },
            isAHListActive = false)

        // Swiping a meal removes it from the cart, refreshes the total and goes back when the cart is empty
        val swipeHandler = object : SwipeToDeleteCallback(view.context) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val adapter = recyclerView.adapter as ListAdapter<MealUi>
                // The position is read before removal. The adapter is always given mealsList after
                // a removal, so its positions match this list.
                val item = mealsList[viewHolder.adapterPosition]
                this@ValidationPreOrderView.mealsList.remove(item)
                // The callback receives this same mutable instance, so any later removal also
                // shows in the list it was handed.
                updateMealList(mealsList)
                totalPrice.text = "${mealsList.sumOf { it.price * it.count }.toPriceUI()} €"
                // When the last meal is removed, the screen goes back instead of refreshing the
                // adapter.
                if (mealsList.isEmpty()) {
                    backToMealList()
                } else {
                    adapter.updateItems(mealsList)
                    adapter.notifyItemRemoved(viewHolder.adapterPosition)
                }
            }
        }
        // Attaches the swipe behaviour to the cart list.
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(this@ValidationPreOrderView.recyclerView)
    }

    /**
     * Binds one cart row with quantity and name, line price, category label and an optional image.
     */
    class PreOrderCartViewHolder(view: View) : ViewHolder<MealUi>(view) {
        private val name by unsafeLazy { view.findViewById<TextView>(R.id.name_menu) }
        private val price by unsafeLazy { view.findViewById<TextView>(R.id.price_menu) }
        private val category by unsafeLazy { view.findViewById<TextView>(R.id.category_menu) }
        private val img by unsafeLazy { view.findViewById<ImageView>(R.id.img_menu) }

        override fun bind(item: MealUi) {
            super.bind(item)
            // For example, count 2 and name "Salade" give "2x Salade". With a price of 4.5, the
            // line price becomes 9.0 before formatting.
            name.text = "${item.count}x ${item.name}"
            price.text = "${(item.price * item.count).toPriceUI()}  €"
            category.text = view.context.getString(item.idCategory.toCategory())

            val requestOption =
                RequestOptions().transforms(CenterCrop(), RoundedCorners(16))
            // Rows with an empty image URL skip Glide loading and hide the image.
            if (item.imageUrl.isNotEmpty())
                Glide.with(view.context).load(item.imageUrl)
                    .apply(requestOption).listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            img.hide()
                            // Returning false lets Glide go on with its own failure handling after
                            // the image view is hidden.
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
                            // Returning false lets Glide put the loaded drawable into img as
                            // usual.
                            return false
                        }

                    })
                    .into(img)
            else {
                // Clearing cancels any earlier load on a recycled row, so a previous meal's image
                // cannot appear here.
                Glide.with(view.context).clear(img)
                img.hide()
            }
        }
    }
}
