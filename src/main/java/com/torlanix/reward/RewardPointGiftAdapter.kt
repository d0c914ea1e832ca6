/*
 * Binds each gift's name, its points and a redeem button that is enabled by comparing the gift's
 * points with memberPoint, and passes taps to listener. items and memberPoint are plain properties
 * with no change notification, so after setting them the caller must notify the adapter before
 * rows rebind.
 */
package com.torlanix.reward

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.data.model.reward.RewardPointGiftList

/** Gifts with their points; a gift can be redeemed while the member holds at least its points. */
class RewardPointGiftAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        /**
         * The adapter passes the bound gift, never null.
         */
        fun onItemClick(list: RewardPointGiftList?)
    }

    var items: List<RewardPointGiftList> = emptyList()
    var memberPoint = 0
    var listener: Listener? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.reward_gift_detail_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gift = items[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.reward_gift_item_name).text = gift.name
        view.findViewById<TextView>(R.id.reward_gift_item_point).text = view.context.getString(R.string.reward_gift_point, gift.point)
        view.findViewById<Button>(R.id.reward_gift_item_redeem).apply {
            // With memberPoint 300, a 300-point gift is enabled and a 301-point gift is not.
            isEnabled = memberPoint >= gift.point
            // The click listener is set again on each bind, so a recycled row reports its current
            // gift.
            setOnClickListener { listener?.onItemClick(gift) }
        }
    }
}
