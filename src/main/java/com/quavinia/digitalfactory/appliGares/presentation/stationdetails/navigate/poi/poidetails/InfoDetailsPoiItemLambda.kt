/*
 * Renders one entry of a lazy list of secondary POI info blocks: an optional leading spacer, the
 * info block, then a keyLine8-wide spacer. The block is drawn from items, but whether the leading
 * InfoSpacer appears is read from capturedItems at the same index, so both lists must hold at
 * least index + 1 entries. A non-null colorBackground gives the block rounded corners and that
 * color; otherwise the block keeps its default modifier.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine8
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUiInfoSecondary

class InfoDetailsPoiItemLambda(
    val items: List<*>,
    val capturedItems: List<*>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C188@8866L26:LazyDsl.kt#428nma")
        // Record whether the scope and the index changed, unless the caller already knows.
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // This uses the same skip rule as the button rows: dirty and 0x93 must equal 146, meaning
        // no force bit and bits 1, 4 and 7 all set.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)",
                )
            }
            // Throws if index is out of range or the item is not a PoiDetailUiInfoSecondary.
            val item = items.get(index) as PoiDetailUiInfoSecondary
            // Keeps bits 1-6, the scope and index states. Shifting left by 3 and masking with
            // 0x380 later moves the index's bits 4-6 to bits 7-9, the slot of
            // InfoSecondaryComponent's third argument. For example, an unchanged index gives 16,
            // 16 shl 3 is 128, and 128 and 0x380 stays 128.
            val itemFlags = dirty and 0x7e
            composer.startReplaceGroup(-1642878531)
            composer.startReplaceGroup(-330091252)
            // The spacer check reads capturedItems, not items, so a leading InfoSpacer appears
            // only when that list's entry has no background color.
            if ((capturedItems.get(index) as PoiDetailUiInfoSecondary).colorBackground == null) {
                InfoSpacer(composer, 0)
            }
            composer.endReplaceGroup()
            if (item.colorBackground != null) {
                composer.startReplaceGroup(-1642755183)
                // Defaults mask 0 means every argument, including the clipped and coloured
                // modifier, is used as passed; colorResource resolves the colour id within the
                // current composition.
                InfoSecondaryComponent(
                    item,
                    Modifier.clip(RoundedCornerShape(spacingLg)).background(
                        colorResource(item.colorBackground!!, composer, 0),
                    ),
                    index,
                    composer,
                    itemFlags shl 3 and 0x380,
                    0,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1642443974)
                // Defaults mask 2 (bit 1) makes InfoSecondaryComponent fall back to its default
                // modifier instead of null.
                InfoSecondaryComponent(
                    item,
                    null,
                    index,
                    composer,
                    itemFlags shl 3 and 0x380,
                    2,
                )
                composer.endReplaceGroup()
            }
            // Changed mask 6 marks the width modifier as static, so Spacer need not compare it.
            Spacer(Modifier.width(keyLine8), composer, 6)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
