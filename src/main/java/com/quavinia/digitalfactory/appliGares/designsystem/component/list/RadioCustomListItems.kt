package com.quavinia.digitalfactory.appliGares.designsystem.component.list

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.RadioCustomComposeWithObject
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.RadioCustomDataUI

/**
 * One radio card per item, the [selected] one checked. A pick gives its value and title to
 * [onSelectedChange], then its value to [callbackChange].
 */
@Composable
fun <T> radioCustomListItems(
    modifier: Modifier = Modifier,
    items: List<RadioCustomDataUI<T>>,
    selected: T?,
    onSelectedChange: (T, String) -> Unit,
    callbackChange: (T) -> Unit,
) {
    Column {
        items.forEach { item ->
            RadioCustomComposeWithObject(
                modifier = modifier,
                dataUI = item,
                isSelected = item.idx == selected,
                onSelectionChange = {
                    onSelectedChange(item.idx, item.title)
                    callbackChange(item.idx)
                },
            )
        }
    }
}
