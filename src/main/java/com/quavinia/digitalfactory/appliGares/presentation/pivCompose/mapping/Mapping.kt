/*
 * Turns PivServices records from the domain layer into PivUi rows for the departure and arrival
 * boards, then groups those rows under date headers for a MixedListAdapter. toPivUiDeparture and
 * toPivUiArrival are the entry points. Each reads the status, sub-status, traffic, platform and
 * presentation fields and passes them to the smaller helpers here, which resolve strings, colors
 * and drawables through the Resources wrapper. The two entry points differ mainly in which end of
 * the journey they describe and in the isDepart flag they pass to toTrafficStatus. No helper keeps
 * state between calls, and generateListByDate only sorts, groups and inserts ItemDateUI headers
 * into rows that are already mapped.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping

import android.util.Log
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.toColorInt
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.capitalizeWords
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.Resources
import com.quavinia.digitalfactory.appliGares.commons.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.appliGares.designsystem.theme.red_status
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.DepartureStationPivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.FilterPiv
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.ItemDateUI
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivDetailHallPlatform
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivStationUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivVisibility
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.TrackPositionUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.generateTrainLengthStatus
import com.quavinia.digitalfactory.ares.commons.tools.date.getDaysLeft
import com.quavinia.digitalfactory.ares.commons.tools.date.isToday
import com.quavinia.digitalfactory.ares.commons.tools.date.today
import com.quavinia.digitalfactory.ares.commons.tools.date.toApiDay
import com.quavinia.digitalfactory.ares.commons.tools.date.toDayFormatter
import com.quavinia.digitalfactory.ares.commons.tools.date.toHours
import com.quavinia.digitalfactory.ares.commons.tools.date.toLocalDate
import com.quavinia.digitalfactory.ares.commons.tools.date.toLocalDateTime
import com.quavinia.digitalfactory.ares.commons.tools.date.toTimeStamp
import com.quavinia.digitalfactory.domain.piv.AlternativeMeansServices
import com.quavinia.digitalfactory.domain.piv.PivServices
import com.quavinia.digitalfactory.domain.piv.PlatformServices
import com.quavinia.digitalfactory.domain.piv.TrafficServices
import com.quavinia.digitalfactory.domain.piv.TrainStatus
import com.quavinia.digitalfactory.domain.piv.TrainSubStatus
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale

/**
 * Language codes compared with Locale.getDefault().language in generateListByDate to pick the
 * locale for future-day headers; FRENCH, ESPAGNOL, DEUTSCH, Chinese and JAPANESE below serve the
 * same when.
 */
const val ENGLISH = "en"
const val ITALIAN = "it"
/**
 * Category value given to lined services whose type matches none of the known substrings, and to
 * line-less services whose mode equals TRAIN_MODE.
 */
const val GL = "gl"
/**
 * RER and TL are joined with the line, as in "rer B", to form the category in toFilterType and
 * getCategoryType, while BUS, TRAM and CAR are used on their own.
 */
const val RER = "rer"
const val TER = "ter"
const val TL = "tl"
const val BUS = "bus"
const val TRAM = "tram"
/**
 * Compared case-insensitively with a train mode: it selects the bus wording in toStringPivExtra
 * and toStringPivCancelled, separates bus cancellations from train cancellations, and is the
 * category of line-less non-train services.
 */
const val CAR = "car"
const val ESPAGNOL_UPPERCASE = "ES"
const val FRENCH = "fr"
const val ESPAGNOL = "es"
const val DEUTSCH = "de"
const val Chinese = "zh"
const val JAPANESE = "ja"

/**
 * Fallback text color for a line badge whose presentation.textCodeColor is blank; both PivUi
 * mappers parse it with toColorInt.
 */
const val WHITE = "#FFFFFF"

/**
 * Matched case-insensitively as a substring of trainType in toFilterType, toImageMode and
 * getCategoryType, and reused as the prefix of the Transilien commercial name.
 */
const val TRANSILIEN = "Transilien"

/**
 * Commercial name of the fallback FilterPiv that toFilterType builds for a line-less service whose
 * mode equals TRAIN_MODE.
 */
const val TRAIN_COMMERCIAL_LABEL = "Train"

/**
 * Compared with != and so case-sensitive, unlike the CAR checks. A trainMode of "train" in lower
 * case is therefore not equal, and with an empty line it lands in the car category.
 */
const val TRAIN_MODE: String = "TRAIN"
/**
 * Formats a delay given in minutes. Values up to 59 are printed as they are; from 60 on they are
 * split into zero-padded hours and minutes. So 75 gives "+ 01h15", 60 gives "+ 01h00" and 59 gives
 * "+ 59 min". Zero and negative values take the minute branch, so 0 gives "+ 0 min". The digits
 * follow the default locale passed to String.format.
 */
fun Int.toText(): String {
    return if (this > 59) {
        String.format(
            Locale.getDefault(),
            "+ %02dh%02d",
            this / 60,
            this % 60
        )
    } else {
        String.format(Locale.getDefault(), "+ %d min", this)
    }
}

/**
 * Builds the headline station text of a departure row, and the status check comes first. A
 * SUPPRESSION_DETOURNEMENT train with a former origin shows the piv_exceptional_departure sentence
 * filled with the current origin, even when oldDestination is also set. Otherwise, a non-empty
 * oldDestination appends the piv_exceptional_arrival suffix to the destination.
 * MODIFICATION_PROLONGATION is the exception and keeps the plain destination. The former stations
 * are only tested for emptiness, never shown.
 */
fun TrainSubStatus.exceptionOldGareDepart(
    androidResources: Resources,
    trainStatus: TrainStatus,
    destination: String,
    oldDestination: String,
    origin: String,
    oldOrigin: String
): String {
    return when {
        trainStatus == TrainStatus.SUPPRESSION_DETOURNEMENT && oldOrigin.isNotEmpty() -> {
            androidResources.getString(R.string.piv_exceptional_departure, origin)
        }

        this != TrainSubStatus.MODIFICATION_PROLONGATION && oldDestination.isNotEmpty() -> {
            destination + androidResources.getString(R.string.piv_exceptional_arrival)
        }

        else -> destination
    }
}

/**
 * Builds the destination block of a departure row. It holds a list of DepartureStationPivUi pairs
 * (icon resource or null, station name) with the current destination first and the former one
 * second. It also holds a sentence from a string resource, formatted with the former, current and
 * former destination in that order. Every special branch needs a non-empty oldDestination. Without
 * one, or for any other sub-status, the block has one entry with no icon and the train_dest_to
 * text joined to the destination by a space.
 */
fun TrainSubStatus.toStationsNameDepart(
    androidResources: Resources,
    destination: String,
    oldDestination: String
): PivStationUi = when {
    // MODIFICATION and MODIFICATION_LIMITATION produce identical icons and sentences;
    // MODIFICATION_DETOURNEMENT and MODIFICATION_PROLONGATION put the new-arrival icon on the
    // current destination instead.
    this == TrainSubStatus.MODIFICATION && oldDestination.isNotEmpty() -> {
        val listStation = listOf(
            DepartureStationPivUi(
                R.drawable.piv_modification_limitation_icon, destination
            ), DepartureStationPivUi(
                R.drawable.piv_old_arrival_icon, oldDestination
            )
        )
        PivStationUi(
            listStation,
            androidResources.getString(
                R.string.piv_exceptional_arrived_access,
                oldDestination,
                destination,
                oldDestination
            )
        )
    }

    this == TrainSubStatus.MODIFICATION_DETOURNEMENT && oldDestination.isNotEmpty() -> {
        val listStation = listOf(
            DepartureStationPivUi(
                R.drawable.piv_new_arrival_icon, destination
            ), DepartureStationPivUi(
                R.drawable.piv_old_arrival_icon, oldDestination
            )
        )
        PivStationUi(
            listStation,
            androidResources.getString(
                R.string.piv_exceptional_arrived_access,
                oldDestination,
                destination,
                oldDestination
            )
        )
    }

    this == TrainSubStatus.MODIFICATION_LIMITATION && oldDestination.isNotEmpty() -> {
        val listStation = listOf(
            DepartureStationPivUi(
                R.drawable.piv_modification_limitation_icon, destination
            ), DepartureStationPivUi(
                R.drawable.piv_old_arrival_icon, oldDestination
            )
        )
        PivStationUi(
            listStation,
            androidResources.getString(
                R.string.piv_exceptional_arrived_access,
                oldDestination,
                destination,
                oldDestination
            )
        )
    }

    // In a prolongation the former destination gets no icon, and the sentence comes from
    // piv_exceptional_prolongation_access rather than the arrived one.
    this == TrainSubStatus.MODIFICATION_PROLONGATION && oldDestination.isNotEmpty() -> {
        val listStation = listOf(
            DepartureStationPivUi(
                R.drawable.piv_new_arrival_icon, destination
            ), DepartureStationPivUi(
                null, oldDestination
            )
        )
        PivStationUi(
            listStation,
            androidResources.getString(
                R.string.piv_exceptional_prolongation_access,
                oldDestination,
                destination,
                oldDestination
            )
        )
    }

    else -> PivStationUi(listOf(DepartureStationPivUi(null, destination)),
        androidResources.getString(R.string.train_dest_to) + " " + destination
    )
}

