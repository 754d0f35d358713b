/*
 * Draws a grey placeholder skeleton for a list row while real content loads, and a scrolling list
 * of such skeletons. PivShimmerItem stacks a top gap, a block with pills on the start side and two
 * squares on the end side, another gap, a block with two pills, a last gap and a white 1.dp
 * divider. Each grey shape is a Spacer with a fixed size and the shimmerLoadingAnimation modifier.
 * ShimmerLoaderView repeats PivShimmerItem eight times inside a LazyColumn and paints the caller's
 * color behind them. No state is held here.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.designsystem.component.shimmer.shimmerLoadingAnimation
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine10
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine12
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine16
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine5
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white

@Composable
fun PivShimmerItem() {
    // The background is transparent, so the color passed to ShimmerLoaderView shows between the
    // shapes.
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(bottom = 1.dp)
            .wrapContentHeight()
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(height = keyLine12))
        // In a Box, the start column and the end row are each placed by their own align and do not
        // push each other aside, so both start at the top edge inside the keyLine16 side insets.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = keyLine16, end = keyLine16),
            contentAlignment = Alignment.TopStart,
        ) {
            // Start side
            Column(
                modifier = Modifier.align(Alignment.TopStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Spacer(
                        modifier = Modifier
                            .width(52.dp)
                            .height(21.dp)
                            .shimmerLoadingAnimation(
                                true,
                                shape = RoundedCornerShape(64.dp),
                            ),
                    )
                    // The padding comes after width in the chain, so keyLine5 is taken from inside
                    // the 84.dp. The shimmer after it draws only on the rest, leaving a keyLine5
                    // gap after the 52.dp pill.
                    Spacer(
                        modifier = Modifier
                            .width(84.dp)
                            .height(21.dp)
                            .padding(start = keyLine5)
                            .shimmerLoadingAnimation(
                                true,
                                shape = RoundedCornerShape(64.dp),
                            ),
                    )
                }
                // Here the padding comes before width and height, so the 222.dp by 21.dp pill
                // keeps its full size and sits keyLine5 below the row above it.
                Spacer(
                    modifier = Modifier
                        .padding(top = keyLine5)
                        .width(222.dp)
                        .height(21.dp)
                        .shimmerLoadingAnimation(
                            true,
                            shape = RoundedCornerShape(64.dp),
                        ),
                )
            }

            // End side
            Row(
                modifier = Modifier.align(Alignment.TopEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Spacer(
                    modifier = Modifier
                        .size(37.dp)
                        .shimmerLoadingAnimation(
                            true,
                            shape = RoundedCornerShape(5.dp),
                        ),
                )
                // No height is set, so this 2.dp Spacer serves as the gap between the two 37.dp
                // squares.
                Spacer(
                    modifier = Modifier
                        .width(2.dp)
                        .shimmerLoadingAnimation(
                            true,
                        ),
                )
                Spacer(
                    modifier = Modifier
                        .size(37.dp)
                        .shimmerLoadingAnimation(
                            true,
                            shape = RoundedCornerShape(4.dp),
                        ),
                )
            }
        }
        Spacer(modifier = Modifier.height(height = keyLine10))
        // Both children are 21.dp tall, so the Box is 21.dp tall and CenterEnd puts the end pill
        // level with the TopStart pill. Align is read by the Box whatever its place in the
        // modifier chain, so putting it after shimmerLoadingAnimation does not change the shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = keyLine16, end = keyLine16),
            contentAlignment = Alignment.TopStart,
        ) {
            // Start side
            Spacer(
                modifier = Modifier
                    .width(145.dp)
                    .height(21.dp)
                    .align(Alignment.TopStart)
                    .shimmerLoadingAnimation(
                        true,
                        shape = RoundedCornerShape(64.dp),
                    ),
            )
            // End side
            Spacer(
                modifier = Modifier
                    .width(145.dp)
                    .height(21.dp)
                    .shimmerLoadingAnimation(
                        true,
                        shape = RoundedCornerShape(4.dp),
                    )
                    .align(Alignment.CenterEnd),
            )
        }
        Spacer(modifier = Modifier.height(height = keyLine12))
        // The full-width 1.dp white line closes each item, so stacked items show a divider between
        // them.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(white),
        )
    }
}

@Composable
fun ShimmerLoaderView(color: Color) {
    // The background is set on the LazyColumn itself, so the color covers only the area the list
    // takes up.
    LazyColumn(modifier = Modifier.background(color)) {
        // Calling repeat inside the LazyColumn builder adds eight item entries without keys. The
        // count stays at eight whatever the screen height.
        repeat(8) {
            item {
                PivShimmerItem()
            }
        }
    }
}
