/*
 * Declares one mapping from PivServices to PivUi, so callers can swap between the arrival and
 * departure mappers.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.mapstrategy

import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi
import com.quavinia.digitalfactory.domain.piv.PivServices

interface MapToPivUi {
    fun mapToPivUi(pivServices: PivServices): PivUi
}