/**
 * Arrival counterpart of toStationsNameDepart, built from the origin side: the current origin
 * comes first, the former origin second, and the sentence is formatted with the former, current
 * and former origin. Plain MODIFICATION has no branch here, so it falls to the default entry with
 * the train_coming_from text. MODIFICATION_DETOURNEMENT uses the limitation icon with the
 * piv_exceptional_depart_access sentence, while MODIFICATION_LIMITATION uses the arrived sentence.
 */
fun TrainSubStatus.toStationsNameArrival(
    androidResources: Resources,
    origin: String,
    oldOrigin: String
): PivStationUi = when {
    this == TrainSubStatus.MODIFICATION_LIMITATION && oldOrigin.isNotEmpty() -> {
        val listStation = listOf(
            DepartureStationPivUi(
                R.drawable.piv_modification_limitation_icon, origin
            ), DepartureStationPivUi(
                R.drawable.piv_old_arrival_icon, oldOrigin
            )
        )
        PivStationUi(
            listStation,
            androidResources.getString(
                R.string.piv_exceptional_arrived_access, oldOrigin, origin, oldOrigin
            )
        )
    }

    this == TrainSubStatus.MODIFICATION_DETOURNEMENT && oldOrigin.isNotEmpty() -> {
        val listStation = listOf(
            DepartureStationPivUi(
                R.drawable.piv_modification_limitation_icon, origin
            ), DepartureStationPivUi(
                R.drawable.piv_old_arrival_icon, oldOrigin
            )
        )
        PivStationUi(
            listStation,
            androidResources.getString(
                R.string.piv_exceptional_depart_access, oldOrigin, origin, oldOrigin
            )
        )
    }

    // As on the departure side, a prolongation lists the former origin without an icon and puts
    // the new-arrival icon on the current origin.
    this == TrainSubStatus.MODIFICATION_PROLONGATION && oldOrigin.isNotEmpty() -> {
        val listStation = listOf(
            DepartureStationPivUi(
                R.drawable.piv_new_arrival_icon, origin
            ), DepartureStationPivUi(
                null, oldOrigin
            )
        )
        PivStationUi(
            listStation,
            androidResources.getString(
                R.string.piv_arrived_exceptional_prolongation_access,
                oldOrigin,
                origin,
                oldOrigin
            )
        )
    }
    else -> PivStationUi(
        listOf(DepartureStationPivUi(null, origin)),
        androidResources.getString(R.string.train_coming_from) + " " + origin
    )
}

/**
 * The receiver is a train mode. Only a case-insensitive match with CAR yields the bus wording;
 * every other mode, an empty one included, yields the train wording. toTrafficStatus uses the
 * result for both label slots of created trains.
 */
fun String.toStringPivExtra(androidResources: Resources): String {
    return if (this.equals(CAR, true)) {
        androidResources.getString(R.string.piv_extra_bus)
    } else {
        androidResources.getString(R.string.piv_extra_train)
    }
}

/**
 * first is the train status and second the train mode. A service counts as a cancelled train when
 * its status is SUPPRESSION_TOTALE or DELETED and its mode is not CAR, ignoring case.
 * Pair(DELETED, "car") gives false here and true in isBusCancelled, while Pair(SUPPRESSION_TOTALE,
 * "CAR") gives false in both.
 */
fun Pair<TrainStatus, String>.isTrainCancelled(): Boolean {
    return if (this.first == TrainStatus.SUPPRESSION_TOTALE || this.first == TrainStatus.DELETED) {
        !this.second.equals(CAR, true)
    } else false
}

/**
 * Only DELETED can mark a car-mode service as cancelled; SUPPRESSION_TOTALE never sets this flag,
 * whatever the mode.
 */
fun Pair<TrainStatus, String>.isBusCancelled(): Boolean {
    return if (this.first == TrainStatus.DELETED) {
        this.second.equals(CAR, true)
    } else false
}

/**
 * Picks the cancellation sentence. trainType is tested before the receiver, so a trainType of
 * "bus" in any case gives the bus sentence even when the receiver is CAR. Otherwise a CAR receiver
 * gives the car sentence, and everything else gives the train one.
 */
fun String.toStringPivCancelled(androidResources: Resources, trainType: String): String {
    return when {
        trainType.equals(
            "BUS", true
        ) -> {
            androidResources.getString(R.string.piv_bus_cancelled)
        }

        this.equals(CAR, true) -> {
            androidResources.getString(R.string.piv_car_cancelled)
        }

        else -> {
            androidResources.getString(R.string.piv_train_cancelled)
        }
    }
}

/**
 * True only for SUPPRESSION_PARTIELLE, SUPPRESSION_DETOURNEMENT and DELETED. SUPPRESSION and
 * SUPPRESSION_TOTALE return false here, even though toStatus gives them the cancelled look.
 */
fun TrainStatus.isStationCancelled(): Boolean {
    return this == TrainStatus.SUPPRESSION_PARTIELLE || this == TrainStatus.SUPPRESSION_DETOURNEMENT || this == TrainStatus.DELETED
}

/**
 * Chooses the traffic banner of a row. Each TrafficPivStatus gets, in order, a background
 * drawable, a color resource id, a visible label, a color and a second label, usually from the
 * matching _access string. Checks run top to bottom and the first match wins: creation
 * sub-statuses, then any substitute services, then the status combined with its sub-status.
 * isDepart, stationName and the traffic's former origin and destination only refine which label is
 * chosen.
 */
