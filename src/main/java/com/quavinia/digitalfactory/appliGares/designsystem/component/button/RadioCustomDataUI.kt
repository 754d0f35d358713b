/*
 * Holds one radio card's text and icon, plus an idx of any type.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.component.button

data class RadioCustomDataUI<T>(
    val idx: T,
    val title: String,
    val subTitle: String,
    val iconId: Int,
)
