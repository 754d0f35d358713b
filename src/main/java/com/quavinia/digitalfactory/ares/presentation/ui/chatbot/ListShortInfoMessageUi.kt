package com.quavinia.digitalfactory.ares.presentation.ui.chatbot

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem
import com.quavinia.digitalfactory.ares.presentation.ui.trains.stationShortTermInfo.ShortTermInfoUi

/**
 * [ListShortInfoMessageUi] represents an UI model wrapping a list of [ShortTermInfoUi] displayable
 * with the view holder.
 * @see ShortTermInfoUi
 * @property list list of [ShortTermInfoUi]
 */
data class ListShortInfoMessageUi(
    val list: List<ShortTermInfoUi>
) : AbstractItem(R.layout.item_chat_short_info_message)
