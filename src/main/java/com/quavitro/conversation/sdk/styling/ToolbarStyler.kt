package com.quavitro.conversation.sdk.styling

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.quavitro.conversation.sdk.model.ConversationViewConfiguration

/**
 * Applies the conversation view configuration (colours, font) to a toolbar.
 */
internal object ToolbarStyler {

    fun applyStyle(toolbar: Toolbar, configuration: ConversationViewConfiguration) {
        configuration.toolbarBackgroundColor?.let { toolbar.setBackgroundColor(it) }
        applyColor(toolbar, configuration.toolbarMainColor ?: configuration.mainColor)
        applyFont(toolbar, configuration.fontPath)
    }

    /** Colours the title and the up arrow. */
    fun applyColor(toolbar: Toolbar, color: Int) {
        toolbar.setTitleTextColor(color)
        toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    /** Sets the font found at fontPath in the app's assets on the toolbar's title; none keeps it. */
    fun applyFont(toolbar: Toolbar, fontPath: String?) {
        if (fontPath.isNullOrEmpty()) return
        val typeface = try {
            Typeface.createFromAsset(toolbar.context.assets, fontPath)
        } catch (e: RuntimeException) {
            return
        }
        for (i in 0 until toolbar.childCount) {
            (toolbar.getChildAt(i) as? TextView)?.typeface = typeface
        }
    }
}
