/*
 * Holds the typing indicator row and adds no binding of its own beyond the generic ViewHolder.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.chatbot.adapters

import android.view.View
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.chatbot.TypingUI

class TypingViewHolder(view: View) : ViewHolder<TypingUI>(view)
