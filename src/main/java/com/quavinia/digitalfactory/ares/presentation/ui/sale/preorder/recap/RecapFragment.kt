/*
 * Shows the recap of one preorder. The fragment gets its view model and meal manager through
 * injection and takes its Delegate from the host context. Each time a view is created, it builds a
 * RecapView from the navigation arguments and from the meal manager's current preorder detail. The
 * contact action sends the price from the view to the delegate, together with the date, hour,
 * delivery point name and order id. onResume chooses the title and which navigation button to
 * hide, and onDestroy releases the view and the delegate.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.commons.tools.Now
import com.quavinia.digitalfactory.ares.commons.tools.toHours
import com.quavinia.digitalfactory.ares.commons.tools.toShortPreOrderDay
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyModalStyle
import com.quavinia.digitalfactory.ares.presentation.common.os.hideBackView
import com.quavinia.digitalfactory.ares.presentation.common.os.hideCloseView
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager

import javax.inject.Inject

/**
 * This argument key holds the order id. If it is missing, the recap and the contact callback both
 * get an empty string.
 */
const val ORDER_ID_NAVIGATION_ARG = "ORDER_ID_NAVIGATION_ARG"
/**
 * When this flag is true, the screen hides its close button. When it is false or absent, it hides
 * its back button.
 */
const val NAVIGATION_FROM_HISTORY = "NAVIGATION_FROM_HISTORY"
/**
 * Selects the congratulations title instead of the my-order title.
 */
const val NAVIGATION_FROM_ORDER_FLOW = "NAVIGATION_FROM_ORDER_FLOW"

class RecapFragment : BaseFragment(R.layout.fragment_preorder_recap) {

    /**
     * The host context must implement this interface to receive the contact action. If it does
     * not, the action is silently ignored.
     */
    interface Delegate {
        fun onContactClient(price: String, date: String, hour: String, deliveryPointName: String, orderId: String)
    }

    private var recapView: RecapView? = null
    private var delegate: Delegate? = null

    @Inject
    lateinit var viewModel: OrderRecapViewModel

    @Inject
    lateinit var mealManager: MealListManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getInjector()?.inject(this)
        context?.let {
            if (it !is Delegate) {
                Logger.e("$it should implement ${Delegate::class.java}")
            }
        }
        // This is null when the context does not implement Delegate. The error logged above is
        // then the only sign of the problem.
        delegate = context as? Delegate
    }

    /**
     * Any previous RecapView is destroyed first, so a recreated view never leaves the old one
     * alive. If no preorder detail is present, the defaults are delivery point id 0, an empty
     * name, the current time and an empty meal list. Reading arguments with !! throws if the
     * fragment was created without arguments.
     */
    override fun afterViewCreated(view: View) {
        recapView?.destroy()
        recapView = RecapView(
                view = view,
                orderId = arguments!!.getString(ORDER_ID_NAVIGATION_ARG, ""),
                deliveryPointId = mealManager.preOrderDetail?.deliveryPointUi?.id ?: 0,
                deliveryPointName = mealManager.preOrderDetail?.deliveryPointUi?.name ?: "",
                navigationFromHistory = arguments!!.getBoolean(NAVIGATION_FROM_HISTORY, false),
                deliveryDateTime = mealManager.preOrderDetail?.localDate ?: Now.localZoneDateTime(),
                lifecycleOwner = this,
                viewModel = viewModel,
                cartMeals = mealManager.preOrderDetail?.cartMealsList ?: listOf(),
                onOpenContactClient = { price: String ->
                    delegate?.onContactClient(
                            price,
                            mealManager.preOrderDetail?.localDate?.toLocalDate()?.toShortPreOrderDay()
                                    ?: "",
                            mealManager.preOrderDetail?.localDate?.toHours() ?: "",
                            mealManager.preOrderDetail?.deliveryPointUi?.name ?: "",
                            arguments!!.getString(ORDER_ID_NAVIGATION_ARG, "")
                    )
                })
    }

    override fun onResume() {
        super.onResume()
        // The title and the hidden button are applied again on every resume, because they are read
        // from the arguments each time.
        applyModalStyle(
                getString(if (arguments!!.getBoolean(NAVIGATION_FROM_ORDER_FLOW, false)) R.string.preorder_congrats_label else R.string.preorder_my_order_label))
        if (arguments!!.getBoolean(NAVIGATION_FROM_HISTORY, false).not()) {
            (activity as? AppCompatActivity)?.hideBackView()
        } else {
            (activity as? AppCompatActivity)?.hideCloseView()
        }
    }

    /**
     * Both references are cleared before the superclass runs, so the fragment keeps neither the
     * view nor the host after it is destroyed.
     */
    override fun onDestroy() {
        recapView?.destroy()
        recapView = null
        delegate = null
        super.onDestroy()
    }
}
