/*
 * Shows station search results in a RecyclerView and highlights, in bold charcoal grey, the parts
 * of each station name that match the typed text. Assigning data diffs the old and new lists
 * through StationCallBack and dispatches only the changes. Each bound row splits textInputed into
 * words and lets activateSpannable style every occurrence in the name, plus the full form for a
 * few abbreviations. Row clicks go to a listener kept in the companion object.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.station.search

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.quavinia.digitalfactory.ares.domain.station.Station
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.stripAccents

import kotlin.properties.Delegates

class SearchStationAdapter(context: Context) : RecyclerView.Adapter<SearchStationAdapter.Holder>() {


    /**
     * Every assignment runs the diff synchronously on the assigning thread and notifies only
     * changed rows, so replace the list instead of mutating it.
     */
    var data: List<Station> by Delegates.observable(emptyList()) { _, oldValue, newValue -> DiffUtil.calculateDiff(StationCallBack(oldValue, newValue)).dispatchUpdatesTo(this) }

    /**
     * Changing this alone rebinds nothing; it is read only when a row is bound, so rows the diff
     * leaves untouched keep their previous highlighting.
     */
    var textInputed: String = ""

    private val inflater = LayoutInflater.from(context)

    companion object {
        // Lives in the companion object, so it is shared by all adapter instances and setting it
        // on one replaces it for all.
        var mOnItemClickListener: OnItemClickListener? = null
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, station: Station)
    }

    fun setOnItemClickListener(mItemClickListener: OnItemClickListener) {
        mOnItemClickListener = mItemClickListener
    }


    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): Holder {
        return Holder(inflater.inflate(R.layout.simple_list_item, group, false))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(data[position], textInputed)

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(station: Station, textInputed: String) {
            // The listener is looked up at click time, so a listener set after binding is still
            // used.
            itemView.setOnClickListener {
                mOnItemClickListener?.onItemClick(it, station)
            }



            itemView.findViewById<TextView>(R.id.content).apply { this.text = station.name }

            var spannableString: Spannable = SpannableString(station.name)


            // Splitting on single spaces yields empty pieces for repeated spaces;
            // activateSpannable ignores those.
            textInputed.split(" ").map { it.trim() }.forEach {
                // Lowercases and strips accents so the word matches the name normalized the same
                // way in activateSpannable.
                val normalCharArray = it.toLowerCase().stripAccents().split("\\s+")

                normalCharArray.forEach { word ->
                    spannableString = activateSpannable(spannableString, station, word, itemView.context)

                    // Abbreviations typed by the user also highlight the full word in the station name
                    if (word == "st".toLowerCase() && station.name.orEmpty().contains("saint", true)) {
                        spannableString = activateSpannable(spannableString, station, "saint".toLowerCase(), itemView.context)
                    }

                    if (word == "mt".toLowerCase() && station.name.orEmpty().contains("mont", true)) {
                        spannableString = activateSpannable(spannableString, station, "mont".toLowerCase(), itemView.context)
                    }

                    if (word == "cdg".toLowerCase() && station.name.orEmpty().contains("charles de gaulle", true)) {
                        spannableString = activateSpannable(spannableString, station, "charles de gaulle".toLowerCase(), itemView.context)
                    }

                    if (word == "ste".toLowerCase() && station.name.orEmpty().contains("sainte", true)) {
                        spannableString = activateSpannable(spannableString, station, "sainte".toLowerCase(), itemView.context)
                    }

                    if (word == "pt".toLowerCase() && station.name.orEmpty().contains("pont", true)) {
                        spannableString = activateSpannable(spannableString, station, "pont".toLowerCase(), itemView.context)
                    }

                    if ((word == "roissy".toLowerCase() || word == "roiss".toLowerCase()) && station.name.orEmpty().contains("charles de gaulle", true)) {
                        spannableString = activateSpannable(spannableString, station, "charles de gaulle".toLowerCase(), itemView.context)
                    }

                    if (word == "roiss".toLowerCase() && station.name.orEmpty().contains("charles de gaulle", true)) {
                        spannableString = activateSpannable(spannableString, station, "charles de gaulle".toLowerCase(), itemView.context)
                    }

                    if (word == "l'est".toLowerCase() || word == "l'est".toLowerCase()) {
                        if (station.name.orEmpty().contains("Paris Est", true)) {
                            spannableString = activateSpannable(spannableString, station, "Paris Est".toLowerCase(), itemView.context)
                        }
                    }
                }
            }

            // Replaces the plain name set earlier with the styled version.
            itemView.findViewById<TextView>(R.id.content).apply { text = spannableString }
        }

        // Searches the lowercased, accent-stripped name for each occurrence of word and adds color
        // and bold spans on the passed spannable, which is modified and returned. Example: for a
        // normalized name gare de lyon and word de, the match is at 5, spans cover 5 to 7, the
        // search resumes at 7 and finds nothing more.
        private fun activateSpannable(spannable: Spannable, station: Station, word: String, context: Context): Spannable {
            var start = 0
            val listOfIndex = ArrayList<Int>()
            var indexOfKeyword = (station.name.orEmpty().toLowerCase().stripAccents().indexOf(word.toLowerCase(), start))

            // indexOf of an empty word returns start, and start would never advance, so the loop
            // would not end.
            if (word == "") {
                indexOfKeyword = -1
            }

            while (indexOfKeyword >= 0) {

                listOfIndex.add(indexOfKeyword)

                // The span end uses the trimmed word length, while the next search start uses the
                // full length.
                val endPosition = indexOfKeyword + (word.trim().length)

                if (indexOfKeyword > -1) {
                    spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.charcoalGrey)), indexOfKeyword, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(StyleSpan(Typeface.BOLD), indexOfKeyword, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // Resuming after the whole match means overlapping occurrences are skipped: aa in
                // aaa is found once, at 0.
                start = indexOfKeyword + word.toLowerCase().length
                indexOfKeyword = station.name.orEmpty().toLowerCase().stripAccents().indexOf(word.toLowerCase(), start)
            }

            return spannable
        }
    }

    /**
     * Items are matched by equals, but contents count as the same only for the same instance, so
     * an equal yet newly created station is treated as changed and rebound.
     */
    class StationCallBack(
        private val oldList: List<Station>,
        private val newList: List<Station>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean = oldList[oldPosition] == newList[newPosition]

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean = oldList[oldPosition] === newList[newPosition]

    }

}
