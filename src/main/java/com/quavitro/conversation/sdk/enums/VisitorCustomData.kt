/*
 * Wraps one visitor custom data value as a String, Boolean, Int or Double subclass, so a when
 * expression can cover every case.
 */
package com.quavitro.conversation.sdk.enums

sealed class VisitorCustomData {
    class VisitorCustomDataString(val value: String) : VisitorCustomData()
    class VisitorCustomDataBoolean(val value: Boolean) : VisitorCustomData()
    class VisitorCustomDataInt(val value: Int) : VisitorCustomData()
    class VisitorCustomDataDouble(val value: Double) : VisitorCustomData()
}
