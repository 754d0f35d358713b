package com.quavitro.conversation.sdk.type

/**
 * Language of the conversation view.
 */
enum class Language {
    EN,
    FR,
    DE,
    ES,
    IT,
    NL
}
