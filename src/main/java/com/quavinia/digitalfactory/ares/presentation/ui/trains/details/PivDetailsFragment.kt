/*
 * A fragment that shows the details of one train or bus at a station and hands the actual display
 * to PivDetailsView. Its inputs travel as a Parcelable Args bundle built by newInstance. Android
 * calls the lifecycle methods in a fixed order: onAttach takes the host activity as the navigation
 * Delegate, onCreate injects the view model and preferences, and afterViewCreated builds the view.
 * The view is given callbacks for tracking events, navigation and errors. onResume sets the screen
 * title, and the references to the view and the delegate are cleared on destroy and detach.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyHierchyStyle
import com.quavinia.digitalfactory.ares.presentation.common.os.toFormattedTrainNumber
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.args
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.AlertCallbacks
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.showAlert
import com.quavinia.digitalfactory.ares.presentation.ui.trains.TrainShortTermstInfoUi
import kotlinx.android.parcel.Parcelize
import javax.inject.Inject

class PivDetailsFragment : BaseFragment(R.layout.fragment_piv_details), AlertCallbacks {

    companion object {
        val TAG: String = PivDetailsFragment::class.java.simpleName

        /**
         * Spaces are stripped from trainRef before it is stored, so "12 345" becomes "12345", and
         * every later use of args.trainRef sees the compact form.
         */
        fun newInstance(stationUic: String, stationName: String, isDeparture: Boolean, trainRef: String, trainType: String, missionCode: String): PivDetailsFragment {
            return PivDetailsFragment().withArgs(
                Args(
                    stationUic,
                    stationName,
                    isDeparture,
                    trainRef.replace(" ", ""),
                    trainType,
                    missionCode
                )
            )
        }
    }

    /**
     * This stays null when the host does not implement Delegate, and every call on it uses ?. so
     * navigation then does nothing instead of crashing.
     */
    private var delegate: Delegate? = null
    private var detailView: PivDetailsView? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var viewModel: TrainDetailViewModel

    private val args: Args by args()

    interface Delegate {
        fun goToTrainSteps()
        fun goToTrainShortTermsIno(trainShortTermsIno: List<TrainShortTermstInfoUi>)
        fun goBack()
    }

    @Parcelize
    class Args(
        val stationUic: String,
        val stationName: String,
        val isDeparture: Boolean,
        val trainRef: String,
        val trainType: String,
        val missionCode: String
    ) : Parcelable

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A wrong host is only logged, so the fragment still works without navigation.
        val ok = context is Delegate
        if (!ok) Logger.e("$context should implement ${Delegate::class.java}")
        delegate = if (ok) context as Delegate else null
    }

    override fun onResume() {
        super.onResume()
        // Buses are identified by their mission code rather than a train number
        val ref = if (args.trainType.toLowerCase().contains("bus".toLowerCase())) {
            args.missionCode
        } else {
            args.trainRef.toFormattedTrainNumber()
        }
        // The title joins the label, the type and the reference with spaces; for trainType "Bus"
        // the lowercased text contains "bus", so the mission code is shown instead of the
        // formatted number.
        applyHierchyStyle(
            getString(R.string.piv_detail_label) + " " + args.trainType + " " + ref
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before afterViewCreated reads the lateinit viewModel and
        // sharedPreferences, because reading them earlier throws.
        getInjector()?.inject(this)
    }

    override fun afterViewCreated(view: View) {
        // The first three lambdas send tracking events for the chosen destination with this train
        // and station; they cast activity, so they assume the fragment is still attached when the
        // view calls them.
        detailView = PivDetailsView(
            view, this, viewModel, args.stationUic,
            args.isDeparture, args.trainRef, sharedPreferences,
            {destinationStation: String ->
                Tracking(activity as Activity).Event().activateAlertTrain(destinationStation, args.trainRef, args.stationName) },
            {destinationStation: String ->
                Tracking(activity as Activity).Event().openShortInfoDetailsTrain(destinationStation, args.trainRef, args.stationName)
            }, {destinationStation: String ->
                Tracking(activity as Activity).Event().openDetailsTrainFromUrl(destinationStation, args.trainRef, args.stationName)
            },
            { delegate?.goToTrainSteps() }, { delegate?.goToTrainShortTermsIno(it) },
            { showErrorDialog() })
    }

    override fun onDestroyView() {
        // The view is destroyed before the reference is dropped so it can release what it holds
        // while its views still exist.
        detailView?.destroy()
        detailView = null
        super.onDestroyView()
    }

    override fun onDetach() {
        delegate = null
        super.onDetach()
    }

    private fun showErrorDialog() {
        showAlert(
            this,
            getString(R.string.error_msg), "555",
            getString(android.R.string.ok),
            false
        )
    }

    /**
     * The alert id is ignored, so a positive answer to any alert sent here, including error alert
     * "555", navigates back.
     */
    override fun onAlertPositive(id: String) {
        super.onAlertPositive(id)
        delegate?.goBack()
    }

    override fun onAlertCancel(id: String) {
        super.onAlertCancel(id)
    }

    override fun onAlertDismiss(id: String) {
        super.onAlertDismiss(id)
    }
}
