/*
 * Renders a full-height empty-state placeholder as a lazy-list item, but only while the shared
 * showEmptyState flag is true. Because the flag is read during composition, changing it elsewhere
 * adds or removes the item.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.PageEmptyState

class PivDetailsEmptyItem(private val showEmptyState: MutableState<Boolean>) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        if(showEmptyState.value) {
            PageEmptyState(
                message = stringResource(R.string.piv_horaires_details_non_disponible_details),
                icon = R.drawable.ic_train_empty_state,
                modifier = with(itemScope) {
                    // with(itemScope) is needed because fillParentMaxSize is a LazyItemScope
                    // extension. It makes the placeholder fill the list's viewport rather than
                    // wrap its content.
                    Modifier
                        .animateContentSize()
                        .fillParentMaxSize()
                })
        }
    }
}
