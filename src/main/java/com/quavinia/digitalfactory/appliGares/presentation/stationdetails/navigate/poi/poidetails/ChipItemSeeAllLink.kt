package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Centers the constrained element vertically on the "see all" text and aligns it to the parent's end.
 */
internal class ChipItemSeeAllLink(
    val seeAllText: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // Both edges of seeAllText serve as anchors, so the element is centered on that text
        // rather than on the parent.
        scope.linkTo(seeAllText.top, seeAllText.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
