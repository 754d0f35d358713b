/*
 * A chat list item carrying a list of PointInteretUI entries, shown with item_message_poi;
 * data-class equality compares that list.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem
import com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.PointInteretUI

data class PoiMessageUi(val list: List<PointInteretUI>, ) : AbstractItem(R.layout.item_message_poi)
