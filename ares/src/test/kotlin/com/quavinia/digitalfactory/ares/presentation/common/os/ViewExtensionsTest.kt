/*
 * Inflates an essential-service row and binds it twice through EssentialServiceViewHolder, as a
 * RecyclerView does when it reuses a row. It then checks that the title is visible after the
 * second bind.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialServiceType
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialServiceUi
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.services.EssentialServiceViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewExtensionsTest {

    @Test
    fun aRecycledRowShowsItsNewTitle() {
        // The application context is wrapped in a Material Components light theme before the row
        // is inflated.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val row = LayoutInflater.from(context).inflate(R.layout.essential_service_recycler_item, null)
        // Every callback is a no-op; only binding is exercised.
        val holder = EssentialServiceViewHolder(row, {}, {}, { _, _, _ -> }, {})

        // The first bind carries an empty title and another service type, the state a reused row
        // may hold when it is bound again.
        holder.bind(EssentialServiceUi("", 0, EssentialServiceType.OBOTO, "", "", emptyList()))
        holder.bind(EssentialServiceUi("Toilettes", 0, EssentialServiceType.TOILETTE, "", "", emptyList()))

        // Visible after the second bind means the title's visibility follows each new bind and is
        // not kept from the previous one.
        assertEquals(View.VISIBLE, row.findViewById<TextView>(R.id.essential_service_title).visibility)
    }
}
