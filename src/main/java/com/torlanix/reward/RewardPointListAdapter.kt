/*
 * Binds each activity's name into a row and sends a tap on the whole row to listener with that
 * row's item. items has no change notification, so a caller that replaces it must notify the
 * adapter.
 */
package com.torlanix.reward

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.data.model.reward.RewardPointList

/** The shop's reward point activities; a tap opens the activity. */
class RewardPointListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onItemClick(pointlist: RewardPointList)
    }

    var items: List<RewardPointList> = emptyList()
    var listener: Listener? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.reward_point_list_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.reward_point_list_item_name).text = item.name
        // The listener is set again on each bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
    }
}
