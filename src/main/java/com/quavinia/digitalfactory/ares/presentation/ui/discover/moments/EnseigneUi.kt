/*
 * Groups a title, description and logo; the no-argument constructor fills them with empty
 * defaults.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

data class EnseigneUi(
    val title: String,
    val description: String,
    val logo: LogoUi
) {
    constructor(): this("", "", LogoUi())
}
