/*
 * Wraps android.util.Log behind a severity threshold held in level, which defaults to VERBOSE so
 * every message prints. Each method returns early when its priority is below level, and logFun
 * formats a function call and its named arguments as one verbose line.
 */
package com.garviro.sdk.core.internal.helpers

import android.util.Log
import kotlin.collections.joinToString

object Logger {
    var TAG = "WemapSDKs"
    var level = Log.VERBOSE

    fun v(message: String, tag: String = TAG) {
        if (Log.VERBOSE < level) return
        Log.v(tag, message)
    }

    fun d(message: String, tag: String = TAG) {
        if (Log.DEBUG < level) return
        Log.d(tag, message)
    }

    fun i(message: String, tag: String = TAG) {
        if (Log.INFO < level) return
        Log.i(tag, message)
    }

    fun w(message: String, tag: String = TAG) {
        if (Log.WARN < level) return
        Log.w(tag, message)
    }

    fun e(message: String, tag: String = TAG) {
        if (Log.ERROR < level) return
        Log.e(tag, message)
    }

    fun f(message: String, tag: String = TAG) {
        // The wtf priority here is ERROR + 1, so only a level of ERROR + 2 or higher silences it.
        if (Log.ERROR + 1 < level) return
        Log.wtf(tag, message)
    }

    fun logFun(functionName: String, vararg params: Pair<String, Any?>) {
        if (Log.VERBOSE < level) return

        val paramString = params.joinToString {
            val param = (it.second as? IStringConvertibleCompact)?.toStringCompact() ?: it.second
            "${it.first}=$param"
        }
        v("$functionName($paramString)")
    }

}
