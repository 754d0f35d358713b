/*
 * Shows a list of train short-term info entries that are passed in as fragment arguments.
 * newInstance wraps the list in Args and attaches it with withArgs, and the args delegate reads it
 * back. afterViewCreated then hands the list to a TrainShortTermsInfoView, which binds it. Args
 * writes the list to the parcel by hand as a count followed by each item.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.trainShortTermInfo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyHierchyStyle
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.args
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment
import com.quavinia.digitalfactory.ares.presentation.ui.trains.TrainShortTermstInfoUi

class TrainShortTermsInfoFragment : BaseFragment(R.layout.fragment_train_short_terms_info) {

    private val args: Args by args()

    private var shortTermsView: TrainShortTermsInfoView? = null

    override fun afterViewCreated(view: View) {
        shortTermsView = TrainShortTermsInfoView(view, args.shortInfo)
    }

    override fun onResume() {
        super.onResume()
        applyHierchyStyle(getString(R.string.piv_infos_conj_train))
    }

    /**
     * Drops the view wrapper, which holds references into the view hierarchy being destroyed,
     * before the base class tears the view down.
     */
    override fun onDestroyView() {
        shortTermsView = null
        super.onDestroyView()
    }

    // ----------------------------------- Fragment Arguments --------------------------------------

    companion object {

        val TAG: String = TrainShortTermsInfoFragment::class.java.simpleName

        fun newInstance(shortInfo: List<TrainShortTermstInfoUi>): TrainShortTermsInfoFragment = TrainShortTermsInfoFragment().withArgs(Args(shortInfo))


    }

    class Args(val shortInfo: List<TrainShortTermstInfoUi>) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {

            // The count goes first so that createFromParcel knows how many items to read; an empty
            // list writes only 0.
            parcel.writeInt(shortInfo.size)
            shortInfo.onEach { item ->
                item.writeToParcel(parcel, 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {

                val list = mutableListOf<TrainShortTermstInfoUi>()

                // Reads exactly as many items as writeToParcel wrote, in the same order, so any
                // change to the write side must be mirrored here.
                repeat(parcel.readInt()) {
                    list.add(parcelableCreator<TrainShortTermstInfoUi>().createFromParcel(parcel))
                }

                return Args(list)
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }

    }

}
