/*
 * Shows the pre-order meal list. After injection in onCreate, it builds a PreOrderListView from
 * the MealListManager's saved pre-order detail and the station arguments. The view's callbacks are
 * routed to the host, which must implement OnPreOrderListFragmentInteractionListener; otherwise an
 * error is logged and those callbacks do nothing. addMenuCart and removeMenuCart forward cart
 * changes to the view while it exists.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

import android.content.Context
import android.os.Bundle
import android.view.View

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyModalStyle
import com.quavinia.digitalfactory.ares.presentation.common.os.hideCloseView
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.MealListManager
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderDetailsUi

import javax.inject.Inject

class PreOrderListFragment: BaseFragment(R.layout.fragment_pre_order_list) {

    /**
     * Set in onAttach and cleared in onDetach, so the fragment never keeps the host context after
     * it detaches.
     */
    private var listener: OnPreOrderListFragmentInteractionListener? = null

    @Inject
    lateinit var preOrderListViewModel: PreOrderListViewModel

    @Inject
    lateinit var mealManager: MealListManager

    /**
     * Null before afterViewCreated and after onDestroy, so the forwarding calls below do nothing
     * at those times.
     */
    private var view: PreOrderListView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPreOrderListFragmentInteractionListener) {
            listener = context
        } else {
            Logger.e(
                "$context should implement ${OnPreOrderListFragmentInteractionListener::class.java}"
            )
            listener = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before afterViewCreated, because that method reads the lateinit fields.
        getInjector()?.inject(this)
    }

    override fun afterViewCreated(view: View) {
        val cartList = mealManager.preOrderDetail?.cartMealsList.orEmpty()
        // Adding cartList to an empty list builds a new read-only list rather than passing
        // cartList itself.
        val mealList: List<MealUi> = emptyList<MealUi>() + cartList

        // A missing argument becomes an empty string.
        val stationName = arguments?.getString("STATION_NAME_NAVIGATION_ARG").orEmpty()
        val stationUic = arguments?.getString("STATION_UIC_NAVIGATION_ARG").orEmpty()

        // Without a saved detail, the date and hour selections start at index 0, and the delivery
        // point is a placeholder with id 0 and empty text.
        val dateIndex = mealManager.preOrderDetail?.dateIndex ?: 0
        val hoursIndex = mealManager.preOrderDetail?.hoursIndex?: 0
        val deliveryPointUi = mealManager.preOrderDetail?.deliveryPointUi?: DeliveryPointUi(0, "", false, 0)

        // The details and contact callbacks reach the host only while a listener is attached.
        this.view = PreOrderListView(view, stationName, stationUic, viewLifecycleOwner,
                dateIndex, hoursIndex, deliveryPointUi,  mealList, preOrderListViewModel,
                { mealUi: MealUi, date: String, placeId: Int, name: String -> showDetails(mealUi, date, placeId, name) },
                { preOrderDetailsUi: PreOrderDetailsUi -> listener?.openPreOrderDetails(preOrderDetailsUi) },
                { preOrderDetailsUi: PreOrderDetailsUi -> listener?.openContact(preOrderDetailsUi) } )
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume, so the modal title is applied again each time the fragment returns to
        // the foreground.
        applyModalStyle(getString(R.string.preorder_list_title))
        hideCloseView()
    }

    /**
     * Called from outside the fragment, and ignored while no view exists.
     */
    fun addMenuCart(id: Int){
        view?.addMenuCart(id)
    }

    fun removeMenuCart(id: Int){
        view?.removeMenuCart(id)
    }

    private fun showDetails(mealUi: MealUi, date: String, placeId: Int, name: String){
        listener?.showDetails(mealUi, date, placeId, name)
    }

    override fun onDestroy() {
        view = null
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Lets the host handle navigation requested from the list.
     */
    interface OnPreOrderListFragmentInteractionListener {
        fun openContact(preOrderDetailsUi: PreOrderDetailsUi)
        fun showDetails(mealUi: MealUi, date: String, placeId: Int, name: String)
        fun openPreOrderDetails(preOrderDetailsUi: PreOrderDetailsUi)
    }
}