fun TrainStatus.toTrafficStatus(
    context: Resources,
    stationName: String,
    trainSubStatus: TrainSubStatus,
    trainMode: String,
    traffic: TrafficServices,
    isDepart: Boolean,
    alternativesMeans: List<AlternativeMeansServices?>
): TrafficPivStatus {
    return when {
        // CREATION and CREATION_DETOURNEMENT sub-statuses are tested before the alternatives and
        // the status. A created service therefore always shows the extra-train or extra-bus label
        // from toStringPivExtra, whatever its status.
        trainSubStatus == TrainSubStatus.CREATION -> TrafficPivStatus(
            context.getDrawable(R.drawable.piv_bg_default_traffic_status),
            R.color.white,
            trainMode.toStringPivExtra(context),
            context.getColor(R.color.blackCarbon),
            trainMode.toStringPivExtra(context)
        )

        trainSubStatus == TrainSubStatus.CREATION_DETOURNEMENT -> TrafficPivStatus(
            context.getDrawable(R.drawable.piv_bg_default_traffic_status),
            R.color.white,
            trainMode.toStringPivExtra(context),
            context.getColor(R.color.blackCarbon),
            trainMode.toStringPivExtra(context)
        )

        // Any non-empty substitute list, even one holding only nulls, takes precedence over every
        // status branch below. The banner then uses the substitution background and the delayed
        // color resource, with the same text in both label slots.
        alternativesMeans.isNotEmpty() -> {
            // Generic wording, used whenever no single mode can be named.
            val meals = context.getString(R.string.piv_substitution_train_multi_meals)
            // With exactly one entry, its mode is passed through capitalizeWords into the
            // single-means sentence; a null entry or a null mode falls back to the generic
            // sentence.
            val text = if (alternativesMeans.size == 1) {
                val alternativeMean = alternativesMeans[0]?.trainMode
                if (alternativeMean == null) {
                    meals
                } else {
                    context.getString(
                        R.string.piv_substitution_train_single_meals,
                        alternativeMean.capitalizeWords()
                    )
                }
            } else {
                // A single plural label only when every substitute shares the same mode
                val alternativeMean = alternativesMeans.distinctBy { it?.trainMode }.let {
                    // distinctBy keeps one entry per mode, null counted as a mode. Modes ["car",
                    // "car"] leave one entry, so the first mode becomes "cars" before
                    // capitalizeWords. ["car", "tram"] leave two entries and give null, which
                    // selects the generic sentence. [null, null] also leave one entry, but its
                    // mode is null, so the generic sentence is used again.
                    if (it.size == 1) {
                        alternativesMeans[0]?.trainMode
                    } else {
                        null
                    }
                }
                alternativeMean?.let {
                    context.getString(
                        R.string.piv_substitution_train_single_meals, (it + "s").capitalizeWords()
                    )
                } ?: meals
            }

            TrafficPivStatus(
                context.getDrawable(R.drawable.piv_bg_deleted_train_subsitution_status),
                R.color.piv_color_train_delayed,
                text,
                context.getColor(R.color.blackCarbon),
                text
            )
        }

        // Under diverted suppression, a station equal to the train's former origin gets the
        // modified-departure label before any sub-status is looked at. The emptiness test stops an
        // empty stationName from matching an empty former origin.
        this == TrainStatus.SUPPRESSION_DETOURNEMENT -> {
            when {
                traffic.oldOrigin.isNotEmpty() && traffic.oldOrigin == stationName -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_modified_departure_course),
                        context.getColor(R.color.white),
                        context.getString(R.string.piv_extra_stop_station_access)
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_AJOUTEE -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                        R.color.white,
                        context.getString(R.string.piv_extra_stop),
                        context.getColor(R.color.blackCarbon),
                        context.getString(R.string.piv_extra_stop_access)
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_PROLONGATION -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                        R.color.white,
                        context.getString(R.string.piv_modification_prolongation),
                        context.getColor(R.color.blackCarbon),
                        context.getString(R.string.piv_extra_stop_access)
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_extra_stop_station),
                        context.getColor(R.color.white),
                        context.getString(R.string.piv_extra_stop_station_access)
                    )
                }

                // An arrival row with a recorded former origin gets the label saying the start of
                // the route changed. A departure row, or one with no former origin, gets the
                // general modified-course label.
                trainSubStatus == TrainSubStatus.MODIFICATION_DETOURNEMENT -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(if (!isDepart && traffic.oldOrigin.isNotEmpty()) R.string.piv_modified_start_course else R.string.piv_modified_course),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )
                }

                trainSubStatus == TrainSubStatus.SUPPRESSION_DETOURNEMENT -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_modified_course),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )
                }

                trainSubStatus == TrainSubStatus.SUPPRESSION_PARTIELLE -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_extra_stop_station),
                        context.getColor(R.color.white),
                        context.getString(R.string.piv_extra_stop_station_access)
                    )
                }


                trainSubStatus == TrainSubStatus.MODIFICATION -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_modified_course),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )

                }

                // The label is chosen three ways. A departure row with a former destination gets
                // the limitation label, and an arrival row with a former origin gets the
                // modified-start label. Anything else gets the general modified-course label. For
                // example, isDepart=true with only oldOrigin set falls through to the general
                // label.
                trainSubStatus == TrainSubStatus.MODIFICATION_LIMITATION -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(
                            if (isDepart && traffic.oldDestination.isNotEmpty()) {
                                R.string.piv_modification_limitation
                            } else if (!isDepart && traffic.oldOrigin.isNotEmpty()) {
                                R.string.piv_modified_start_course
                            } else {
                                R.string.piv_modified_course
                            }
                        ),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )
                }

                else -> {
                    // Sub-statuses not listed under this status produce blank labels on the
                    // default background.
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                        R.color.white,
                        "",
                        R.color.blackCarbon,
                        ""
                    )
                }
            }
        }

        // Handles every sub-status exactly as the SUPPRESSION_DETOURNEMENT branch above, including
        // the former-origin check on stationName. A change made in one of the two branches is not
        // carried over to the other.
        this == TrainStatus.SUPPRESSION_PARTIELLE -> {
            when {
                traffic.oldOrigin.isNotEmpty() && traffic.oldOrigin == stationName -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_modified_departure_course),
                        context.getColor(R.color.white),
                        context.getString(R.string.piv_extra_stop_station_access)
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_AJOUTEE -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                        R.color.white,
                        context.getString(R.string.piv_extra_stop),
                        context.getColor(R.color.blackCarbon),
                        context.getString(R.string.piv_extra_stop_access)
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_PROLONGATION -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                        R.color.white,
                        context.getString(R.string.piv_modification_prolongation),
                        context.getColor(R.color.blackCarbon),
                        context.getString(R.string.piv_extra_stop_access)
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_extra_stop_station),
                        context.getColor(R.color.white),
                        context.getString(R.string.piv_extra_stop_station_access)
                    )
                }


                trainSubStatus == TrainSubStatus.MODIFICATION_DETOURNEMENT -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(if (!isDepart && traffic.oldOrigin.isNotEmpty()) R.string.piv_modified_start_course else R.string.piv_modified_course),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )
                }

                trainSubStatus == TrainSubStatus.SUPPRESSION_DETOURNEMENT -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_modified_course),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )
                }

                trainSubStatus == TrainSubStatus.SUPPRESSION_PARTIELLE -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_extra_stop_station),
                        context.getColor(R.color.white),
                        context.getString(R.string.piv_extra_stop_station_access)
                    )
                }


                trainSubStatus == TrainSubStatus.MODIFICATION -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_modified_course),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )

                }

                trainSubStatus == TrainSubStatus.MODIFICATION_LIMITATION -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(
                            if (isDepart && traffic.oldDestination.isNotEmpty()) {
                                R.string.piv_modification_limitation
                            } else if (!isDepart && traffic.oldOrigin.isNotEmpty()) {
                                R.string.piv_modified_start_course
                            } else {
                                R.string.piv_modified_course
                            }
                        ),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )
                }

                else -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                        R.color.white,
                        "",
                        R.color.blackCarbon,
                        ""
                    )
                }
            }
        }

        // Under DELETED, only MODIFICATION_LIMITATION produces a label; every other sub-status
        // gets the blank default banner.
        this == TrainStatus.DELETED -> {
            when {
                trainSubStatus == TrainSubStatus.MODIFICATION_LIMITATION -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(
                            if (isDepart && traffic.oldDestination.isNotEmpty()) {
                                R.string.piv_modification_limitation
                            } else if (!isDepart && traffic.oldOrigin.isNotEmpty()) {
                                R.string.piv_modified_start_course
                            } else {
                                R.string.piv_modified_course
                            }
                        ),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )
                }

                else -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                        R.color.white,
                        "",
                        R.color.blackCarbon,
                        ""
                    )
                }
            }
        }

        // RETARD uses the same sub-status mapping as the suppression branches, but without the
        // former-origin check. A delayed train at its former origin therefore gets only its
        // sub-status label.
        this == TrainStatus.RETARD -> {
            when {
                trainSubStatus == TrainSubStatus.MODIFICATION_LIMITATION -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(
                            if (isDepart && traffic.oldDestination.isNotEmpty()) {
                                R.string.piv_modification_limitation
                            } else if (!isDepart && traffic.oldOrigin.isNotEmpty()) {
                                R.string.piv_modified_start_course
                            } else {
                                R.string.piv_modified_course
                            }
                        ),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_AJOUTEE -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                        R.color.white,
                        context.getString(R.string.piv_extra_stop),
                        context.getColor(R.color.blackCarbon),
                        context.getString(R.string.piv_extra_stop_access)
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_PROLONGATION -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                        R.color.white,
                        context.getString(R.string.piv_modification_prolongation),
                        context.getColor(R.color.blackCarbon),
                        context.getString(R.string.piv_extra_stop_access)
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_extra_stop_station),
                        context.getColor(R.color.white),
                        context.getString(R.string.piv_extra_stop_station_access)
                    )
                }


                trainSubStatus == TrainSubStatus.MODIFICATION_DETOURNEMENT -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(if (!isDepart && traffic.oldOrigin.isNotEmpty()) R.string.piv_modified_start_course else R.string.piv_modified_course),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )
                }

                trainSubStatus == TrainSubStatus.SUPPRESSION_DETOURNEMENT -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_modified_course),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )
                }

                trainSubStatus == TrainSubStatus.SUPPRESSION_PARTIELLE -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_extra_stop_station),
                        context.getColor(R.color.white),
                        context.getString(R.string.piv_extra_stop_station_access)
                    )
                }


                trainSubStatus == TrainSubStatus.MODIFICATION -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_modified_course),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )

                }

                else -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                        R.color.white,
                        "",
                        R.color.blackCarbon,
                        ""
                    )
                }

            }
        }

        // ONTIME maps each sub-status exactly as RETARD does.
        this == TrainStatus.ONTIME -> {
            when {

                trainSubStatus == TrainSubStatus.MODIFICATION_LIMITATION -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(
                            if (isDepart && traffic.oldDestination.isNotEmpty()) {
                                R.string.piv_modification_limitation
                            } else if (!isDepart && traffic.oldOrigin.isNotEmpty()) {
                                R.string.piv_modified_start_course
                            } else {
                                R.string.piv_modified_course
                            }
                        ),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_AJOUTEE -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                        R.color.white,
                        context.getString(R.string.piv_extra_stop),
                        context.getColor(R.color.blackCarbon),
                        context.getString(R.string.piv_extra_stop_access)
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_PROLONGATION -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                        R.color.white,
                        context.getString(R.string.piv_modification_prolongation),
                        context.getColor(R.color.blackCarbon),
                        context.getString(R.string.piv_extra_stop_access)
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_extra_stop_station),
                        context.getColor(R.color.white),
                        context.getString(R.string.piv_extra_stop_station_access)
                    )
                }


                trainSubStatus == TrainSubStatus.MODIFICATION_DETOURNEMENT -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(if (!isDepart && traffic.oldOrigin.isNotEmpty()) R.string.piv_modified_start_course else R.string.piv_modified_course),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )
                }

                trainSubStatus == TrainSubStatus.SUPPRESSION_DETOURNEMENT -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_modified_course),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )
                }

                trainSubStatus == TrainSubStatus.SUPPRESSION_PARTIELLE -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_extra_stop_station),
                        context.getColor(R.color.white),
                        context.getString(R.string.piv_extra_stop_station_access)
                    )
                }


                trainSubStatus == TrainSubStatus.MODIFICATION -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_deleted_traffic_status),
                        R.color.piv_color_train_deleted,
                        context.getString(R.string.piv_modified_course),
                        context.getColor(R.color.white),
                        context.getString(R.string.access_piv_modified)
                    )

                }

                else -> {
                    TrafficPivStatus(
                        context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                        R.color.white,
                        "",
                        R.color.blackCarbon,
                        ""
                    )
                }

            }
        }

        // Reached only when the sub-status is not a creation one and the alternatives list is
        // empty; it shows the same extra label as the sub-status creation case.
        this == TrainStatus.CREATION -> {
            TrafficPivStatus(
                context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                R.color.white,
                trainMode.toStringPivExtra(context),
                context.getColor(R.color.blackCarbon),
                trainMode.toStringPivExtra(context)
            )
        }

        else -> {
            // Any other status, such as SUPPRESSION or SUPPRESSION_TOTALE, gets blank labels on
            // the default background.
            TrafficPivStatus(
                context.getDrawable(R.drawable.piv_bg_default_traffic_status),
                R.color.white,
                "",
                R.color.blackCarbon,
                ""
            )
        }

    }
}


