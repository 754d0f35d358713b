/*
 * Holds an incoming message avatar as either a URL or an already loaded Drawable.
 */
package com.quavitro.conversation.sdk.enums

import android.graphics.drawable.Drawable
import java.net.URL

sealed class IncomingMessageAvatar {
    class Url(val value: URL) : IncomingMessageAvatar()
    class Image(val value: Drawable) : IncomingMessageAvatar()
}
