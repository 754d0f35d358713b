package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword

import androidx.fragment.app.Fragment

private const val ARG_CONFIGURATION = "arg-configuration"
private const val USELESS_REQUEST_CODE = 847573451
val TAG = ForgottenPasswordFragment::class.java.simpleName

/**
 * Shows the forgotten-password dialog with the receiver set as its target fragment, so the dialog
 * can reach the caller.
 */
fun <T : Fragment> T.showDialog(
    id: String? = null,
    positiveLabel: String? = null,
    negativeLabel: String? = null,
    isCancelable: Boolean = true
) {
    ForgottenPasswordFragment.newInstance(id,
        positiveLabel,
        negativeLabel,
        isCancelable
    ).apply {
        setTargetFragment(this@showDialog, USELESS_REQUEST_CODE)
    }.show(fragmentManager)
}
