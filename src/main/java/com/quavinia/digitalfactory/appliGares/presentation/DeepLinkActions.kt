/*
 * Lists the actions a deep link can request, with NONE for none.
 */
package com.quavinia.digitalfactory.appliGares.presentation

enum class DeepLinkActions {
    SHOULD_EXPAND_STICKY,
    SHOULD_OPEN_MA_GARE_PLUS,
    SHOULD_OPEN_PIV_DEPARTURE,
    SHOULD_OPEN_PIV_ARRIVALS,
    SHOULD_OPEN_PIV_DETAILS,
    NONE
}
