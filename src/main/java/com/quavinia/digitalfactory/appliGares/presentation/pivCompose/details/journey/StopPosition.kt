/*
 * Marks a stop as the previous one, the next one, or neither.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey

enum class StopPosition {
    IS_PREVIOUS, NONE, IS_NEXT
}
