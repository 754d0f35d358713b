/*
 * Renders the search header's label as small text on a tinted rounded patch.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds the background color, text color and label text that Content needs, so it can be composed
 * later.
 */
internal class CustomHeaderSearchLabelContent(
    private val contentColor: Color,
    private val textColor: Color,
    private val label: String
) {

    @Composable
    fun Content() {
        // Background is applied before padding, so the 4 dp inset lies inside the colored 4
        // dp-cornered box rather than outside it. The text is drawn at 80% of textColor's alpha.
        // The explicit 12 sp overrides the font size from labelMedium.
        Text(
            text = label,
            modifier = Modifier
                .background(
                    color = contentColor,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(horizontal = 4.dp, vertical = 4.dp),
            color = textColor.copy(alpha = 0.8f),
            fontSize = 12.sp,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
