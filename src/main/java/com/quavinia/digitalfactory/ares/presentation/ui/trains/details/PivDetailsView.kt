/*
 * Binds the train detail screen to a TrainDetailViewModel. The constructor registers observers on
 * the view model's LiveData streams, then asks it to load details for the given station, direction
 * and train reference. Each detail emission is rendered into lazily looked-up views: line and
 * number, status, time, delay, platform, origin and destination, short-term info, and the
 * composition and service lists. The tracking button flow runs through three streams. The click
 * state updates the button and registers or unregisters the stored token, the tracked-state pair
 * decides between save, unsave and an alert, and the tracked-trains list feeds unregistration.
 * destroy() removes every observer registered in init.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quavinia.digitalfactory.ares.commons.android.os.getString
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.createTrainShortcut
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.openNotificationAccess
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.underline
import com.quavinia.digitalfactory.ares.presentation.common.os.applyColorPiv
import com.quavinia.digitalfactory.ares.presentation.common.os.toFormattedTrainLine
import com.quavinia.digitalfactory.ares.presentation.common.os.toFormattedTrainNumber
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.common.views.FadingView
import com.quavinia.digitalfactory.ares.presentation.common.views.GCButtonView
import com.quavinia.digitalfactory.ares.presentation.common.views.register
import com.quavinia.digitalfactory.ares.presentation.common.views.setTextAndBackground
import com.quavinia.digitalfactory.ares.presentation.common.views.setTextAndColor
import com.quavinia.digitalfactory.ares.presentation.common.views.unregister
import com.quavinia.digitalfactory.ares.presentation.ui.trains.TrainShortTermstInfoUi
import java.util.concurrent.TimeUnit

/**
 * Callbacks passed here report tracking events (with the current destinationStation) and trigger
 * navigation; some are handed only to the lazy view providers below.
 */
