package adapter

import app.ui.radio.Navigator
import board.BoardItem
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** A tap on a picture of the product board opens its link. */
class BoardModuleListener(val fragment: ProductFirstScreenFragment) {

    fun onBoardClick(board: BoardItem) {
        val activity = fragment.activity ?: return
        val link = board.linkUrl
        if (!link.isNullOrEmpty()) {
            Navigator.openDeepLink(activity, link)
        }
    }
}
