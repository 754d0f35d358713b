/*
 * Fragment base that inflates its layout in onCreateView and then hands the view to
 * afterViewCreated.
 */
package com.quavinia.digitalfactory.ares.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Inflates the given layout; subclasses set up their views in afterViewCreated.
 */
abstract class BaseFragment(@LayoutRes private val layoutResourceId: Int) : Fragment() {

    /**
     * Not attached to the container here: the fragment manager adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResourceId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        afterViewCreated(view)
    }

    abstract fun afterViewCreated(view: View)
}
