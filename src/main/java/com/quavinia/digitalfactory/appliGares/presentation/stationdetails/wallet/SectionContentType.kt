/*
 * Enumerates thirteen kinds of section content, such as points of interest, services, text,
 * buttons, agenda and navigation.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

enum class SectionContentType {
    POI,
    INFORMATION,
    FEEDBACK_STATION,
    ADDRESS_STATION,
    OPENING_TIME_STATION,
    SERVICE,
    TEXT,
    BUTTON,
    AGENDA,
    JOP_EVENT,
    STATION_SECURITY,
    STATION_EQUIPMENT,
    PARTNER_NAVIGATION
}
