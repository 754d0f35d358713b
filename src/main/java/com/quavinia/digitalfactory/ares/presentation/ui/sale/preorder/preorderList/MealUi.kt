/*
 * A pre-order meal that is shown as a list row using the pre-order list item layout and can be
 * passed through a Parcel. writeToParcel and CREATOR must write and read the eight fields in the
 * same order. When the object is built directly, count defaults to 0.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

import android.os.Parcel
import android.os.Parcelable

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class MealUi(val id: Int,
                       val name: String,
                       val imageUrl: String,
                       val description: String,
                       val idCategory: Int,
                       val type: String,
                       val price: Double,
                       val count: Int = 0
): AbstractItem(R.layout.item_pre_order_list), Parcelable {
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<MealUi> {
            // Fields are read back in the exact order writeToParcel wrote them. Reordering or
            // adding a field on only one side would shift values into the wrong properties.
            override fun createFromParcel(source: Parcel): MealUi = MealUi(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readDouble(),
                source.readInt()
            )
            override fun newArray(size: Int): Array<MealUi?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(name)
        writeString(imageUrl)
        writeString(description)
        writeInt(idCategory)
        writeString(type)
        writeDouble(price)
        writeInt(count)
    }
}
