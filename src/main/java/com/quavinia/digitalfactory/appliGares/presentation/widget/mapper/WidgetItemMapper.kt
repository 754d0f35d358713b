package com.quavinia.digitalfactory.appliGares.presentation.widget.mapper

import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.FilterPiv
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.toPivUiArrival
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.toPivUiDeparture
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.datas.IWidgetItemList
import com.quavinia.digitalfactory.ares.commons.tools.date.isToday
import com.quavinia.digitalfactory.ares.commons.tools.date.isTomorrow
import com.quavinia.digitalfactory.ares.commons.tools.date.toLocalDate
import com.quavinia.digitalfactory.domain.piv.PivServices

/**
 * The widget rows in the order of the services: each train as a Piv row, mapped as a departure or
 * an arrival, and a Date row before the first train of each day after today.
 */
fun toWidgetItemList(
    services: List<PivServices>,
    androidResources: AndroidResources,
    isDeparture: Boolean
): List<IWidgetItemList> {
    val items = mutableListOf<IWidgetItemList>()
    var previousDay: String? = null
    services.forEach { service ->
        val pivUi = if (isDeparture) service.toPivUiDeparture(androidResources) else service.toPivUiArrival(androidResources)
        val day = pivUi.date.toLocalDate()
        if (pivUi.date != previousDay && day != null && !day.isToday()) {
            items.add(IWidgetItemList.Date(date = pivUi.dayLabel, isTomorrow = pivUi.date.isTomorrow()))
        }
        previousDay = pivUi.date
        items.add(IWidgetItemList.Piv(pivUi))
    }
    return items
}

/**
 * The filter (train category) of the widget: the one of its first train, or null without trains.
 */
fun extractFilterType(items: List<IWidgetItemList>): FilterPiv? =
    items.filterIsInstance<IWidgetItemList.Piv>().firstOrNull()?.pivUi?.filterType
