/*
 * Describes one filter button: its name, drawable icon, checked state and sort order, drawn with
 * the filter button layout. The Parcelize plugin makes it Parcelable. The companion reads a single
 * instance with the generated creator, so no hand-written CREATOR field is needed.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover.moments

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.parcelableCreator

@Parcelize
data class FilterUi(
    val name: String,
    @DrawableRes val icon: Int,
    val isChecked: Boolean,
    val order: Int
) : AbstractItem(R.layout.layout_filter_button), Parcelable {
    companion object {
        /** Reads one FilterUi written inline by writeToParcel (FilterListManager writes its list so). */
        fun createFromParcel(parcel: Parcel): FilterUi = parcelableCreator<FilterUi>().createFromParcel(parcel)
    }
}
