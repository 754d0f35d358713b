/*
 * Shows a full-screen dialog where the user types an email, validated by the injected view model,
 * before confirming a forgotten-password request. Labels, cancelability and an optional id travel
 * in a parcelable Configuration in the arguments bundle, written by newInstance and read lazily.
 * Clicks, cancel and dismiss go through a DialogListener. It reports to the target fragment, or
 * else the activity, when that host implements ForgottenPasswordDialogCallbacks, and the positive
 * callback carries the typed email. The positive button starts disabled and then follows each
 * validation result.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.authentication.forgottenPassword

import androidx.fragment.app.Fragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.afterTextChanged
import com.quavinia.digitalfactory.ares.presentation.common.os.bundle
import com.quavinia.digitalfactory.ares.presentation.common.os.disable
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.di.injector
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize

private const val ARG_CONFIGURATION = "arg-configuration"
private const val USELESS_REQUEST_CODE = 847573451
/**
 * Tag under which show adds the dialog to the fragment manager.
 */
val TAG = ForgottenPasswordFragment::class.java.simpleName

/**
 * Registers the calling fragment as target so callbacks reach it before the activity. The dialog
 * is shown in the caller's fragment manager, and nothing is shown when that manager is null.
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

class ForgottenPasswordFragment : DialogFragment() {

    /**
     * Injected in onCreate; it must be set before onViewCreated subscribes to it.
     */
    @Inject
    lateinit var viewModel: ForgottenPasswordViewModel

    // region Instance properties

    private val configuration: Configuration? by lazy {
        // Reads the key newInstance writes; arguments must be set, so create the dialog through
        // newInstance or showDialog, or the first read throws.
        arguments!!.getParcelable<Configuration>("arg-configuration")
    }

    /**
     * Built on first use: the first click, cancel or dismiss. The email it passes on is the
     * field's text at that moment, and the id and callbacks are fixed from then on.
     */
    private val listener: DialogListener by lazy {
        DialogListener(
            configuration?.id,
            emailEdit.text?.toString(),
            (targetFragment ?: activity) as? ForgottenPasswordDialogCallbacks
        )
    }
    // endregion

    // region ui

    private val emailEdit: TextInputEditText by unsafeLazy {
        // The listeners are attached on first access, which onViewCreated forces. Each edit clears
        // the error and revalidates, and losing focus revalidates the whole text.
        view!!.findViewById<TextInputEditText>(R.id.mail_edit).apply {
            afterTextChanged {
                emailInputLayout.error = null
                viewModel.setEmail(it)
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) viewModel.setEmail(text?.toString() ?: "")
            }
        }
    }
    private val positiveBtn: Button by unsafeLazy { view!!.findViewById<Button>(R.id.positive_btn) }
    private val negativeBnt: Button by unsafeLazy { view!!.findViewById<Button>(R.id.negative_btn) }

    private val emailInputLayout: TextInputLayout by unsafeLazy { view!!.findViewById<TextInputLayout>(R.id.mail_input_layout) }


    /**
     * False shows the mail error and disables confirming; any other value clears the error and
     * enables it.
     */
    private val emailValidationObserver = Observer<Boolean> {
        if(it==false){
            emailInputLayout.error = view!!.context.getString(R.string.book_restaurant_mail_error)
            disable()
        }
        else {
            emailInputLayout.error = null
            enable()
        }
    }
    // endregion


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector?.inject(this@ForgottenPasswordFragment)
        // Must run in onCreate, before the dialog is created, for the style to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_forgotten_pwd, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both views are forced before observing, so their listeners exist before any validation
        // result arrives.
        positiveBtn.forceLoad()
        emailEdit.forceLoad()
        viewModel.observeMailValidation().observe(this, emailValidationObserver)
        // The button starts disabled until the view model posts a valid result.
        positiveBtn.disable()
        positiveBtn.text = configuration?.positiveLabel
        // The listener runs before dismiss, so the callback fires first; dismiss then also
        // triggers onDismiss and its callback.
        positiveBtn.setOnClickListener { listener.onPositive(); dismiss() }
        negativeBnt.text = configuration?.negativeLabel
        negativeBnt.setOnClickListener { listener.onNegative(); dismiss() }
        // Falls back to not cancelable when no configuration is found.
        isCancelable = configuration?.isCancelable ?: false

    }

    /**
     * Enabled state and background are switched together so the look matches whether the button
     * responds.
     */
    fun enable(){
        positiveBtn.isEnabled = true
        positiveBtn.background = context!!.getDrawable(R.drawable.bg_button_rounded_enabled)
    }

    fun disable(){
        positiveBtn.isEnabled = false
        positiveBtn. background = context!!.getDrawable(R.drawable.bg_button_rounded_disabled)
    }

    override fun onResume() {
        super.onResume()
        // Sizes the window in onResume, when the dialog window exists; the sizes come from
        // dimension resources.
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.base_dialog_width),
            resources.getDimensionPixelSize(R.dimen.dialog_height)
        )
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onDismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener.onCancel()
    }

    /**
     * Shows the dialog
     */
    fun show(fragmentManager: FragmentManager?) {
        // Does nothing when the manager is null.
        fragmentManager?.let { show(it, TAG) }
    }



/**
 * Forwards dialog events to the host callbacks, but only when a dialog id was given; with a null
 * id every lambda does nothing.
 */
class DialogListener(dialogId: String?, email: String?, callbacks: ForgottenPasswordDialogCallbacks?) {

    init {
        // An id without a callbacks host throws at construction, which happens on the first click,
        // cancel or dismiss.
        if (dialogId != null && callbacks == null) {
            throw IllegalArgumentException("Dialog id is set but caller doesn't implement DialogCallbacks interface")
        }
    }

    /**
     * A null email is sent as an empty string.
     */
    val onPositive =
        {
            dialogId?.let { callbacks?.onDialogPositive(it, email ?: "") }
        }

    val onNegative = {
        dialogId?.let { callbacks?.onDialogNegative(it) }
    }

    val onCancel = {
        dialogId?.let { callbacks?.onDialogCancel(it) }
    }

    val onDismiss = {
        dialogId?.let { callbacks?.onDialogDismiss(it) }
    }

}

/**
 * Parcelable settings stored in the arguments so they are restored with the fragment.
 */
@Parcelize
private data class Configuration(
    val id: String?,
    val positiveLabel: String?,
    val negativeLabel: String?,
    val isCancelable: Boolean
) : Parcelable

companion object {
    /**
     * Creates a new forgotten password dialog.
     * @param id an optional identifier for this dialog. If set, the caller of this dialog MUST 
     * implement the [ForgottenPasswordDialogCallbacks] interface.
     * @param positiveLabel the label of the positive button ("Ok")
     * @param negativeLabel the label of the negative button ("Cancel")
     * @param isCancelable a flag set if is cancelable
     */
    fun newInstance(
        id: String? = null,
        positiveLabel: String? = null,
        negativeLabel: String? = null,
        isCancelable: Boolean = true
    ): ForgottenPasswordFragment = ForgottenPasswordFragment().apply {
        // The key must match the one configuration reads, or configuration resolves to null and
        // the defaults apply.
        arguments = bundle {
            putParcelable(
                "arg-configuration",
                Configuration(id, positiveLabel, negativeLabel, isCancelable)
            )
        }
    }
}
}