/**
 * Chooses between the modified-course text and the info_conj_title text. RETARD and ONTIME accept
 * five modification sub-statuses, while DELETED accepts only MODIFICATION_LIMITATION and
 * MODIFICATION_DESSERTE_SUPPRIMEE. For every other status the sub-status is ignored and only the
 * status is checked. So SUPPRESSION_PARTIELLE gives the modified-course text with any sub-status,
 * while SUPPRESSION_TOTALE always gives info_conj_title.
 */
fun TrainStatus.toSubStatusResString(context: Resources, trainSubStatus: TrainSubStatus): String {
    return when {
        this == TrainStatus.RETARD -> {
            when {
                // Plain MODIFICATION and the SUPPRESSION_* sub-statuses are absent from this list,
                // so a delayed train carrying them gets info_conj_title.
                trainSubStatus == TrainSubStatus.MODIFICATION_LIMITATION || trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_AJOUTEE || trainSubStatus == TrainSubStatus.MODIFICATION_PROLONGATION || trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE || trainSubStatus == TrainSubStatus.MODIFICATION_DETOURNEMENT -> {
                    context.getString(R.string.piv_modified_course)
                }
                else -> {
                    context.getString(R.string.info_conj_title)
                }
            }
        }

        this == TrainStatus.DELETED -> {
            when {
                trainSubStatus == TrainSubStatus.MODIFICATION_LIMITATION || trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE -> {
                    context.getString(R.string.piv_modified_course)
                }
                else -> {
                    context.getString(R.string.info_conj_title)
                }
            }
        }

        this == TrainStatus.ONTIME -> {
            when {
                trainSubStatus == TrainSubStatus.MODIFICATION_LIMITATION || trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_AJOUTEE || trainSubStatus == TrainSubStatus.MODIFICATION_PROLONGATION || trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE || trainSubStatus == TrainSubStatus.MODIFICATION_DETOURNEMENT -> {
                    context.getString(R.string.piv_modified_course)
                }
                else -> {
                    context.getString(R.string.info_conj_title)
                }
            }
        }

        else -> {
            when {
                this == TrainStatus.MODIFICATION_DESSERTE_SUPPRIMEE || this == TrainStatus.MODIFICATION_DESSERTE_AJOUTEE || this == TrainStatus.SUPPRESSION_DETOURNEMENT || this == TrainStatus.SUPPRESSION_PARTIELLE -> context.getString(R.string.piv_modified_course)
                else -> {
                    context.getString(R.string.info_conj_title)
                }
            }
        }

    }
}

/**
 * Returns the status chip as a background drawable, a label and an icon resource. The delay
 * matters only for RETARD, where toText formats it: 12 gives "+ 12 min" and 0 gives "+ 0 min". The
 * five suppression-like statuses share the cancelled look. Every other status, CREATION included,
 * falls back to the on-time look.
 */
fun TrainStatus.toStatus(context: Resources, delay: Int): Triple<Drawable, String, Int> {
    return when (this) {
        TrainStatus.ONTIME -> Triple(
            context.getDrawable(R.drawable.piv_bg_on_time_status),
            context.getString(R.string.piv_ontime),
            R.drawable.piv_on_time_icon
        )

        TrainStatus.RETARD -> Triple(
            context.getDrawable(R.drawable.bg_piv_first_state_delay_rounded),
            delay.toText(),
            R.drawable.piv_delay_status_icon
        )

        TrainStatus.SUPPRESSION, TrainStatus.SUPPRESSION_PARTIELLE, TrainStatus.SUPPRESSION_DETOURNEMENT, TrainStatus.SUPPRESSION_TOTALE, TrainStatus.DELETED -> Triple(
            context.getDrawable(R.drawable.piv_bg_deleted_status),
            context.getString(R.string.piv_train_status_cancelled),
            R.drawable.piv_deleted_status_icon
        )

        else -> {
            Triple(
                context.getDrawable(R.drawable.piv_bg_on_time_status),
                context.getString(R.string.piv_ontime),
                R.drawable.piv_on_time_icon
            )
        }
    }
}


