/*
 * Lists the channels in plain text views and marks the one whose channelKey equals selected in
 * bold. A tap records that channel's key as selected, redraws every row and then passes the
 * channel to onClick.
 */
package channel

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail

/** The banks or channels of a pay type; the chosen one shows bold, a tap chooses another. */
class ChannelAdapter(
    private var selected: String,
    private val onClick: (ChannelSettingDetail) -> Unit,
) : ListAdapter<ChannelSettingDetail, ChannelAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val channel = getItem(position)
        holder.text.text = channel.channelName
        /**
         * The match is by key, so a selected key that no channel has leaves every row normal.
         */
        holder.text.setTypeface(null, if (channel.channelKey == selected) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setOnClickListener {
            selected = channel.channelKey
            // The selection is held in the adapter, not in the items, so a list diff would see no
            // change; this call rebinds every row so the old choice turns normal.
            notifyDataSetChanged()
            onClick(channel)
        }
    }

    private object Diff : DiffUtil.ItemCallback<ChannelSettingDetail>() {
        /**
         * Rows are matched by channelKey, and their contents are compared with equals.
         */
        override fun areItemsTheSame(oldItem: ChannelSettingDetail, newItem: ChannelSettingDetail) = oldItem.channelKey == newItem.channelKey
        override fun areContentsTheSame(oldItem: ChannelSettingDetail, newItem: ChannelSettingDetail) = oldItem == newItem
    }
}
