/*
 * A list item that carries a service URL and uses the item_service_train layout through
 * AbstractItem.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class ServiceUi(val url: String) : AbstractItem(R.layout.item_service_train)
