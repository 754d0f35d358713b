/*
 * Holds a logo's image link; the no-argument constructor gives an empty link.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

data class LogoUi(
    val imageUrl : String
)
{
    constructor() : this("")
}
