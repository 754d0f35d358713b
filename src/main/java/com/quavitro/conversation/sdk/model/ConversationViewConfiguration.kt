package com.quavitro.conversation.sdk.model

import com.quavitro.conversation.sdk.enums.IncomingMessageAvatar

data class ConversationViewConfiguration @JvmOverloads constructor(
    /*
     * The main color of your conversation view
     */
    var mainColor: Int,
    /*
     * Optional toolbar title
     */
    var toolbarTitle: String? = null,
    /*
     * Optional automatic message
     */
    var automaticMessage: String? = null,
    /*
     * Optional GDPR message
     */
    var gdprMessage: String? = null,
    /*
     * Optional font path specifying a custom font
     */
    var fontPath: String? = null,
    /*
     * Optional background color for the toolbar
     */
    var toolbarBackgroundColor: Int? = null,
    /*
     * Optional main color for the toolbar
     */
    var toolbarMainColor: Int? = null,
    /*
     * Optional avatar for incoming messages
     */
    var incomingMessageAvatar: IncomingMessageAvatar? = null
)
