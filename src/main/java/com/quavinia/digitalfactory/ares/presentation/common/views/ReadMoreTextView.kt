package com.quavinia.digitalfactory.ares.presentation.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows its first lines and opens to its whole length on a tap (setOnClickListener()),
 * closing again on the next one; the listener hears each change.
 */
class ReadMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface onUpdateExpandeListener {
        fun onUpdateExpande(isExpand: Boolean)
    }

    private var listener: onUpdateExpandeListener? = null
    private var isExpanded = false
    private var collapsedLines = COLLAPSED_LINES

    fun setUpdateExpandeListener(listener: onUpdateExpandeListener) {
        this.listener = listener
    }

    /** Once laid out, a text longer than the collapsed lines is cut to them. */
    fun onGlobalLayoutLineEndIndex() {
        post {
            if (!isExpanded && lineCount > collapsedLines) {
                maxLines = collapsedLines
            }
        }
    }

    /** Closes the text to its first lines, as a new text starts. */
    fun setTextCollapsed() {
        isExpanded = false
        maxLines = collapsedLines
    }

    /** Opens or closes the text. */
    fun setOnClickListener() {
        isExpanded = !isExpanded
        maxLines = if (isExpanded) Int.MAX_VALUE else collapsedLines
        listener?.onUpdateExpande(isExpanded)
    }

    companion object {
        private const val COLLAPSED_LINES = 3
    }
}
