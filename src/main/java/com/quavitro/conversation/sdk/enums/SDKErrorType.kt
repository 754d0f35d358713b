package com.quavitro.conversation.sdk.enums

/**
 * Why a call to the SDK was refused.
 */
enum class SDKErrorType {
    emptyJWTSecret,
    emptyJWTToken
}
