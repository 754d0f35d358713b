/*
 * Builds the spoken descriptions that screen readers announce for a PivUi entry, for one row
 * inside a widget, and for the widget as a whole. Both row functions follow the same path: they
 * turn PivUi fields and localized string resources into fragments (cancellation, timing, track and
 * voie, status, train number, category and line letter), join them with commas and turn spaced
 * dashes into plain spaces. The two differ in fragment order, in where the voie number comes from,
 * and in the widget row adding its list position. Each function reads only its arguments and
 * shares no state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent

import android.content.Context
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi
import java.util.Locale

/**
 * Returns the accessibility description for Piv
 * */
fun getAccessibilityContentDesc(piv: PivUi, context: Context): String {
    // Only a cancelled station or train adds this sentence; a cancelled bus alone does not, though
    // it still sets the exceptional-time prefix below.
    val cancelledStationText = if (piv.isStationCancelled || piv.isTrainCancelled) {
        context.resources.getString(R.string.station_cancelled, piv.stationName)
    } else {
        ""
    }
    val destinationName = piv.destinationsName.accessText
    val exceptionalTime = if (piv.isStationCancelled || piv.isTrainCancelled || piv.isBusCancelled) {
        context.resources.getString(R.string.exceptional_time_init)
    } else {
        ""
    }
    // Arrival wording is the default and is replaced for departures. Here an empty time still
    // gives the phrase, while the departure branch drops it.
    var trainTimingText = "${context.resources.getString(R.string.train_arriving_at, exceptionalTime)} ${piv.time}"
    val track = if(piv.trackNumber.isNotEmpty()) {
        "${piv.trackTitle} ${piv.trackNumber}"
    } else {
        ""
    }
    val voie = if( piv.voieNumber.isNotEmpty()){
        " ${context.resources.getString(R.string.train_voie)} ${piv.voieNumber}"
    }else {
        ""
    }
    // Track and voie are joined even when one is empty, so track "Quai 3" with no voie ends in
    // "Quai 3 , ".
    var trackVoieText = if (track.isNotEmpty() || voie.isNotEmpty()) {
        "${context.resources.getString(R.string.train_arriv_announced)} $track , $voie"
    } else {
        context.resources.getString(R.string.acess_empty_hall_voie)
    }

    if (piv.isDeparture) {
        trainTimingText = if (piv.time.isNotEmpty()) {
            "${context.resources.getString(R.string.train_depart_planned, exceptionalTime)} ${piv.time}"
        } else {
            ""
        }
        trackVoieText = if (track.isEmpty() && voie.isEmpty()) {
            context.resources.getString(R.string.acess_empty_hall_voie)
        }else {
            "${context.resources.getString(R.string.train_depart_announced)} $track , $voie"
        }
    }

    // Status is chosen in this order: stop cancelled, then train cancelled, then delayed, then on
    // time. A cancelled bus has no status of its own.
    val cancelledOrDelayed = if (piv.isStationCancelled) {
        context.resources.getString(R.string.piv_stop_cancelled)
    } else if (piv.isTrainCancelled){
        context.resources.getString(R.string.piv_train_cancelled)
    }
    else if (piv.pivVisibility.isDelayed) {
        "${context.resources.getString(R.string.train_delay_estimated)} ${piv.timeDelayed}"
    } else {
        context.resources.getString(R.string.piv_ontime)
    }
    // A bus type or a mission code selects the mission-code branch. A bus with no mission code
    // gives an empty number, e.g. trainType "Bus" with missionCode "" gives "", so trainNumber is
    // never read.
    val trainNumber = if (piv.trainType.lowercase(Locale.getDefault()).contains("bus") || piv.missionCode.isNotEmpty()) {
            if (piv.missionCode.isNotEmpty()) {
                "${context.getString(R.string.access_train)} ${piv.missionCode}"
            } else {
                piv.missionCode
            }
        } else {
            piv.trainNumber
        }
    val trafficTranslation = piv.trafficPivStatus.accessText

    // The test lowercases with the default locale and looks for a substring, so "TGV INOUI" also
    // gets the category word.
    val tgvCat = if (piv.trainType.lowercase(Locale.getDefault()).contains("tgv")) {
        context.getString(R.string.access_train)
    } else ""

    // RER types say no line letter; any other non-empty letter gets the literal prefix "ligne".
    val trainLetter = if (piv.trainType.lowercase(Locale.getDefault()).contains("rer")) "" else piv.imgTrainLetter
    val prefixedTrainLetter = if (trainLetter.isNotEmpty()) "ligne $trainLetter" else trainLetter
    // Order spoken: category and type, line, number, destination, timing, status, track and voie,
    // cancellation, traffic, alternatives.
    val fullText =
        "$tgvCat ${piv.trainType} ," +
                "$prefixedTrainLetter," +
        " $trainNumber , $destinationName" +
                " . $trainTimingText , $cancelledOrDelayed , $trackVoieText , " +
                "$cancelledStationText $trafficTranslation " +
                piv.alternativeMeans

    // Spaced dashes are replaced by a plain space in the spoken text
    return fullText.replace(" - ", " ")
}

