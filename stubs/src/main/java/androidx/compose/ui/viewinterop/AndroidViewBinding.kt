// Stand-in for androidx.compose.ui:ui-viewbinding (AndroidViewBinding), which the registry does
// not serve: shows a ViewBinding's layout in Compose through the real AndroidView. The binding is
// inflated with (LayoutInflater, parent, false) and kept with its root view; update runs on each
// recomposition, onReset when the view is reused, onRelease when it leaves the composition.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding
import java.util.WeakHashMap

private val bindings = WeakHashMap<View, ViewBinding>()

@Suppress("UNCHECKED_CAST")
private fun <T : ViewBinding> View.binding(): T = bindings[this] as T

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    onReset: (T.() -> Unit)? = null,
    onRelease: T.() -> Unit = {},
    update: T.() -> Unit = {},
) {
    AndroidView(
        factory = { context ->
            val binding = factory(LayoutInflater.from(context), FrameLayout(context), false)
            binding.root.also { bindings[it] = binding }
        },
        modifier = modifier,
        onReset = onReset?.let { reset -> { view: View -> view.binding<T>().reset() } },
        onRelease = { view -> view.binding<T>().onRelease() },
        update = { view -> view.binding<T>().update() },
    )
}
