/*
 * Marks whether an item in an ordered list is first, inner or last.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey

enum class JourneyElementPosition {
    START,
    MIDDLE,
    END
}
