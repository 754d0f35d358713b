/*
 * Shows the recap of one order. onCreate starts the order-detail navigation graph with the order
 * id taken from the intent extras. The recap fragment calls onContactClient to open the contact
 * screen, and that call records a help event with the station name from the same extras. onResume
 * shows the close control each time the screen returns.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials

import android.os.Bundle
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.bundle
import com.quavinia.digitalfactory.ares.presentation.common.os.findNavController
import com.quavinia.digitalfactory.ares.presentation.common.os.showCloseView
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity
import com.quavinia.digitalfactory.ares.presentation.ui.goTo
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap.RecapFragment

class OrderDetailsActivity: BaseActivity(R.layout.activity_basic),
        RecapFragment.Delegate {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findNavController().setGraph(
                R.navigation.order_detail_navigation,
                bundle {
                    // The !! requires the launching intent to carry extras.
                    // EssentialsActivity.showOrderDetails puts this key in its bundle.
                    this.putString("ORDER_ID_NAVIGATION_ARG",
                            intent.extras!!.getString("ORDER_ID_NAVIGATION_ARG"))
                }
        )
    }

    override fun onContactClient(price: String, date: String, hour: String, deliveryPointName: String, orderId: String) {
       goTo(R.id.action_recapFragment3_to_contactClientFragment4)
        // Reads the station under the STATION_NAME key, and the !! makes that extra required. The
        // last argument is sent empty.
        Tracking(this).Event()
                .bbgHelp("bbg confirmation", "trains", intent.extras?.getString(STATION_NAME)!!, deliveryPointName, price, date, hour, orderId, "")
    }

    override fun onResume() {
        super.onResume()
        showCloseView()
    }
}
