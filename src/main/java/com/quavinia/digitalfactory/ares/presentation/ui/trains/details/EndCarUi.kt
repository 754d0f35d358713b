package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

/**
 * End of a train element drawn with item_end_train, facing the side given by isCarFromLeft.
 */
data class EndCarUi(val isCarFromLeft: Boolean) : AbstractItem(R.layout.item_end_train)
