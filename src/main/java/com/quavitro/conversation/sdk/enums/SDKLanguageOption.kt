/*
 * Selects the SDK language: Default carries nothing, while Custom carries a specific Language.
 */
package com.quavitro.conversation.sdk.enums

import com.quavitro.conversation.sdk.type.Language

sealed class SDKLanguageOption {
    class Default : SDKLanguageOption()
    class Custom(val value: Language) : SDKLanguageOption()
}
