/*
 * Builds a new Bundle by running the block with the bundle as receiver, then returns it.
 */
package com.quavinia.digitalfactory.appliGares.commons.os

import android.os.Bundle

fun bundle(init: Bundle.() -> Unit): Bundle {
    val bundle = Bundle()
    bundle.init()
    return bundle
}
