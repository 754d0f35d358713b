/*
 * Shows a one-button alert whose message, button label, cancelability and optional id travel as a
 * parcelable Configuration in the fragment arguments. When an id is set, clicks, cancels and
 * dismisses are forwarded with that id to the target fragment or, failing that, the host activity,
 * which must implement AlertCallbacks. Create it only through newInstance or the showAlert
 * helpers, which show it under ALERT_TAG.
 */
package com.quavinia.digitalfactory.ares.presentation.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.bundle
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import kotlinx.android.parcel.Parcelize

class BaseAlertDialog : DialogFragment() {

    /**
     * A null id means no callbacks are sent; a null positiveLabel leaves the button without text.
     */
    @Parcelize
    private data class Configuration(
        val id: String?,

        val message: String,

        val positiveLabel: String?,

        val isCancelable: Boolean

    ) : Parcelable

    /**
     * Reading this before arguments are set throws, so instances must come from newInstance.
     */
    private val configuration: Configuration? by lazy { arguments!!.getParcelable<Configuration>("arg-configuration") }

    /**
     * Built on first use, which is the first click, cancel or dismiss; only then does a missing
     * AlertCallbacks surface as an exception.
     */
    private val listener by lazy {
        DialogListener(configuration?.id,
            (targetFragment ?: activity) as? AlertCallbacks)
    }

    /**
     * Both views are valid only after onCreateView has returned a view.
     */
    private val message: TextView by unsafeLazy { view!!.findViewById<TextView>(R.id.base_dialog_message) }
    private val positiveBtn: Button by unsafeLazy { view!!.findViewById<Button>(R.id.base_dialog_positive_btn) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_alert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.configuration?.message?.let {
            message.text = it
        }
        positiveBtn.text = configuration?.positiveLabel
        positiveBtn.setOnClickListener {
            // dismiss then triggers onDismiss, so a positive click delivers onAlertPositive
            // followed by onAlertDismiss.
            listener.onPositive.invoke()
            dismiss()
        }

        // Without a configuration the user cannot cancel.
        isCancelable = configuration?.isCancelable ?: false
    }

    /**
     * The window exists once the dialog is shown, so its width is set from base_dialog_width here
     * while its height wraps the content.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.base_dialog_width),
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onDismiss.invoke()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener.onCancel.invoke()
    }

    /**
     * Example: id x with a host that is not AlertCallbacks throws in init; a null id with any host
     * yields three lambdas that do nothing.
     */
    class DialogListener(dialogId: String?, callbacks: AlertCallbacks?) {

        init {
            if (dialogId != null && callbacks == null) {
                throw IllegalArgumentException("Dialog id is set but caller doesn't implement DialogCallbacks interface")
            }
        }

        val onPositive: () -> Unit = {
            if (dialogId != null && callbacks != null) {
                callbacks.onAlertPositive(dialogId)
            }
        }

        val onCancel: () -> Unit = {
            if (dialogId != null && callbacks != null) {
                callbacks.onAlertCancel(dialogId)
            }
        }

        val onDismiss: () -> Unit = {
            if (dialogId != null && callbacks != null) {
                callbacks.onAlertDismiss(dialogId)
            }
        }
    }

    /**
     * A null manager shows nothing.
     */
    fun show(fragmentManager: FragmentManager?) {
        fragmentManager?.let {
            this.show(it, ALERT_TAG)
        }
    }

    companion object {
        /**
         * The defaults give an alert without id or label that the user can cancel.
         */
        fun newInstance(
            message: String,
            id: String? = null,
            positiveLabel: String? = null,
            isCancelable: Boolean = true
        ): BaseAlertDialog {
            return BaseAlertDialog().apply {
                arguments = bundle {
                    putParcelable("arg-configuration",
                        Configuration(id, message, positiveLabel, isCancelable))
                }
            }
        }
    }
}

private const val ALERT_TAG = "BaseAlertDialog"
private const val ALERT_REQUEST_CODE = 847573452

/**
 * Shows the alert with the receiver as its target fragment, so an id reaches its AlertCallbacks.
 */
fun <T : Fragment> T.showAlert(message: String, id: String? = null, label: String? = null, isCancelable: Boolean = true) {
    BaseAlertDialog.newInstance(message, id, label, isCancelable).apply {
        // The dialog is shown through this fragment's own fragmentManager.
        setTargetFragment(this@showAlert, ALERT_REQUEST_CODE)
    }.show(fragmentManager)
}

/**
 * Shows the alert from an activity, which receives the AlertCallbacks events.
 */
fun <T : FragmentActivity> T.showAlert(message: String, id: String? = null, label: String? = null, isCancelable: Boolean = true) {
    BaseAlertDialog.newInstance(message, id, label, isCancelable).show(supportFragmentManager)
}

/**
 * Plain-argument forms under the JVM name showAlertFrom; BaseActivity.showErrorDialog calls the
 * activity form.
 */
@JvmName("showAlertFrom")
fun showAlert(fragment: Fragment, message: String, id: String? = null, label: String? = null, isCancelable: Boolean = true) =
    fragment.showAlert(message, id, label, isCancelable)

@JvmName("showAlertFrom")
fun showAlert(activity: FragmentActivity, message: String, id: String? = null, label: String? = null, isCancelable: Boolean = true) =
    activity.showAlert(message, id, label, isCancelable)
