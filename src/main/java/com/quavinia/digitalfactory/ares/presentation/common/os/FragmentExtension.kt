/*
 * Fragment helpers that forward toolbar, bottom navigation, status bar and style calls to the
 * hosting activity by casting it, so each throws if the fragment is detached or the host is not of
 * the cast type. The two transaction helpers tag each fragment, and name its back stack entry,
 * with its class name.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quavinia.digitalfactory.ares.presentation.ui.BottomNavigationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.hideNavigationView
import com.quavinia.digitalfactory.ares.presentation.ui.showNavigationView

fun Fragment.hideToolbar() = (this.activity as AppCompatActivity).hideActionBar()

fun Fragment.hideNavigationView() = (this.activity as BottomNavigationActivity).hideNavigationView()

fun Fragment.updateToolbarTitle(title: String, isRoot: Boolean) =
    (this.activity as AppCompatActivity).updateToolbar(title, isRoot)

fun Fragment.showToolBar() = (this.activity as AppCompatActivity).showActionBar()

fun Fragment.showNavigationView() = (this.activity as BottomNavigationActivity).showNavigationView()

fun Fragment.setStatusBarColor(color: Int, isLight: Boolean) =
    (this.activity as AppCompatActivity).setStatusBarColor(color, isLight)

fun Fragment.hideCloseView() = (this.activity as AppCompatActivity).hideCloseView()

fun Fragment.open(
    fragmentManager: FragmentManager,
    @IdRes frameLayout: Int,
    withBackStack: Boolean
) {
    val transaction = fragmentManager.beginTransaction()
    // java.name gives the binary name, such as Outer$Inner, so every instance of one class shares
    // a tag.
    val canonicalName = this::class.java.name
    // popBackStackImmediate runs first, as a side effect of the test: with flags 0 it pops the
    // entries above the latest one named after this class and keeps that entry, and
    // findFragmentByTag only runs when nothing was popped. Either way the fragment then replaces
    // the container content.
    if (fragmentManager.popBackStackImmediate(
            canonicalName,
            0
        ).not() && fragmentManager.findFragmentByTag(canonicalName) == null
    ) {
        transaction.replace(frameLayout, this, canonicalName)
        if (withBackStack) {
            transaction.addToBackStack(canonicalName)
        }
        transaction.commit()
    } else {
        transaction.replace(frameLayout, this, canonicalName)
        if (withBackStack) {
            transaction.addToBackStack(canonicalName)
        }
        transaction.commit()
    }
}


fun Fragment.add(
    fragmentManager: FragmentManager,
    @IdRes frameLayout: Int,
    withBackStack: Boolean
) {
    val transaction = fragmentManager.beginTransaction()
    val canonicalName = this::class.java.name
    // Same pop-then-commit order as open, but add stacks this fragment over the container's
    // current fragments instead of removing them.
    if (fragmentManager.popBackStackImmediate(
            canonicalName,
            0
        ).not() && fragmentManager.findFragmentByTag(canonicalName) == null
    ) {
        transaction.add(frameLayout, this, canonicalName)
        if (withBackStack) {
            transaction.addToBackStack(canonicalName)
        }
        transaction.commit()
    } else {
        transaction.add(frameLayout, this, canonicalName)
        if (withBackStack) {
            transaction.addToBackStack(canonicalName)
        }
        transaction.commit()
    }
}

fun Fragment.applyModalStyle(title: String) = (this.activity as AppCompatActivity).applyModalStyle(title)

fun Fragment.applyHierchyStyle(title: String) = (this.activity as AppCompatActivity).applyHierchySyle(title)

fun Fragment.applyLevelStyle(title: String, @ColorRes colorRes: Int) =
    (this.activity as AppCompatActivity).applyLevelStyle(title, colorRes)

fun Fragment.applyParentStyle(title: String) = (this.activity as AppCompatActivity).applyParentStyle(title)

fun Fragment.applyParentToolbarColor(@ColorRes colorRes: Int) =
    (this.activity as AppCompatActivity).updateToolbarTitleColor(colorRes)

fun Fragment.showFilterView() = (this.activity as AppCompatActivity).showFilterView()
