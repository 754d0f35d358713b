/*
 * Hosts the payment order screen. The view model is injected in onCreate. The delegate is taken
 * from the attached context. Once the view exists, PaymentView receives the view model, the
 * PreOrderDetailsUi from the PAYMENT_ORDER_OBJECT argument, and two callbacks: a success callback
 * that forwards the order id and an error callback that forwards the message, both to the
 * delegate.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment

import android.content.Context
import android.os.Bundle
import android.view.View

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyHierchyStyle
import com.quavinia.digitalfactory.ares.presentation.common.os.showToolBar
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderDetailsUi

import javax.inject.Inject

class PaymentFragment :
  BaseFragment(R.layout.fragment_payment_order) {

  private var delegate: Delegate? = null

  private lateinit var view: PaymentView

  override fun onAttach(context: Context) {
    super.onAttach(context)

    val isDelegateImplemented = context is Delegate
    if(!isDelegateImplemented) Logger.e("$context should implement ${Delegate::class.java}")

    // Without a Delegate host, the success and error callbacks do nothing.
    this.delegate = if(isDelegateImplemented) context as Delegate else null
  }

  @Inject
  lateinit var paymentViewModel: PaymentViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before afterViewCreated, which reads the lateinit paymentViewModel.
    getInjector(this)?.inject(this)
  }

  override fun afterViewCreated(view: View) {
    // Null when the argument is absent, and passed to PaymentView as it is.
    val preOrderDetailsUi: PreOrderDetailsUi? = arguments?.getParcelable(PAYMENT_ORDER_OBJECT)
    this.view = PaymentView(
      paymentViewModel,
      viewLifecycleOwner,
      view,
      preOrderDetailsUi,
      { orderId ->
        delegate?.proceedToOrderRecap(orderId)
              },
      { showError(it) }
    )
  }

  private fun showError(errorMessage: String?) {
    // A null message is passed on as an empty string.
    delegate?.showErrorPayment(errorMessage.orEmpty())
  }

  override fun onResume() {
    super.onResume()
    showToolBar()
    applyHierchyStyle(getString(R.string.preorder_payment_label))
  }

  interface Delegate {
    fun proceedToOrderRecap(orderId: String)
    fun showErrorPayment(errorMessage: String)
  }
}