/**
 * True when the receiver equals the argument; the mappers call it as status.isVisible(RETARD) and
 * combine it with a positive delay.
 */
fun TrainStatus.isVisible(trainStatus: TrainStatus): Boolean {
    return trainStatus == this
}

/**
 * Empty input gives a transparent color. Any other input goes through toColorInt, which throws
 * IllegalArgumentException when the text is not a color Android can parse, a blank string of
 * spaces included.
 */
fun String.toColor(): Color {
    return if (this.isEmpty()) Color.Transparent else Color(
        this.toColorInt()
    )
}

/**
 * Blank text keeps the plain track background. Otherwise the hall background is wrapped and
 * mutated before tinting, so the tint stays on this instance and does not reach other drawables
 * loaded from the same resource. The text must be a parseable color, since toColorInt throws
 * otherwise.
 */
fun String.toDrawable(context: Resources): Drawable {
    return if (this.isBlank()) {
        context.getDrawable(R.drawable.piv_bg_voie)
    } else {
        val drawable = DrawableCompat.wrap(context.getDrawable(R.drawable.piv_bg_hall_yellow)).mutate()
        DrawableCompat.setTint(drawable, this.toColorInt())
        drawable
    }
}

/**
 * Same tint pattern as toDrawable, but both branches start from the line background, so a blank
 * and a filled code color differ only by the tint.
 */
fun String.toDrawableLine(context: Resources): Drawable {
    return if (this.isBlank()) {
        context.getDrawable(R.drawable.piv_bg_line)
    } else {
        val drawable = DrawableCompat.wrap(context.getDrawable(R.drawable.piv_bg_line)).mutate()
        DrawableCompat.setTint(drawable, this.toColorInt())
        drawable
    }
}

/**
 * Integer version of the line background color. Only an empty string is replaced, by an ARGB value
 * whose alpha is zero, so the result is fully transparent. A blank string of spaces is still
 * passed to toColorInt.
 */
fun String.toDrawableLine(): Int {
    return this.ifEmpty { "#00FFFFFF" }.toColorInt()
}

/**
 * Reads nothing but the resources and always resolves white, so the hall text color does not
 * follow the platform's background color.
 */
fun toColorTextOnHall(context: Resources): Int {
    return context.getColor(R.color.white)
}

/**
 * Returns the stop-change badge as a label, a color and an icon resource. Added stops get white
 * text and the add icon. Removed stops, and on-time diverted trains, get red_status and the remove
 * icon. SUPPRESSION_DETOURNEMENT shows the removed badge with any sub-status, and
 * SUPPRESSION_PARTIELLE with any sub-status except MODIFICATION_LIMITATION. All other cases get an
 * empty label and a transparent color, with icon -1 in the RETARD fallback and 0 everywhere else.
 */
fun TrainStatus.toPathStatusResString(
    context: Resources, trainSubStatus: TrainSubStatus
): PathStatusUi {
    return when {
        this == TrainStatus.RETARD -> {

            when {
                trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_AJOUTEE -> {
                    PathStatusUi(

                        context.getString(R.string.piv_extra_stop),
                        Color.White,
                        R.drawable.ic_add_path
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE -> {
                    PathStatusUi(
                        context.getString(R.string.piv_extra_stop_station),
                        red_status,
                        R.drawable.ic_remove_path
                    )
                }

                else -> {
                    PathStatusUi("", Color.Transparent, -1)
                }
            }
        }

        this == TrainStatus.ONTIME -> {

            when {
                trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_AJOUTEE -> {
                    PathStatusUi(
                        context.getString(R.string.piv_extra_stop),
                        Color.White,
                        R.drawable.ic_add_path
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE -> {
                    PathStatusUi(
                        context.getString(R.string.piv_extra_stop_station),
                        red_status,
                        R.drawable.ic_remove_path
                    )
                }

                trainSubStatus == TrainSubStatus.MODIFICATION_DETOURNEMENT -> {
                    PathStatusUi(

                        context.getString(R.string.piv_extra_stop_station),
                        red_status,
                        R.drawable.ic_remove_path

                    )
                }

                else -> {
                    PathStatusUi("", Color.Transparent, 0)
                }
            }
        }

        this == TrainStatus.SUPPRESSION_DETOURNEMENT -> {
            PathStatusUi(
                context.getString(R.string.piv_extra_stop_station),
                red_status,
                R.drawable.ic_remove_path
            )
        }

        this == TrainStatus.SUPPRESSION_PARTIELLE -> {
            when {
                trainSubStatus == TrainSubStatus.MODIFICATION_LIMITATION -> {
                    PathStatusUi("", Color.Transparent, 0)
                }

                else -> {
                    PathStatusUi(

                        context.getString(R.string.piv_extra_stop_station),
                        red_status,
                        R.drawable.ic_remove_path
                    )
                }
            }
        }


        else -> {
            PathStatusUi(
                "",
                Color.Transparent,
                0
            )
        }
    }
}

/**
 * Maps a platform record into the hall block of a row. The track background is tinted from
 * backgroundColor, while the hall text color is fixed. isShowBothPlatform needs an active track
 * plus a non-empty group title, group value and track. isShowTrackPlaceHolder needs only a track
 * or the active flag. For example, track "4", inactive and with no group, gives false for
 * both-platform and true for the placeholder.
 */
fun toHallPlatform(platform: PlatformServices, androidResources: Resources): PivDetailHallPlatform = with(platform) {
    // Writes the whole platform, through its toString, at error level each time a row is mapped.
    Log.e("edzedzed", "sent  = $this")
    PivDetailHallPlatform(
        trackTitle = this.trackGroupTitle,
        trackNumber = this.trackGroupValue,
        wayNumber = this.track,
        colorHall = toColorTextOnHall(androidResources),
        trackDrawable = this.backgroundColor.toDrawable(androidResources),
        backgroundColor = this.backgroundColor,
        trackPosition = TrackPositionUi(
            getDestinationNAvigation(this), this.trackPosition.latitude, this.trackPosition.longitude, this.trackPosition.level
        ),
        isShowBothPlatform = this.isTrackActive && this.trackGroupTitle.isNotEmpty() && this.trackGroupValue.isNotEmpty() && this.track.isNotEmpty(),
        isTrackActive = this.isTrackActive,
        isShowTrackPlaceHolder = this.track.isNotEmpty() || this.isTrackActive
    )
}

/**
 * Builds the navigation label from the track and the hall. The hall part always contains the space
 * between title and value, so it counts as blank only when both are blank. Track "3", title "Hall"
 * and value "2" give "Voie 3, Hall 2". An empty track gives "Hall 2", an empty hall gives "Voie
 * 3", and nothing at all gives an empty string.
 */
fun getDestinationNAvigation(platformServices: PlatformServices): String {
    val track = platformServices.track
    val hall = platformServices.trackGroupTitle + " " + platformServices.trackGroupValue
    val builder = StringBuilder()
    if (track.isNotBlank()) {
        builder.append("Voie $track")
    }
    // When only the group value is set, hall is " 2" with its leading space; that is not blank, so
    // it is appended as it is.
    if (hall.isNotBlank()) {
        if (track.isNotBlank()) {
            builder.append(", ")
        }
        builder.append(hall)
    }
    return builder.toString()
}

/**
 * Builds the bold white header of the details view from up to four parts, and trainType always
 * comes first. The line name is used only when imgTrainLine is a non-empty String. The train
 * number appears only when the mission code and line are both empty and the type does not contain
 * "bus". A mission code, when present, ends the title after a thin " I " separator. Type "RER",
 * line "B" and mission "ABCD" give "RER B I ABCD"; type "TER", number "123" and no line or mission
 * give "TER I 123 ".
 */
fun generateTrainDetailsTitle(
    trainType: String,
    missionCode: String,
    trainNumber: String,
    imgTrainLine: Any
): AnnotatedString {
    var secondLine = ""
    var thirdLine = ""
    if (imgTrainLine is String && imgTrainLine.isNotEmpty()) {
        secondLine = imgTrainLine
    }

    if (missionCode.isNotEmpty()) {
        thirdLine = missionCode
    }

    // Each segment builds its own SpanStyle and FontFamily: the heavy ExtraBold style carries the
    // content and the light Thin style carries only the " I " separators.
    return buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.avenir_std_heavy))
            )
        ) {
            append("$trainType")
        }


        // This test uses imgTrainLine.toString(), not the String check above. A non-String object
        // with non-empty text therefore hides the train number while adding no line name.
        if ((missionCode.isEmpty() && imgTrainLine.toString()
                .isEmpty())
        ) {

            // A type containing "bus" in any case leaves out the separator and the train number,
            // so its title is the type followed by the space added below.
            if (trainType.lowercase(Locale.getDefault()).contains("bus")) {
                withStyle(
                    style = SpanStyle(
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = FontFamily(Font(R.font.avenir_std_heavy))
                    )
                ) {
                    append("$missionCode")
                }
            } else {
                withStyle(
                    style = SpanStyle(
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Thin,
                        fontFamily = FontFamily(Font(R.font.avenir_std_light))
                    )
                ) {
                    append(" I ")
                }
                withStyle(
                    style = SpanStyle(
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.ExtraBold,
                        fontFamily = FontFamily(Font(R.font.avenir_std_heavy))
                    )
                ) {
                    append("$trainNumber")
                }
            }
        }
        // This segment is added in every case, so a space always follows the type or number, even
        // when secondLine is empty.
        withStyle(
            style = SpanStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.avenir_std_heavy))
            )
        ) {
            append(" ")
            append(secondLine)
        }

        // An empty mission code adds nothing here; a non-empty one is always shown, with or
        // without a line name before it.
        if (thirdLine.isNotEmpty()) {
            withStyle(
                style = SpanStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Thin,
                    fontFamily = FontFamily(Font(R.font.avenir_std_light))
                )
            ) {
                append(" I ")
            }
            withStyle(
                style = SpanStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = FontFamily(Font(R.font.avenir_std_heavy))
                )
            ) {
                append("$thirdLine")
            }
        }
    }
}


