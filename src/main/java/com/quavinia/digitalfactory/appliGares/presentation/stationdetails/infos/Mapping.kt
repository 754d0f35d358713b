/*
 * Maps domain station info to the display model: category and title go through HTML-to-plain-text
 * conversion, and the date yields a day label and a day count.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos

import android.text.Html
import com.quavinia.digitalfactory.ares.commons.tools.date.getNbDays
import com.quavinia.digitalfactory.ares.commons.tools.date.toDate
import com.quavinia.digitalfactory.ares.commons.tools.date.toDay
import com.quavinia.digitalfactory.domain.stations.stationinfo.StationInfo

/**
 * Text passes through as is; a date that toDate cannot turn into a value gives an empty label.
 */
fun StationInfo.toUi() = StationInfoUi(
    category = this.category.fromHTMLtoString(),
    title = this.title.fromHTMLtoString(),
    text = this.text,
    date = this.date.toDate()?.toDay() ?: "",
    nbDays = this.date.getNbDays(),
)

fun String.fromHTMLtoString(): String = Html.fromHtml(this.trim(), Html.FROM_HTML_MODE_LEGACY).toString()
