/*
 * Binds a registration form of name, email, password and phone fields, a terms switch, a submit
 * button and a loader to a RegisterViewModel. Text fields send their values to the view model when
 * they lose focus, and the password also on every edit. The view model answers through LiveData
 * streams whose observers here show or clear field errors and keep the shared formIsFilled flag.
 * The button is enabled only when formIsFilled is true and the terms switch is on, either when the
 * switch flips or when the form-filled stream emits. Success and failure are passed to the two
 * callbacks, and destroy detaches every observer that init attached.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.register

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.afterTextChanged
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.linkify
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.views.GCButtonView

class RegisterView(
        view: View,
        internal val viewModel: RegisterViewModel,
        lifecycleOwner: LifecycleOwner,
        onRegistrationSuccess: () -> Unit,
        onRegistrationError: (String?) -> Unit
) {

    private val loader by unsafeLazy { view.findViewById<ProgressBar>(R.id.register_loader) }
    /**
     * Typing only clears the shown error; the email reaches the view model when focus leaves the
     * field, with an empty string if the text is null.
     */
    internal val emailEdit by unsafeLazy {
        view.findViewById<TextInputEditText>(R.id.mail_edit).apply {
            afterTextChanged { emailInputLayout.error = null }
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) viewModel.setEmail(text?.toString() ?: "")
            }
        }
    }
    internal val emailInputLayout by unsafeLazy { view.findViewById<TextInputLayout>(R.id.mail_input_layout) }
    internal val pwdInputLayout by unsafeLazy { view.findViewById<TextInputLayout>(R.id.password_input_layout) }
    /**
     * Unlike the other fields, the password is sent on every text change and again on focus loss.
     */
    internal val pwdEdit by unsafeLazy {
        view.findViewById<TextInputEditText>(R.id.password_edit).apply {
            afterTextChanged {
                pwdInputLayout.error = null
                viewModel.setPwd(it)
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) viewModel.setPwd(text?.toString() ?: "")
            }
        }
    }
    internal val nameInputLayout by unsafeLazy { view.findViewById<TextInputLayout>(R.id.name_input_layout) }
    internal val nameEdit by unsafeLazy {
        view.findViewById<TextInputEditText>(R.id.name_edit).apply {
            afterTextChanged { nameInputLayout.error = null }
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) viewModel.setName(text?.toString() ?: "")
            }
        }
    }

    internal val phoneEdit by unsafeLazy {
        view.findViewById<TextInputEditText>(R.id.phone_edit).apply {
            afterTextChanged { phoneInputLayout.error = null }
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) viewModel.setPhone(text?.toString() ?: "")
            }
        }
    }
    internal val phoneInputLayout by unsafeLazy { view.findViewById<TextInputLayout>(R.id.phone_input_layout) }

    /**
     * Sets up link handling so the terms phrase inside the label opens the terms page when tapped.
     */
    private val cguSwitchLabel by unsafeLazy {
        view.findViewById<TextView>(R.id.cgu_switch_label).apply {
            movementMethod = LinkMovementMethod()
            text = context.getString(R.string.preorder_cgu_label).linkify(context.getString(R.string.preorder_cgu_span), "https://www.terms.example/tos")
        }
    }
    /**
     * Checking the switch enables the button only if the form is already marked filled; unchecking
     * always disables it.
     */
    private val cguSwitch by unsafeLazy {
        view.findViewById<SwitchCompat>(R.id.cgu_switch).apply {
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked && formIsFilled) {
                    registerAction.enable()
                } else {
                    registerAction.disable()
                }
            }
        }
    }
    /**
     * Clicking sends the four current texts in the order name, email, password, phone, with an
     * empty string for any null text, whatever the view model last validated.
     */
    internal val registerAction by unsafeLazy {
        view.findViewById<GCButtonView>(R.id.validation_btn).apply {
            setOnClickListener {
                viewModel.register(nameEdit.text?.toString() ?: "", emailEdit.text?.toString() ?: "", pwdEdit.text?.toString()
                        ?: "", phoneEdit.text?.toString() ?: "")
            }
        }
    }

    /**
     * Only a true value calls the callback; false and null are ignored.
     */
    private val registerSuccessObserver = Observer<Boolean?> {
        if (it == true) {
            onRegistrationSuccess()
        }
    }

    /**
     * Null means no failure, so it is ignored; any non-null message, even an empty one, goes to
     * the callback.
     */
    private val registerFailureObserver = Observer<String?> {
        if (it != null) {
            onRegistrationError(it)
        }
    }

    // Field errors are shown by the per-field validation observers.
    private val inputValidationObserver = Observer<List<Int>?> {
    }

    /**
     * False shows the error, clears formIsFilled and disables the button; true or null only clears
     * the error. No validation observer enables the button, which is left to formIsFilledObserver
     * or the switch.
     */
    private val emailValidationObserver = Observer<Boolean?> {
        if (it == false) {
            emailInputLayout.error = view.context.getString(R.string.book_restaurant_mail_error)
            formIsFilled = false
            registerAction.disable()
        } else {
            emailInputLayout.error = null
        }
    }
    private val phoneValidationObserver = Observer<Boolean?> {
        if (it == false) {
            phoneInputLayout.error = view.context.getString(R.string.book_restaurant_phone_error)
            formIsFilled = false
            registerAction.disable()
        } else {
            phoneInputLayout.error = null
        }
    }

    private val passwordValidationObserver = Observer<Boolean?> {
        if (it == false) {
            pwdInputLayout.error = view.context.getString(R.string.preorder_password_error)
            formIsFilled = false
            registerAction.disable()
        } else {
            pwdInputLayout.error = null
        }
    }
    private val nameValidationObserver = Observer<Boolean?> {
        if (it == false) {
            nameInputLayout.error = view.context.getString(R.string.preorder_register_name_error)
            formIsFilled = false
            registerAction.disable()
        } else {
            nameInputLayout.error = null
        }
    }

    /**
     * Enabling needs both a true value and no error text on any of the four layouts. For example,
     * a true value while the phone layout still shows its error sets formIsFilled to false and
     * disables the button.
     */
    private val formIsFilledObserver = Observer<Boolean?> {
        if (it == true && noFieldErrorShown()) {
            formIsFilled = true
            if (cguSwitch.isChecked) {
                registerAction.enable()
            } else {
                registerAction.disable()
            }
        } else {
            formIsFilled = false
            registerAction.disable()
        }
    }

    private fun noFieldErrorShown() = emailInputLayout.error == null && phoneInputLayout.error == null &&
            pwdInputLayout.error == null && nameInputLayout.error == null

    /**
     * Null is treated like false and hides the loader.
     */
    private val loadingObserver = Observer<Boolean?> {
        if (it == true) loader.show() else loader.makeGone()
    }

    /**
     * This initializer runs before the init block below, and observers fire only after init
     * registers them, so the flag is already false when the first value arrives.
     */
    private var formIsFilled = false

    /**
     * Reading each lazy property here runs its setup block, so the listeners and the linked label
     * exist before the user interacts.
     */
    init {
        forceLoad(nameEdit)
        forceLoad(emailEdit)
        forceLoad(pwdEdit)
        forceLoad(phoneEdit)
        forceLoad(registerAction)
        forceLoad(cguSwitchLabel)

        // Each stream is tied to lifecycleOwner, so values arrive only while it is active, and a
        // stream that already holds a value can deliver it right away.
        viewModel.observeRegistrationSucceed().observe(lifecycleOwner, registerSuccessObserver)
        viewModel.observeRegistrationFailure().observe(lifecycleOwner, registerFailureObserver)
        viewModel.observeInputValidation().observe(lifecycleOwner, inputValidationObserver)
        viewModel.observeFormIsFilled().observe(lifecycleOwner, formIsFilledObserver)
        viewModel.observeMailValidation().observe(lifecycleOwner, emailValidationObserver)
        viewModel.observePhoneValidation().observe(lifecycleOwner, phoneValidationObserver)
        viewModel.observePasswordValidation().observe(lifecycleOwner, passwordValidationObserver)
        viewModel.observeNameValidation().observe(lifecycleOwner, nameValidationObserver)
        viewModel.observeLoadingState().observe(lifecycleOwner, loadingObserver)
    }

    /**
     * removeObserver matches by instance, so each call passes the same observer object registered
     * in init.
     */
    fun destroy() {
        viewModel.observeRegistrationSucceed().removeObserver(registerSuccessObserver)
        viewModel.observeRegistrationFailure().removeObserver(registerFailureObserver)
        viewModel.observeInputValidation().removeObserver(inputValidationObserver)
        viewModel.observeFormIsFilled().removeObserver(formIsFilledObserver)
        viewModel.observeMailValidation().removeObserver(emailValidationObserver)
        viewModel.observePhoneValidation().removeObserver(phoneValidationObserver)
        viewModel.observePasswordValidation().removeObserver(passwordValidationObserver)
        viewModel.observeNameValidation().removeObserver(nameValidationObserver)
        viewModel.observeLoadingState().removeObserver(loadingObserver)
    }
}
