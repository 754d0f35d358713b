/*
 * Draws a placeholder row of shimmering filter chips. FilterShimmerLoaderView lays out a fixed run
 * of FilterShimmerItem entries in a 60dp-high LazyRow on the caller's background colour, and the
 * preview renders it on black.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.designsystem.component.shimmer.shimmerLoadingAnimation
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine6

@Composable
fun FilterShimmerLoaderView(color: Color) {
    LazyRow(
        modifier = Modifier
            .background(color)
            .height(60.dp),
        contentPadding = PaddingValues(5.dp),
        verticalAlignment = Alignment.CenterVertically

    ) {
        // 0..7 is inclusive, so eight placeholder chips are added, each as its own lazy item.
        for (n in 0..7) {
            item {
                FilterShimmerItem()
            }
        }
    }
}

@Composable
fun FilterShimmerItem() {
    // Leading gap of keyLine6 before each chip.
    Spacer(modifier = Modifier.width(keyLine6))
    // The chip is an empty 60x35dp spacer whose only visible content is the always-on shimmer with
    // 5dp rounded corners.
    Spacer(
        modifier = Modifier
            .width(60.dp)
            .height(35.dp)
            .shimmerLoadingAnimation(
                isLoading = true,
                shape = RoundedCornerShape(5.dp)
            )
    )
}

@Preview
@Composable
fun FilterShimmerLoaderViewPreview() {
    FilterShimmerLoaderView(Color.Black)
}
