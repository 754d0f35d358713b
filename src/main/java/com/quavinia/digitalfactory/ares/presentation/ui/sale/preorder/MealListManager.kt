/*
 * Holds one pre-order's details as a mutable singleton so several pre-order screens read the same
 * selection.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder

import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderDetailsUi

import javax.inject.Singleton

@Singleton
class MealListManager(
    var preOrderDetail: PreOrderDetailsUi? = null
)
