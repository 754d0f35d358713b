/*
 * Enumerates the selectable navigation options; NONE is what unrecognised names map to.
 */
package com.quavinia.digitalfactory.domain.navigationchoices.repo

enum class NavigationChoice {
    NONE, IN_APP_NAVIGATION, EVILITY_NAVIGATION, STREETNAV_NAVIGATION
}
