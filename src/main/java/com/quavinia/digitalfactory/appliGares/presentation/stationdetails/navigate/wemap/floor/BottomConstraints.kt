/*
 * Stateless constraint block that pins a child to the bottom of its parent and centres it
 * horizontally.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor

import androidx.constraintlayout.compose.ConstrainScope

private object BottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.linkTo(start = constrainAs.parent.start, end = constrainAs.parent.end)
    }
}
