/*
 * Checks four view extensions under Robolectric. Resetting an EditText must clear the error its
 * TextInputLayout shows, and a dialog's back-key action must run once per press. setTextOrHide
 * must show a label again after an empty text, and starting a shrink while an expand runs must end
 * the expand exactly once. Each test builds its own views on the test application and asserts on
 * view state or on a counter that the callbacks bump.
 */
package com.quavinia.digitalfactory.appliGares.commons.os

import android.app.Application
import android.app.Dialog
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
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
        // TextInputLayout needs a MaterialComponents theme to be built, so the application context
        // is wrapped in one.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val field = EditText(context)
        val layout = TextInputLayout(context).apply { addView(field) }
        layout.error = "Invalid"

        field.reset()

        assertNull(layout.error)
    }

    @Test
    fun pressingBackOnceRunsTheDialogActionOnce() {
        var runs = 0
        val dialog = Dialog(RuntimeEnvironment.getApplication()).apply { setOnKeyBack { runs++ } }

        // A press is a down event then an up event, so a count of 1 after both means the action
        // fires on only one of them.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))

        assertEquals(1, runs)
    }

    @Test
    fun aTextSetAfterAnEmptyOneIsShown() {
        val label = TextView(RuntimeEnvironment.getApplication())

        label.setTextOrHide("")
        label.setTextOrHide("Voie 3")

        assertEquals(View.VISIBLE, label.visibility)
    }

    @Test
    fun aShrinkStartedDuringAnExpandEndsTheExpandOnce() {
        var expandEnds = 0
        val panel = View(RuntimeEnvironment.getApplication()).apply { layoutParams = ViewGroup.LayoutParams(100, 5) }

        // The layout height of 5 differs from the initialHeight of 300 given to both calls.
        panel.animateExpand(endAction = { expandEnds++ }, initialHeight = 300)
        panel.animateShrink(initialHeight = 300)

        assertEquals(1, expandEnds)
    }
}
