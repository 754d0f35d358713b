/*
 * Wraps the binding's inflate call in a function object so it can be passed where a three-argument
 * inflater is expected.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavinia.digitalfactory.appliGares.databinding.WemapLayoutBinding

private object WemapLayoutInflater : (LayoutInflater, ViewGroup?, Boolean) -> WemapLayoutBinding {
    /**
     * Arguments pass through unchanged; a true attachToParent with a non-null parent attaches the
     * root view.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = WemapLayoutBinding.inflate(inflater, parent, attachToParent)
}
