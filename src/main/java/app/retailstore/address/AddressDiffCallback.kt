/*
 * Lets DiffUtil compare two address lists, and the constructor takes the new list first. Rows
 * match only when they are the same object, and their contents match only when both share one data
 * instance.
 */
package app.retailstore.address

import androidx.recyclerview.widget.DiffUtil

class AddressDiffCallback(
    private val mNew: List<ListItem<*>>,
    private val mOld: List<ListItem<*>>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return mOld.size
    }

    override fun getNewListSize(): Int {
        return mNew.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mOld[oldItemPosition] === mNew[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return mOld[oldItemPosition].data === mNew[newItemPosition].data
    }
}
