/*
 * Positions one ConstraintLayout child in the vertical space between the header and footer arrows
 * and centres it horizontally in the parent.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs

private class ArrowsLayoutConstraints(
    private val headerArrow: ConstrainedLayoutReference,
    private val footerArrow: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // Linking both top and bottom centres the child in the gap, keeping a spacingXs margin
        // from each arrow.
        constrainAs.linkTo(
            top = headerArrow.bottom,
            bottom = footerArrow.top,
            topMargin = spacingXs,
            bottomMargin = spacingXs
        )
        constrainAs.linkTo(start = constrainAs.parent.start, end = constrainAs.parent.end)
    }
}
