/*
 * Two named parent kinds for PIV details: WALLET and TDA.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

enum class PivDetailsParent {
    WALLET,
    TDA
}
