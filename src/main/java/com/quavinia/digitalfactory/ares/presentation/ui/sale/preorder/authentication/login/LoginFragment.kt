/*
 * Hosts the login form for two callers, chosen by the CAME_FROM_SETTINGS argument: the pre-order
 * flow, reporting through Delegate, or settings, reporting through DelegateSet. onCreate injects
 * the view model and resolves the matching host from the context. afterViewCreated then hands the
 * view model and callbacks to a LoginView, which owns widgets and observers. The
 * forgotten-password dialog opens with this fragment as target, and its positive result comes back
 * through onDialogPositive to send the reset request.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login

import android.os.Bundle
import android.view.View

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyHierchyStyle
import com.quavinia.digitalfactory.ares.presentation.common.os.applyModalStyle
import com.quavinia.digitalfactory.ares.presentation.common.os.hideKeyBoard
import com.quavinia.digitalfactory.ares.presentation.common.os.showToolBar
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.AlertCallbacks
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.showAlert
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword.ForgottenPasswordDialogCallbacks
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword.showDialog

import javax.inject.Inject

/**
 * A non-null id makes the dialog require callbacks; this fragment is the target and implements
 * them.
 */
private const val FORGOTTEN_PWD_ID = "FORGOTTEN_PWD_ID"

class LoginFragment : BaseFragment(R.layout.fragment_preorder_login), ForgottenPasswordDialogCallbacks, AlertCallbacks {

    /**
     * Host in the pre-order flow, such as PreOrderActivity.
     */
    interface Delegate {
        fun proceedToRegistration()
        fun proceedToPaymentFromLogin()
    }

    /**
     * Host when login is opened from settings.
     */
    interface DelegateSet {
        fun proceedToRegistration()
        fun showPreorderSection()
    }

    @Inject
    lateinit var viewModel: LoginViewModel

    /**
     * Created per view in afterViewCreated and destroyed with the view.
     */
    private var loginView: LoginView? = null

    /**
     * Set to true when LoginView reports that no authenticated session exists.
     */
    private var loginRequired: Boolean = false

    private var delegate: Delegate? = null
    private var delegateSet: DelegateSet? = null
    private var cameFromSettings: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before provideDelegate and before any view is built, so the view model
        // is ready for LoginView.
        getInjector()?.inject(this)
        provideDelegate()
        showToolBar()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the toolbar matches the caller after returning from another
        // screen.
        displayToolbar()
    }

    override fun afterViewCreated(view: View) {
        // Every callback is routed through this fragment so the right host is chosen per caller. A
        // failure with a null or empty message falls back to the invalid-credentials text in a
        // non-cancelable alert.
        loginView = LoginView(
            view = view,
            lifecycleOwner = this,
            viewModel = viewModel,
            onRegisterClicked = { onRegisterClicked() },
            onPasswordForgotClicked = { showDialog(FORGOTTEN_PWD_ID, getString(R.string.preorder_login_validate), getString(R.string.preorder_login_cancel), false) },
            onLoginSuccess = { onLoginSuccess() },
            onLoginFailure = { error ->
                val msg = if (error.isNullOrEmpty()) getString(R.string.preorder_login_invalid_credentials) else error
                showAlert(msg, id = "666", label = getString(android.R.string.ok), isCancelable = false)
            },
            onLoginRequired = { loginRequired = true }
        )
    }

    /**
     * Toolbar
     */

    private fun displayToolbar() {
        if (cameFromSettings) {
            applyHierchyStyle(getString(R.string.preorder_login_title))
        } else {
            applyModalStyle(getString(R.string.preorder_login_title))
        }
    }

    /**
     * Listeners
     */

    private fun onRegisterClicked() {
        // Only the host matching the mode is called; a missing host makes the click do nothing.
        if (cameFromSettings) {
            delegateSet?.proceedToRegistration()
        } else {
            delegate?.proceedToRegistration()
        }
    }

    private fun onLoginSuccess() {
        if (cameFromSettings) {
            delegateSet?.showPreorderSection()
        } else {
            delegate?.proceedToPaymentFromLogin()
        }
    }

    private fun provideDelegate() {
        // A missing argument means the pre-order flow.
        cameFromSettings = arguments?.getBoolean(CAME_FROM_SETTINGS, false) ?: false
        if (cameFromSettings) {
            delegateSet = context?.let {
                // A host of the wrong type is only logged; the delegate stays null and later
                // callbacks do nothing.
                if (it !is DelegateSet) {
                    Logger.e("$it should implement ${DelegateSet::class.java}")
                }
                it as? DelegateSet
            }
        } else {
            delegate = context?.let {
                if (it !is Delegate) {
                    Logger.e("$it should implement ${Delegate::class.java}")
                }
                it as? Delegate
            }
        }
    }

    override fun onDestroyView() {
        // Removes the view's observers and clears the view model before dropping the reference, so
        // a recreated view registers fresh observers.
        loginView?.let {
            it.destroy()
            loginView = null
        }
        view?.hideKeyBoard()
        super.onDestroyView()
    }

    /**
     * ForgottenPasswordDialogCallbacks
     */

    override fun onDialogPositive(id: String, mail: String) {
        super.onDialogPositive(id, mail)
        // The mail is forwarded whatever the id; once the view is destroyed, loginView is null and
        // nothing is sent.
        loginView?.sendForgottenPassword(mail)
    }
}