/**
 * Compose counterpart of toStatus, with the same status grouping and labels. The first element is
 * a color resource id instead of a drawable: darkBleu for on-time and fallback statuses.
 */
fun TrainStatus.toStatusCompose(context: Resources, delay: Int): Triple<Int, String, Int> {
    return when (this) {
        TrainStatus.ONTIME -> Triple(
            R.color.darkBleu,
            context.getString(R.string.piv_ontime),
            R.drawable.piv_on_time_icon
        )

        TrainStatus.RETARD -> Triple(
            R.color.piv_color_train_delayed,
            delay.toText(),
            R.drawable.piv_delay_status_icon
        )

        TrainStatus.SUPPRESSION, TrainStatus.SUPPRESSION_PARTIELLE, TrainStatus.SUPPRESSION_DETOURNEMENT, TrainStatus.SUPPRESSION_TOTALE, TrainStatus.DELETED -> Triple(
            R.color.piv_color_train_deleted,
            context.getString(R.string.piv_train_status_cancelled),
            R.drawable.piv_deleted_status_icon
        )

        else -> {
            Triple(
                R.color.darkBleu,
                context.getString(R.string.piv_ontime),
                R.drawable.piv_on_time_icon
            )
        }
    }
}


/**
 * Resolved text color for the status chip: blackCarbon for RETARD and white for every other
 * status.
 */
fun TrainStatus.toColorStatusText(context: Resources): Int {
    return when (this) {
        TrainStatus.RETARD -> context.getColor(R.color.blackCarbon)
        else -> context.getColor(R.color.white)
    }
}

/**
 * True only for a prolongation whose given station is non-empty. The mappers pass oldOrigin for
 * the departure-prolongation flag and oldDestination for the arrival-prolongation flag.
 */
fun TrainSubStatus.isProlongation(station: String): Boolean {
    return this == TrainSubStatus.MODIFICATION_PROLONGATION && station.isNotEmpty()
}


/**
 * Joins substitute services into one line. Null entries are skipped. Each remaining entry fills
 * piv_alternative_means_infos with its lower-cased mode and its number as text, and either becomes
 * empty when null. Two entries give "first - second". An empty list, or one holding only nulls,
 * gives an empty string.
 */
fun List<AlternativeMeansServices?>.toAlternativeMeans(resources: Resources): String {
    if (this.isEmpty()) return ""
    return this.mapNotNull { means ->
        means?.let {
            resources.getString(
                R.string.piv_alternative_means_infos, it.trainMode?.lowercase().orEmpty(), it.trainNumber?.toString().orEmpty()
            )
        }
    }.joinToString(
        separator = " - "
    )
}

/**
 * Departure mapping. The headline station comes from exceptionOldGareDepart and the destination
 * block from toStationsNameDepart, both built from the destination side, and toTrafficStatus gets
 * isDepart=true. scheduledTime is converted to a LocalDateTime three times: for the hour text, for
 * the day key and for the relative day label.
 */
fun PivServices.toPivUiDeparture(
    androidResources: Resources, layoutId: Int = R.layout.item_piv
): PivUi {
    // Departure colors are resolved once before the row is built; the arrival mapper resolves its
    // own colors inline.
    val departureTimeColor = androidResources.getColor(R.color.piv_time_departure)
    val departureColor = androidResources.getColor(R.color.departure_color)

    val hours = scheduledTime.toTimeStamp().toLocalDateTime().toHours()
    // generateListByDate sorts and groups by this day key, then parses it back with toLocalDate.
    // If a key does not parse, its group gets no header.
    val day = scheduledTime.toTimeStamp().toLocalDateTime().toApiDay()
    return with(this) {
        // pivVisibility is true only for RETARD with a delay above 0, so a RETARD row with delay 0
        // gets false while timeDelayed still reads "+ 0 min". A blank textCodeColor falls back to
        // WHITE, and codeColor feeds both the tinted line drawable and the plain color int.
        PivUi(
            layoutId = layoutId,
            time = hours,
            date = day,
            departureDateTime = this.scheduledTime,
            status = informationStatus.trainStatus.toStatus(androidResources, informationStatus.delay),
            statusCompose = informationStatus.trainStatus.toStatusCompose(androidResources, informationStatus.delay),
            trafficPivStatus = informationStatus.trainStatus.toTrafficStatus(
                androidResources, stationName, informationStatus.trainSubStatus, trainMode, traffic, true, alternativesMeans
            ),
            colorTime = departureTimeColor,
            colorTextStatus = informationStatus.trainStatus.toColorStatusText(androidResources),
            currentColor = departureColor,
            stationName = informationStatus.trainSubStatus.exceptionOldGareDepart(
                androidResources,
                informationStatus.trainStatus,
                traffic.destination,
                traffic.oldDestination,
                traffic.origin,
                traffic.oldOrigin
            ),
            destination = traffic.destination,
            origin = traffic.origin,
            destinationsName = informationStatus.trainSubStatus.toStationsNameDepart(
                androidResources, traffic.destination, traffic.oldDestination
            ),
            uic = uic,
            trainNumber = trainNumber,
            trainType = trainType,
            filterType = toFilterType(androidResources),
            timeDelayed = informationStatus.delay.toText(),
            hallPlatform = toHallPlatform(this.platform, androidResources),
            voieNumber = this.platform.track,
            trackTitle = this.platform.trackGroupTitle,
            alternativeMeans = this.alternativesMeans.toAlternativeMeans(androidResources),
            trackNumber = this.platform.trackGroupValue,
            isTrackActive = this.platform.isTrackActive,
            pivVisibility = PivVisibility(informationStatus.trainStatus.isVisible(TrainStatus.RETARD) && informationStatus.delay > 0),
            lineTextColor = presentation.textCodeColor.ifBlank { WHITE }.toColorInt(),
            lineBackground = presentation.codeColor.toDrawableLine(androidResources),
            lineBackgroundColor = presentation.codeColor.toDrawableLine(),
            isTrainCancelled = Pair(informationStatus.trainStatus, trainMode).isTrainCancelled(),
            isStationCancelled = informationStatus.trainStatus.isStationCancelled(),
            isBusCancelled = Pair(informationStatus.trainStatus, trainMode).isBusCancelled(),
            isDeparture = true,
            isGL = isGL,
            trainTypeImg = trainType.toImageMode(),
            imgTrainLine = trainLine.toImageLine(),
            imgTrainLetter = trainLine,
            missionCode = missionCode,
            trainMode = trainMode,
            isDepartureProlongation = informationStatus.trainSubStatus.isProlongation(traffic.oldOrigin),
            isArrivalProlongation = informationStatus.trainSubStatus.isProlongation(traffic.oldDestination),
            stops = stops,
            trainTimeDelayed = informationStatus.delay,
            isLeft = isLeft,
            trainSubStatus = informationStatus.trainSubStatus.toString(),
            trainDetailsTitle = generateTrainDetailsTitle(trainType, missionCode, trainNumber, trainLine.toImageLine()),
            trainLength = generateTrainLengthStatus(androidResources, trainLength),
            dayLabel = getRelativeDateLabel(scheduledTime.toTimeStamp().toLocalDateTime(), androidResources)
        )
    }
}


