/*
 * Suspends while the given pager animates to page index 1.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToSecondPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(1)
}
