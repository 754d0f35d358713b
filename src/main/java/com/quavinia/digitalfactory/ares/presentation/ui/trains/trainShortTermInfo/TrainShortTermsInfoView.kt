/*
 * Binds a fixed list of train short-term info entries to a RecyclerView inside the given view. The
 * constructor looks up the RecyclerView lazily, then sets a ListAdapter over the list with the
 * item layout and a factory that creates TrainShortTermInfoViewHolder. That holder's bind copies
 * the category, description and date into three text views. The list is taken once at
 * construction, and nothing here replaces it later.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.trainShortTermInfo

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ListAdapter
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.ViewHolder
import com.quavinia.digitalfactory.ares.presentation.ui.trains.TrainShortTermstInfoUi

class TrainShortTermsInfoView(view: View, shortTermsInfo: List<TrainShortTermstInfoUi>) {

    // ----------------------------------------- Variables -----------------------------------------

    private val recyclerView: RecyclerView by unsafeLazy { view.findViewById<RecyclerView>(R.id.short_terms_info_recycler) }

    // ---------------------------------------- Constructor ----------------------------------------

    init {
        recyclerView.forceLoad()
        // setHasFixedSize tells the RecyclerView that changes to the adapter's content will not
        // change its own size, and the list given here is not replaced afterwards.
        recyclerView.setHasFixedSize(true)

        recyclerView.adapter = ListAdapter(
                shortTermsInfo,
                R.layout.item_train_short_term_info,
                { itemView: View -> TrainShortTermInfoViewHolder(itemView) })
    }

    // ------------------------------------------- Class -------------------------------------------


    class TrainShortTermInfoViewHolder(view: View) : ViewHolder<TrainShortTermstInfoUi>(view) {

        // ----------------------------------------- Variables -----------------------------------------

        private val categoryView: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_short_terms_category) }
        private val descriptionView: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_short_terms_description) }
        private val dateView: TextView by unsafeLazy { view.findViewById<TextView>(R.id.train_short_terms_date) }

        // -------------------------------------- ViewHolder Methods -------------------------------------

        override fun bind(item: TrainShortTermstInfoUi) {
            // Runs the base class's bind before filling the three text views; each field is
            // assigned as is, so an empty string leaves its view blank.
            super.bind(item)

            categoryView.text = item.category
            descriptionView.text = item.description
            dateView.text = item.date
        }
    }
}
