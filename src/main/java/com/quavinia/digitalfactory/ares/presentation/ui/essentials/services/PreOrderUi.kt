/*
 * Defines a data-free list item that only passes the item_preorder layout to AbstractItem.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.services

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

class PreOrderUi : AbstractItem(R.layout.item_preorder)
