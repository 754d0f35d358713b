/*
 * Shows a list of PivUi rows in a RecyclerView and forwards row taps to a listener. Assigning data
 * diffs the old and new lists and dispatches the changes. onCreateViewHolder inflates the layout
 * given at construction, and onBindViewHolder hands the item to Holder.bind. bind fills every
 * subview and decides which of the track block, the cancellation icon and the end margin appear.
 * The click listener lives in the companion object, so it is shared by every adapter instance
 * until it is replaced or removed.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.hide
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.removeMargins
import com.quavinia.digitalfactory.ares.presentation.common.os.setMarginEnd
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.toFormattedTrainNumber
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AutoResizeTextView
import com.quavinia.digitalfactory.ares.presentation.common.views.FadingTextView
import com.quavinia.digitalfactory.ares.presentation.common.views.FadingView
import com.quavinia.digitalfactory.ares.presentation.common.views.setFadingText
import com.quavinia.digitalfactory.ares.presentation.common.views.setTextAndBackground
import com.quavinia.digitalfactory.ares.presentation.common.views.setTextAndColor
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivUi

import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

/**
 * layout is the resource id inflated for each row; context is used only to obtain the inflater.
 */
class PivAdapter(context: Context, private val layout: Int) :
    RecyclerView.Adapter<PivAdapter.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Every assignment runs DiffUtil.calculateDiff synchronously on the calling thread and
     * dispatches the resulting inserts, removes, moves and changes. The list is read-only, so a
     * new list must be assigned for the adapter to update.
     */
    var data: List<PivUi> by Delegates.observable(emptyList()) { _, oldList, newList ->
        DiffUtil.calculateDiff(Holder.PivUiCallBack(oldList, newList)).dispatchUpdatesTo(this)
    }

    /**
     * Views are looked up with findViewById on each bind, except the cancellation icon, which is
     * cached per holder.
     */
    class Holder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * Resolved on first access and reused for later binds of this holder.
         */
        private val deletedTransportView: ImageView by unsafeLazy { itemView.findViewById<ImageView>(R.id.deleted_transport_content) }

        /**
         * Order matters: the cancellation step at the end overrides the visibility and margin
         * chosen by the track step before it.
         */
        fun bind(piv: PivUi){
            with(itemView) {
                // Applies colorTime to the time field; the text it receives is replaced with
                // piv.time on the next line.
                setTextAndColor(findViewById<TextView>(R.id.timePivText), piv.stationName, piv.colorTime)
                findViewById<TextView>(R.id.timePivText).text = piv.time

                findViewById<FadingTextView>(R.id.stationAlternatePivText).setStationName(piv.stationName)

                // The selected state is what lets a marquee TextView scroll. This view is hidden
                // further down in favour of the fading station view.
                findViewById<TextView>(R.id.stationPivText).isSelected = true

                findViewById<TextView>(R.id.typeTrainPiv).text = piv.trainType
                findViewById<TextView>(R.id.numTrainPiv).text = piv.trainNumber.toFormattedTrainNumber()
                setTextAndColor(findViewById<AutoResizeTextView>(R.id.trafficStatusText), piv.trafficStatus, piv.trafficStatusColor)
                findViewById<AutoResizeTextView>(R.id.trafficStatusText).isSelected = true

                findViewById<TextView>(R.id.missionCode).text = piv.missionCode
                //imgTrainLine is either a background resource or the line label
                if (piv.imgTrainLine is Int)
                    findViewById<AppCompatTextView>(R.id.trainLine).setBackgroundResource(piv.imgTrainLine)
                else if (piv.imgTrainLine is String)
                    findViewById<AppCompatTextView>(R.id.trainLine).text = piv.imgTrainLine

                findViewById<AppCompatImageView>(R.id.trainMode).setImageResource(piv.trainTypeImg)

                //Visibility
                //Si c'est une String à non vide ou entier (background)
                findViewById<AppCompatTextView>(R.id.trainLine).isVisible = piv.imgTrainLine is String && piv.imgTrainLine.isNotEmpty() || piv.imgTrainLine is Int
                // trainLine above is visible for any Int or any non-empty String, so "" or another
                // type hides it. trainMode shows only for a positive drawable id, so 0 hides the
                // icon.
                findViewById<AppCompatImageView>(R.id.trainMode).isVisible = piv.trainTypeImg > 0

                // The formatted train number appears only when missionCode is empty. For example,
                // a missionCode of "" shows the number, while any code hides it.
                findViewById<TextView>(R.id.numTrainPiv).isVisible = piv.missionCode.isEmpty()

                findViewById<TextView>(R.id.delayPivText).isVisible = piv.pivVisibility.isDelayed

                // The plain station text is hidden and the fading view is shown, so the station
                // name is always displayed through FadingTextView.
                findViewById<TextView>(R.id.stationPivText).isVisible = false
                findViewById<FadingTextView>(R.id.stationAlternatePivText).isVisible = true

                // The delay text is only filled when delayed; otherwise the view was hidden above,
                // so stale text from a recycled row is not seen.
                if (piv.pivVisibility.isDelayed){
                    setTextAndBackground(findViewById<TextView>(R.id.delayPivText), piv.timeDelayed, piv.timeDelayedColor)
                }

                // The alternate mode passes the old station, the current station and an optional
                // third station to the fading view, along with the alert state.
                if (piv.pivVisibility.isAlternate){
                    with(findViewById<FadingTextView>(R.id.stationAlternatePivText)) {
                        setIsAlertDrawable(piv.isAlertState)

                        setFadingText(
                            piv.oldStation,
                            piv.stationName,
                            piv.isStrikeText,
                            piv.alternateDrawable,
                            piv.isThirdStation,
                            piv.thirdStation
                        )
                    }
                } else {
                    // Turns off strike-through that an earlier binding of this recycled view may
                    // have set.
                    findViewById<FadingTextView>(R.id.stationAlternatePivText).setStrikeText(false)
                }

                //Gestion fading contentVoie
                //Gestion de la vue en Fading
                if (piv.isAnimate){

                    // In animated mode, the track and hall views are shown unconditionally, and
                    // the fading view receives two text pairs, two drawables, a fixed 3-second
                    // timeout and the two text views it drives.
                    findViewById<FadingView>(R.id.contentVoie).show()
                    findViewById<LinearLayout>(R.id.contentHall).show()

                    with(findViewById<FadingView>(R.id.contentVoie)) {
                        setFirstText(piv.trackTitle)
                        setSecondText(piv.trackNumber)
                        setThidText(itemView.context.getString(R.string.piv_platform))
                        setFourthText(piv.voieNumber)

                        setColorInAnimationw(piv.colorHall)
                        setFirstDrawable(piv.trackDrawable)
                        setSecondDrawableLeft(ContextCompat.getDrawable(itemView.context, R.drawable.piv_bg_hall))

                        setTimeout(3, TimeUnit.SECONDS)

                        setFirstTextView(itemView.findViewById<AutoResizeTextView>(R.id.titleVoie))
                        setSecondTextView(itemView.findViewById<AutoResizeTextView>(R.id.numberVoie))

                        forceRefresh()
                    }

                    // The end margin of 65 is applied wherever the track block or the cancellation
                    // icon is shown, and removed when neither is.
                    findViewById<RelativeLayout>(R.id.piv_name).setMarginEnd(65)
                }
                else {
                    //Gestion Voie + Hall
                    if (piv.trackNumber.isNotEmpty() && piv.trackTitle.isNotEmpty()) {
                        // Reached when both trackTitle and trackNumber are non-empty. It uses
                        // trackDrawable as the background and colorHall for both texts.
                        findViewById<FadingView>(R.id.contentVoie).show()
                        findViewById<LinearLayout>(R.id.contentHall).show()

                        findViewById<FadingView>(R.id.contentVoie).setBackground(piv.trackDrawable)

                        setTextAndColor(findViewById<AutoResizeTextView>(R.id.titleVoie), piv.trackTitle, piv.colorHall)

                        setTextAndColor(findViewById<AutoResizeTextView>(R.id.numberVoie), piv.trackNumber, piv.colorHall)

                        findViewById<RelativeLayout>(R.id.piv_name).setMarginEnd(65)
                    } else if (piv.isTrackActive && piv.voieNumber.isNotEmpty()) {
                        // Fallback when the title or number is missing. It shows the platform
                        // label and voieNumber in white on piv_bg_hall, but only if isTrackActive
                        // is true and voieNumber is non-empty.
                        findViewById<FadingView>(R.id.contentVoie).show()
                        findViewById<LinearLayout>(R.id.contentHall).show()

                        findViewById<FadingView>(R.id.contentVoie).setBackground(ContextCompat.getDrawable(context, R.drawable.piv_bg_hall))

                        setTextAndColor(
                            findViewById<AutoResizeTextView>(R.id.titleVoie),
                            context.getString(R.string.piv_platform),
                            ContextCompat.getColor(context, R.color.white)
                        )

                        setTextAndColor(
                            findViewById<AutoResizeTextView>(R.id.numberVoie),
                            piv.voieNumber,
                            ContextCompat.getColor(context, R.color.white)
                        )

                        findViewById<RelativeLayout>(R.id.piv_name).setMarginEnd(65)
                    } else {
                        // With no track data, the block is hidden and the name's margin is
                        // removed.
                        findViewById<FadingView>(R.id.contentVoie).hide()
                        findViewById<LinearLayout>(R.id.contentHall).hide()

                        findViewById<RelativeLayout>(R.id.piv_name).removeMargins()
                    }

                    // Clears drawables that an animated binding of this recycled view may have
                    // set.
                    findViewById<FadingView>(R.id.contentVoie).setFirstDrawable(null)
                    findViewById<FadingView>(R.id.contentVoie).setSecondDrawableLeft(null)
                }

                //handle deleted Transport
                if (piv.isStationCancelled || piv.isTrainCancelled || piv.isBusCancelled){
                    // When several flags are true, the first match wins: station, then train, then
                    // bus. For example, train and bus both cancelled shows ic_deleted_train.
                    deletedTransportView.apply {
                        when {
                            piv.isStationCancelled -> { this.setImageResource(R.drawable.ic_deleted_station) }
                            piv.isTrainCancelled -> { this.setImageResource(R.drawable.ic_deleted_train) }
                            piv.isBusCancelled -> { this.setImageResource(R.drawable.ic_deleted_bus) }
                        }

                        show()
                    }

                    findViewById<RelativeLayout>(R.id.piv_name).setMarginEnd(65)

                    // A cancelled item hides the track block even if the step above showed it.
                    findViewById<FadingView>(R.id.contentVoie).makeGone()
                    findViewById<LinearLayout>(R.id.contentHall).makeGone()
                } else {
                    deletedTransportView.makeGone()

                    // androidx isVisible is true only for VISIBLE, so a hidden or gone track block
                    // drops the margin, while a visible one keeps the 65 end margin.
                    if (!findViewById<FadingView>(R.id.contentVoie).isVisible) {
                        findViewById<RelativeLayout>(R.id.piv_name).removeMargins()
                    }
                }
            }
        }

        // Callback for calculating the diff between the old and the new list of items.
        class PivUiCallBack(private val oldList: List<PivUi>, private val newList: List<PivUi>) :
            DiffUtil.Callback() {

            /**
             * Identity here is full equality of the two items, not a key field. An item whose
             * fields change is therefore treated as removed and inserted.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Contents match only for the same instance. An equal item built anew still
                // reports a change and is rebound.
                return oldList[oldItemPosition] === newList[newItemPosition]
            }

        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): Holder {
        // The parent is passed so the layout params resolve, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        val view = inflater.inflate(layout, group, false)
        return Holder(view)
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(data[position])

        // A new listener replaces the previous one on every bind; the item is read at click time
        // rather than captured here.
        holder.itemView.setOnClickListener {
            // The bound position can be stale once the list has been updated
            val clickedPosition = holder.adapterPosition
            // NO_POSITION means the holder no longer maps to an item, for example after a removal,
            // so the tap is ignored.
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = data[clickedPosition]
            // Whitespace is stripped from the train number, so "12 345" is sent as "12345".
            // Nothing happens while no listener is set.
            mListener?.onPivItemClick(item.uic, item.detailsUrl, item.trainNumber.replace("\\s".toRegex(), ""), item.stationName, item.isDeparture, item.trainType)
        }
    }

    companion object {
        /**
         * This listener is shared by all PivAdapter instances. Setting it through one adapter
         * replaces it for all, and removeListener clears it for all.
         */
        var mListener: OnPivItemClickListener? = null
    }
    interface OnPivItemClickListener {
        fun onPivItemClick(uic: String, url: String?, trainRef: String?, stationName: String, isDeparture: Boolean, trainType: String)
    }

    /**
     * Overwrites any listener registered earlier by this or another adapter instance.
     */
    fun setOnPivItemPivListener(listener: OnPivItemClickListener) {
        mListener = listener
    }

    /**
     * Clears the shared listener; later taps do nothing until a new one is set.
     */
    fun removeListener() {
        mListener = null
    }
}
