/*
 * Pairs a day, day number and month string with the item_piv_date_bot layout resource.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

/**
 * Two items are equal exactly when all three strings match.
 */
data class BotDateItemUI(val day: String, val dayNumber:String, val month:String) : AbstractItem(R.layout.item_piv_date_bot)
