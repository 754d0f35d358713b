package com.quavitro.conversation.sdk.enums

/** Represents a means to support JWT
 */
sealed class JWTOption {
    /**
     * JWT option based on a secret.
     * @property value the secret.
     */
    class Secret(val value: String) : JWTOption()

    /**
     * JWT option based on a token.
     * @property value the JWT string.
     */
    class Token(val value: String) : JWTOption()
}
