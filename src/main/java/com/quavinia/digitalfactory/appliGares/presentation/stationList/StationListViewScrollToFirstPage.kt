/*
 * Suspends while the given pager animates to page index 0.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToFirstPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(0)
}
