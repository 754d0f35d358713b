/*
 * Extension functions that drive an activity's shared chrome: the custom toolbar's title views and
 * action buttons, the action bar, the status bar, the bottom navigation views, the fragment back
 * stack, the navigation controller, alerts and the soft keyboard. Most toolbar helpers first check
 * that the app_toolbar view exists and do nothing otherwise, then look up the target views across
 * the whole activity. The apply…Style functions compose these helpers in a fixed order.
 * updateTitle switches back to the old toolbar group, so any later showNewToolBar call must come
 * after it.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavinia.digitalfactory.ares.presentation.R

/**
 * Writes the same title into both title views, then passes the root flag to the action bar and
 * shows it; with no action bar, only the titles change.
 */
fun AppCompatActivity.updateToolbar(title: String, isRoot: Boolean) {
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { _ ->
        findViewById<TextView>(R.id.toolbar_title).text = title
        findViewById<TextView>(R.id.toolbar_station_title).text = title
    }
    supportActionBar?.also {
        it.setAsRoot(isRoot)
        it.show()
    }
}
/**
 * Hides the switch-station action first, then shows the new toolbar group and hides the old one;
 * without app_toolbar nothing changes.
 */
fun AppCompatActivity.showNewToolBar() {
    hideSwitchStationView()
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { _ ->
        findViewById<View>(R.id.group_new_toolbar).let {
            it.show()
        }

        findViewById<View>(R.id.group_old_toolbar).let {
            it.makeGone()
        }
    }
}
/**
 * Mirror of showNewToolBar, but it leaves the switch-station action as it is.
 */
fun AppCompatActivity.hideNewToolBar() {
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { _ ->
        findViewById<View>(R.id.group_new_toolbar).let {
            it.makeGone()
        }
        findViewById<View>(R.id.group_old_toolbar).let {
            it.show()
        }
    }
}
fun AppCompatActivity.hideActionBar() = supportActionBar?.hide()

fun AppCompatActivity.showActionBar() = supportActionBar?.show()

/**
 * The colour resource id goes to setBackgroundResource, which resolves it as a drawable resource
 * for the toolbar background.
 */
fun AppCompatActivity.setToolBarColor(@ColorRes color: Int) {
   findViewById<Toolbar>(R.id.app_toolbar)?.let { thisToolBar ->
        thisToolBar.setBackgroundResource(color)
    }
}

fun AppCompatActivity.setAsRoot(isRoot: Boolean) {
    supportActionBar?.let {
        it.setAsRoot(isRoot)
    }
}

/**
 * popBackStackImmediate pops synchronously, so the count shrinks on each pass; three entries take
 * three iterations, and an empty stack skips the loop.
 */
fun AppCompatActivity.clearFragmentBackStack() {
    val fragManager = supportFragmentManager
    while (fragManager.backStackEntryCount != 0) {
        fragManager.popBackStackImmediate()
    }
}

/**
 * The explicit view-id argument selects the navigation library's Activity.findNavController(Int)
 * rather than this parameterless function, so it does not recurse.
 */
fun AppCompatActivity.findNavController(): NavController = this.findNavController(R.id.nav_host)

fun AppCompatActivity.hideSwitchStationView() {
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { thisToolBar ->
        findViewById<View>(R.id.action_switch_station).let{
            it.makeGone()
        }
    }
}

/**
 * The filter button and its badge are hidden together. invalidate and requestLayout make each view
 * redraw and re-measure.
 */
fun AppCompatActivity.hideFilterView() {
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { thisToolBar ->
        findViewById<ImageButton>(R.id.action_filter).let {
            it.makeGone()
            it.invalidate()
            it.requestLayout()
        }
        findViewById<TextView>(R.id.txt_badge).let {
            it.makeGone()
            it.invalidate()
            it.requestLayout()
        }
    }
}

fun AppCompatActivity.showFilterView() {
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { thisToolBar ->
        findViewById<View>(R.id.action_filter).let{
            it.show()
        }
    }
}

fun AppCompatActivity.showSwitchStationView() {
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { thisToolBar ->
        findViewById<View>(R.id.action_switch_station).let{
            it.show()
        }
    }
}

/**
 * Unlike most helpers here, the favourite button lookup is null-safe, so a layout without that
 * button is skipped.
 */
fun AppCompatActivity.hideFavoriteStationView() {
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { thisToolBar ->
        findViewById<ImageButton>(R.id.action_favorite_station)?.let{
            it.makeGone()
        }
    }
}
fun AppCompatActivity.showFavoriteStationView() {
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { thisToolBar ->
        findViewById<ImageButton>(R.id.action_favorite_station)?.let{
            it.show()
        }
    }
}

fun AppCompatActivity.showCloseView() {
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { thisToolBar ->
        findViewById<View>(R.id.action_close).let{
            it.show()
        }

    }
}



fun AppCompatActivity.hideCloseView() {
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { thisToolBar ->
        findViewById<View>(R.id.action_close).let {
            it.makeGone()
        }
    }
}

