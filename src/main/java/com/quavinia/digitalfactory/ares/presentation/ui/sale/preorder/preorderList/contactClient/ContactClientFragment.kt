/*
 * Hosts the preorder contact screen: it injects its view model in onCreate and applies the title
 * style. Once the layout exists, it hands the root view, the view model and the view lifecycle
 * owner to a ContactClientView.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient

import android.os.Bundle
import android.view.View

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.applyHierchyStyle
import com.quavinia.digitalfactory.ares.presentation.di.getInjector
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment

import javax.inject.Inject

class ContactClientFragment : BaseFragment(R.layout.fragment_contact_preorder) {

    @Inject
    lateinit var viewModel: ContactClientViewModel

    private var view: ContactClientView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If getInjector() returns null, nothing is injected, and reading the lateinit viewModel
        // later in afterViewCreated throws.
        getInjector()?.inject(this)
        applyHierchyStyle(getString(R.string.preorder_help_title))
    }

    override fun afterViewCreated(view: View) {
        this.view = ContactClientView(view, viewModel, viewLifecycleOwner)
    }
}
