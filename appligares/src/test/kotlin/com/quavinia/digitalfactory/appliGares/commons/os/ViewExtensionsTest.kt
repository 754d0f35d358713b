package com.quavinia.digitalfactory.appliGares.commons.os

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewExtensionsTest {

    @Test
    fun resettingAField_clearsTheErrorItsLayoutShows() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val field = EditText(context)
        val layout = TextInputLayout(context).apply { addView(field) }
        layout.error = "Invalid"

        field.reset()

        assertNull(layout.error)
    }
}
