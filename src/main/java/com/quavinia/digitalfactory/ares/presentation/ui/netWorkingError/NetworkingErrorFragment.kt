package com.quavinia.digitalfactory.ares.presentation.ui.netWorkingError

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.quavinia.digitalfactory.ares.presentation.R

/**
 * The "no connection" dialog the hub screens show when a load fails for want of network. Retry
 * tells the host activity to load again; dismissing it (back or outside) tells the host so it can
 * leave. The host must implement [OnNetworkingErrorFragmentInteractionListener].
 */
class NetworkingErrorFragment : DialogFragment() {

    interface OnNetworkingErrorFragmentInteractionListener {
        fun onRefreshClicked()
        fun onRefreshDismissed()
    }

    private var listener: OnNetworkingErrorFragmentInteractionListener? = null
    private var refreshed = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnNetworkingErrorFragmentInteractionListener
            ?: throw RuntimeException("$context must implement OnNetworkingErrorFragmentInteractionListener")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.toast_no_internet_please_check)
            .setPositiveButton(R.string.networking_error_retry) { _, _ ->
                refreshed = true
                listener?.onRefreshClicked()
            }
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!refreshed) listener?.onRefreshDismissed()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
