/*
 * Builds a reusable message dialog from a message, an optional title, two button labels and a
 * cancelable flag, and reports user actions back by dialog id. newInstance packs the options into
 * a Parcelable Configuration stored in the fragment arguments, so they survive the fragment being
 * recreated. On view creation the dialog reads that configuration, fills its views and wires the
 * buttons. Positive, negative, cancel and dismiss events go through a DialogListener, which
 * forwards them to the target fragment or host activity only when an id was given. showDialog is
 * the usual entry point and sets the calling fragment as the target.
 */
package com.quavinia.digitalfactory.ares.presentation.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.bundle
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy

class BaseDialogFragment : DialogFragment() {
    companion object {
        /**
         * Every option becomes one Configuration in the arguments bundle, which the lazy
         * configuration property reads back later.
         */
        fun newInstance(message: String,
                        id: String? = null,
                        title: String? = null,
                        positiveLabel: String? = null,
                        negativeLabel: String? = null,
                        isCancelable: Boolean = true
        ): BaseDialogFragment =
                BaseDialogFragment().apply {
                    arguments = bundle {
                        putParcelable(KEY_ARG_CONFIGURATION,
                                Configuration(id = id,
                                        title = title,
                                        message = message,
                                        positiveLabel = positiveLabel,
                                        negativeLabel = negativeLabel,
                                        isCancelable = isCancelable))
                    }
                }

        private const val KEY_ARG_CONFIGURATION = "arg-configuration"
    }

    /**
     * writeToParcel and CREATOR must handle the fields in the same order, because a Parcel is read
     * back strictly in sequence.
     */
    internal data class Configuration(val id: String?,
                                      val title: String?,
                                      val message: String,
                                      val positiveLabel: String?,
                                      val negativeLabel: String?,
                                      val isCancelable: Boolean) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(message)
            parcel.writeString(positiveLabel)
            parcel.writeString(negativeLabel)
            // Parcel has no boolean writer here, so true is stored as 1 and false as 0, and any
            // nonzero value reads back as true.
            parcel.writeInt(if (isCancelable) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Configuration> {
                override fun createFromParcel(parcel: Parcel) =
                        Configuration(id = parcel.readString(),
                                title = parcel.readString(),
                                message = parcel.readString(),
                                positiveLabel = parcel.readString(),
                                negativeLabel = parcel.readString(),
                                isCancelable = parcel.readInt() != 0)

                override fun newArray(size: Int): Array<Configuration?> = arrayOfNulls(size)
            }
        }

    }

    /**
     * The constructor rejects an id with no callbacks receiver. Without an id, every lambda does
     * nothing, so callers that don't need results may leave callbacks null.
     */
    class DialogListener(
            dialogId: String?,
            callbacks: DialogCallbacks?) {
        init {
            if (dialogId != null && callbacks == null) throw IllegalArgumentException("Dialog id is set but caller doesn't implement DialogCallbacks interface")
        }

        val onPositive: () -> Unit = { if (dialogId != null) callbacks?.onDialogPositive(dialogId) }
        val onNegative: () -> Unit = { if (dialogId != null) callbacks?.onDialogNegative(dialogId) }
        val onCancel: () -> Unit = { if (dialogId != null) callbacks?.onDialogCancel(dialogId) }
        val onDismiss: () -> Unit = { if (dialogId != null) callbacks?.onDialogDismiss(dialogId) }
    }

    /**
     * The dialog needs arguments set, as newInstance does, otherwise the !! throws on first
     * access.
     */
    private val configuration: Configuration? by lazy { arguments!!.getParcelable<Configuration>(KEY_ARG_CONFIGURATION) }
    // Callbacks come from the target fragment if one is set, otherwise from the host activity
    private val listener: DialogListener by lazy { DialogListener(configuration?.id, (targetFragment ?: activity) as? DialogCallbacks) }

    /**
     * These lookups read view!!, so they are first touched in onViewCreated, where the inflated
     * layout already exists.
     */
    private val title: TextView by unsafeLazy { view!!.findViewById<TextView>(R.id.base_dialog_title) }
    private val message: TextView by unsafeLazy { view!!.findViewById<TextView>(R.id.base_dialog_message) }
    private val positiveBtn: Button by unsafeLazy { view!!.findViewById<Button>(R.id.base_dialog_positive_btn) }
    private val negativeBnt: Button by unsafeLazy { view!!.findViewById<Button>(R.id.base_dialog_negative_btn) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before onCreateDialog builds
        // the Dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // The window feature is requested here, before any content is attached, which is when
        // requestFeature is still allowed.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_base_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is only replaced when one was given, so a null title leaves the layout's own
        // text.
        configuration?.title?.apply { title.text = this }

        message.text = configuration?.message

        positiveBtn.text = configuration?.positiveLabel
        // The callback runs before dismiss(), so a positive click reports onDialogPositive and
        // then onDialogDismiss.
        positiveBtn.setOnClickListener { listener.onPositive(); dismiss() }
        negativeBnt.text = configuration?.negativeLabel
        negativeBnt.setOnClickListener { listener.onNegative(); dismiss() }

        // With no configuration the dialog is not cancelable. newInstance defaults to true, so
        // callers must pass false to block back-press dismissal.
        isCancelable = configuration?.isCancelable ?: false
    }

    override fun onResume() {
        super.onResume()
        // Sizing happens in onResume, when the dialog window exists, giving full width and content
        // height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener.onDismiss()
    }

    /**
     * A cancel, such as a back press, is followed by a dismiss, so listeners get onDialogCancel
     * and then onDialogDismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener.onCancel()
    }

    fun show(fragmentManager: FragmentManager?) {
        // A null manager shows nothing, and every instance uses the same tag.
        fragmentManager?.let { show(it, TAG) }
    }

}

private const val TAG = "BaseDialogFragment"
private const val DIALOG_REQUEST_CODE = 847573453

/**
 * Shows the dialog with the fragment as its target, so an id reaches its DialogCallbacks.
 */
fun showDialog(
    fragment: Fragment,
    message: String,
    id: String? = null,
    title: String? = null,
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    cancelable: Boolean = true
) {
    // Setting the target fragment makes the listener take callbacks from this fragment rather than
    // from its activity.
    BaseDialogFragment.newInstance(message, id, title, positiveButtonText, negativeButtonText, cancelable).apply {
        setTargetFragment(fragment, DIALOG_REQUEST_CODE)
    }.show(fragment.fragmentManager)
}
