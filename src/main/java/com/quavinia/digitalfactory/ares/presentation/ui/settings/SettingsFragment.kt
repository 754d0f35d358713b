/*
 * Builds the settings screen and hands every navigation and tracking action to the host activity
 * through OnSettingsFragmentInteractionListener, which is captured in onAttach and cleared in
 * onDetach. Dependencies are injected at the start of afterViewCreated, before any handler is
 * wired. The connection row reads the login state once into isEnabled. When connected, that row
 * opens a non-cancelable confirmation dialog whose positive callback logs out and refreshes the
 * state. The preorder-history row asks the view model to redirect, and the LiveData it observes
 * then chooses between history and login.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import com.batch.android.Batch
import com.quavinia.digitalfactory.ares.domain.sale.preorder.logout.GetIsConnectedUseCase
import com.quavinia.digitalfactory.ares.domain.sale.preorder.logout.LogOutUseCase
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.openNotificationAccess
import com.quavinia.digitalfactory.ares.presentation.common.os.hideToolbar
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.setVerionsOnListener
import com.quavinia.digitalfactory.ares.presentation.di.injector
import com.quavinia.digitalfactory.ares.presentation.ui.showDialog
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.DialogCallbacks

import javax.inject.Inject

class SettingsFragment :
    BaseFragment(R.layout.fragment_settings), DialogCallbacks {

    companion object {
        @JvmStatic
        fun newInstance() = SettingsFragment().apply {
            // The Bundle is empty, so arguments is non-null but carries no values.
            arguments = Bundle()
        }
    }
    @Inject
    lateinit var viewModel: SettingViewModel
    @Inject
    lateinit var logOutUseCase: LogOutUseCase
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var getIsConnectedUseCase: GetIsConnectedUseCase
    /**
     * Cached login state, read when the view is created and again after logout. The connection
     * row's click decides from this value instead of querying again.
     */
    private var isEnabled = false

    /**
     * Null outside attach/detach, so every ?. call on it does nothing while the fragment is
     * detached.
     */
    private var settingsListener: OnSettingsFragmentInteractionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    /**
     * Fails fast with a RuntimeException, so any activity hosting this fragment must implement the
     * listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSettingsFragmentInteractionListener) {
            settingsListener = context
        } else {
            throw RuntimeException("$context must implement OnNetworkingErrorFragmentInteractionListener")
        }
    }

    override fun onResume() {
        super.onResume()
        hideToolbar()
    }

    override fun afterViewCreated(view: View) {
        // If injector is null nothing is injected, and the first use of viewModel below throws.
        injector?.inject(this)
        // Each legal row opens a URL from string resources in a web view and tracks the tap with a
        // fixed label.
        requireView().findViewById<RelativeLayout>(R.id.item_legal_notice).setOnClickListener {
            settingsListener?.openWebView(getString(R.string.settings_URLPDF_legal))
            settingsListener?.sendTrackingAbout("Mentions légales")
        }
        requireView().findViewById<RelativeLayout>(R.id.item_cgu).setOnClickListener {
            settingsListener?.openWebView(getString(R.string.settings_URLPDF_cgu))
            settingsListener?.sendTrackingAbout("Conditions générales d'utilisation")
        }

        requireView().findViewById<RelativeLayout>(R.id.item_privacy).setOnClickListener {
            settingsListener?.openWebView(getString(R.string.settings_URLPDF_privacy))
            settingsListener?.sendTrackingAbout("Données personnelles")
        }

        // The observer is tied to this fragment's view lifecycle. A true account state opens the
        // preorder history, and false opens login.
        viewModel.observeLoaderAccountState().observe(viewLifecycleOwner, Observer { isConnected ->
            if (isConnected) {
                settingsListener?.displayPreorderHistory()
            } else {
                settingsListener?.displayLogin()
            }
        })

        val versionText = requireView().findViewById<TextView>(R.id.version_text)
        versionText.text="${resources.getString(R.string.settings_title_version)} : 3.2.3"

        // If context is null the system screen is not opened, but the tracking call still runs.
        requireView().findViewById<RelativeLayout>(R.id.item_notification).setOnClickListener {
            context?.openNotificationAccess()
            settingsListener?.sendTrackingNotification()
        }

        requireView().findViewById<RelativeLayout>(R.id.item_photo).setOnClickListener {
            settingsListener?.displayCreditsPhoto()
            settingsListener?.sendTrackingAbout("Crédits")
        }

        // The outcome of redirect comes back through the account-state observer registered above,
        // not from this call.
        requireView().findViewById<RelativeLayout>(R.id.preorder_history).setOnClickListener {
           viewModel.redirect()
        }

        // Reveals the batch_id view and fills it with the Batch installation ID, formatted through
        // the batch_id string resource.
        requireView().findViewById<TextView>(R.id.version_text).setVerionsOnListener {
            Toast.makeText(activity, getString(R.string.batch_added), Toast.LENGTH_LONG).show()
            requireView().findViewById<TextView>(R.id.batch_id).show()
            requireView().findViewById<TextView>(R.id.batch_id).text =
                getString(R.string.batch_id, Batch.User.getInstallationID())
        }

        requireView().findViewById<TextView>(R.id.batch_id).setOnLongClickListener {
            // The cast is non-nullable, so this handler needs an attached context.
            val clipboard =context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", Batch.User.getInstallationID())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(activity, getString(R.string.copied), Toast.LENGTH_SHORT).show()
            // Returning true consumes the long press.
            true

        }

        // Read only here and in onDialogPositive, not refreshed in onResume.
        isEnabled = getIsConnectedUseCase.execute()

        requireView().findViewById<RelativeLayout>(R.id.preorder_connexion).setOnClickListener {
            if(isEnabled){
                // Passing this as DialogCallbacks routes the confirmation to onDialogPositive.
                showDialog(this,
                    getString(R.string.preorder_deconnect_message),
                    "555",
                    getString(R.string.settings_deconnect),
                    getString(android.R.string.ok),
                    getString(R.string.table_booking_confirmation_failed_cancel),
                    cancelable = false
                )
            }else{
                settingsListener?.displayLogin()
            }
        }

        //Service Client
        requireView().findViewById<RelativeLayout>(R.id.item_service).setOnClickListener {
                    settingsListener?.displayCustomerService()
        }


    }

    /**
     * The id is not checked, so a positive answer on any dialog reporting here logs out. Logout
     * runs before the state is re-read, so the next tap on the connection row goes to login.
     */
    override fun onDialogPositive(id: String) {
        super.onDialogPositive(id)
        logOutUseCase.execute()
        isEnabled = getIsConnectedUseCase.execute()
        settingsListener?.sendTrackingLogOut()
    }


    /**
     * Switches the label between disconnect and login, and shows the preorder history row only
     * while connected.
     */
    private fun configButtonState(isConnected: Boolean) {
        val button = requireView().findViewById<TextView>(R.id.txtDeconnect)
        if (isConnected) {
            button.text = getString(R.string.settings_deconnect)

            requireView().findViewById<RelativeLayout>(R.id.preorder_history).show()

        } else {
            button.text = getString(R.string.preorder_login_title)
            requireView().findViewById<RelativeLayout>(R.id.preorder_history).makeGone()
        }
    }


    override fun onDetach() {
        super.onDetach()
        // Dropping the reference stops this fragment from holding the activity after detach.
        settingsListener = null
    }


    /**
     * Contract the host activity implements. Navigation goes through the display/open methods and
     * analytics through the sendTracking methods.
     */
    interface OnSettingsFragmentInteractionListener {
        fun openWebView(url: String)
        fun displayCreditsPhoto()
        fun displayPreorderHistory()
        fun displayLogin()
        fun displayCustomerService()

        fun sendTrackingNotification()
        fun sendTrackingAbout(label: String)
        fun sendTrackingLogOut()
    }
}
