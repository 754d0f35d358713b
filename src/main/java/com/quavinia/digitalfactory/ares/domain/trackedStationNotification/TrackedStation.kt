/*
 * Records a tracked station by uic and LocalDate; both flags default to false when omitted.
 */
package com.quavinia.digitalfactory.ares.domain.trackedStationNotification

import org.threeten.bp.LocalDate

data class TrackedStation(val uic: String, val date: LocalDate, val isCanceled: Boolean = false, val isOpened: Boolean = false)
