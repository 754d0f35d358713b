/*
 * Holds a mutable user record whose only property is a name.
 */
package com.quavitro.conversation.sdk.model

data class User(
        var name: String
)
