/*
 * Binds the login layout to LoginViewModel. Widgets are found lazily, and each lazy block also
 * attaches that widget's listeners, so a widget has none until first accessed. The init block
 * forces the needed widgets, registers one observer per stream, then asks for the current
 * authentication state, so its answer reaches an observer already in place. Observers turn stream
 * values into widget changes or owner callbacks, and destroy removes them and clears the view
 * model.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.login

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.afterTextChanged
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.hideKeyBoard
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.views.GCButtonView

/**
 * Argument key read by LoginFragment to choose between the pre-order and settings hosts.
 */
const val CAME_FROM_SETTINGS = "CAME_FROM_SETTINGS"

internal class LoginView(
        internal val view: View,
        lifecycleOwner: LifecycleOwner,
        internal val viewModel: LoginViewModel,
        onRegisterClicked: () -> Unit,
        onPasswordForgotClicked: () -> Unit,
        onLoginSuccess: () -> Unit,
        onLoginFailure: (String?) -> Unit,
        onLoginRequired :() -> Unit
) {

    private val loaderGroup: Group by unsafeLazy { view.findViewById<Group>(R.id.loader_group) }
    private val loader: ProgressBar by unsafeLazy { view.findViewById<ProgressBar>(R.id.login_loader) }

    /**
     * Typing only clears the error; the email is validated when the field loses focus.
     */
    internal val emailEdit: TextInputEditText by unsafeLazy {
        view.findViewById<TextInputEditText>(R.id.mail_edit)
                .also { editText ->
                    editText.afterTextChanged { emailTextLayout.error=null }
                    editText.setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            viewModel.setEmail(editText.text?.toString() ?: "")
                        }
                    }
                }
    }
    /**
     * Every edit passes the password to the view model, which drives the form-filled state.
     */
    internal val pwdEdit: TextInputEditText by unsafeLazy {
        view.findViewById<TextInputEditText>(R.id.password_edit).also { editText ->
            editText.afterTextChanged {
                viewModel.setPwd(it)
            }
        }
    }

    /**
     * Not forced in init; the click listener is attached the first time an observer enables or
     * disables the button. A click reads both fields, empty when null, before logging in.
     */
    private val loginAction: GCButtonView by unsafeLazy {
        view.findViewById<GCButtonView>(R.id.connect_btn).also { gcButtonView ->
            gcButtonView.setOnClickListener {
                val email = emailEdit.text?.toString() ?: ""
                val password = pwdEdit.text?.toString() ?: ""
                viewModel.login(email, password)
                gcButtonView.hideKeyBoard()
            }
        }
    }
    private val registerAction: GCButtonView by unsafeLazy {
        view.findViewById<GCButtonView>(R.id.register_btn).also { gcButtonView ->
            gcButtonView.setOnClickListener {
                onRegisterClicked()
            }
        }
    }

    private val pwdForgotAction: TextView by unsafeLazy {
        view.findViewById<TextView>(R.id.forgotten_password_label).also { textView ->
            textView.setOnClickListener {
                onPasswordForgotClicked()
            }
        }
    }

    internal val emailTextLayout: TextInputLayout by unsafeLazy {
        view.findViewById<TextInputLayout>(R.id.mail_input_layout)
    }

    /**
     * Only true triggers success; false and null are ignored.
     */
    private val loginSuccessObserver: Observer<Boolean> = Observer {
        if (it == true) {
            onLoginSuccess()
        }
    }

    /**
     * Null is ignored, so clearing the failure stream does not raise an alert.
     */
    private val loginFailureObserver: Observer<String?> = Observer {
        if (it != null) {
            onLoginFailure(it)
        }
    }

    /**
     * False shows the error and disables login; true only clears the error, and enabling is left
     * to the form-filled stream.
     */
    private val mailValidationObserver: Observer<Boolean> = Observer {
        if(it==false) {
            emailTextLayout.error = view.context.getString(R.string.book_restaurant_mail_error)
            loginAction.disable()
        } else {
            emailTextLayout.error =null
        }
    }

    private val formIsFilledObserver: Observer<Boolean> = Observer {
        if(it==true) {
            loginAction.enable()
        } else {
            loginAction.disable()
        }
    }

    /**
     * True skips the form and reports success at once, so the owner may get success from this
     * observer and from loginSuccessObserver. Any other value asks for login and hides the loader
     * group.
     */
    private val authenticationStateObserver = Observer<Boolean?> {
        if (it == true) {
            onLoginSuccess()
        } else {
            onLoginRequired()
            loaderGroup.makeGone()
        }
    }

    private val loadingObserver = Observer<Boolean?> {
        if (it == true) loader.show() else loader.makeGone()
    }

    /**
     * True and false each show a different message for 3000 ms; null shows nothing.
     */
    private val snackObserver = Observer<Boolean?> {
        if (it==true) {
            Snackbar.make(view, R.string.forgot_pwd_mail_sent, 3000).show()
        }
        if (it==false) {
            Snackbar.make(view, R.string.forgot_pwd_send_mail, 3000).show()
        }
    }

    init {
        // Initialise the lazy views now so their listeners are attached
        emailEdit.forceLoad()
        pwdEdit.forceLoad()
        registerAction.forceLoad()
        pwdForgotAction.forceLoad()

        // Observers are tied to the owner's lifecycle, and destroy also removes them explicitly.
        viewModel.observeLoginSucceed().observe(lifecycleOwner, loginSuccessObserver)
        viewModel.observeLoginFailure().observe(lifecycleOwner, loginFailureObserver)
        viewModel.observeMailValidation().observe(lifecycleOwner, mailValidationObserver)
        viewModel.observeFormIsFilled().observe(lifecycleOwner, formIsFilledObserver)
        viewModel.observeAuthenticationState().observe(lifecycleOwner,authenticationStateObserver)
        viewModel.observeLoadingState().observe(lifecycleOwner,loadingObserver)
        viewModel.observeSnackState().observe(lifecycleOwner,snackObserver)

        // Called last so the result finds authenticationStateObserver registered.
        viewModel.getAuthenticationState()
    }

    /**
     * Removes exactly the observers init registered, then clears the view model.
     */
    fun destroy() {
        viewModel.observeLoginSucceed().removeObserver(loginSuccessObserver)
        viewModel.observeLoginFailure().removeObserver(loginFailureObserver)
        viewModel.observeMailValidation().removeObserver(mailValidationObserver)
        viewModel.observeFormIsFilled().removeObserver(formIsFilledObserver)
        viewModel.observeAuthenticationState().removeObserver(authenticationStateObserver)
        viewModel.observeLoadingState().removeObserver(loadingObserver)
        viewModel.observeSnackState().removeObserver(snackObserver)
        viewModel.clear()
    }

    fun sendForgottenPassword(email:String)
    {
        // Results, if any, come back through the view model's streams observed above.
        viewModel.sendForgottenPwd(email)
    }

}
