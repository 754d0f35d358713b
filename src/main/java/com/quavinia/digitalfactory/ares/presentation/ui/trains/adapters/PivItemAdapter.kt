/*
 * Fills one train row from a PivUi model and reports taps on it through a seven-argument callback.
 * bind looks up its child views again on each call and sets text, colour and visibility for most
 * of them, so a row bound a second time takes its look from the new model. It works in order: time
 * and station, train type and number, line badge or label, delay, alternating station text, the
 * track or platform box, and last the cancellation icon, which hides the track box when any cancel
 * flag is set. The end margin of piv_name switches between 65 and none to match whether something
 * sits at the row's end.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.toFormattedTrainLine
import com.quavinia.digitalfactory.ares.presentation.common.os.toFormattedTrainNumber
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.removeMargins
import com.quavinia.digitalfactory.ares.presentation.common.os.setMarginEnd
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AutoResizeTextView
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.common.views.FadingTextView
import com.quavinia.digitalfactory.ares.presentation.common.views.FadingView
import com.quavinia.digitalfactory.ares.presentation.common.views.setFadingText
import com.quavinia.digitalfactory.ares.presentation.common.views.setTextAndBackground
import com.quavinia.digitalfactory.ares.presentation.common.views.setTextAndColor
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivUi

import java.util.concurrent.TimeUnit

/**
 * Holds one row view; onPivItemClick receives the model's identifiers and is called only from the
 * click listener that bind installs.
 */
