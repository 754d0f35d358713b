package com.quavinia.digitalfactory.ares.presentation.common.tools.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * A screen's arguments travel as one Parcelable under [ARGS_KEY]: in the intent extras of an
 * activity, in the arguments of a fragment. `by args()` reads them back on first use.
 */
const val ARGS_KEY = "args"

infix fun Intent.withArgs(args: Parcelable): Intent = putExtra(ARGS_KEY, args)

fun <T : Fragment> T.withArgs(args: Parcelable): T = apply {
    arguments = (arguments ?: Bundle()).apply { putParcelable(ARGS_KEY, args) }
}

fun <A : Parcelable> Activity.args(): ReadOnlyProperty<Activity, A> = object : ReadOnlyProperty<Activity, A> {
    private var value: A? = null
    override fun getValue(thisRef: Activity, property: kotlin.reflect.KProperty<*>): A =
        value ?: thisRef.intent.getParcelableExtra<A>(ARGS_KEY)!!.also { value = it }
}

fun <A : Parcelable> Fragment.args(): ReadOnlyProperty<Fragment, A> = object : ReadOnlyProperty<Fragment, A> {
    private var value: A? = null
    override fun getValue(thisRef: Fragment, property: kotlin.reflect.KProperty<*>): A =
        value ?: thisRef.requireArguments().getParcelable<A>(ARGS_KEY)!!.also { value = it }
}