/**
 * Labels a row's day relative to the current date, using the count from getDaysLeft on the date. 0
 * gives the today string and 1 gives the tomorrow string. Any other value gives "<weekday> <day
 * number> <month>", with full names in the default locale, each starting with a capital.
 */
fun getRelativeDateLabel(dateTime: LocalDateTime, context: Resources): String {
    val locale = Locale.getDefault()
    val date = dateTime.toLocalDate()
    val daysBetween = date.getDaysLeft()

    val dayOfMonth = date.dayOfMonth
    val monthName = date.month.getDisplayName(TextStyle.FULL, locale)
        .replaceFirstChar { it.uppercase() }

    return when (daysBetween) {
        0L -> "${context.getString(R.string.today)}"
        1L -> "${context.getString(R.string.tomorrow)}"
        else -> {
            val dayOfWeek = date.dayOfWeek
                .getDisplayName(TextStyle.FULL, locale)
                .replaceFirstChar { it.uppercase() }

            "$dayOfWeek $dayOfMonth $monthName"
        }
    }
}

/**
 * Flattens mapped rows into adapter items with date headers. Rows are sorted by their date key,
 * and groupBy keeps the keys in that sorted order, with each group's rows placed after its header,
 * if any. The header color depends only on the board direction. With keys for yesterday, today and
 * tomorrow: yesterday gets no header, today gets the date_text header because an earlier key
 * exists, and tomorrow gets a formatted day header. With only today and tomorrow, today gets no
 * header.
 */
fun generateListByDate(
    listPiv: List<PivUi>, isDeparture: Boolean, androidResources: AndroidResources
): List<MixedListAdapter.Item> {

    val sortedList = listPiv.sortedBy { it.date }
    val groupedByDate = sortedList.groupBy { it.date }
    val color = if (isDeparture) R.color.piv_depart_color else R.color.piv_arrival_color
    val listRetour = ArrayList<MixedListAdapter.Item>()
    groupedByDate.forEach { (stringdate, listPiv) ->
        val currentDate = stringdate.toLocalDate()
        var todayIsFirst = false
        // The labelled return ends only the current key's lambda, so the scan goes on over the
        // remaining keys, and once set, todayIsFirst stays true. Keys that do not parse are passed
        // over by the ?. call.
        currentDate?.let {
            if (currentDate.isToday() && groupedByDate.isNotEmpty()) {
                groupedByDate.keys.forEach {
                    if (it.toLocalDate()?.isBefore(today()) == true) {
                        todayIsFirst = true
                        return@forEach
                    }
                }
            }
        }
        // A date header is only added for today when older dates precede it, or for future dates
        if (!todayIsFirst && (currentDate?.isToday() == true || !(currentDate?.isAfter(today()) == true))) {

        } else {

            // Only two kinds of group reach this point: today when earlier keys exist, and dates
            // after today. A key that does not parse has a null date, which makes the condition
            // above true, so its rows are added without a header.
            val dateText = when {
                todayIsFirst -> {
                    androidResources.getString(R.string.date_text)
                }

                else -> {
                    // Maps the device language to a locale for the day formatter. Spanish gets an
                    // explicit Spain region, and languages not listed keep the default locale.
                    val locale = when (Locale.getDefault().language) {
                        ENGLISH -> Locale.ENGLISH
                        ESPAGNOL -> Locale("es", "ES")
                        ITALIAN -> Locale.ITALIAN
                        FRENCH -> Locale.FRANCE
                        DEUTSCH -> Locale.GERMAN
                        Chinese -> Locale.SIMPLIFIED_CHINESE
                        JAPANESE -> Locale.JAPANESE
                        else -> Locale.getDefault()
                    }

                    currentDate?.toDayFormatter(locale)?.replaceFirstChar(Char::uppercase) ?: ""

                }
            }

            // The header item carries the chosen text and the color resource id picked from the
            // board direction.
            val item: MixedListAdapter.Item = ItemDateUI(dateText, color)

            listRetour.add(item)
        }
        // Rows follow the optional header in the order they had after sorting.
        listRetour.addAll(listPiv)
    }
    return listRetour
}


/**
 * Arrival mapping. Unlike the departure mapper, the headline is the raw stationName and
 * toStationsNameArrival builds the destination block from the origin side. toTrafficStatus gets
 * isDepart=false, which switches its modified-course wording to the former-origin checks. The
 * remaining fields are filled the same way as for departures.
 */
fun PivServices.toPivUiArrival(
    androidResources: Resources,
    layoutId: Int = R.layout.item_piv
): PivUi {
    val hours = scheduledTime.toTimeStamp().toLocalDateTime().toHours()
    val day = scheduledTime.toTimeStamp().toLocalDateTime().toApiDay()
    return with(this) {
        PivUi(
            layoutId = layoutId,
            time = hours,
            date = day,
            departureDateTime = this.scheduledTime,
            status = informationStatus.trainStatus.toStatus(androidResources, informationStatus.delay),
            statusCompose = informationStatus.trainStatus.toStatusCompose(androidResources, informationStatus.delay),
            trafficPivStatus = informationStatus.trainStatus.toTrafficStatus(
                androidResources, stationName, informationStatus.trainSubStatus, trainMode, traffic, false, alternativesMeans
            ),
            colorTime = androidResources.getColor(R.color.piv_time_arrival),
            colorTextStatus = informationStatus.trainStatus.toColorStatusText(androidResources),
            currentColor = androidResources.getColor(R.color.arrival_color),
            stationName = stationName,
            destinationsName = informationStatus.trainSubStatus.toStationsNameArrival(
                androidResources, traffic.origin, traffic.oldOrigin
            ),
            uic = uic,
            trainNumber = trainNumber,
            trainType = trainType,
            filterType = toFilterType(androidResources),
            timeDelayed = (informationStatus.delay).toText(),
            hallPlatform = toHallPlatform(this.platform, androidResources),
            voieNumber = this.platform.track,
            trackTitle = this.platform.trackGroupTitle,
            trackNumber = this.platform.trackGroupValue,
            isTrackActive = this.platform.isTrackActive,
            pivVisibility = PivVisibility(informationStatus.trainStatus.isVisible(TrainStatus.RETARD) && informationStatus.delay > 0),
            lineTextColor = presentation.textCodeColor.ifBlank { WHITE }.toColorInt(),
            lineBackground = presentation.codeColor.toDrawableLine(androidResources),
            lineBackgroundColor = presentation.codeColor.toDrawableLine(),
            isTrainCancelled = Pair(informationStatus.trainStatus, trainMode).isTrainCancelled(),
            isStationCancelled = informationStatus.trainStatus.isStationCancelled(),
            isBusCancelled = Pair(informationStatus.trainStatus, trainMode).isBusCancelled(),
            isDeparture = false,
            isGL = isGL,
            trainTypeImg = trainType.toImageMode(),
            imgTrainLine = trainLine.toImageLine(),
            imgTrainLetter = trainLine,
            missionCode = missionCode,
            trainMode = trainMode,
            alternativeMeans = alternativesMeans.toAlternativeMeans(androidResources),
            isDepartureProlongation = informationStatus.trainSubStatus.isProlongation(traffic.oldOrigin),
            isArrivalProlongation = informationStatus.trainSubStatus.isProlongation(traffic.oldDestination),
            stops = stops,
            trainTimeDelayed = informationStatus.delay,
            isLeft = isLeft,
            trainSubStatus = informationStatus.trainSubStatus.toString(),
            destination = traffic.destination,
            origin = traffic.origin,
            trainLength = generateTrainLengthStatus(androidResources, trainLength),
            trainDetailsTitle = generateTrainDetailsTitle(trainType, missionCode, trainNumber, trainLine.toImageLine()),
            dayLabel = getRelativeDateLabel(scheduledTime.toTimeStamp().toLocalDateTime(), androidResources)

        )
    }
}

