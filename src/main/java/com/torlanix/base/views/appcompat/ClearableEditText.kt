/*
 * Adds a clear mark to a text field. A text watcher shows the mark as the end drawable whenever
 * the text is non-empty. A touch handler treats a finger lifted over that drawable's area as a
 * request to empty the field. Clearing the text fires the watcher again, which hides the mark.
 */
package com.torlanix.base.views.appcompat

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * A text field with a clear mark at its end while it holds text; a tap on the mark empties it.
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * May be null, so every use goes through a null check.
     */
    private val clearMark = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after each edit. The mark shows for any text and hides when the text is
                // empty or null.
                showClearMark(!s.isNullOrEmpty())
            }
        })
    }

    private fun showClearMark(show: Boolean) {
        // Keeps the start, top and bottom drawables as they are and swaps only the end slot.
        val d = compoundDrawablesRelative
        // setCompoundDrawablesRelative draws with the drawable's own bounds, so they are set here
        // to a square one line high.
        clearMark?.setBounds(0, 0, lineHeight, lineHeight)
        setCompoundDrawablesRelative(d[0], d[1], if (show) clearMark else null, d[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val mark = compoundDrawablesRelative[2]
        // The hit area is the strip at the right edge of the mark's width. For example, with width
        // 400, paddingEnd 16 and a 40 px mark, a lift at x 344 or more clears the field.
        if (mark != null && event.action == MotionEvent.ACTION_UP && event.x >= width - paddingEnd - mark.bounds.width()) {
            // Emptying the text triggers afterTextChanged, which removes the mark again.
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
