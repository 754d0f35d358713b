/*
 * Tells file cards apart from folder cards, each entry carrying a drawable resource id.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.annotation.DrawableRes
import com.quavinia.digitalfactory.appliGares.R

enum class CardWalletType(@DrawableRes val idResources: Int) {
    /**
     * Both entries use the same placeholder drawable, so the icon alone does not distinguish them.
     */
    FILE(R.drawable.file_placeholder),
    FOLDER(R.drawable.file_placeholder)
}
