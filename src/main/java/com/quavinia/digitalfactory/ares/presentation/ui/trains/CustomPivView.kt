/*
 * Binds one PivUi value onto the item_tracked_train layout that every constructor inflates into
 * this RelativeLayout. renderView resolves each child by id on every call and sets its text,
 * colour, image and visibility from the PivUi fields, so each call overwrites what the last one
 * set. The track area (contentVoie and contentHall) is set up first and the cancellation block
 * runs last, so a cancellation hides the track area and decides the end margin of piv_name. The
 * final margin check depends on the visibility of contentVoie left by the earlier steps.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.removeMargins
import com.quavinia.digitalfactory.ares.presentation.common.os.setMarginEnd
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AutoResizeTextView
import com.quavinia.digitalfactory.ares.presentation.common.views.FadingTextView
import com.quavinia.digitalfactory.ares.presentation.common.views.FadingView
import com.quavinia.digitalfactory.ares.presentation.common.views.setFadingText
import com.quavinia.digitalfactory.ares.presentation.common.views.setTextAndBackground
import com.quavinia.digitalfactory.ares.presentation.common.views.setTextAndColor

import java.util.concurrent.TimeUnit

class CustomPivView : RelativeLayout {

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.item_tracked_train, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.item_tracked_train, this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.item_tracked_train, this)
    }

    fun renderView(piv: PivUi) {
        // Looked up lazily, but both branches of the cancellation block at the end use it, so the
        // lookup happens on every call.
        val deletedTransportView: ImageView by unsafeLazy { findViewById<ImageView>(R.id.deleted_transport_content) }

        findViewById<TextView>(R.id.timePivText).apply {
            setTextAndColor(piv.stationName, piv.colorTime)
            text = piv.time
        }

        findViewById<FadingTextView>(R.id.stationAlternatePivText).setStationName(piv.stationName)
        findViewById<TextView>(R.id.stationPivText).isSelected = true
        findViewById<TextView>(R.id.typeTrainPiv).apply {
            text = piv.trainType
        }

        findViewById<TextView>(R.id.numTrainPiv).apply {
            text = piv.trainNumber
        }

        findViewById<AutoResizeTextView>(R.id.trafficStatusText).apply {
            setTextAndColor(piv.trafficStatus, piv.trafficStatusColor)
            isSelected = true
        }

        findViewById<TextView>(R.id.missionCode).apply {
            text = piv.missionCode
        }

        // A resource id of 0 or less hides the icon; for example 0 gives GONE.
        findViewById<AppCompatImageView>(R.id.trainMode).apply {
            this.setImageResource(piv.trainTypeImg)
            this.visibility = if (piv.trainTypeImg > 0) View.VISIBLE else View.GONE
        }

        // An Int is used as a background resource and a String as text. The view shows for any Int
        // or a non-empty String, so "" gives GONE. A null or any other type also gives GONE, and
        // the view keeps whatever background or text it had before.
        findViewById<AppCompatTextView>(R.id.trainLine).run {
            when (piv.imgTrainLine) {
                is Int -> { this.setBackgroundResource(piv.imgTrainLine) }
                is String -> text = piv.imgTrainLine
            }
            val imgTrainLineVisible = (piv.imgTrainLine as? String)?.isNotEmpty() == true
                || piv.imgTrainLine is Int
            this.visibility = if (imgTrainLineVisible) View.VISIBLE else View.GONE
        }

        // Visibility is decided here, but the delay text and background are written further down,
        // and only when the train is delayed.
        findViewById<TextView>(R.id.delayPivText).apply {
            if (piv.pivVisibility.isDelayed) {
                this.visibility = View.VISIBLE
            } else {
                this.visibility = View.GONE
            }
        }

        // The plain station text is always hidden, which leaves stationAlternatePivText as the
        // only visible station label.
        findViewById<TextView>(R.id.stationPivText).visibility = View.GONE
        findViewById<FadingTextView>(R.id.stationAlternatePivText).visibility = View.VISIBLE

        findViewById<TextView>(R.id.delayPivText).apply {
            if (piv.pivVisibility.isDelayed) {
                this.setTextAndBackground(
                    piv.timeDelayed,
                    piv.timeDelayedColor
                )
            }
        }

        // The train number shows only when there is no mission code, so at most one of the two is
        // visible.
        findViewById<TextView>(R.id.numTrainPiv).apply {
            visibility = if (piv.missionCode.isEmpty()) View.VISIBLE else View.GONE
        }

        // In the alternate state, the alert drawable is set before the fading text. Otherwise
        // strike-through is switched off, so it does not carry over from an earlier render.
        findViewById<FadingTextView>(R.id.stationAlternatePivText).apply {
            if (piv.pivVisibility.isAlternate) {
                this.setIsAlertDrawable(piv.isAlertState)
                this.setFadingText(
                    fistStation = piv.oldStation,
                    secondStation = piv.stationName,
                    isStrikeText = piv.isStrikeText,
                    drawableRes = piv.alternateDrawable,
                    isThirdStation = piv.isThirdStation,
                    thirdStation = piv.thirdStation
                )
            } else {
                this.setStrikeText(false)
            }
        }

        // The animated path hands both track text views to the FadingView and cycles the four
        // texts and two drawables with a 3-second timeout. forceRefresh comes last, after every
        // value has been set.
        if (piv.isAnimate) {
            findViewById<FadingView>(R.id.contentVoie).apply {
                this.show()
                this@CustomPivView.findViewById<LinearLayout>(R.id.contentHall).show()
                this.setFirstText(piv.trackTitle)
                this.setSecondText(piv.trackNumber)
                this.setThidText(this@CustomPivView.context.getString(R.string.piv_platform))
                this.setFourthText(piv.voieNumber)
                this.setColorInAnimationw(piv.colorHall)
                this.setFirstDrawable(piv.trackDrawable)
                this.setSecondDrawableLeft(ContextCompat.getDrawable(this@CustomPivView.context, R.drawable.piv_bg_hall))
                this.setTimeout(3, TimeUnit.SECONDS)
                this.setFirstTextView(this@CustomPivView.findViewById(R.id.titleVoie))
                this.setSecondTextView(this@CustomPivView.findViewById(R.id.numberVoie))
                this.forceRefresh()
            }

            // Each branch that shows the track area reserves end space on piv_name with
            // setMarginEnd(65); the branch that hides it removes the margins.
            findViewById<RelativeLayout>(R.id.piv_name).setMarginEnd(65)
        } else {
            // Three cases, in order. First, a track title and number together, shown on the track
            // drawable in colorHall. Second, an active track with a voie number, shown in white on
            // the hall background with the platform string as title. Third, anything else hides
            // the track area. For example, an empty trackTitle with isTrackActive true and
            // voieNumber "2" takes the second case.
            if (piv.trackNumber.isNotEmpty() && piv.trackTitle.isNotEmpty()) {
                findViewById<FadingView>(R.id.contentVoie).apply {
                    this.show()
                    this@CustomPivView.findViewById<LinearLayout>(R.id.contentHall).show()
                    this.setBackground(piv.trackDrawable)
                    this@CustomPivView.findViewById<AutoResizeTextView>(R.id.titleVoie).apply {
                        setTextAndColor(piv.trackTitle, piv.colorHall)
                    }
                    this@CustomPivView.findViewById<AutoResizeTextView>(R.id.numberVoie).apply {
                        setTextAndColor(piv.trackNumber, piv.colorHall)
                    }
                }
                findViewById<RelativeLayout>(R.id.piv_name).setMarginEnd(65)
            } else if (piv.isTrackActive && piv.voieNumber.isNotEmpty()) {
                findViewById<FadingView>(R.id.contentVoie).apply {
                    this.show()
                    this@CustomPivView.findViewById<LinearLayout>(R.id.contentHall).show()
                    this.setBackground(ContextCompat.getDrawable(this@CustomPivView.context, R.drawable.piv_bg_hall))

                    this@CustomPivView.findViewById<AutoResizeTextView>(R.id.titleVoie).apply {
                        this.setTextAndColor(
                            this@CustomPivView.context.getString(R.string.piv_platform),
                            ContextCompat.getColor(this@CustomPivView.context, R.color.white)
                        )
                    }

                    this@CustomPivView.findViewById<AutoResizeTextView>(R.id.numberVoie).apply {
                        this.setTextAndColor(
                            piv.voieNumber,
                            ContextCompat.getColor(this@CustomPivView.context, R.color.white)
                        )
                    }
                }
                findViewById<RelativeLayout>(R.id.piv_name).setMarginEnd(65)

            } else {
                findViewById<FadingView>(R.id.contentVoie).hide()
                findViewById<LinearLayout>(R.id.contentHall).hide()
                findViewById<RelativeLayout>(R.id.piv_name).removeMargins()
            }

            // The non-animated path clears both drawables, so drawables set by an earlier animated
            // render do not remain on contentVoie.
            findViewById<FadingView>(R.id.contentVoie).apply {
                this.setFirstDrawable(null)
                this.setSecondDrawableLeft(null)
            }
        }


        // Cancellation runs after the track setup so that it can override it. The icon priority is
        // station, then train, then bus, so a row with both station and train cancelled shows the
        // station icon.
        if (piv.isStationCancelled || piv.isTrainCancelled || piv.isBusCancelled) {

            if (piv.isStationCancelled) {
                deletedTransportView.setImageResource(R.drawable.ic_deleted_station)
            } else if (piv.isTrainCancelled) {
                deletedTransportView.setImageResource(R.drawable.ic_deleted_train)
            } else if (piv.isBusCancelled) {
                deletedTransportView.setImageResource(R.drawable.ic_deleted_bus)
            }

            deletedTransportView.show()

            findViewById<RelativeLayout>(R.id.piv_name).setMarginEnd(65)
            // The track area is forced GONE even if a branch above has just shown it.
            findViewById<FadingView>(R.id.contentVoie).makeGone()
            findViewById<LinearLayout>(R.id.contentHall).makeGone()

        } else {
            deletedTransportView.makeGone()
            // With no cancellation, the margin is kept only when the track area above ended up
            // VISIBLE. Hidden or gone, it removes the margins, which undoes the setMarginEnd(65)
            // of any earlier render.
            if (findViewById<FadingView>(R.id.contentVoie).visibility != View.VISIBLE) {
                findViewById<RelativeLayout>(R.id.piv_name).removeMargins()
            }
        }
    }
}