fun AppCompatActivity.showBackView() {
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { thisToolBar ->
        findViewById<View>(R.id.action_back).let{
            it.show()
        }
    }
}

fun AppCompatActivity.hideBackView() {
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { thisToolBar ->
        findViewById<View>(R.id.action_back).let{
            it.makeGone()
        }
    }
}

/**
 * Calls hideNewToolBar before setting the text, so any caller wanting the new toolbar group must
 * show it afterwards.
 */
fun AppCompatActivity.updateTitle(title: String) {
    hideNewToolBar()
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { thisToolBar ->
        findViewById<TextView>(R.id.toolbar_title).text = title
        findViewById<TextView>(R.id.toolbar_station_title).text = title
    }
}

fun AppCompatActivity.updateToolbarTitleColor(@ColorRes colorRes: Int) {
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { _ ->
        val tvToolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        tvToolbarTitle.setTextColor(ContextCompat.getColor(applicationContext, colorRes))
    }
}

fun AppCompatActivity.adjustTitleSize(size: Float) {
    this.findViewById<Toolbar?>(R.id.app_toolbar)?.let { _ ->
        val tvToolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        tvToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }
}

/**
 * Title size is set in scaled pixels, 18sp, before the title text; the modal style shows both
 * close and back.
 */
fun AppCompatActivity.applyModalStyle(title: String) {
    hideSwitchStationView()
    hideFavoriteStationView()
    showCloseView()
    showBackView()
    adjustTitleSize(18f)
    updateTitle(title)
}

/**
 * Same as the modal style except the close action is hidden.
 */
fun AppCompatActivity.applyHierchySyle(title: String) {
    hideSwitchStationView()
    hideFavoriteStationView()
    hideCloseView()
    adjustTitleSize(18f)
    showBackView()
    updateTitle(title)
}

/**
 * The colour is applied after updateTitle. Because this style calls showActionBar, it works even
 * if the action bar was hidden earlier.
 */
fun AppCompatActivity.applyLevelStyle(title: String, @ColorRes colorRes: Int) {
    showActionBar()
    hideSwitchStationView()
    hideFavoriteStationView()
    showBackView()
    updateTitle(title)
    adjustTitleSize(18f)
    updateToolbarTitleColor(colorRes)
}

/**
 * Order matters: updateTitle hides the new toolbar group, so showNewToolBar must run last or the
 * parent screen would end up with the old toolbar.
 */
fun AppCompatActivity.applyParentStyle(title: String) {
    hideBackView()
    updateTitle(title)
    updateToolbarTitleColor(R.color.charcoalGrey)
    showNewToolBar()
}

/**
 * On API 23 and above, a light request adds the light-status-bar flag to the content view's system
 * UI flags. A false value leaves the current flags untouched, and the colour is set in either
 * case.
 */
fun AppCompatActivity.setStatusBarColor(@ColorRes color: Int, isLight: Boolean) {
    // Dark status bar icons over a light status bar background
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isLight) {
        rootView.systemUiVisibility = rootView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    window.statusBarColor = ContextCompat.getColor(applicationContext, color)
}

/**
 * The single OK button only dismisses the dialog; nothing is reported back to the caller.
 */
fun AppCompatActivity.showAlert(title: String, message: String) {
    AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, { dialog, _ -> dialog.dismiss() })
            .show()
}

fun AppCompatActivity.showKeyboard() {
    // The cast assumes the input-method service is returned; a null result would throw here.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

// The root view, called as a function: getRootView() in an activity, getRootView(activity) elsewhere.
@JvmName("rootViewOf")
fun Activity.getRootView(): ViewGroup = rootView

/**
 * Same content view as the extension above, for callers holding the activity as an argument.
 */
@JvmName("rootViewFrom")
fun getRootView(activity: Activity): ViewGroup = activity.rootView

/**
 * Resolves android.R.id.content on each access. The cast throws if that view is missing or not a
 * ViewGroup.
 */
val Activity.rootView: ViewGroup
    get() {
        return findViewById<View>(android.R.id.content) as ViewGroup
    }

/**
 * Each of the three views is looked up with a null-safe call, so layouts lacking any of them are
 * skipped view by view.
 */
fun AppCompatActivity.hideNavigationBottom() {
    findViewById<BottomNavigationView?>(R.id.app_navigation_bar)?.also {
        it.hide()
    }
    findViewById<View?>(R.id.search_navigation_view)?.also {
        it.hide()
    }
    findViewById<View>(R.id.chat_bot_btn)?.also {
        it.hide()
    }
}

/**
 * The navigation bar and search view are always shown, while the chat bot button follows
 * isBotAvailable and is hidden when it is false.
 */
fun AppCompatActivity.showNavigationBottom(isBotAvailable: Boolean) {
    findViewById<BottomNavigationView?>(R.id.app_navigation_bar)?.also {
        it.show()
    }
    findViewById<View?>(R.id.search_navigation_view)?.also {
        it.show()
    }
    findViewById<View>(R.id.chat_bot_btn)?.also {
        if (isBotAvailable) {
            it.show()
        } else {
            it.hide()
        }
    }
}
