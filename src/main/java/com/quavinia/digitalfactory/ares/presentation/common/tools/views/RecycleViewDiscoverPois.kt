package com.quavinia.digitalfactory.ares.presentation.common.tools.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The horizontal list of a discover category (restaurants, services, shops, transports); the
 * fragment sets its layout manager and adapter.
 */
class RecycleViewDiscoverPois @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr)
