/*
 * Shows train details for one station: the launch arguments are read once, the details fragment
 * fills the content frame on first creation, and the fragment's delegate callbacks drive the rest.
 * These callbacks open a web view on the details URL, push a short-term info screen onto the back
 * stack with a tracking event, or close the activity. The companion's newIntent packs everything
 * into Args for the Intent.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.args
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import com.quavinia.digitalfactory.ares.presentation.common.tools.stats.Tracking
import com.quavinia.digitalfactory.ares.presentation.ui.BaseActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.TrainShortTermstInfoUi
import com.quavinia.digitalfactory.ares.presentation.ui.trains.trainShortTermInfo.TrainShortTermsInfoFragment
import kotlinx.android.parcel.Parcelize

class PivDetailsActivity : BaseActivity(R.layout.activity_piv_details), PivDetailsFragment.Delegate {

    private val contentFrame by unsafeLazy { findViewById<FrameLayout>(R.id.content_frame) }

    private val args: Args by args()

    /**
     * Copied from args in onCreate; lateinit, so goToTrainSteps must not run before onCreate has
     * set it.
     */
    private lateinit var detailsUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        detailsUrl = args.detailsUrl
        // On recreation the fragment manager restores the fragments and back stack, so the
        // details fragment is only opened on first creation.
        if (savedInstanceState == null) {
            openPivDetails(args.stationUic, args.isDeparture, args.number, args.trainType, args.missionCode)
        }
    }

    override fun goToTrainSteps() {
        startActivity(PivDetailsWebViewActivity.newIntent(this, detailsUrl))
    }

    /**
     * Uses replace plus addToBackStack, so pressing Back pops the info screen and returns to the
     * details fragment instead of leaving.
     */
    override fun goToTrainShortTermsIno(info: List<TrainShortTermstInfoUi>) {
        supportFragmentManager.beginTransaction()
                .replace(contentFrame.id, TrainShortTermsInfoFragment.newInstance(info))
                .addToBackStack(TrainShortTermsInfoFragment.TAG)
                .commit()
        Tracking(this).Screen().sendPivScreenEvent("informations du train", args.stationName, args.number)
    }

    /**
     * Finishes the whole activity even if an info screen is still on the back stack.
     */
    override fun goBack() {
        finish()
    }

    /**
     * The station name is read from args directly, while the other fields come in as parameters.
     */
    private fun openPivDetails(stationUic: String, isDeparture: Boolean, trainRef: String, trainType: String, missionCode: String) {
        supportFragmentManager.beginTransaction()
                .replace(contentFrame.id, PivDetailsFragment.newInstance(stationUic, args.stationName, isDeparture, trainRef, trainType, missionCode))
                .commit()
    }

    companion object {
        fun newIntent(caller: Context, stationUic: String, stationName: String, number: String, isDeparture: Boolean, trainType: String, detailsUrl: String, missionCode: String): Intent {
            // Args is built positionally, with number before missionCode, unlike this method's
            // order; reordering either list would silently swap strings.
            return Intent(caller, PivDetailsActivity::class.java).withArgs(Args(stationUic, stationName, number, missionCode, isDeparture, trainType, detailsUrl))
        }
    }

    @Parcelize
    data class Args(
            val stationUic: String,
            val stationName: String,
            val number: String,
            val missionCode: String,
            val isDeparture: Boolean,
            val trainType: String,
            val detailsUrl: String
    ) : Parcelable
}
