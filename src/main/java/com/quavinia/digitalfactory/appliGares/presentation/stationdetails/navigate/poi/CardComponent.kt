/*
 * Models the cards of a point-of-interest list: either one point's card, or a show-all card with a
 * count and click action.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.PointInterestUi

sealed class CardComponent(
    open val category: String,
) {
    /**
     * Takes its category from the point's category group name.
     */
    data class CardPoi(
        val pointInterestUi: PointInterestUi,
    ) : CardComponent(pointInterestUi.categoryGroupName)

    data class CardShowAll(
        override val category: String,
        val numberList: Int,
        val onClickItem: () -> Unit,
    ) : CardComponent(category)
}
