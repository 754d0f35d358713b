/*
 * Wraps a list of mixed-adapter rows so they can be passed around as a single value.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter

data class Cars(val list:List<MixedListAdapter.Item>)
