/*
 * Carries a button's kind, label, accessibility text, optional icon resource and click callback,
 * which defaults to doing nothing.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.component.button

data class ButtonContent(
    val type: ButtonTypeEnum,
    val text: String,
    val accessText: String,
    val icon: Int?,
    val onClickAction: () -> Unit = { },
) {
    val typeButton get() = type
}
