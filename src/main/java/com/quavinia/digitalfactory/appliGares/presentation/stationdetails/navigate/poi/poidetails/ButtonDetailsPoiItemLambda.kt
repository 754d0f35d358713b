/*
 * Renders one row of a lazy list of buttons for a point-of-interest detail screen. The row at
 * index 0 becomes a principal button, and every later row becomes a secondary one. Each row reads
 * its item from items by index and casts it to ButtonContent. isPoiSelectedOnMap,
 * onNavigationStart and poi are captured once and only feed the principal button's click. Each
 * branch sits inside its own replace group, so the Composer's group starts and ends must stay
 * paired in the order written.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.style.TextAlign
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonContent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonPrincipalComponent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonSecondaryComponent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonTypeEnum
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUi

class ButtonDetailsPoiItemLambda(
    val items: List<*>,
    val isPoiSelectedOnMap: Boolean,
    val onNavigationStart: (PoiDetailUi) -> Unit,
    val poi: PoiDetailUi,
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
        // Bits 1-2 carry the scope's state and bits 4-5 the index's; a zero there means the caller
        // gave no answer, so the composer is asked and 4 or 32 (changed) or 2 or 16 (same) is
        // stored.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skipping needs bit 0 (force) clear and bits 1, 4 and 7 set, and this method sets only
        // bits 1-2 and 4-5, so bit 7 must arrive in changed. For example, changed 0 with scope and
        // index unchanged gives dirty 18, and 18 and 0x93 is 18, not 146, so the body runs.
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
            // Throws if index is out of range or the item is not a ButtonContent.
            val item = items.get(index) as ButtonContent
            composer.startReplaceGroup(-89975247)
            if (index == 0) {
                composer.startReplaceGroup(-89962197)
                // GENERIC uses the item's own onClickAction; PRINCIPAL draws a button only while
                // isPoiSelectedOnMap is true and otherwise leaves the row empty; any other type
                // throws NoWhenBranchMatchedException.
                when (item.typeButton) {
                    ButtonTypeEnum.GENERIC -> {
                        composer.startReplaceGroup(1521121020)
                        // Defaults mask 5 (bits 0 and 2) makes ButtonPrincipalComponent use its
                        // declared defaults for its first and third parameters, so the passed null
                        // and 0L do not apply.
                        ButtonPrincipalComponent(
                            null,
                            item,
                            0L,
                            item.onClickAction,
                            TextAlign.Start,
                            composer,
                            0,
                            5,
                        )
                        composer.endReplaceGroup()
                    }
                    ButtonTypeEnum.PRINCIPAL -> {
                        composer.startReplaceGroup(-89666271)
                        if (isPoiSelectedOnMap) {
                            composer.startReplaceGroup(1521132207)
                            // Using or rather than || runs both change checks on every pass, so
                            // both values are stored in the slot table in the same order each
                            // time; the click object is rebuilt only when either input changed or
                            // nothing was remembered yet.
                            val invalid = composer.changed(onNavigationStart) or composer.changedInstance(poi)
                            var onClick = composer.rememberedValue()
                            if (invalid || onClick == Composer.Empty) {
                                onClick = ButtonDetailsPoiNavigationClick(onNavigationStart, poi)
                                composer.updateRememberedValue(onClick)
                            }
                            composer.endReplaceGroup()
                            @Suppress("UNCHECKED_CAST")
                            ButtonPrincipalComponent(
                                null,
                                item,
                                0L,
                                onClick as () -> Unit,
                                TextAlign.Start,
                                composer,
                                0,
                                5,
                            )
                        }
                        composer.endReplaceGroup()
                    }
                    else -> {
                        composer.startReplaceGroup(1521119190)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-89334261)
                // Defaults mask 2 (bit 1) lets ButtonSecondaryComponent use its own default for
                // the second parameter instead of null.
                ButtonSecondaryComponent(
                    item,
                    null,
                    composer,
                    0,
                    2,
                )
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
            // Closes the trace section opened above under the same isTraceInProgress check.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
