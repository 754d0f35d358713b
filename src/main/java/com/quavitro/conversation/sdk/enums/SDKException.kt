package com.quavitro.conversation.sdk.enums

/**
 * A refused call: the parameter at fault and the kind of error.
 */
class SDKException(val parameter: String, val type: SDKErrorType) : Exception() {
    override val message: String
        get() = "Oops. Invalid parameters. The $parameter parameter should not be empty. ($type)"
}
