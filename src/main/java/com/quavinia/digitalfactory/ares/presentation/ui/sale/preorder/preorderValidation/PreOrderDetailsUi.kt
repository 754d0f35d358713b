/*
 * Carries a pre-order selection (a date, two index values, the cart meals and a delivery point)
 * through an Android Parcel. writeToParcel writes the fields in a fixed order, and CREATOR reads
 * them back in that same order. The meals are stored as a count followed by each meal.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.DeliveryPointUi
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.MealUi

import org.threeten.bp.ZonedDateTime
import kotlinx.parcelize.parcelableCreator

data class PreOrderDetailsUi(
    val localDate: ZonedDateTime,
    val dateIndex: Int,
    val hoursIndex: Int,
    val cartMealsList: List<MealUi>,
    val deliveryPointUi: DeliveryPointUi
) : Parcelable {

    /**
     * The write order must match createFromParcel field for field. For example, a cart of two
     * meals is written as the int 2, then each meal's own fields, then the delivery point.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(localDate)
        writeInt(dateIndex)
        writeInt(hoursIndex)
        writeInt(cartMealsList.size)
        cartMealsList.forEach { it.writeToParcel(dest, 0) }
        deliveryPointUi.writeToParcel(dest, 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Creator<PreOrderDetailsUi> = object : Creator<PreOrderDetailsUi> {
            // The serializable value is cast to ZonedDateTime, so any other type there throws
            // ClassCastException.
            override fun createFromParcel(source: Parcel): PreOrderDetailsUi = with(source) {
                PreOrderDetailsUi(
                    readSerializable() as ZonedDateTime,
                    readInt(),
                    readInt(),
                    // The meal count is written once, right before the meals
                    readInt().let { size ->
                        ArrayList<MealUi>(size).apply {
                            // With a count of 0 the loop does not run, and the cart comes back as
                            // an empty list.
                            repeat(size) {
                                add(MealUi.CREATOR.createFromParcel(source))
                            }
                        }
                    },
                    parcelableCreator<DeliveryPointUi>().createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<PreOrderDetailsUi?> {
                return arrayOfNulls(size)
            }
        }
    }
}
