/*
 * Parcelable UI model of a delivery point, so it can be stored in a Bundle or passed as an
 * argument.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DeliveryPointUi(
    val id: Int,
    val name: String,
    val evening: Boolean,
    val poleId: Int,
) : Parcelable
