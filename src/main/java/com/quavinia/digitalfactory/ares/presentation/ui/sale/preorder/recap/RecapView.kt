/*
 * Fills in the recap screen of a placed pre-order: article count, total price, delivery point,
 * delivery date, order number and a QR code built from the order's key hash. The constructor
 * receives the cart and identifiers. Its init block reads the view properties so their setup
 * blocks run, registers three observers on the view model's streams, and only then asks the view
 * model for the station name and order status. Results come back through those observers and
 * update the text fields, the QR image and the progress bar. destroy detaches the same three
 * observers and should be called when the screen goes away.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap

import android.graphics.Bitmap
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.glide.GlideApp
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.common.views.GCButtonView
import com.quavinia.digitalfactory.ares.presentation.common.views.GCPreOrderDatePickerView
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.MealUi
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.toPriceUI
import net.glxn.qrgen.android.QRCode
import org.threeten.bp.ZonedDateTime

class RecapView(private val view: View,
                orderId: String,
                deliveryPointId: Int,
                deliveryPointName: String,
                private val navigationFromHistory: Boolean,
                deliveryDateTime: ZonedDateTime,
                lifecycleOwner: LifecycleOwner,
                private val viewModel: OrderRecapViewModel,
                private val cartMeals: List<MealUi>,
                private val onOpenContactClient: (String)-> Unit) {

    /**
     * The article list and the QR code share one area, and a tap on the container swaps which one
     * is shown.
     */
    private val articleContainer: ConstraintLayout by unsafeLazy {
        view.findViewById<ConstraintLayout>(R.id.articles_container).apply {
            // Toggles between the article list and the QR code
            setOnClickListener {
                // The recycler's visibility is the only toggle state. The arrow's rotation follows
                // it: 180 while the list is open and 0 while the QR code is shown.
                if (articlesRecycler.visibility == VISIBLE) {
                    qrCodeGroup.show()
                    articlesRecycler.makeGone()
                    articlesArrow.rotation = 0f
                } else {
                    qrCodeGroup.makeGone()
                    articlesRecycler.show()
                    articlesArrow.rotation = 180f
                }
            }
        }
    }
    private val articleLabel: TextView by unsafeLazy {
        view.findViewById<TextView>(R.id.articles_count).apply {
            // Shows the total quantity, not the number of lines. For example, meals with counts 2
            // and 3 give "5 " followed by the label.
            this.text = "${cartMeals.map { it.count }.sum()} " +
                    "${view.context.getString(R.string.preorder_recap_articles_label)}"
        }
    }
    internal val articlesArrow: AppCompatImageView by unsafeLazy {
        view.findViewById<AppCompatImageView>(R.id.arrow_down)
    }
    private val progress: ProgressBar by unsafeLazy {
        view.findViewById<ProgressBar>(R.id.progress_recap)
    }
    internal val articlesRecycler: RecyclerView by unsafeLazy {
        view.findViewById<RecyclerView>(R.id.articles_recycler)
    }
    private val price: TextView by unsafeLazy {
        view.findViewById<TextView>(R.id.price).apply {
            // Each line contributes its price times its count. For example, 4.5 × 2 plus 3.0 × 1
            // gives 12.0, which is then formatted by toPriceUI with the euro sign appended. The
            // contact action sends this same text.
            this.text = "${cartMeals.map { it.price * it.count.toDouble() }
                .sum().toPriceUI()} \u20ac"
        }
    }
    private val qrCode: AppCompatImageView by unsafeLazy {
        view.findViewById<AppCompatImageView>(R.id.qr_code)
    }
    private val itineraryBtn: GCButtonView by unsafeLazy {
        view.findViewById<GCButtonView>(R.id.itinerary_btn).apply {
            setOnClickListener {
            }
        }
    }
    internal val qrCodeGroup: Group by unsafeLazy {
        view.findViewById<Group>(R.id.qr_code_group)
    }
    private val orderIdView: TextView by unsafeLazy {
        view.findViewById<TextView>(R.id.order_id_label)
    }

    private val deliveryPoint: TextView by unsafeLazy {
        view.findViewById<TextView>(R.id.delivery_point_name)
    }

    /**
     * The picker is disabled, so it only displays the delivery date it was built with.
     */
    private val deliveryDataTimeView: GCPreOrderDatePickerView by unsafeLazy {
        view.findViewById<GCPreOrderDatePickerView>(R.id.pre_order_date_view).apply {
            isEnabled = false
            setDate(deliveryDateTime)
        }
    }

    /**
     * Each status update replaces the QR bitmap and the order number text, which uses the short
     * code rather than the full order id.
     */
    private val orderStatusObserver: Observer<OrderStatusUi> = object : Observer<OrderStatusUi> {
        override fun onChanged(orderStatus: OrderStatusUi) {
            orderStatus?.let {
                showQrCode(it)
                orderIdView.text = "${view.context.getString(R.string.preorder_order_number)} ${it.shortCode}"
            }
        }
    }

    private val progressBarStatus: Observer<Boolean> = object : Observer<Boolean> {
        override fun onChanged(status: Boolean) {
            progress.visibility = if (status) VISIBLE else GONE
        }
    }

    /**
     * A non-empty station name is put in front of the delivery point name. For example, "North"
     * gives "North - " followed by the point name. An empty name leaves just the point name.
     */
    private val stationNameObserver: Observer<String> = object : Observer<String> {
        override fun onChanged(name: String) {
            if (name.isNotEmpty()) {
                deliveryPoint.text = name + " - " + deliveryPointName
            } else {
                deliveryPoint.text = deliveryPointName
            }
        }
    }

    /**
     * Reading each property here makes its initializer block run now, so listeners, counts, price
     * and date are in place before any user interaction.
     */
    init {
        forceLoad(articleContainer)
        forceLoad(articleLabel)
        forceLoad(price)
        forceLoad(itineraryBtn)
        forceLoad(orderIdView)
        forceLoad(deliveryPoint)
        forceLoad(deliveryDataTimeView)
        // The observers are registered before the two requests below, so the results those
        // requests post reach these handlers.
        viewModel.observeOrderStatus().observe(lifecycleOwner, orderStatusObserver)
        viewModel.observeStationName().observe(lifecycleOwner, stationNameObserver)
        viewModel.observeProgressBarState().observe(lifecycleOwner, progressBarStatus)
        viewModel.getStationName(deliveryPointId)
        viewModel.getOrderStatus(orderId)
        // The adapter gets the same cartMeals list used for the count and the total, so the rows
        // and the summary agree.
        articlesRecycler.adapter = ListAdapter(cartMeals, R.layout.item_preorder_meal_recap, { MealViewHolder(it) })

        // Open contact client
        view.findViewById<TextView>(R.id.contact_text_recap).setOnClickListener {
            // The formatted total, including the euro sign, is what the callback receives, not a
            // number.
            onOpenContactClient(price.text.toString())
        }

        customUIWhenFromHistory()
    }

    /**
     * When the screen is opened from order history, the confirmation label is hidden. In every
     * other case the layout stays as it is.
     */
    private fun customUIWhenFromHistory() {
        if (navigationFromHistory) {
            view.findViewById<View>(R.id.confirmation_label).makeGone()
        }
    }

    private fun showQrCode(orderStatus: OrderStatusUi) {
        // The QR content is the key hash only. The same dimension resource gives both the width
        // and the height, so the image is square.
        val myBitmap = QRCode.from(orderStatus.keyHash)
                .withSize(view.resources.getDimensionPixelSize(R.dimen.qr_code_size),
                        view.resources.getDimensionPixelSize(R.dimen.qr_code_size)).bitmap()
        qrCode.setImageBitmap(myBitmap)
    }

    /**
     * This removes exactly the three observer instances added in init. Removal uses the same
     * LiveData getters, so it works only if those getters return the same objects each time.
     */
    fun destroy() {
        viewModel.observeOrderStatus().removeObserver(orderStatusObserver)
        viewModel.observeStationName().removeObserver(stationNameObserver)
        viewModel.observeProgressBarState().removeObserver(progressBarStatus)
    }

    /**
     * This is an inner class, so it can see the outer view's members. Its own price field hides
     * the outer price.
     */
    inner class MealViewHolder(view: View) : ViewHolder<MealUi>(view) {

        private val name: TextView by unsafeLazy {
            view.findViewById<TextView>(R.id.name_menu)
        }
        private val price: TextView by unsafeLazy {
            view.findViewById<TextView>(R.id.price_menu)
        }
        private val category: TextView by unsafeLazy {
            view.findViewById<TextView>(R.id.category_menu)
        }
        private val image: AppCompatImageView by unsafeLazy {
            view.findViewById<AppCompatImageView>(R.id.image_menu)
        }

        override fun bind(item: MealUi) {
            super.bind(item)
            // Glide loads the meal image asynchronously into this row's image view.
            GlideApp.with(image.context).load(item.imageUrl).into(image)
            name.text = "${item.count} X ${item.name}"
            // This is the line total, not the unit price. For example, 3.0 × 2 is shown as the
            // formatted 6.0 with the euro sign.
            price.text = "${(item.price * item.count).toPriceUI()} \u20ac"
            category.text = item.type
        }
    }
}
