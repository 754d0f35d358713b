package com.quavitro.conversation.sdk.provider

import androidx.core.content.FileProvider

/**
 * FileProvider of the conversation SDK.
 */
internal class QuaviTroConversationFileProvider : FileProvider()
