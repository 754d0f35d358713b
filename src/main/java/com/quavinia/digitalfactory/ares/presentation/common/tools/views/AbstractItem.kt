/*
 * Base list item for MixedListAdapter; any two instances of one runtime class compare equal,
 * whatever their data.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.views

abstract class AbstractItem(override val layoutId: Int) : MixedListAdapter.Item {

    override fun equals(other: Any?): Boolean = this === other || other?.javaClass == javaClass

    override fun hashCode(): Int = layoutId
}
