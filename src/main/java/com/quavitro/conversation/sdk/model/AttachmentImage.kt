package com.quavitro.conversation.sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An image sent in a conversation: its full-size and thumbnail URLs and its MIME type.
 */
@Parcelize
data class AttachmentImage(
    var url: String?,
    var thumbnailUrl: String?,
    var contentType: String?
) : Parcelable
