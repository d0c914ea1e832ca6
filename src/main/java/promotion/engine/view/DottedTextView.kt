/*
 * Frame layout that inflates its label layout into itself in init, then lets callers set the label
 * from a string resource or a CharSequence.
 */
package promotion.engine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.torlanix.R

class DottedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Found lazily, so the lookup runs only after init has inflated the layout.
     */
    private val mLabelTextView by lazy { findViewById<TextView>(R.id.dotted_textview_label) }

    init {
        LayoutInflater.from(context).inflate(R.layout.promotion_engine_note_dotted_textview_layout, this, true)
    }

    fun setText(@StringRes stringId: Int) {
        mLabelTextView.setText(stringId)
    }

    fun setText(cs: CharSequence) {
        mLabelTextView.text = cs
    }
}
