/*
 * Passes a clicked SingleItemView's data to the item list's listener, or does nothing when no
 * listener is set.
 */
package app.ixrorix.view

import android.view.View
import com.torlanix.staffboarddetail.ui.SingleItemView
import com.torlanix.staffboarddetail.ui.IxroRixSingleItemList

class SingleItemClickListener(
    val itemList: IxroRixSingleItemList) : View.OnClickListener {
    override fun onClick(view: View?) =
        itemList.itemClickListener?.onItemClick((view as SingleItemView).getData()) ?: Unit
}
