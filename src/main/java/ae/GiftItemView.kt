package ae

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** One free gift of the promotion engine page's gift section; a tap chooses it. */
class GiftItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : TextView(context, attrs, defStyleAttr) {
    var item: GiftItem? = null
        private set

    fun setData(item: GiftItem) {
        this.item = item
        text = item.title
    }

    fun setOnClickChoose(listener: OnClickListener) {
        setOnClickListener(listener)
    }
}
