/*
 * Parcelable info record of category, description and date strings; @Parcelize generates its
 * parceling code.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TrainShortTermstInfoUi(val category: String,
                                  val description:String,
                                  val date: String) : Parcelable
