package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins the constrained element to the top start corner of its parent.
 */
internal object ChipItemTopStartLink : Function1<ConstrainScope, Unit> {
    /**
     * Only top and start are linked, so bottom and end stay free of constraints.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
