/*
 * Turns GDPR on with a GDPREnabledOption, or off with no data.
 */
package com.quavitro.conversation.sdk.enums

sealed class GDPROption {
    class Enabled(val option: GDPREnabledOption) : GDPROption()
    class Disabled : GDPROption()
}
