/*
 * Shows a pre-order's details in a modal screen: once the layout exists, the injected manager's
 * current pre-order detail and the view are passed to a view object, and each resume re-applies
 * the modal style with the cart validation title.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory

import android.view.View
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyModalStyle
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager
import javax.inject.Inject

class PreOrderDetailsHistoryFragment : BaseFragment(R.layout.fragment_command_validation) {

    @Inject
    lateinit var mealsManager: MealListManager

    private lateinit var view: PreOrderDetailsHistoryView

    override fun afterViewCreated(view: View) {
        // The detail must already be set on the shared manager before this screen opens; if it is
        // null, the !! throws here.
        this.view = PreOrderDetailsHistoryView(view, mealsManager.preOrderDetail!!)
    }

    override fun onResume() {
        super.onResume()
        val title = getString(R.string.cart_validation)
        applyModalStyle(title)
    }
}
