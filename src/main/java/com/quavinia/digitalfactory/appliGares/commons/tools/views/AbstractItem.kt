package com.quavinia.digitalfactory.appliGares.commons.tools.views

import androidx.annotation.LayoutRes

/**
 * A row of a [MixedListAdapter] drawn with the layout given to the constructor.
 */
abstract class AbstractItem(@param:LayoutRes override val layoutId: Int) : MixedListAdapter.Item
