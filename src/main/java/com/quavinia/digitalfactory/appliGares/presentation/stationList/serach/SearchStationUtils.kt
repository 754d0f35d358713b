/*
 * Searches a station list by free text and marks the matched text inside station names.
 * findStationsByKeyword cleans the query and rejects it if it is shorter than two characters.
 * findStationsByNameOptimized then lowercases the query, strips accents and expands each
 * space-separated token through mapStationNames. findStations puts each station into one of four
 * priority tiers. fusionStations drops repeated names and sorts by poiCount, while the companion
 * object holds the abbreviation tables and two highlighters: getAnnotatedString builds Compose
 * ranges and activateSpannable sets Android spans on a Spannable.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList.serach

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.stripAccents
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationUi
import java.util.Locale

class SearchStationUtils {
    companion object {

        /**
         * Typed keys and the text they expand to. Keys are matched against lowercased input, while
         * values such as "Bale" or "Paris Est" keep their capitals because findStations compares
         * with ignoreCase.
         */
        const val APOSTROPHE_KEY = "ˊ"
        const val APOSTROPHE_KEY_REPLACEMENT_VALUE = "ˈ"
        const val APT_KEY = "′"
        const val APT_KEY__REPLACEMENT_VALUE = "'"
        const val ST_KEY = "st"
        const val ST_KEY__REPLACEMENT_VALUE = "saint"
        const val BAS_KEY = "bas"
        const val BASE_KEY = "base"
        const val BASEL_KEY = "basel"
        const val BASEL_KEY__REPLACEMENT_VALUE = "Bale"
        const val ST__KEY = "st-"
        const val ST__KEY__REPLACEMENT_VALUE = "saint-"
        const val PT_KEY = "pt"
        const val PT_KEY__REPLACEMENT_VALUE = "pont"
        const val CDG_KEY = "cdg"
        const val CDG_KEY__REPLACEMENT_VALUE = "charles de gaulle"
        const val ROISSY_KEY = "roissy"
        const val ROISS_KEY = "roiss"
        const val ROIS_KEY = "rois"
        const val MT_KEY = "mt"
        const val MT_KEY__REPLACEMENT_VALUE = "mont"
        const val STE_KEY = "ste"
        const val STE_KEY__REPLACEMENT_VALUE = "sainte"
        const val EST_KEY = "l'est"
        const val EST_KEY__REPLACEMENT_VALUE = "Paris Est"
        const val DE_KEY = "de"
        const val DAU_KEY = "d'au"
        const val DAU_KEY_VALUE ="Austerlitz"
        const val LONDRES_KEY_VALUE ="St Pancras"
        const val LONDRES_KEY ="londres"

        /**
         * Table used by mapWord for highlighting. Keys and values are lowercased with the French
         * locale, so a lookup on lowercased input and a containment test on a lowercased name line
         * up. Unlike mapStation, it has no entries for the apostrophe key, "de" or "d'au".
         */
        private val mapWords = mapOf(
            ST_KEY.lowercase(Locale.FRANCE) to ST_KEY__REPLACEMENT_VALUE.lowercase(Locale.FRANCE),
            BAS_KEY.lowercase(Locale.FRANCE) to BASEL_KEY__REPLACEMENT_VALUE.lowercase(Locale.FRANCE),
            BASE_KEY.lowercase(Locale.FRANCE) to BASEL_KEY__REPLACEMENT_VALUE.lowercase(Locale.FRANCE),
            BASEL_KEY.lowercase(Locale.FRANCE) to BASEL_KEY__REPLACEMENT_VALUE.lowercase(Locale.FRANCE),
            MT_KEY.lowercase(Locale.FRANCE) to MT_KEY__REPLACEMENT_VALUE.lowercase(Locale.FRANCE),
            CDG_KEY.lowercase(Locale.FRANCE) to CDG_KEY__REPLACEMENT_VALUE.lowercase(Locale.FRANCE),
            STE_KEY.lowercase(Locale.FRANCE) to STE_KEY__REPLACEMENT_VALUE.lowercase(Locale.FRANCE),
            PT_KEY.lowercase(Locale.FRANCE) to PT_KEY__REPLACEMENT_VALUE.lowercase(Locale.FRANCE),
            ROISSY_KEY.lowercase(Locale.FRANCE) to CDG_KEY__REPLACEMENT_VALUE.lowercase(Locale.FRANCE),
            ROISS_KEY.lowercase(Locale.FRANCE) to CDG_KEY__REPLACEMENT_VALUE.lowercase(Locale.FRANCE),
            ROIS_KEY.lowercase(Locale.FRANCE) to CDG_KEY__REPLACEMENT_VALUE.lowercase(Locale.FRANCE),
            EST_KEY.lowercase(Locale.FRANCE) to EST_KEY__REPLACEMENT_VALUE.lowercase(Locale.FRANCE),
            ST__KEY.lowercase(Locale.FRANCE) to ST__KEY__REPLACEMENT_VALUE.lowercase(Locale.FRANCE),
            LONDRES_KEY.lowercase(Locale.FRANCE) to LONDRES_KEY_VALUE.lowercase(Locale.FRANCE),
        )

        /**
         * Table used for search by mapStationNames, one token at a time. "de" maps to an empty
         * string, so that token disappears from the joined query built in
         * findStationsByNameOptimized.
         */
        private val mapStation = mapOf(
            ST_KEY to ST_KEY__REPLACEMENT_VALUE,
            BAS_KEY to BASEL_KEY__REPLACEMENT_VALUE,
            BASE_KEY to BASEL_KEY__REPLACEMENT_VALUE,
            BASEL_KEY to BASEL_KEY__REPLACEMENT_VALUE,
            ST__KEY to ST__KEY__REPLACEMENT_VALUE,
            PT_KEY to PT_KEY__REPLACEMENT_VALUE,
            CDG_KEY to CDG_KEY__REPLACEMENT_VALUE,
            MT_KEY to MT_KEY__REPLACEMENT_VALUE,
            STE_KEY to STE_KEY__REPLACEMENT_VALUE,
            APOSTROPHE_KEY to APOSTROPHE_KEY_REPLACEMENT_VALUE,
            ROISS_KEY to CDG_KEY__REPLACEMENT_VALUE,
            ROIS_KEY to CDG_KEY__REPLACEMENT_VALUE,
            ROISSY_KEY to CDG_KEY__REPLACEMENT_VALUE,
            EST_KEY to EST_KEY__REPLACEMENT_VALUE,
            DE_KEY to "",
            DAU_KEY to DAU_KEY_VALUE,
            LONDRES_KEY to LONDRES_KEY_VALUE,
        )

        /**
         * Style given to every range that getAnnotatedString returns.
         */
        private val extraBoldSpanStyle = SpanStyle(
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(R.font.avenir_std_black))
        )

        // Keeps only letters, spaces, apostrophes and hyphens
        private fun analyseText(text: String): String {
            return text.filter { it.isLetter() || it == ' ' || it == '\'' || it == '-' }
        }

        /**
         * Returns the expansion only when the station name really contains it; otherwise
         * highlighting falls back to the typed text. For example, "st" against "saint-malo" gives
         * "saint", but against a name without "saint" it stays "st". The whole cleaned text is
         * looked up, so multi-word input such as "gare st" is never expanded.
         */
        private fun mapWord(wordText: String, name: String): String {
            val text = analyseText(wordText.trim())
            val mappedWord = mapWords[text.lowercase(Locale.FRANCE)]
            return if (null != mappedWord && name.contains(mappedWord, true)) {
                mappedWord
            } else {
                text
            }
        }

        /**
         * A token holding APT_KEY has that character replaced by a plain apostrophe and skips the
         * table. Otherwise the whole lowercased token is looked up, and an unknown token comes
         * back unchanged with its original case. For example, "CDG" gives "charles de gaulle" and
         * "Lyon" stays "Lyon".
         */
        fun mapStationNames(stationName: String): String {
            return if (stationName.contains(APT_KEY)) stationName.replace(
                APT_KEY,
                APT_KEY__REPLACEMENT_VALUE
            ) else mapStation.getOrDefault(
                stationName.lowercase(Locale.getDefault()),
                stationName
            )
        }

        fun getAnnotatedString(
            wordText: String,
            stationName: String
        ): List<AnnotatedString.Range<SpanStyle>> {
            if (wordText.isEmpty()) return emptyList()

            val spanStyles = mutableListOf<AnnotatedString.Range<SpanStyle>>()
            val name = stationName.lowercase(Locale.getDefault()).stripAccents()
            val word = mapWord(wordText, name).lowercase(Locale.getDefault()).stripAccents()
            // indexOf with an empty word returns the start index every time, so without this
            // return the loop below would never end. mapWord yields an empty word when the input
            // holds no letters, spaces, apostrophes or hyphens, such as "12".
            if (word.isEmpty()) return spanStyles

            // Matches never overlap because each search resumes at the end of the previous one:
            // "aa" in "aaa" yields only 0..2. The ranges are indices into the lowercased,
            // accent-stripped name.
            var position = name.indexOf(word, 0)

            while (position >= 0) {
                val end = position + word.length
                spanStyles.add(
                    AnnotatedString.Range(
                        extraBoldSpanStyle,
                        position,
                        end
                    )
                )
                position = name.indexOf(word, end)
            }
            return spanStyles
        }

        fun activateSpannable(
            spannable: Spannable,
            station: StationUi,
            word: String,
            context: Context
        ): Spannable {
            var position = 0
            var start: Int
            val boldFont = ResourcesCompat.getFont(context, R.font.avenir_std_black)
            // Each pass searches from position and stores the hit in start through also. An empty
            // word is forced to -1 because indexOf("") would match at every position and position
            // would never advance. The name is lowercased and accent-stripped, but word is only
            // lowercased.
            while (station.name.lowercase(Locale.getDefault())
                    .stripAccents()
                    .indexOf(
                        word.lowercase(Locale.getDefault()),
                        startIndex = position
                    )
                    .let { if (word.isEmpty()) -1 else it }
                    .also {
                        start = it
                    } >= 0
            ) {
                // The span covers the trimmed length, while position below advances by the full
                // length. For example, the word "lyon " highlights 4 characters and the next
                // search resumes 5 characters after start.
                val end = start + word.trim().length
                spannable.setSpan(
                    ForegroundColorSpan(blackCarbon.hashCode()),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannable.setSpan(
                    boldFont?.let { CustomTypefaceSpan("", it) },
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                position = start + word.length
            }
            return spannable
        }

        /**
         * Typeface span that takes a loaded Typeface instead of a family name. Applying it in both
         * draw and measure keeps the measured width equal to the drawn glyphs.
         */
        class CustomTypefaceSpan(family: String, private val newType: Typeface) :
            TypefaceSpan(family) {

            override fun updateDrawState(ds: TextPaint) = applyCustomTypeFace(ds, newType)

            override fun updateMeasureState(paint: TextPaint) = applyCustomTypeFace(paint, newType)

            /**
             * Carries the paint's previous style bits, such as bold or italic from another span,
             * over to the new typeface. A paint with no typeface counts as style 0.
             */
            private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {

                val oldStyle = paint.typeface?.style ?: 0
                paint.typeface = tf
                paint.typeface = Typeface.create(tf, oldStyle)
            }
        }

        /**
         * Station codes chosen by getCompleteStationName and compared against StationUi.uic in the
         * third tier of findStations.
         */
        const val PARIS_EST_UIC: String = "0087113001"
        const val AUSTERLITZ_UIC: String = "0087547000"

    }

    /**
     * The input is trimmed and reduced to letters, spaces, apostrophes and hyphens before the
     * length test, so input such as "a." or digits only gives an empty list.
     */
    fun findStationsByKeyword(stationKeywords: String, allStations: List<StationUi>) =
        analyseText(stationKeywords.trim())
            .takeUnless { it.length < 2 }
            ?.let {
                fusionStations(it, allStations)
            } ?: emptyList()

    /**
     * seen.add returns false for a name already kept, so only the first, highest-tier station with
     * each name survives. sortedByDescending is stable, so poiCount decides the order and tier
     * order only breaks ties.
     */
    private fun fusionStations(
        stationKeyword: String,
        stations: List<StationUi>,
    ): List<StationUi> {
        val seen = mutableSetOf<String>()
        val filterStations = mutableListOf<StationUi>()
        findStationsByNameOptimized(stationKeyword, stations).forEach { station ->
            if (seen.add(station.name)) filterStations.add(station)
        }
        return filterStations.sortedByDescending { station -> station.poiCount }
    }

    private fun findStationsByNameOptimized(
        stationKeywords: String,
        stations: List<StationUi>,
    ): List<StationUi> {
        val mParameters = stationKeywords.lowercase(Locale.getDefault()).stripAccents()
        val parameters = mParameters.split(" ").map { param -> param.trim() }
        // Tokens are expanded one by one: "st malo" becomes "saint malo", while mParameters keeps
        // "st malo" for the raw-text tier.
        val keywordsMappedList = parameters.joinToString(separator = " ") { subNameStation(it) }
        val completeStationName = getCompleteStationName(mParameters)

        Log.d("findStationsByName -- Q ", "keywordsMappedList ${keywordsMappedList}")
        Log.d("findStationsByName -- Q ", "mParameters ${mParameters}")
        Log.d("findStationsByName -- Q ", "parameters ${parameters}")

        return findStations(
            stations,
            keywordsMappedList,
            mParameters,
            completeStationName,
            parameters,
        )
    }

    // Results are ordered by match priority: mapped keywords, raw keywords, target UICs, then every mapped word
    private fun findStations(
        stations: List<StationUi>,
        keywordsMappedList: String,
        mParameters: String,
        targetStationUic: List<String>,
        parameters: List<String>,
    ): List<StationUi> {

        val firstMatchingStations = mutableListOf<StationUi>()
        val secondMatchingStations = mutableListOf<StationUi>()
        val thirdMatchingStations = mutableListOf<StationUi>()
        val forthMatchingStations = mutableListOf<StationUi>()

        val uniqueUic = targetStationUic.toSet()
        val parametersMapped = parameters.map { parameter -> mapStationNames(parameter) }

        stationLoop@ for (station in stations) {
            // when takes the first true branch, so each station joins exactly one tier. Tier one
            // needs the whole mapped query as a substring of searchableName, and tier two needs
            // the raw query.
            when {
                station.searchableName.contains(keywordsMappedList, true) -> {
                    firstMatchingStations.add(station)
                }

                station.searchableName.contains(mParameters, true) -> {
                    secondMatchingStations.add(station)
                }

                uniqueUic.isNotEmpty() && uniqueUic.contains(station.uic) -> {
                    thirdMatchingStations.add(station)
                }

                else -> {

                    // Tier four accepts tokens in any order and position. "malo st" maps to "malo"
                    // and "saint", and a name containing both passes even though neither full
                    // query is a substring. One missing token skips the station through the
                    // labelled continue.
                    for (parameter in parametersMapped) {
                        if (!station.searchableName.contains(parameter, true)) {
                            continue@stationLoop
                        }
                    }
                    forthMatchingStations.add(station)
                }
            }
        }

        return firstMatchingStations + secondMatchingStations + thirdMatchingStations + forthMatchingStations
    }

    /**
     * The input here is already lowercased and the comparison ignores case, so any query starting
     * with "gare" takes the first branch and yields both codes. Otherwise the query itself becomes
     * the only entry, matched only by a uic equal to it.
     */
    private fun getCompleteStationName(input: String): List<String> = when {
        input.startsWith("Gare", true) -> {
            listOf(PARIS_EST_UIC, AUSTERLITZ_UIC)
        }

        input.startsWith("Gare de l", true) -> {
            listOf(AUSTERLITZ_UIC)
        }

        else -> {
            listOf(input)
        }
    }

    private fun subNameStation(stationName: String): String =
        mapStationNames(stationName)
}