/**
 * Sorts a service into a filter category. A service with a line is matched by case-insensitive
 * substrings of trainType in this order: Transilien, RER, Bus, tramtrain, with GL as the fallback.
 * Without a line, any mode other than TRAIN_MODE becomes the car category, and a TRAIN_MODE
 * service becomes GL with the Train commercial name. positionCategory runs 1 for GL, 2 for RER, 3
 * for Transilien, 4 for tram, 5 for car and 6 for bus.
 */
fun PivServices.toFilterType(resources: Resources): FilterPiv {
    var title: String
    var subtitle: String
    var typeIdCategory: String
    var type: String
    var categoryPosition: Int
    var logoRes: Int
    var logoColorr: Color
    var proconstNumber: String
    val colorCategoryText: Color

    return if (this.trainLine.isNotEmpty()) {
        // These defaults hold in the line branch unless a case below overrides them. The GL case
        // keeps all of them, including the category_gl title, and sets an empty commercial name.
        title = resources.getString(R.string.category_gl)
        proconstNumber = trainLine
        logoRes = R.drawable.ic_grandeligne
        logoColorr = Color.Transparent
        // Only services with a line get a custom text color, parsed from textCodeColor when it is
        // not blank; the other two branches use plain white.
        colorCategoryText =
            if (presentation.textCodeColor.isNotBlank()) Color(presentation.textCodeColor.toColorInt()) else Color.White

        when {

            // Transilien is tested before RER, so a type containing both words is filed as
            // Transilien. Type "Transilien" with line "P" gives commercial name "Transilien P",
            // category "tl P", visual name "P" and position 3.
            this.trainType.contains(TRANSILIEN, true) -> {
                typeIdCategory = "$TRANSILIEN $trainLine"
                type = "$TL $trainLine"
                title = trainLine
                proconstNumber = trainLine
                logoRes = R.drawable.ic_generique
                logoColorr = presentation.codeColor.toColor()
                subtitle = "$TRANSILIEN $trainLine"
                categoryPosition = 3
            }

            // Type "RER" with line "B" gives commercial name "RER B", category "rer B", visual
            // name "B", the line's codeColor as icon color (transparent when empty) and position
            // 2.
            this.trainType.contains("RER", true) -> {
                typeIdCategory = "RER $trainLine"
                type = "$RER $trainLine"
                title = trainLine
                proconstNumber = trainLine
                logoRes = R.drawable.ic_rer
                logoColorr = presentation.codeColor.toColor()
                subtitle = type
                categoryPosition = 2
            }

            // Bus and tram lines keep the line number but take their title from resources and use
            // a transparent icon color. Their category is the bare BUS or TRAM key, without the
            // line.
            this.trainType.contains("Bus", true) -> {
                typeIdCategory = "BUS $trainLine"
                title = resources.getString(R.string.category_bus)
                proconstNumber = trainLine
                logoRes = R.drawable.ic_generique_bus
                logoColorr = Color.Transparent
                type = BUS
                categoryPosition = 6
                subtitle = title
            }

            this.trainType.contains("tramtrain", true) -> {
                typeIdCategory = "TRAM $trainLine"
                title = resources.getString(R.string.category_tram)
                proconstNumber = trainLine
                logoRes = R.drawable.ic_tram
                logoColorr = Color.Transparent
                type = TRAM
                categoryPosition = 4
                subtitle = title
            }

            else -> {
                typeIdCategory = ""
                subtitle = ""
                type = GL
                categoryPosition = 1
            }
        }
        FilterPiv(
            commercialName = typeIdCategory,
            category = type,
            visualName = title,
            trainLine = proconstNumber,
            categoryIcon = logoRes,
            colorCode = logoColorr,
            textColorCode = colorCategoryText,
            positionCategory = categoryPosition,
            trackedName = subtitle,
        )
    } else if (this.trainMode != TRAIN_MODE && this.trainLine.isEmpty()) {
        // Reached only when trainLine is empty; the FilterPiv built here gets a null trainLine,
        // not an empty string.
        typeIdCategory = resources.getString(R.string.category_car)
        type = CAR
        title = resources.getString(R.string.category_car)
        logoRes = R.drawable.ic_generique_bus
        logoColorr = Color.Transparent
        categoryPosition = 5
        subtitle = resources.getString(R.string.category_car)
        FilterPiv(
            commercialName = typeIdCategory,
            category = type,
            visualName = title,
            trainLine = null,
            categoryIcon = logoRes,
            colorCode = logoColorr,
            textColorCode = Color.White,
            positionCategory = categoryPosition,
            trackedName = subtitle
        )
    } else {
        // Line-less services in TRAIN_MODE land here; their trainLine is the empty string rather
        // than null.
        typeIdCategory = TRAIN_COMMERCIAL_LABEL
        type = GL
        title = resources.getString(R.string.category_gl)
        proconstNumber = trainLine
        logoRes = R.drawable.ic_grandeligne
        logoColorr = Color.Transparent
        categoryPosition = 1
        subtitle = resources.getString(R.string.category_gl)
        FilterPiv(
            commercialName = typeIdCategory,
            category = type,
            visualName = title,
            trainLine = proconstNumber,
            categoryIcon = logoRes,
            colorCode = logoColorr,
            textColorCode = Color.White,
            positionCategory = categoryPosition,
            trackedName = subtitle
        )

    }
}

/**
 * Picks the icon for the train type, testing RER before Transilien and returning 0 for every other
 * type.
 */
fun String.toImageMode(): Int {
    return when {
        this.contains("RER", true) -> {
            R.drawable.ic_train_rer
        }

        this.contains(TRANSILIEN, true) -> {
            R.drawable.ic_train_transilien
        }

        else -> {
            0
        }
    }
}

/**
 * Returns the line text unchanged, typed as Any; generateTrainDetailsTitle uses it only when it is
 * a non-empty String.
 */
fun String.toImageLine(): Any {
    return this
}

/**
 * Computes, branch for branch, the same key that toFilterType puts in category, without needing
 * resources. Results are "rer B"-style or "tl P"-style keys, BUS, TRAM, CAR or GL.
 */
fun PivServices.getCategoryType(): String {
    var typeIdCategory: String
    if (this.trainLine.isNotEmpty()) {

        when {
            this.trainType.contains(TRANSILIEN, true) -> {
                typeIdCategory = "$TL $trainLine"
            }

            this.trainType.contains("RER", true) -> {
                typeIdCategory = "$RER $trainLine"
            }

            this.trainType.contains("Bus", true) -> {
                typeIdCategory = BUS
            }

            this.trainType.contains("tramtrain", true) -> {
                typeIdCategory = TRAM
            }

            else -> {
                typeIdCategory = "$GL"
            }
        }
    } else {
        if (this.trainMode != TRAIN_MODE && this.trainLine.isEmpty()) {
            typeIdCategory = CAR

        } else {
            typeIdCategory = GL

        }
    }
    return typeIdCategory
}
