package h8

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager

/** A template home row whose pager turns by itself while the page shows. */
open class AutoScrollViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField var autoScrollPager: InfiniteAutoScrollViewPager? = null
}
