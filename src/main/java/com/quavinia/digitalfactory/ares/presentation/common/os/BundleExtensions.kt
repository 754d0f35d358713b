/*
 * Creates an empty Bundle, runs the block with it as receiver and returns it.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import android.os.Bundle

fun bundle(init: Bundle.() -> Unit): Bundle = Bundle().also(init)
