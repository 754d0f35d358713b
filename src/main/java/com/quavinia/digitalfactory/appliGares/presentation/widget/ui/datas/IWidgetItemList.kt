package com.quavinia.digitalfactory.appliGares.presentation.widget.ui.datas

import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi

/**
 * Correspond à la liste des items visibles dans la liste des véhicules
 * Les items peuvent être de type :
 * - Piv
 * - Date
 */
sealed interface IWidgetItemList {

    data class Piv(
        val pivUi: PivUi
    ): IWidgetItemList

    /**
     * Date row; both fields have defaults, so it can be built with no arguments.
     */
    data class Date(
        val date: String = "",
        val isTomorrow: Boolean = false
    ): IWidgetItemList
}
