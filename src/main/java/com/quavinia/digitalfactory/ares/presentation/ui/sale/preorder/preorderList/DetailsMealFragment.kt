/*
 * Dialog that shows one meal's details and lets the user add or remove it from the cart.
 * newInstance packs the meal's id, place, date, evening flag, image URL and ordered count into the
 * arguments. onViewCreated reads them back and hands them to DetailsMealView, along with the
 * injected view model and the cart callbacks. Cart callbacks reach the hosting activity only if it
 * implements OnMealDetailsInteractionListener. That link is set in onAttach and cleared in
 * onDetach.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import javax.inject.Inject

class DetailsMealFragment : DialogFragment() {

    @Inject
    lateinit var detailsMealViewModel: DetailsMealViewModel

    private var view: DetailsMealView? = null

    private var listener: OnMealDetailsInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onViewCreated reads detailsMealViewModel; if getInjector
        // returns null the call is skipped and that later access throws
        // UninitializedPropertyAccessException.
        getInjector(this)?.inject(this)
        setStyle(STYLE_NORMAL, R.style.PreorderDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the layout applied here makes the dialog full
        // width with height wrapping its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_details_meal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setCanceledOnTouchOutside(true)

        // Each read falls back to 0, "" or false when arguments are absent, e.g. a fragment built
        // without newInstance.
        val mealIdOrderArg = arguments?.getInt(MEAL_ID_ORDER_ARG) ?: 0
        val mealPlaceIdArg = arguments?.getInt(MEAL_PLACE_ID_ARG) ?: 0
        val mealDateArg = arguments?.getString(MEAL_DATE_ARG) ?: ""
        val mealIsEveningArg = arguments?.getBoolean(MEAL_IS_EVENING_ARG)?:false
        val mealImageUrlArg = arguments?.getString(MEAL_IMAGE_URL_ARG) ?: ""
        val mealCountOrderArg = arguments?.getInt(MEAL_COUNT_ORDER_ARG) ?: 0

        // The field, not the inflated view parameter it shadows, keeps the DetailsMealView for the
        // fragment's lifetime.
        this.view = DetailsMealView(
            view,
            mealIdOrderArg,
            mealPlaceIdArg,
            mealDateArg,
            mealIsEveningArg,
            mealImageUrlArg,
            mealCountOrderArg,
            context!!,
            detailsMealViewModel,
            this,
            ::onAddMenuCart,
            ::onRemoveMenuCart,
        ) {
            // Called by DetailsMealView when it wants to close, e.g. from a close control.
            dialog?.dismiss()
        }
    }

    /**
     * Cart actions go to the host; while no listener is attached they are silently dropped. The
     * count argument follows each change, so a recreated dialog starts from the current quantity.
     */
    private fun onAddMenuCart(id: Int) {
        listener?.onAddMenuCart(id)
        arguments?.run { putInt(MEAL_COUNT_ORDER_ARG, getInt(MEAL_COUNT_ORDER_ARG) + 1) }
    }

    private fun onRemoveMenuCart(id: Int) {
        listener?.onRemoveMenuCart(id)
        arguments?.run { putInt(MEAL_COUNT_ORDER_ARG, getInt(MEAL_COUNT_ORDER_ARG) - 1) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface still shows the dialog, but an error is
        // logged and cart actions are ignored.
        if (context is OnMealDetailsInteractionListener) {
            listener = context
        } else {
            Logger.e("$context should implement ${OnMealDetailsInteractionListener::class.java}")
            listener = null
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing here keeps the fragment from holding the activity after detach.
        listener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnMealDetailsInteractionListener {
        fun onAddMenuCart(id: Int)
        fun onRemoveMenuCart(id: Int)
    }

    companion object {

        /**
         * All six values go into the arguments, so a recreated dialog rebuilds from the same data;
         * note countOrder comes before imageUrl here, unlike the DetailsMealView order.
         */
        @JvmStatic
        fun newInstance(id: Int, placeId: Int, date: String, isEvening: Boolean, countOrder: Int, imageUrl: String) =
            DetailsMealFragment().apply {
                arguments = Bundle().apply {
                    putInt(MEAL_ID_ORDER_ARG, id)
                    putInt(MEAL_PLACE_ID_ARG, placeId)
                    putString(MEAL_DATE_ARG, date)
                    putBoolean(MEAL_IS_EVENING_ARG, isEvening)
                    putInt(MEAL_COUNT_ORDER_ARG, countOrder)
                    putString(MEAL_IMAGE_URL_ARG, imageUrl)
                }
            }
    }
}
