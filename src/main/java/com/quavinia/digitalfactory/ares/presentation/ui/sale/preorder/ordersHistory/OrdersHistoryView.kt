/*
 * Binds an order-history screen to its view model. On construction it requests the history, then
 * observes three LiveData streams tied to the lifecycle owner. A data update either fills the
 * RecyclerView with one row per order or shows the empty-list text. A loader update shows or hides
 * the progress bar, and each error is logged and passed to onErrorAction. Each row is a
 * HistoryViewHolder that formats one order and forwards taps to onHistoryClicked.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.commons.tools.toShortDay
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.removeOnClickListener
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.OrderDetailUi
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.toPriceUI

class OrdersHistoryView(private val view: View,
                        private val viewModel: OrdersHistoryViewModel,
                        private val lifecycleOwner: LifecycleOwner,
                        private val onErrorAction: () -> Unit,
                        internal val onHistoryClicked: (OrderDetailUi) -> Unit) {

    /**
     * Each view is looked up on first use rather than at construction, so these ids must exist in
     * the layout held by view.
     */
    private val loader by unsafeLazy { view.findViewById<ProgressBar>(R.id.loader_history) }
    private val emptyListText by unsafeLazy { view.findViewById<TextView>(R.id.emptyList_text) }
    private val historyRecycler by unsafeLazy { view.findViewById<RecyclerView>(R.id.preorder_history) }


    init {
        initViewModel()
    }

    private fun initViewModel() {
        // The request starts before the observers are attached. A value posted earlier still
        // arrives, because LiveData hands its latest value to a newly active observer.
        getOrderHistory()
        viewModel.run {
            observableDataState().observe(lifecycleOwner, Observer {
                initAdapter(it)
            })
            observableLoaderState().observe(lifecycleOwner, Observer {
                loader.visibility = if (it) View.VISIBLE else View.GONE
            })
            observableErrorState().observe(lifecycleOwner, Observer {
                Logger.e(it)
                onErrorAction()
            })
        }
    }

    /**
     * An empty list only shows the empty-list text and leaves the current adapter as it is. A
     * non-empty list replaces the adapter with a new one built on that list.
     */
    private fun initAdapter(histories: List<OrderDetailUi>) {
        if (histories.isEmpty()) {
            emptyListText.show()
        } else {
            // Each row inflates preorder_history_item, and its holder calls onHistoryClicked with
            // the order bound to that row.
            historyRecycler.adapter = ListAdapter(histories,
                    R.layout.preorder_history_item,
                    { view -> HistoryViewHolder(view) { onHistoryClicked(it) } })
        }
    }


    private fun getOrderHistory() {
        viewModel.getOrdersHistory()
    }

    class HistoryViewHolder(view: View,
                            private val onClicked:(OrderDetailUi) -> Unit) : ViewHolder<OrderDetailUi>(view) {
        private val date by unsafeLazy { view.findViewById<TextView>(R.id.date_cmd_history) }
        private val numCmd by unsafeLazy { view.findViewById<TextView>(R.id.num_cmd) }
        private val numberOfCmd by unsafeLazy { view.findViewById<TextView>(R.id.number_cmd_history) }
        private val price by unsafeLazy { view.findViewById<TextView>(R.id.price_cmd_history) }
        private val orderStatusView by unsafeLazy { view.findViewById<TextView>(R.id.order_status_view) }

        override fun onClick(item: OrderDetailUi, position: Int) {
            super.onClick(item, position)
            onClicked(item)
        }

        override fun unbind() {
            super.unbind()
            itemView.removeOnClickListener()
        }

        override fun bind(item: OrderDetailUi) {
            super.bind(item)
            date.text = item.deliveryDateTime.toLocalDate().toShortDay()
            numCmd.text = "N°${item.shortCode}"
            // The meal count picks the plural form and is also the format argument. For example, 1
            // meal gives the singular string and 3 meals the plural one.
            numberOfCmd.text = view.context.resources.getQuantityString(R.plurals.preorder_items,item.meals.size, item.meals.size)
            // The total is the sum of price times count over all meals: for example, 2 × 4.5 + 1 ×
            // 3.0 = 12.0. It is formatted by toPriceUI and followed by a euro sign.
            price.text = "${view.context.getString(R.string.cart_cmd_total)} ${
            item.meals.sumByDouble { it.price * it.count }.toPriceUI()} €"
            // An empty status string falls back to the delivered label.
            orderStatusView.text = if (item.orderStatus.isNotEmpty()) item.orderStatus
                                    else view.context.getText(R.string.order_status_delivered)
        }
    }


}
