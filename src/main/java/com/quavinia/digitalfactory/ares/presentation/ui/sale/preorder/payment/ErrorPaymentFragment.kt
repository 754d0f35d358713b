/*
 * Shows a non-cancelable dialog with an error description and a single OK label. The description
 * must be put in the arguments under PAYMENT_TITLE_ARG, which is what newInstance does, and
 * onViewCreated reads it from there. The host context is checked for Delegate in onCreate. Tapping
 * OK closes the dialog and then notifies that delegate if there is one.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R

class ErrorPaymentFragment : DialogFragment() {

    private var delegate: Delegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.PreorderDialogStyle)

        // If the context is missing or does not implement Delegate, the delegate stays null and OK
        // only dismisses the dialog.
        delegate = context?.let {
            if (it !is Delegate) Logger.e("$it should implement ${Delegate::class.java}")
            if (it is Delegate) it else null
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Back presses and outside touches cannot close the dialog, so the OK label is the only
        // way out.
        dialog?.setCancelable(false)
    }

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.error_payment_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val descriptionTxt = view.findViewById<TextView>(R.id.description)
        val labelOk = view.findViewById<TextView>(R.id.txt_ok)

        // Without arguments the text is set to null, which leaves the description blank.
        descriptionTxt.text = arguments?.getString(PAYMENT_TITLE_ARG)

        labelOk.setOnClickListener {
            dismiss()
            delegate?.onClickButtonError()
        }
    }

    interface Delegate {
        fun onClickButtonError()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         *
         * @return A new instance of fragment ErrorPaymentFragment.
         */
        @JvmStatic
        fun newInstance(descriptionError: String) = ErrorPaymentFragment().apply {
            arguments = Bundle().apply {
                putString(PAYMENT_TITLE_ARG, descriptionError)
            }
        }
    }
}