/**
 * Same fragments as getAccessibilityContentDesc, but timing and status come first and the row
 * position from itemIndex and itemsSize comes last.
 */
fun getWidgetAccessibilityPivRowDesc(piv: PivUi, context: Context, itemIndex: Int, itemsSize: Int): String {

    val itemDescription = context.resources.getString(R.string.widget_item_description, itemIndex, itemsSize)

    val cancelledStationText = if (piv.isStationCancelled || piv.isTrainCancelled) {
        context.resources.getString(R.string.station_cancelled, piv.stationName)
    } else {
        ""
    }
    val destinationName = piv.destinationsName.accessText
    val exceptionalTime = if (piv.isStationCancelled || piv.isTrainCancelled || piv.isBusCancelled) {
        context.resources.getString(R.string.exceptional_time_init)
    } else {
        ""
    }
    var trainTimingText = "${context.resources.getString(R.string.train_arriving_at, exceptionalTime)} ${piv.time}"
    val track = if (piv.trackNumber.isNotEmpty()) {
        "${piv.trackTitle} ${piv.trackNumber}"
    } else {
        ""
    }
    // The voie comes from hallPlatform.wayNumber and is spoken only while isTrackActive holds. It
    // also has no leading space.
    val voie = if (piv.hallPlatform.wayNumber.isNotEmpty() && piv.isTrackActive) {
        "${context.resources.getString(R.string.train_voie)} ${piv.hallPlatform.wayNumber}"
    } else {
        ""
    }
    var trackVoieText = if (track.isNotEmpty() || voie.isNotEmpty()) {
        "${context.resources.getString(R.string.train_arriv_announced)} $track , $voie"
    } else {
        context.resources.getString(R.string.acess_empty_hall_voie)
    }

    if (piv.isDeparture) {
        trainTimingText = if (piv.time.isNotEmpty()) {
            "${context.resources.getString(R.string.train_depart_planned, exceptionalTime)} ${piv.time}"
        } else {
            ""
        }
        trackVoieText = if (track.isEmpty() && voie.isEmpty()) {
            context.resources.getString(R.string.acess_empty_hall_voie)
        } else {
            "${context.resources.getString(R.string.train_depart_announced)} $track , $voie"
        }
    }

    val cancelledOrDelayed = if (piv.isStationCancelled) {
        context.resources.getString(R.string.piv_stop_cancelled)
    } else if (piv.isTrainCancelled) {
        context.resources.getString(R.string.piv_train_cancelled)
    } else if (piv.pivVisibility.isDelayed) {
        "${context.resources.getString(R.string.train_delay_estimated)} ${piv.timeDelayed}"
    } else {
        context.resources.getString(R.string.piv_ontime)
    }
    val trainNumber = if (piv.trainType.lowercase(Locale.getDefault()).contains("bus") || piv.missionCode.isNotEmpty()) {
        // Unlike the other function, this uses a literal word here rather than a string resource.
        if (piv.missionCode.isNotEmpty()) {
            "train ${piv.missionCode}"
        } else {
            piv.missionCode
        }
    } else {
        piv.trainNumber
    }
    val trafficTranslation = piv.trafficPivStatus.accessText

    // The category word here is a literal, not the access_train resource.
    val tgvCat = if (piv.trainType.lowercase(Locale.getDefault()).contains("tgv")) {
       "Train"
    } else ""

    val trainLetter = if (piv.trainType.lowercase(Locale.getDefault()).contains("rer")) "" else piv.imgTrainLetter
    val prefixedTrainLetter = if (trainLetter.isNotEmpty()) "ligne $trainLetter" else trainLetter
    val fullText =
        "$trainTimingText, $cancelledOrDelayed, " +
                "$destinationName , " +
                "$tgvCat ${piv.trainType} ," +
                "$prefixedTrainLetter, $trainNumber, $trackVoieText , " +
                "$cancelledStationText $trafficTranslation " +
                "${piv.alternativeMeans} $itemDescription"

    // Spaced dashes are replaced by a plain space in the spoken text
    return fullText.replace(" - ", " ")
}


/**
 * Describes the widget itself. isDeparture picks the from or to wording placed before the station
 * name. Example: a departure widget gives the description, the list-of phrase, the trainType, the
 * from word and then stationName.
 */
fun getAccessibilityWidgetDesc(
    isDeparture: Boolean,
    stationName: String,
    trainType: String,
    context: Context,
): String {
    val accessConstant =
        if (isDeparture) context.getString(R.string.widget_from) else
            context.getString(R.string.widget_to)
    val accessWidgetDesc = context.getString(R.string.ma_gare_widget_description)
    val trainList = context.getString(R.string.widget_list_of)
    return "$accessWidgetDesc, $trainList $trainType $accessConstant  $stationName."
}