class PivItemAdapter(
    view: View,
    val onPivItemClick: (uic: String, detailsUrl: String, trainCode: String, stationName: String, isDeparture: Boolean, trainType: String, missionCode: String) -> Unit
) : ViewHolder<PivUi>(view) {

    /**
     * Looked up once on first use and then kept, unlike the views in bind, which are found again
     * on every call.
     */
    private val deletedTransportView by unsafeLazy {
        view.findViewById<ImageView>(R.id.deleted_transport_content)
    }

    override fun bind(piv: PivUi) {
        super.bind(piv)

        with(view) {
            val timePivText = findViewById<TextView>(R.id.timePivText)
            val stationAlternatePivText = findViewById<FadingTextView>(R.id.stationAlternatePivText)
            val stationPivText = findViewById<TextView>(R.id.stationPivText)
            val typeTrainPiv = findViewById<TextView>(R.id.typeTrainPiv)
            val numTrainPiv = findViewById<TextView>(R.id.numTrainPiv)
            val trafficStatusText = findViewById<AutoResizeTextView>(R.id.trafficStatusText)
            val missionCode = findViewById<TextView>(R.id.missionCode)
            val imgTrainLine = findViewById<AppCompatTextView>(R.id.imgTrainLine)
            val trainLine = findViewById<AppCompatTextView>(R.id.trainLine)
            val trainMode = findViewById<AppCompatImageView>(R.id.trainMode)
            val delayPivText = findViewById<TextView>(R.id.delayPivText)
            val contentVoie = findViewById<FadingView>(R.id.contentVoie)
            val contentHall = findViewById<LinearLayout>(R.id.contentHall)
            val titleVoie = findViewById<AutoResizeTextView>(R.id.titleVoie)
            val numberVoie = findViewById<AutoResizeTextView>(R.id.numberVoie)
            val piv_name = findViewById<RelativeLayout>(R.id.piv_name)

            timePivText.setTextAndColor(piv.stationName, piv.colorTime)
            timePivText.text = piv.time
            stationAlternatePivText.setStationName(piv.stationName)
            stationPivText.isSelected = true

            typeTrainPiv.text = piv.trainType
            // Buses are identified by their mission code rather than a train number
            numTrainPiv.text = when {
                // The match is a case-insensitive substring test, so a type such as "Bus" or "BUS
                // express" takes the mission code, and any other type gets the formatted train
                // number.
                piv.trainType.toLowerCase().contains("bus") -> piv.missionCode
                else -> piv.trainNumber.toFormattedTrainNumber()
            }

            trafficStatusText.setTextAndColor(piv.trafficStatus, piv.trafficStatusColor)
            // Selecting the view lets long status text scroll when its layout uses marquee
            // ellipsizing.
            trafficStatusText.isSelected = true

            missionCode.text = piv.missionCode

            // The line is either a drawable resource id or a text label
            val trainLineValue = piv.imgTrainLine
            // A value that is neither Int nor String fills neither view, and the visibility lines
            // below then hide both.
            if (trainLineValue is Int) {
                imgTrainLine.setBackgroundResource(trainLineValue)
            } else if (trainLineValue is String) {
                trainLine.text = trainLineValue.toFormattedTrainLine()
            }

            trainMode.setImageResource(piv.trainTypeImg)
            // An empty String hides the label even though its text was set above.
            trainLine.visibility = if (trainLineValue is String && trainLineValue.isNotEmpty()) View.VISIBLE else View.GONE
            imgTrainLine.visibility = if (trainLineValue is Int) View.VISIBLE else View.GONE
            // A resource id of 0 hides the mode icon.
            trainMode.visibility = if (piv.trainTypeImg > 0) View.VISIBLE else View.GONE
            // The number shows only when the mission code is empty, so a bus with a mission code
            // shows that code in missionCode alone.
            numTrainPiv.visibility = if (piv.missionCode.isEmpty()) View.VISIBLE else View.GONE
            delayPivText.visibility = if (piv.pivVisibility.isDelayed) View.VISIBLE else View.GONE
            stationPivText.visibility = View.GONE
            stationAlternatePivText.visibility = View.VISIBLE

            if (piv.pivVisibility.isDelayed) {
                delayPivText.setTextAndBackground(piv.timeDelayed, piv.timeDelayedColor)
            }

            if (piv.pivVisibility.isAlternate) {
                stationAlternatePivText.setIsAlertDrawable(piv.isAlertState)
                stationAlternatePivText.setFadingText(
                    piv.oldStation,
                    piv.stationName,
                    piv.isStrikeText,
                    piv.alternateDrawable,
                    piv.isThirdStation,
                    piv.thirdStation
                )
            } else {
                // Clears any strike-through left by an earlier bind of this view.
                stationAlternatePivText.setStrikeText(false)
            }

            // The animated box is given its texts, drawables, a 3-second timeout and the two text
            // views it writes into, and forceRefresh is called only after all of them are set.
            if (piv.isAnimate) {
                contentVoie.show()
                contentHall.show()
                contentVoie.setFirstText(piv.trackTitle)
                contentVoie.setSecondText(piv.trackNumber)
                contentVoie.setThidText(context.getString(R.string.piv_platform))
                contentVoie.setFourthText(piv.voieNumber)
                contentVoie.setColorInAnimationw(piv.colorHall)
                contentVoie.setFirstDrawable(piv.trackDrawable)
                contentVoie.setSecondDrawableLeft(
                    ContextCompat.getDrawable(context, R.drawable.piv_bg_hall)
                )
                contentVoie.setTimeout(3, TimeUnit.SECONDS)
                contentVoie.setFirstTextView(titleVoie)
                contentVoie.setSecondTextView(numberVoie)
                contentVoie.forceRefresh()
                piv_name.setMarginEnd(65)
            } else {
                // The model's own track title and number come first; failing that, an active track
                // with a platform number shows the platform label in white on the hall background;
                // otherwise the box is hidden and the margin removed.
                if (piv.trackNumber.isNotEmpty() && piv.trackTitle.isNotEmpty()) {
                    contentVoie.show()
                    contentHall.show()
                    contentVoie.background = piv.trackDrawable
                    titleVoie.setTextAndColor(piv.trackTitle, piv.colorHall)
                    numberVoie.setTextAndColor(piv.trackNumber, piv.colorHall)
                    piv_name.setMarginEnd(65)
                } else if (piv.isTrackActive && piv.voieNumber.isNotEmpty()) {
                    contentVoie.show()
                    contentHall.show()
                    contentVoie.background = ContextCompat.getDrawable(context, R.drawable.piv_bg_hall)
                    titleVoie.setTextAndColor(context.getString(R.string.piv_platform), ContextCompat.getColor(context, R.color.white))
                    numberVoie.setTextAndColor(piv.voieNumber, ContextCompat.getColor(context, R.color.white))
                    piv_name.setMarginEnd(65)
                } else {
                    contentVoie.hide()
                    contentHall.hide()
                    piv_name.removeMargins()
                }
                // The animation drawables are cleared so none stay from an earlier animated bind.
                contentVoie.setFirstDrawable(null)
                contentVoie.setSecondDrawableLeft(null)
            }

            // Cancellation overrides the track box set above; with several flags true, station
            // wins over train and train over bus for the icon.
            if (piv.isStationCancelled || piv.isTrainCancelled || piv.isBusCancelled) {
                deletedTransportView.apply {
                    if (piv.isStationCancelled) setImageResource(R.drawable.ic_deleted_station)
                    else if (piv.isTrainCancelled) setImageResource(R.drawable.ic_deleted_train)
                    else if (piv.isBusCancelled) setImageResource(R.drawable.ic_deleted_bus)

                    show()
                }
                piv_name.setMarginEnd(65)
                contentVoie.makeGone()
                contentHall.makeGone()
            } else {
                deletedTransportView.makeGone()
                // The margin stays only while a track box shown above is still visible.
                if (contentVoie.visibility != View.VISIBLE) piv_name.removeMargins()
            }

            // Set again on each bind, so the callback receives this model's values and not those
            // of an earlier one.
            itemView.setOnClickListener {
                onPivItemClick(
                    piv.uic,
                    piv.detailsUrl,
                    piv.trainNumber.replace("\\s".toRegex(), ""),
                    piv.stationName,
                    piv.isDeparture,
                    piv.trainType,
                    piv.missionCode
                )
            }
        }
    }
}
