package com.quavinia.digitalfactory.appliGares.testing

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf

/**
 * The Compose screens of every window the app shows (activities, dialogs, bottom sheets), read and
 * driven through their semantics as a person would: texts seen, a tap on a text.
 */
object Screen {

    /** Animations off, as on a test device: an endless progress indicator would keep the frame loop busy. */
    fun animationsOff(context: Context) {
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        framesAskedAgain()
    }

    /**
     * Compose's dispatcher of the main thread outlives a test, and the frame it asked for when an
     * earlier test ended, still drawing, was dropped with that test's looper: it would wait for it
     * for good, and no screen of this test would recompose. It asks for it again.
     */
    private fun framesAskedAgain() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val callback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
        Handler(Looper.getMainLooper()).post(callback as Runnable)
        dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }

    fun <T> waitFor(timeoutMs: Long = 10_000, what: () -> T?): T? {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            what()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.ContentDescription)).flatten()
    }

    /** The height in pixels of what shows [text]; null when nothing does. */
    fun heightOf(text: String): Int? =
        nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }?.size?.height

    /** Taps what shows [text] (the nearest clickable node holding it); false when nothing does or it is disabled. */
    fun tap(text: String): Boolean {
        val node = nodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                generateSequence(node) { it.parent }.any { it.config.getOrNull(SemanticsActions.OnClick) != null }
        } ?: return false
        val clickable = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // a disabled control takes no tap (its click action would still run the handler)
        if (SemanticsProperties.Disabled in clickable.config) return false
        return clickable.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    /**
     * Scrolls the screen's first list (a sheet over it keeps still) down, a bit at a time as a finger
     * does, until [text] shows; false when it never does.
     */
    fun scrollTo(text: String): Boolean {
        repeat(30) {
            if (text in texts()) return true
            nodes().firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.ScrollBy)?.action }?.invoke(0f, 200f)
            waitFor<Unit>(200) { null }
        }
        return text in texts()
    }

    /** Types [text] into the field read out as [label], focused first as a tap does; false when none is. */
    fun type(label: String, text: String): Boolean {
        val field = nodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.SetText) != null &&
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label)
        } ?: return false
        field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
        return field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) == true
    }

    /**
     * Touches the middle of what is read out as [description], down then up as a finger does (a
     * control whose label clears its click from the semantics still takes a touch); false when
     * nothing is read out so.
     */
    fun touch(description: String): Boolean {
        for (root in roots()) {
            val node = nodesOf(root).firstOrNull { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } ?: continue
            val centre = node.boundsInRoot.center
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                val event = MotionEvent.obtain(time, time, action, centre.x, centre.y, 0)
                (root as View).dispatchTouchEvent(event)
                event.recycle()
            }
            return true
        }
        return false
    }

    private fun nodes(): List<SemanticsNode> = roots().flatMap(::nodesOf)

    private fun nodesOf(root: RootForTest): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach(::walk)
        }
        // laid out first, as a frame's draw does on a device: Robolectric draws no window, and Compose
        // measures what changed inside its root (a category bar's tabs, say) only when it draws
        root.measureAndLayoutForTest()
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /** The Compose roots of all windows, through the window manager's list of root views. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        fun find(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        return views.toList().filter { it.isAttachedToWindow }.flatMap(::find)
    }
}
