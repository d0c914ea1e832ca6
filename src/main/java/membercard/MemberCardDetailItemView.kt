package membercard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.R

/** One row of the member's data on the card screens: a title and its value, over a dividing line. */
class MemberCardDetailItemView(context: Context) : LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.member_card_detail_item, this, true)
        orientation = VERTICAL
    }

    fun setData(title: String, value: String) {
        findViewById<TextView>(R.id.title).text = title
        findViewById<TextView>(R.id.value).text = value
    }

    /** The last row draws its line across the whole width. */
    fun markAsLast() {
        findViewById<View>(R.id.top_line).layoutParams =
            (findViewById<View>(R.id.top_line).layoutParams as LayoutParams).apply { marginStart = 0 }
    }
}
