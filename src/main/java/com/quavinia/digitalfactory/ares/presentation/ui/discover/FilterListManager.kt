/*
 * Holds the filter list shared between DiscoverActivity and the moments screens as a nullable
 * ArrayList. Being Parcelable lets it go into the moments graph's arguments. The parcel holds a
 * 1/0 presence flag, then the size and each FilterUi's own data.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.discover

import android.os.Parcel
import android.os.Parcelable
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.FilterUi
import com.quavinia.digitalfactory.ares.presentation.ui.discover.moments.generateListFilterUi
import javax.inject.Singleton

@Singleton
class FilterListManager(
    var list: ArrayList<FilterUi>? = null
) : Parcelable{

    /**
     * Example: a null list writes [0], and two filters write [1, 2, f1, f2].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (list != null){
            parcel.writeInt(1)
            parcel.writeInt(list!!.size)
            list!!.forEach { it.writeToParcel(parcel,0) }
        } else{
            parcel.writeInt(0)
        }
    }

    /** The filters of these categories, in the filters' order, none checked. */
    fun initFilterListFromCategories(categories: List<String>) {
        list = ArrayList(generateListFilterUi(categories))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterListManager> {
        override fun createFromParcel(parcel: Parcel): FilterListManager {
            var filters : ArrayList<FilterUi>? = null
            if (parcel.readInt() != 0){
                val size = parcel.readInt()
                filters = ArrayList<FilterUi>(size)
                // size downTo 1 just runs size times, and the items come back in the order they
                // were written.
                for (i in size downTo 1){
                    filters.add(FilterUi.createFromParcel(parcel))
                }
            }
            return FilterListManager(filters)
        }

        override fun newArray(size: Int): Array<FilterListManager?> {
            return arrayOfNulls(size)
        }
    }
}
