/*
 * Rebuilds the board on each bind: one image per entry, loaded by URL and stacked in the
 * container, each tap handing that entry to the item's listener.
 */
package viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.core.common.ui.adapter.BaseViewHolder
import app.util.ImageLoader
import com.torlanix.R
import item.BoardModuleItem

/** The product board: its pictures one under another, each opening its link when tapped. */
class BoardModuleViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val container: LinearLayout = itemView.findViewById<LinearLayout>(R.id.viewholder_product_board_module_container)!!

    override fun bind(item: Any, position: Int) {
        val data = item as BoardModuleItem
        // Clearing first keeps a recycled holder from stacking the previous item's images above
        // the new ones.
        container.removeAllViews()
        for (board in data.images) {
            val imageView = ImageView(itemView.context)
            imageView.adjustViewBounds = true
            ImageLoader.getInstance(itemView.context).displayImage(board.imageUrl, imageView)
            imageView.setOnClickListener { data.listener.onBoardClick(board) }
            container.addView(imageView)
        }
    }
}
