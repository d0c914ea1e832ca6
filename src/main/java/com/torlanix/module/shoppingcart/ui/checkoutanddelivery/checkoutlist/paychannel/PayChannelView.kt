/*
 * Two-column grid of payment channels that starts hidden. showChannels installs a new
 * ChannelAdapter only for a non-empty list, with the first channel's key as the selected key, and
 * then makes the view visible.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.paychannel

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail

import channel.ChannelAdapter

class PayChannelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        // Stays GONE until showChannels receives at least one channel, except in the layout
        // editor.
        visibility = GONE
        layoutManager = GridLayoutManager(context, 2)

        if (isInEditMode) {
            visibility = VISIBLE
            showChannels(
                list = listOf(
                    ChannelSettingDetail("key1", "Maybank", ""),
                    ChannelSettingDetail("key2", "CIMB Bank", ""),
                    ChannelSettingDetail("key3", "RHB Bank", ""),
                ),
            ) { }
        }
    }

    fun showChannels(list: List<ChannelSettingDetail>, onClick: (ChannelSettingDetail) -> Unit) {
        // An empty list changes nothing: the previous adapter and visibility stay as they were.
        if (list.isNotEmpty()) {
            // The first entry is preselected; with the editor sample list that is "key1".
            val selected = list.first().channelKey
            val channelAdapter = ChannelAdapter(selected, onClick)
            channelAdapter.submitList(list)
            adapter = channelAdapter
            visibility = VISIBLE
        }
    }
}
