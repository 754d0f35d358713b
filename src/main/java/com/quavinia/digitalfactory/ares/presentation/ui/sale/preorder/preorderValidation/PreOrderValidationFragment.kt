/*
 * Shows the cart validation screen for the pre-order held in the injected MealListManager. It
 * builds a ValidationPreOrderView whose callbacks go to the host activity through Delegate.
 * Injection in onCreate must run before afterViewCreated reads mealsManager. Cart edits store a
 * copy back into the manager, so a later confirmation sends the edited cart.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation

import android.content.Context
import android.os.Bundle
import android.view.View

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyModalStyle
import com.quavinia.digitalfactory.ares.presentation.di.injector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager

import javax.inject.Inject

class PreOrderValidationFragment : BaseFragment(R.layout.fragment_command_validation) {

    @Inject
    lateinit var mealsManager: MealListManager

    private var delegate: Delegate? = null
    private var view: ValidationPreOrderView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Delegate is only logged. Delegate then stays null, and
        // the confirm and contact callbacks do nothing.
        if (context !is Delegate) Logger.e("$context should implement ${PreOrderValidationFragment.Delegate::class.java}")
        delegate = context as? Delegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector?.inject(this)
    }

    override fun afterViewCreated(view: View) {
        // The manager must already hold a pre-order detail when this screen opens; if it is null,
        // this line throws.
        val preOrderDetail = mealsManager.preOrderDetail!!
        // The confirm callback reads the manager again instead of using the captured
        // preOrderDetail, so meals changed through updateMealList are included. The contact
        // callback passes an empty orderId.
        this.view = ValidationPreOrderView(
            view,
            preOrderDetail,
            onCartConfirmed = { delegate?.proceedToLogin(mealsManager.preOrderDetail!!) },
            backToMealList = { activity?.onBackPressed() },
            updateMealList = { meals ->
                mealsManager.preOrderDetail = mealsManager.preOrderDetail?.copy(cartMealsList = meals)
            },
            onOpenContactClient = { price, date, hour, name -> delegate?.openContactClient(price, date, hour, name, "") }
        )
    }

    override fun onResume() {
        super.onResume()
        applyModalStyle(getString(R.string.cart_validation))
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the delegate stops late callbacks from reaching a host this fragment has left.
        delegate = null
    }

    /**
     * The host activity implements this to take over login and client contact.
     */
    interface Delegate {
        fun proceedToLogin(preOrderDetailsUi: PreOrderDetailsUi)
        fun openContactClient(
            price: String,
            date: String,
            hour: String,
            deliveryPointName: String,
            orderId: String
        )
    }
}
