package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

/**
 * Display types for a section item in the wallet section.
 * @param EXPAND item for cards that will be extended
 * @param TO_LIST item for cards that will display a (sub) list
 * @param INFO item that displays only info
 * @param LINK item that displays info with a clickable link
 */
enum class SectionDisplayType {
    EXPAND,
    TO_LIST,
    INFO,
    LINK
}
