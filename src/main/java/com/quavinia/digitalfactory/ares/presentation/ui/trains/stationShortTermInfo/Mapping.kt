/*
 * Converts domain short-term info records into display rows. Category and message type are
 * lower-cased and then capitalised, the end date is formatted through a string resource with a day
 * part and an hour part, and the category chooses an icon.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo

import com.quavinia.digitalfactory.ares.commons.tools.toDay
import com.quavinia.digitalfactory.ares.commons.tools.toHours
import com.quavinia.digitalfactory.ares.commons.tools.toLocalDateTime
import com.quavinia.digitalfactory.ares.commons.tools.toTimeStamp
import com.quavinia.digitalfactory.ares.domain.shortTermInformations.ShortTermInfoService
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import java.text.ParseException

fun ShortTermInfoService.toShortInfoUi(androidResources: Resources): ShortTermInfoUi {
    return ShortTermInfoUi(
        value = value,
        category = category!!.toLowerCase().capitalize(),
        date = endDate.toDateFormat(androidResources),
        subCategory = typeMessage!!.toLowerCase().capitalize(),
        drawable = category!!.toIcon()
    )
}

fun String.toDateFormat(androidResources: Resources): String {
    var value = ""
    return when {
        isEmpty() -> ""
        else -> {
            // If the conversion chain throws ParseException, value stays empty, so a bad date
            // shows as blank text instead of crashing the mapping.
            try {
                value = androidResources.getString(
                    R.string.date_info_conj,
                    this.toTimeStamp().toLocalDateTime().toDay(),
                    this.toTimeStamp().toLocalDateTime().toHours()
                )
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return value
        }
    }

}

fun String.toIcon(): Int {
    // Matching ignores case; any unrecognised category falls back to the information icon.
    return when (this.toUpperCase()) {
        "INFORMATION" -> R.drawable.ic_information
        "PERTURBATION" -> R.drawable.ic_disturbance
        "TRAVAUX" -> R.drawable.ic_work
        "RETARD" -> R.drawable.ic_retard
        else -> R.drawable.ic_information

    }
}
