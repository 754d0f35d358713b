/*
 * Hosts the order history screen and connects it to its host activity. Once the view exists, the
 * injected view model, the view lifecycle owner and two callbacks go to OrdersHistoryView. The
 * first callback shows an error alert, and the second forwards a tapped order to the Delegate. The
 * Delegate is taken from the context in onAttach and dropped in onDetach, while the toolbar is
 * shown in onCreate and hidden in onDestroy.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory

import android.content.Context
import android.os.Bundle
import android.view.View

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyHierchyStyle
import com.quavinia.digitalfactory.ares.presentation.common.os.hideToolbar
import com.quavinia.digitalfactory.ares.presentation.common.os.showToolBar
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.AlertCallbacks
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.showAlert
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.OrderDetailUi

import javax.inject.Inject

class OrdersHistoryFragment : BaseFragment(R.layout.fragment_orders_history), AlertCallbacks {

    /**
     * Set in afterViewCreated and nulled in onDestroyView so the wrapper does not outlive its
     * view.
     */
    private var view: OrdersHistoryView? = null
    private var delegate: Delegate? = null

    @Inject
    lateinit var viewModel: OrdersHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewModel is lateinit, so injection has to happen here before afterViewCreated reads it.
        getInjector()?.inject(this)

        showToolBar()
    }

    override fun onResume() {
        super.onResume()
        applyHierchyStyle(getString(R.string.preorder_list_title))
    }

    override fun afterViewCreated(view: View) {
        this.view = OrdersHistoryView(view, viewModel, viewLifecycleOwner, {
            showErrorDialog()
        }) { orderDetailUi ->
            delegate?.onHistoryClicked(orderDetailUi)
        }
    }

    private fun showErrorDialog() {
        showAlert(
            getString(R.string.preorder_global_error),
            "555",
            getString(android.R.string.ok),
            false
        )
    }

    /**
     * The id is not checked, so any positive alert answer that reaches this fragment triggers back
     * navigation.
     */
    override fun onAlertPositive(id: String) {
        super.onAlertPositive(id)
        activity?.onBackPressed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that lacks Delegate is only logged; with a null delegate, order taps do nothing.
        delegate = if (context is Delegate) {
            context
        } else {
            Logger.e(context.toString() + " should implement " + Delegate::class.java.toString())
            null
        }
    }

    override fun onDetach() {
        super.onDetach()
        delegate = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view = null
    }

    override fun onDestroy() {
        super.onDestroy()

        hideToolbar();
    }

    interface Delegate {
        fun onHistoryClicked(orderDetails: OrderDetailUi)
    }
}
