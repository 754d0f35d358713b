// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud.messages.iam),
// which the registry does not serve. In-app messages come from the Marketing Cloud server, which
// there is none of here, so none is ever shown; the look and the listener the app sets are kept.
package com.salesforce.marketingcloud.messages.iam

import android.graphics.Typeface

class InAppMessageManager internal constructor() {

    interface EventListener {
        fun shouldShowMessage(message: InAppMessage): Boolean
        fun didShowMessage(message: InAppMessage)
        fun didCloseMessage(message: InAppMessage)
    }

    var statusBarColor: Int = 0
        private set
    var typeface: Typeface? = null
        private set
    var listener: EventListener? = null
        private set

    fun setStatusBarColor(color: Int) {
        statusBarColor = color
    }

    fun setTypeface(typeface: Typeface?) {
        this.typeface = typeface
    }

    fun setInAppMessageListener(listener: EventListener?) {
        this.listener = listener
    }
}
