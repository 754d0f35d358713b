/*
 * Lists the two button kinds that ButtonContent.type can hold.
 */
package com.quavinia.digitalfactory.appliGares.designsystem.component.button

enum class ButtonTypeEnum {
    GENERIC,
    PRINCIPAL,
}
