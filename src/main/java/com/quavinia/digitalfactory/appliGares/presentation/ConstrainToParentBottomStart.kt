/*
 * Reusable ConstraintLayout constraint block that anchors a composable to its parent's bottom and
 * start edges.
 */
package com.quavinia.digitalfactory.appliGares.presentation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainToParentBottomStart : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        // Width follows the parent, not the content.
        scope.width = Dimension.matchParent
    }
}
