/*
 * Immutable UI wrapper holding the ordered list of content sections for one item.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class ItemContentUi(
   val sections: List<ContentSectionUi>
)
