/*
 * Base holder that MixedListAdapter drives; bind, bindPosition and unbind do nothing by default.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ViewHolder<T>(val view: View) : RecyclerView.ViewHolder(view) {

    open fun onClick(item: T, position: Int) {

    }


    open fun bind(item: T) {

    }

    open fun bindPosition(item: T, position: Int) {

    }

    open fun unbind() {

    }

    /**
     * Sets the root view's background to selectedBg or originBg by selection state.
     */
    fun drawSelector(isSelected: Boolean, originBg: Int, selectedBg: Int) {
        if (isSelected)
            view.setBackgroundResource(selectedBg)
        else
            view.setBackgroundResource(originBg)
    }
}
