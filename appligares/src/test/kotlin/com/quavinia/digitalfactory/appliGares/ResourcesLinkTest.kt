package com.quavinia.digitalfactory.appliGares

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The committed R.java is compiled as it is: the linked resources must carry its ids.
 * (MaGareApplication is not compiled here, hence a plain Application.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesLinkTest {

    @Test
    fun splashLayoutInflatesWithTheCommittedIds() {
        val context = RuntimeEnvironment.getApplication()
        val root = LayoutInflater.from(context).inflate(R.layout.activity_splash, null)

        assertTrue(root is CoordinatorLayout)
        // the included content_splash keeps the include's id
        assertTrue(root.findViewById<ViewGroup>(R.id.content_splash) is ConstraintLayout)
        val secondText = root.findViewById<AppCompatTextView>(R.id.second_text)
        assertEquals(context.getString(R.string.splash_second_text), secondText.text.toString())
        // a string read by the number the committed R.java gives it
        assertEquals(2131886240, R.string.app_name)
        assertEquals("Ma Gare", context.getString(2131886240))
    }
}
