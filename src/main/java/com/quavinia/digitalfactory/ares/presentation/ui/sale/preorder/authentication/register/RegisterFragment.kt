/*
 * Hosts the registration screen. It gets its view model by injection and hands it to a
 * RegisterView that does the binding. Successful registration is passed on to the host context
 * through Delegate, and errors are shown in an alert. The toolbar style depends on a flag in the
 * arguments.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register

import android.content.Context
import android.os.Bundle
import android.view.View

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyHierchyStyle
import com.quavinia.digitalfactory.ares.presentation.common.os.applyModalStyle
import com.quavinia.digitalfactory.ares.presentation.common.os.hideKeyBoard
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.AlertCallbacks
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.showAlert

import javax.inject.Inject

class RegisterFragment : BaseFragment(R.layout.fragment_preorder_register), AlertCallbacks {

    // region Private members
    @Inject
    lateinit var viewModel: RegisterViewModel

    private var delegate: Delegate? = null
    private var registrationView: RegisterView? = null
    // endregion Private members

    // region Life cycle
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement Delegate is only logged; delegate becomes null, so
        // proceedFromRegister is then never called.
        if (context !is Delegate) {
            Logger.e(
                "$context should implement ${Delegate::class.java}"
            )
        }
        delegate = context as? Delegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish here, before afterViewCreated reads the lateinit viewModel.
        getInjector()?.inject(this)
    }

    override fun afterViewCreated(view: View) {
        registrationView = RegisterView(
            view,
            viewModel,
            viewLifecycleOwner,
            onRegistrationSuccess = { delegate?.proceedFromRegister() },
            onRegistrationError = {
                showAlert(
                    it.orEmpty().ifEmpty {
                        getString(R.string.preorder_global_error)
                    },
                    "666",
                    getString(android.R.string.ok),
                    false
                )
            }
        )
    }

    override fun onResume() {
        super.onResume()

        // Hierarchy style is used only when CAME_FROM_SETTINGS is true; false or missing arguments
        // give the modal style.
        arguments?.let {
            if (it.getBoolean("CAME_FROM_SETTINGS", false)) {
                applyHierchyStyle(getString(R.string.preorder_register_action))
            } else {
                applyModalStyle(getString(R.string.preorder_register_action))
            }
        } ?: applyModalStyle(getString(R.string.preorder_register_action))
    }

    override fun onDestroy() {
        // The RegisterView is destroyed and dropped, and the keyboard is hidden only if a view
        // still exists.
        registrationView?.destroy()
        registrationView = null

        view?.let {
            it.hideKeyBoard()
        }
        super.onDestroy()
    }

    interface Delegate {
        fun proceedFromRegister()
    }
}
