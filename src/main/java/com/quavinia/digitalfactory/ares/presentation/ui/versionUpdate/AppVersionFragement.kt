package com.quavinia.digitalfactory.ares.presentation.ui.versionUpdate

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.views.getCustomTitle
import com.quavinia.digitalfactory.ares.presentation.common.views.onShowListener

/**
 * Update prompt shown by the home screen when the version check found a newer version. "Update"
 * goes to the host's onUpdateClicked (the store). A forced update cannot be dismissed; otherwise
 * "Later" closes it.
 */
class AppVersionFragement : DialogFragment() {

    interface OnUpdateVersionInteractionListener {
        fun onUpdateClicked()
        fun backClickedWhenUpdateForced()
    }

    private var listener: OnUpdateVersionInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnUpdateVersionInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // A forced update keeps the prompt open after "Update".
        if (requireArguments().getBoolean(ARG_EN_FORCE)) (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener { listener?.onUpdateClicked() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val enForce = requireArguments().getBoolean(ARG_EN_FORCE)
        isCancelable = !enForce
        val builder = AlertDialog.Builder(requireContext())
            .setCustomTitle(requireContext().getCustomTitle(getString(R.string.app_version_update_title)))
            .setMessage(if (enForce) R.string.app_version_update_forced_message else R.string.app_version_update_message)
            .setPositiveButton(R.string.app_version_update_btn) { _, _ -> listener?.onUpdateClicked() }
        if (!enForce) builder.setNegativeButton(R.string.app_version_update_later) { dialog, _ -> dialog.dismiss() }
        return builder.create().apply {
            onShowListener(requireContext())
            // A forced update cannot be dismissed: back tells the host, which leaves.
            if (enForce) setOnKeyListener { _, keyCode, event ->
                (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP).also { if (it) listener?.backClickedWhenUpdateForced() }
            }
        }
    }

    companion object {
        private const val ARG_EN_FORCE = "APP_VERSION_EN_FORCE"

        fun newInstance(enForce: Boolean) = AppVersionFragement().apply {
            arguments = Bundle().apply { putBoolean(ARG_EN_FORCE, enForce) }
        }
    }
}