class PivDetailsView (internal val view: View,
                      lifeCycle: LifecycleOwner,
                      internal val viewModel: TrainDetailViewModel,
                      internal val stationUic: String,
                      private val isDeparture: Boolean,
                      internal val trainRef: String,
                      private val sharedPreferences: SharedPreferences,
                      private val sendTrackingActivateAlert: (destinationStation: String) -> Unit,
                      sendTrackingInfoTrain: (destinationStation: String) -> Unit,
                      sendTrackingSteps: (destinationStation: String) -> Unit,
                      goToTrainSteps: () -> Unit,
                      goToTrainShortTermInfoDetails: (info: List<TrainShortTermstInfoUi>) -> Unit,
                      showErrorDialog: () -> Unit) {

    /**
     * Assigned only in renderView; trackTrainState and the alert's positive button read trainType
     * from it, so they throw UninitializedPropertyAccessException if reached before the first
     * detail emission.
     */
    private lateinit var trainDetailUi: PivDetailUi

    // Main Layout
    private val trainDetailContent: ConstraintLayout by unsafeLazy { view.findViewById<ConstraintLayout>(R.id.train_detail_content) }
    private val globalView: NestedScrollView by unsafeLazy { view.findViewById<NestedScrollView>(R.id.global_view) }
    private val trainDetailAlertContent: ConstraintLayout by unsafeLazy { view.findViewById<ConstraintLayout>(R.id.train_detail_alert_content) }
    private val trainDetailLoader: ProgressBar by unsafeLazy { view.findViewById<ProgressBar>(R.id.train_detail_loader) }
    /**
     * Resolved through TrainDetailBtnProvider, which is given this view plus the goToTrainSteps
     * and sendTrackingSteps callbacks.
     */
    private val trainDetailBtn: GCButtonView by unsafeLazy (TrainDetailBtnProvider(this, goToTrainSteps, sendTrackingSteps))
    private val trackTrainBtn: GCButtonView by unsafeLazy (TrackTrainButtonLookup (this))
    private val trainTopImage: ImageView by unsafeLazy { view.findViewById<ImageView>(R.id.train_detail_top_image) }
    private val trainMiddleImage: ImageView by unsafeLazy { view.findViewById<ImageView>(R.id.train_detail_origin_image) }
    private val trainBottomImage: ImageView by unsafeLazy { view.findViewById<ImageView>(R.id.train_detail_bottom_image) }

    // Train general information
    private val trainType: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_type) }
    private val trainTypeImg: ImageView by unsafeLazy { view.findViewById<ImageView>(R.id.train_type_img) }
    private val trainNumber: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_number) }
    private val trainLine: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_line)}
    private val txtTrainLine: TextView by unsafeLazy { view.findViewById<TextView>(R.id.txt_train_line)}
    private val missionCode: TextView by unsafeLazy { view.findViewById<TextView>(R.id.mission_code)}

    private val trainPathLbl: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_detail_path) }
    private val trainDetailHour: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_detail_hour) }
    private val trainDetailHall: FadingView by unsafeLazy { view.findViewById<FadingView>(R.id.train_detail_hall) }
    private val trainDetailPlatform: LinearLayout by unsafeLazy { view.findViewById<LinearLayout>(R.id.train_detail_platform) }
    private val trainPlatformLabel: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_detail_way)}
    private val trainPlatformNumber: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_detail_way_number)}
    private val deletedTransportImage: ImageView by unsafeLazy { view.findViewById<ImageView>(R.id.deleted_transport_content)}
    private val trainDirectionLbl: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_detail_direction) }
    private val trainOriginStation: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_detail_origin_title)}
    private val exceptionalDepartureView: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_detail_exceptional_departure)}
    private val exceptionalTerminusView: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_detail_exceptional_terminus)}
    private val trainDestinationStation: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_detail_destination_title) }
    private val trainStatusIcon: ImageView by unsafeLazy { view.findViewById<ImageView>(R.id.train_detail_status_icon) }
    private val trainAlert: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_detail_alert_subtitle) }
    private val trainTiming: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_detail_alert_title) }
    private val trainDelay: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_detail_delay) }
    /**
     * Built by TrainShortInfoProvider with the short-term-info navigation and tracking callbacks;
     * its text and visibility are set in renderView from trainShortTermsInfo.
     */
    private val trainShortInfo: TextView by unsafeLazy (TrainShortInfoProvider(this, goToTrainShortTermInfoDetails, sendTrackingInfoTrain))


    // Alert View
    internal val layoutAlert: RelativeLayout by unsafeLazy { view.findViewById<RelativeLayout>(R.id.layout_end_navigation)}
    private val titleAlert: TextView by unsafeLazy { view.findViewById<TextView>(R.id.title) }
    private val positiveBtnAlert: TextView by unsafeLazy { view.findViewById<TextView>(R.id.txt_yes) }
    /**
     * Resolved by NegativeButtonLookup given this view; showAlertMessage does not set its click
     * listener.
     */
    private val negativeBtnAlert: TextView by unsafeLazy (NegativeButtonLookup(this))

    /**
     * Kept as a field so destroy() can remove this exact instance; renderView ignores null
     * emissions.
     */
    private val generalDetailsObserver = Observer<PivDetailUi> { renderView(it) }

    /**
     * Delegates each error emission to the showErrorDialog callback through ErrorDetailObserver.
     */
    private val errorDetailObserver: Observer<Throwable> = ErrorDetailObserver<Throwable>(showErrorDialog)

    /**
     * A null emission throws NullPointerException through the !! here; non-null values only
     * restyle the button.
     */
    private val trackedTrainBtnObserver = Observer<Boolean> { renderBtnTrackedTrain(it!!) }

    /**
     * Unlike trackedTrainBtnObserver, this also registers or unregisters notifications for the new
     * state.
     */
    private val trackedTrainBtnClickObserver = Observer<Boolean> { configNotification(it!!) }

    /**
     * The pair is interpreted in trackTrainState: both true unsaves the train, a single true shows
     * an alert, both false saves it.
     */
    private val trackedIsTrainTrackedObserver = Observer<Pair<Boolean, Boolean>> { trackTrainState(it!!) }

    /**
     * Null lists are ignored; a non-null list is the set passed to unregisterTrain, answering
     * getAllTrackedTrains.
     */
    private val trackedTrainsObserver = Observer<List<String>?> { it?.let { unregisterTrain(it) } }

    /**
     * Replaced only when a rendered detail has non-empty shortInfo, so an empty emission leaves
     * the previous list in place.
     */
    internal var trainShortTermsInfo= emptyList<TrainShortTermstInfoUi>()
    /**
     * Holds the far end of the trip: the destination for departures, the origin for arrivals; sent
     * with sendTrackingActivateAlert.
     */
    internal var destinationStation = ""

    // composition
    private val trainCompoRecyclerView: RecyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.trainCompoRecyclerView) }
    private val trainCompo: ConstraintLayout by unsafeLazy { view.findViewById<ConstraintLayout>(R.id.train_compo_content) }
    private val trainServiceRecyclerView: RecyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.trainServiceRecyclerView) }
    private val trainService: ConstraintLayout by unsafeLazy {view.findViewById<ConstraintLayout>(R.id.train_service_content)}
    internal val headTrainTxt: TextView by unsafeLazy { view.findViewById<TextView>(R.id.headTrainTxt) }
    internal val endTrainTxt: TextView by unsafeLazy { view.findViewById<TextView>(R.id.endTrainTxt) }
    /**
     * A single lazy instance, so initTrainCompo can remove and re-add the same listener object on
     * every render.
     */
    private val trainCompoScrollListener: RecyclerView.OnScrollListener by unsafeLazy { TrainCompoScrollListener(this) }

    /**
     * Reading each property here runs its lazy lookup, so these views are resolved at
     * construction. Observers are attached before showTrainDetails so the emissions it triggers
     * are delivered once the lifecycle owner is active.
     */
    init {
        positiveBtnAlert.forceLayout()
        negativeBtnAlert.forceLoad()
        trainDetailBtn.forceLoad()
        trackTrainBtn.forceLoad()
        viewModel.observeTrainDetails().observe(lifeCycle, generalDetailsObserver)
        viewModel.observeBtnTrackedTrainState().observe(lifeCycle, trackedTrainBtnObserver)
        viewModel.observeErrorState().observe(lifeCycle, errorDetailObserver)
        viewModel.observeBtnTrackedTrainClick().observe(lifeCycle, trackedTrainBtnClickObserver)
        viewModel.observeIsTrainTrackedState().observe(lifeCycle, trackedIsTrainTrackedObserver)
        viewModel.observeTrackedTrains().observe(lifeCycle, trackedTrainsObserver)
        viewModel.showTrainDetails(stationUic, isDeparture, trainRef)
    }

    /**
     * Removes the same observer instances added in init, stopping delivery before the lifecycle
     * owner itself is destroyed; call it when this view is discarded.
     */
    fun destroy(){
        viewModel.observeTrainDetails().removeObserver(generalDetailsObserver)
        viewModel.observeBtnTrackedTrainState().removeObserver(trackedTrainBtnObserver)
        viewModel.observeBtnTrackedTrainClick().removeObserver(trackedTrainBtnClickObserver)
        viewModel.observeErrorState().removeObserver(errorDetailObserver)
        viewModel.observeIsTrainTrackedState().removeObserver(trackedIsTrainTrackedObserver)
        viewModel.observeTrackedTrains().removeObserver(trackedTrainsObserver)
    }

    /**
     * Applies one detail snapshot to every section, in order: header, status, time and delay,
     * platform, cancellation, path and stations, short info, track button, then lists. A null
     * snapshot does nothing.
     */
    private fun renderView(trainDetail : PivDetailUi?) {
        trainDetail?.let {
            trainDetailUi=it
            globalView.show()
            // Example: a departure from A to B stores B; the same train seen as an arrival stores
            // A.
            destinationStation = if (isDeparture) trainDetail.destinationStation else trainDetail.originStation

            missionCode.text = trainDetail.missionCode

            trainTypeImg.setImageResource(trainDetail.trainTypeImg)
            // A type containing "bus" in any case (e.g. "Bus", "AUTOBUS") shows the mission code;
            // anything else shows the formatted trainRef.
            trainNumber.text = if (trainDetail.trainType.toLowerCase().contains("bus")) trainDetail.missionCode else trainRef.toFormattedTrainNumber()
            trainType.text = trainDetail.trainType

            // trainLine holds either a drawable resource id (Int) or a label (String); any other
            // type sets neither view, and both are then hidden below.
            when (trainDetail.trainLine){
                is Int -> trainLine.setBackgroundResource(trainDetail.trainLine)
                is String -> txtTrainLine.text = trainDetail.trainLine.toFormattedTrainLine()
            }
            trainLine.visibility = if (trainDetail.trainLine is Int) View.VISIBLE else View.GONE
            txtTrainLine.visibility = if ((trainDetail.trainLine is String)&&trainDetail.trainLine.isNotEmpty()) View.VISIBLE else View.GONE
            // trainNumber and missionCode have opposite conditions, so exactly one of them is
            // visible. Note that trainNumber text may still be the mission code for buses.
            trainNumber.visibility = if (trainDetail.missionCode.isEmpty()) View.VISIBLE else View.GONE
            // A resource id of 0 or less is treated as no image.
            trainTypeImg.visibility = if (trainDetail.trainTypeImg > 0) View.VISIBLE else View.GONE
            missionCode.visibility = if (trainDetail.missionCode.isNotEmpty()) View.VISIBLE else View.GONE

            trainTiming.text = trainDetail.status
            // Selection is what lets a TextView scroll its text when its layout uses marquee
            // ellipsizing.
            trainTiming.isSelected = true

            trainStatusIcon.imageTintMode = PorterDuff.Mode.SRC_ATOP
            trainStatusIcon.setImageResource(R.drawable.ic_white_dot)
            // A charcoal grey status colour is shown as green; any other colour tints the dot as
            // is.
            trainStatusIcon.imageTintList = ColorStateList.valueOf(if (trainDetail.statusColor == ContextCompat.getColor(trainStatusIcon.context, R.color.charcoalGrey)) ContextCompat.getColor(trainStatusIcon.context, R.color.green) else trainDetail.statusColor)

            // An alert replaces the tinted dot with the alert icon. With SRC_ATOP and a fully
            // transparent tint the drawable keeps its own colours.
            if (trainDetail.alert.isNotEmpty()) {
                trainAlert.show()
                trainAlert.text = trainDetail.alert.applyColorPiv(AndroidResources(trainAlert.context))

                trainStatusIcon.imageTintMode = PorterDuff.Mode.SRC_ATOP
                trainStatusIcon.setImageDrawable(ContextCompat.getDrawable(trainStatusIcon.context, R.drawable.ic_alert_train))
                trainStatusIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(trainStatusIcon.context, R.color.transparent))
            }
            trainDirectionLbl.text = trainDirectionLbl.context.getString(if (isDeparture) R.string.piv_detail_departure else R.string.piv_detail_arrival)
            // Departures and arrivals use different time colours.
            trainDetailHour.setTextAndColor(trainDetail.time,
                ContextCompat.getColor(trainDetailHour.context, if (isDeparture) R.color.piv_time_departure else R.color.piv_time_arrival))

            // The delay badge takes both its text and background colour from the detail.
            if(trainDetail.delay.isNotEmpty()){
                trainDelay.show()
                trainDelay.setTextAndBackground(trainDetail.delay,trainDetail.delayColor)
            }

            // Platform information is shown only when neither the station, the train nor the bus
            // is cancelled; the cancelled case is handled in the block further down.
            if(!trainDetail.isStationCanceled && !trainDetail.isTrainCanceled && !trainDetail.isBusCanceled) {
                // Animated mode feeds trainDetailHall all four texts, the hall colour and
                // drawables, a 3 second timeout and the two label views it should write to, then
                // calls forceRefresh to apply them.
                if(trainDetail.shouldAnimatePlatform){
                    trainDetailHall.show()
                    trainDetailPlatform.show()

                    trainDetailHall.setFirstText(trainDetail.hallPlatform.trackTitle)
                    trainDetailHall.setSecondText(trainDetail.hallPlatform.trackNumber)
                    trainDetailHall.setThidText(trainDetailHall.context.getString(R.string.piv_platform))
                    trainDetailHall.setFourthText(trainDetail.hallPlatform.wayNumber)
                    trainDetailHall.setColorInAnimationw(trainDetail.hallPlatform.colorHall)
                    trainDetailHall.setFirstDrawable(trainDetail.hallPlatform.trackDrawable)
                    trainDetailHall.setSecondDrawableLeft(ContextCompat.getDrawable(trainDetailHall.context, R.drawable.piv_bg_hall))

                    // 3s delay
                    trainDetailHall.setTimeout(3, TimeUnit.SECONDS)
                    trainDetailHall.setFirstTextView(trainPlatformLabel)
                    trainDetailHall.setSecondTextView(trainPlatformNumber)
                    trainDetailHall.forceRefresh()
                }
                else {
                    // Static mode picks the first match. Hall track title and number both present,
                    // e.g. "Hall" / "2", use the hall drawable and colour. Otherwise an active
                    // track with a way number, e.g. "7", uses the default background in white.
                    // Otherwise both views are hidden.
                    if (trainDetail.hallPlatform.trackNumber.isNotEmpty() && trainDetail.hallPlatform.trackTitle.isNotEmpty()) {
                        trainDetailHall.show()
                        trainDetailPlatform.show()

                        trainDetailHall.setBackground(trainDetail.hallPlatform.trackDrawable)
                        trainPlatformLabel.setTextAndColor(trainDetail.hallPlatform.trackTitle,  trainDetail.hallPlatform.colorHall)
                        trainPlatformNumber.setTextAndColor(trainDetail.hallPlatform.trackNumber,  trainDetail.hallPlatform.colorHall)
                    }
                    else if (trainDetail.isTrackActive && trainDetail.hallPlatform.wayNumber.isNotEmpty()) {
                        trainDetailHall.show()
                        trainDetailPlatform.show()

                        trainDetailHall.setBackground(ContextCompat.getDrawable(trainDetailHall.context, R.drawable.piv_bg_hall))
                        trainPlatformLabel.setTextAndColor(trainPlatformLabel.context.getString(R.string.piv_platform), ContextCompat.getColor(trainPlatformLabel.context, R.color.white))
                        trainPlatformNumber.setTextAndColor(trainDetail.hallPlatform.wayNumber, ContextCompat.getColor(trainPlatformNumber.context, R.color.white))
                    }
                    else {
                        trainDetailHall.makeGone()
                        trainDetailPlatform.makeGone()
                    }

                    // Clears drawables that an earlier animated render may have left on the reused
                    // view.
                    trainDetailHall.setFirstDrawable(null)
                    trainDetailHall.setSecondDrawableLeft(null)
                }
            }

            // Kotlin's infix or evaluates both sides but gives the same result as ||. The icon
            // priority is station, then train, then bus cancellation.
            if (trainDetail.isStationCanceled or trainDetail.isTrainCanceled or trainDetail.isBusCanceled) {
                trainDetailHall.setFirstDrawable(null)
                trainDetailHall.setSecondDrawableLeft(null)
                trainDetailHall.clearAnimation()
                trainDetailHall.makeGone()

                trainDetailPlatform.clearAnimation()
                trainDetailPlatform.makeGone()

                when {
                    trainDetail.isStationCanceled -> deletedTransportImage.setImageResource(R.drawable.ic_deleted_station)
                    trainDetail.isTrainCanceled -> deletedTransportImage.setImageResource(R.drawable.ic_deleted_train)
                    trainDetail.isBusCanceled -> deletedTransportImage.setImageResource(R.drawable.ic_deleted_bus)
                }

                deletedTransportImage.show()
            } else deletedTransportImage.makeGone()

            // Only train or bus cancellation switches the path images to their deleted variants; a
            // cancelled station keeps the normal departure or arrival images.
            trainMiddleImage.setImageResource( if (!trainDetail.isTrainCanceled&&!trainDetail.isBusCanceled) {if (isDeparture) R.drawable.ic_piv_path else R.drawable.ic_piv_path_arrival} else { R.drawable.ic_piv_path_deleted})

            trainTopImage.setImageResource( if (!trainDetail.isTrainCanceled&&!trainDetail.isBusCanceled) {if (isDeparture) R.drawable.ic_piv_origin else R.drawable.ic_piv_origin_arrival} else { R.drawable.ic_piv_origin_deleted})
            // With no origin, the path label is switched to the destination wording and the origin
            // marker is hidden; the origin text is left unchanged.
            if(trainDetail.originStation.isNotEmpty()) trainOriginStation.text = trainDetail.originStation else{
                trainPathLbl.text = trainOriginStation.context.getString(R.string.piv_detail_destination)
                trainTopImage.makeGone()
            }

            // Shown when the detail carries a previous origin. setPadding takes pixels, so the 20
            // is not density-scaled.
            if(trainDetail.oldOriginStation.isNotEmpty()){
                exceptionalDepartureView.setBackgroundResource( if(isDeparture) R.drawable.bg_piv_departure_rounded else R.drawable.bg_piv_arrival_rounded)
                exceptionalDepartureView.setPadding(20, 20, 20, 20)
                exceptionalDepartureView.show()
            } else exceptionalDepartureView.makeGone()

            // Same image choice as the top and middle markers: cancelled train or bus first, then
            // departure versus arrival.
            trainBottomImage.setImageResource( if (!trainDetail.isTrainCanceled&&!trainDetail.isBusCanceled) {if (isDeparture) R.drawable.ic_piv_destination else R.drawable.ic_piv_destination_arrival} else { R.drawable.ic_piv_destination_deleted})
            trainDestinationStation.text = trainDetail.destinationStation
            if(trainDetail.oldDestinationStation.isNotEmpty()){
                exceptionalTerminusView.setBackgroundResource( if(isDeparture) R.drawable.bg_piv_departure_rounded else R.drawable.bg_piv_arrival_rounded)
                exceptionalTerminusView.setPadding(20, 20, 20, 20)
                exceptionalTerminusView.show()
            } else exceptionalTerminusView.makeGone()

            // Example: 3 entries give "3 " plus the plural string; exactly 1 gives the singular
            // string; the whole text is underlined.
            if(trainDetail.shortInfo.isNotEmpty()){
                trainShortTermsInfo=trainDetail.shortInfo
                trainShortInfo.text = "${trainShortTermsInfo.size} ${trainShortInfo.context.getString(if(trainShortTermsInfo.size > 1 ) R.string.piv_information_plural else R.string.piv_information_singular)}".underline()
                trainShortInfo.show()
            }
            else trainShortInfo.makeGone()


            // Only shown here and never hidden in this method, so a later cancelled emission does
            // not hide it.
            if(!trainDetail.isTrainCanceled && !trainDetail.isBusCanceled)
                trackTrainBtn.show()

            // The loader is hidden and the content panels shown only after all fields are filled.
            trainDetailLoader.makeGone()
            trainDetailAlertContent.show()
            trainDetailContent.show()

            // Both lists get fresh adapters on every render; an empty list hides its section.
            initTrainCompo(trainDetail.composition)
            intiTrainService(trainDetail.services)

        }
    }

    /**
     * Click path: restyle the button first, then register (true) or start unregistration (false).
     */
    private fun configNotification(selected:Boolean){
        renderBtnTrackedTrain(selected)
        handleTrackingNotification(selected)
    }

    /**
     * Selected shows the stop-follow label and icon with 0.7f; unselected shows the receive-alert
     * label and icon with 1.0f.
     */
    private fun renderBtnTrackedTrain(selected: Boolean) {
        if (selected)
            trackTrainBtn.updateBackground(0.7f, R.string.piv_stop_follow, R.drawable.ic_unreceive_alert)
        else
            trackTrainBtn.updateBackground(1.0f, R.string.piv_receive_alert, R.drawable.ic_receive_alert)
    }

    /**
     * Both flags true unsaves this train. Only the first or only the second shows the matching
     * alert, whose positive button still saves the train. Neither saves it, creates a shortcut
     * using trainDetailUi, and reports activation.
     */
    private fun trackTrainState(state : Pair<Boolean, Boolean>){
        when {
            state.first && state.second -> viewModel.unSaveTrackedTrain(trainRef)
            state.first -> showAlertMessage(view.context.getString(R.string.piv_already_following_train_in_current_station), false)
            state.second -> showAlertMessage(view.context.getString(R.string.piv_train_followed_in_other_station), false)
            else -> {
                viewModel.saveTrackedTrain(trainRef)
                view.context.createTrainShortcut(stationUic, trainRef, trainDetailUi.trainType)
                sendTrackingActivateAlert(destinationStation)
            }
        }
    }

    /**
     * Registration uses the token stored under "token"; if none is stored, nothing is registered.
     * Unregistration is asynchronous: the view model answers through observeTrackedTrains, which
     * reaches unregisterTrain.
     */
    private fun handleTrackingNotification(shouldRegister: Boolean) {
        if(shouldRegister)
        sharedPreferences.getString("token")?.also {
            it.register(trainRef, view.context)
        }
        else viewModel.getAllTrackedTrains(trainRef)
    }

    /**
     * Unregisters the whole list returned by the view model with the stored token; without a token
     * nothing happens.
     */
    private fun unregisterTrain(trackedTrains: List<String>){
        sharedPreferences.getString("token")?.also {
            it.unregister(trackedTrains, view.context)
        }
    }

    /**
     * Each call replaces the positive button's listener. With openNotification true it opens
     * notification access settings. With false, the only value passed in this class, it creates
     * the shortcut and saves the train. Both paths hide the alert first.
     */
    internal fun showAlertMessage(message: String, openNotification: Boolean){
        layoutAlert.show()
        titleAlert.text = message
        positiveBtnAlert.setOnClickListener {
            layoutAlert.makeGone()
            if(openNotification)
                view.context.openNotificationAccess()
            else {
                view.context.createTrainShortcut(stationUic, trainRef, trainDetailUi.trainType)
                viewModel.saveTrackedTrain(trainRef)
            }
        }
    }

    /**
     * The scroll listener is removed before being added so repeated renders never attach it twice.
     */
    private fun initTrainCompo(cars: List<Cars>) {
        trainCompo.visibility = if(cars.isNotEmpty()) View.VISIBLE else View.GONE
        trainCompoRecyclerView.adapter = ListAdapter(cars, R.layout.item_cars, CarsViewHolderCreator)
        trainCompoRecyclerView.removeOnScrollListener(trainCompoScrollListener)
        trainCompoRecyclerView.addOnScrollListener(trainCompoScrollListener)
    }

    private fun intiTrainService(services: List<ServiceUi>){
        trainService.visibility = if(services.isNotEmpty()) View.VISIBLE else View.GONE
        trainServiceRecyclerView.adapter = ListAdapter(services, R.layout.item_service_train, ServiceViewHolderCreator)
    }

    /**
     * Returns the count up to the last fully visible car. If items 0–2 are fully visible it
     * returns 3; if none are, findLastCompletelyVisibleItemPosition gives -1 and this returns 0.
     * The cast throws if another layout manager is set.
     */
    internal fun getPosition() = (trainCompoRecyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() + 1

    /**
     * Each composition row holds its own inner list of cars, bound through a MixedListAdapter with
     * seven binders; item_car_buffet is used by two of them.
     */
    class CarsViewHolder(view: View) : ViewHolder<Cars>(view) {

        private val carsRecyclerView: RecyclerView by unsafeLazy(CarsViewHolderRecyclerViewLookup(view))

        override fun bind(item: Cars){
            super.bind(item)
            carsRecyclerView.adapter = MixedListAdapter(item.list,
                MixedListAdapter.Binder(R.layout.item_car, CarViewHolderCreator),
                MixedListAdapter.Binder(R.layout.item_car_buffet, BuffetCarViewHolderCreator),
                MixedListAdapter.Binder(R.layout.item_car_buffet, BuffetCarViewHolderAltCreator),
                MixedListAdapter.Binder(R.layout.item_car_not_available, NotAvailableCarViewHolderCreator),
                MixedListAdapter.Binder(R.layout.item_head_train, HeadCarViewHolderCreator),
                MixedListAdapter.Binder(R.layout.item_end_train, EndCarViewHolderCreator),
                MixedListAdapter.Binder(R.layout.item_list_car_first_class, ListCarFirstClassViewHolderCreator))
        }
    }

    /**
     * The row's isCarFromLeft flag picks the left- or right-facing head drawable.
     */
    class HeadCarViewHolder(view: View): ViewHolder<HeadCarUi>(view) {
        private val bgCar: ImageView by unsafeLazy(HeadCarBgCarLookup(view))

        override fun bind(item: HeadCarUi){
            super.bind(item)
            bgCar.setBackgroundResource(if(item.isCarFromLeft) R.drawable.head_train_left else R.drawable.head_train_right)
        }
    }

    /**
     * Mirrors HeadCarViewHolder with the end-of-train shapes.
     */
    class EndCarViewHolder(view: View): ViewHolder<EndCarUi>(view) {
        private val bgCar: ImageView by unsafeLazy(EndCarBgCarLookup(view))

        override fun bind(item: EndCarUi){
            super.bind(item)
            bgCar.setBackgroundResource(if(item.isCarFromLeft) R.drawable.shape_end_car_left else R.drawable.shape_end_car_right)
        }
    }

    /**
     * Shows the car number as provided by CarUi.
     */
    class CarViewHolder(view: View): ViewHolder<CarUi>(view) {
        private val number: TextView by unsafeLazy(CarNumberLookup(view))

        override fun bind(item: CarUi){
            super.bind(item)
            number.text = item.number
        }
    }

    /**
     * Shows BuffetCarUi's text in the number view.
     */
    class BuffetCarViewHolder(view: View): ViewHolder<BuffetCarUi>(view) {
        private val number: TextView by unsafeLazy(BuffetCarNumberLookup(view))

        override fun bind(item: BuffetCarUi){
            super.bind(item)
            number.text = item.text
        }
    }

    /**
     * Adds no binding of its own; only the base bind runs, so the layout is shown as inflated.
     */
    class NotAvailableCarViewHolder(view: View): ViewHolder<NotAvailableCarUi>(view)

    /**
     * Binds a title plus a nested list of first-class cars, each shown through
     * CarFirstClassViewHolder.
     */
    class ListCarFirstClassViewHolder(view: View): ViewHolder<FirstClassCarListUi>(view){

        private val carsRecyclerView: RecyclerView by unsafeLazy(ListCarFirstClassRecyclerViewLookup(view))
        private val title: TextView by unsafeLazy(ListCarFirstClassTitleLookup(view))

        override fun bind(item: FirstClassCarListUi){
            super.bind(item)
            title.text = item.text
            carsRecyclerView.adapter = ListAdapter(item.list, R.layout.item_car_first_class, CarFirstClassViewHolderCreator)
        }
    }

    /**
     * Shows FirstClassCarUi's text in the number view.
     */
    class CarFirstClassViewHolder(view: View): ViewHolder<FirstClassCarUi>(view) {
        private val number: TextView by unsafeLazy(CarFirstClassNumberLookup(view))

        override fun bind(item: FirstClassCarUi){
            super.bind(item)
            number.text = item.text
        }
    }

    /**
     * Loads the service icon from its URL; an empty URL skips loading and leaves the image view
     * untouched.
     */
    class ServiceViewHolder(view: View): ViewHolder<ServiceUi>(view) {

        private val image: ImageView by unsafeLazy(ServiceImageLookup(view))

        override fun bind(item: ServiceUi){
            super.bind(item)
            if (item.url.isNotEmpty()){
                // the image is only shown once Glide has loaded it
                Glide.with(view.context).load(item.url).listener(object: RequestListener<Drawable> {
                    // Returning false lets Glide go on to set the drawable into the target. The
                    // view is made visible only on success.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        image.show()
                        return false
                    }

                    // Returning false leaves failure handling to Glide's defaults; the image
                    // view's visibility is not changed on failure.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }
                }).into(image)
            }
        }
    }
}
