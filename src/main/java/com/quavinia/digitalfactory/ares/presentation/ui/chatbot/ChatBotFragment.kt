/*
 * Shows the chat bot as a full-screen dialog. The host passes station and screen data through
 * newInstance, and onCreate injects the view model, manager and preferences. onViewCreated hands
 * all of these, the arguments and five callbacks to ChatBotView, which drives the screen. The
 * callbacks send navigation back to the host activity through Delegate, so that activity must
 * implement it to receive train details, the legal page, POI details and dismissal. onDestroy
 * tears the view down.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import javax.inject.Inject

class ChatBotFragment : DialogFragment() {
    @Inject
    lateinit var chatBotViewModel : ChatBotViewModel

    @Inject
    lateinit var chatBotManager: ChatBotManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private var view : ChatBotView? = null
    /**
     * Null when the host activity does not implement Delegate. Each callback then only does its
     * local part: openPivDetails still tracks, onDismissBot still dismisses, and the legal and POI
     * callbacks do nothing.
     */
    private var delegate: Delegate? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The context given here is the host activity, so the host must implement Delegate itself;
        // otherwise an error is logged and navigation events are dropped.
        delegate = if (context is Delegate){
            context
        } else {
            Logger.e("$context should implement ${Delegate::class.java}")
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before onViewCreated reads the lateinit fields. If no injector is
        // returned, those fields stay unset and reading them throws.
        getInjector()?.inject(this)

        // Called in onCreate because a DialogFragment style only applies if it is set before the
        // dialog is created.
        setStyle(
            STYLE_NORMAL,
            R.style.FullInfoScreenDialogStyle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires an attached activity. Any missing argument becomes an empty string, for example
        // when the fragment was built without newInstance, so ChatBotView always gets non-null
        // text.
        val tracking = Tracking(activity!!)
        val stationName = arguments?.getString(STATION_NAME_ARG) ?: ""
        val keyBot = arguments?.getString(KEY_BOT_ARG) ?: ""
        val stationUic = arguments?.getString(STATION_UIC_ARG) ?: ""
        val screenName = arguments?.getString(SCREEN_NAME_ARG) ?: ""
        val screenAppSection = arguments?.getString(SCREEN_APP_SECTION_ARG) ?: ""
        // Navigation is passed as function references, so ChatBotView can trigger it without
        // knowing about Delegate or the activity.
        this.view =
            ChatBotView(
                view,
                this,
                chatBotViewModel,
                chatBotManager,
                keyBot,
                tracking,
                screenName,
                screenAppSection,
                stationName,
                stationUic,
                sharedPreferences,
                ::openPivDetails,
                ::openLegalUrlQuaviTro,
                ::openUrl,
                ::openPoiDetails,
                ::onDismissBot
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Resizes the dialog window when the keyboard opens, so the layout shrinks instead of
        // being covered.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(R.layout.fragment_chat_bot, container, false)
    }

    private fun openPivDetails(
        uic: String,
        url: String,
        trainRef: String,
        stationName: String,
        isDeparture: Boolean,
        trainType: String,
        missionCode: String
    ) {
        delegate?.openPivDetailsFromChatBot(uic, url, trainRef, stationName, isDeparture, trainType, missionCode)
        // Tracking records two stations: the train's station sent by the bot, and the station this
        // screen was opened for. The two may differ.
        val tracking = Tracking(activity!!)
        val screenStationName = arguments?.getString(STATION_NAME_ARG) ?: ""
        tracking.Event().openTrainDetailsFromBot(stationName, trainRef, screenStationName)
    }

    private fun openLegalUrlQuaviTro(){
        delegate?.openLegalUrlQuaviTro()
    }

    private fun openUrl(url: String){
        // Opens the URL in whatever app handles ACTION_VIEW. Nothing happens if the fragment is no
        // longer attached to an activity.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        activity?.startActivity(browserIntent)
    }

    private fun openPoiDetails(
        poiId: String,
        stationName: String,
        stationUic: String,
        isMapAvailable: Boolean,
        showStationMap: Boolean
    ) {
        delegate?.openPoiDetails(
            poiId,
            stationName,
            stationUic,
            isMapAvailable,
            showStationMap
        )
    }

    private fun onDismissBot() {
        // The dialog is closed before the host is told, so the host's onDismiss runs while the
        // fragment is already dismissing.
        dismiss()
        delegate?.onDismiss()
    }

    override fun onDestroy() {
        // Releases the view's resources before the fragment itself is destroyed.
        view?.destroy()
        super.onDestroy()
    }

    /**
     * Every method has an empty default body, so a host overrides only the events it cares about.
     */
    interface Delegate {
        fun openPivDetailsFromChatBot(
            uic: String,
            url: String,
            trainRef: String,
            stationName: String,
            isDeparture: Boolean,
            trainType: String,
            missionCode: String
        ) {
        }

        fun openLegalUrlQuaviTro() {}

        fun onDismiss()  {}

        fun openPoiDetails(
            poiId: String,
            stationName: String,
            stationUic: String,
            isMapAvailable: Boolean,
            showStationMap: Boolean
        ) {
        }
    }

    companion object {
        /**
         * Keeps all inputs in the arguments bundle, which survives fragment recreation, rather
         * than in fields.
         */
        @JvmStatic
        fun newInstance(
            screenName: String,
            stationUic: String,
            screenAppSection : String,
            stationName : String,
            keyBot : String
        ) =
            ChatBotFragment().apply {
                arguments = Bundle().apply {
                    putString(STATION_NAME_ARG, stationName)
                    putString(STATION_UIC_ARG, stationUic)
                    putString(SCREEN_NAME_ARG, screenName)
                    putString(KEY_BOT_ARG, keyBot)
                    putString(SCREEN_APP_SECTION_ARG, screenAppSection)
                }
            }
    }
}
/**
 * Argument keys shared by newInstance and onViewCreated. Each value is the same as its constant's
 * name.
 */
const val STATION_NAME_ARG: String = "STATION_NAME_ARG"
const val KEY_BOT_ARG: String = "KEY_BOT_ARG"
const val STATION_UIC_ARG: String = "STATION_UIC_ARG"
const val SCREEN_NAME_ARG : String = "SCREEN_NAME_ARG"
const val SCREEN_APP_SECTION_ARG = "SCREEN_APP_SECTION_ARG"
