/*
 * Turns a list of stores into rows. When showLocation is on and location is set, onBindViewHolder
 * works out the straight-line distance to each store. Each row's tap passes that row's store to
 * the shared click listener. Nothing here notifies the list, so callers who change items,
 * showLocation or location must refresh it themselves.
 */
package com.torlanix.o2oshop.newlocation

import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.display.LocationData
import com.torlanix.R
import com.torlanix.data.model.newo2o.LocationListDataList

/** The store list's rows: name, address and opening hours, and the distance from [location] when [showLocation]. */
class LocationListAdapter(
    private val context: Context,
    private val clickListener: LocationItemClickListener,
) : RecyclerView.Adapter<LocationListAdapter.StoreHolder>() {

    /**
     * Rows are bound straight from this list by position, so a change here shows only after the
     * caller notifies the adapter.
     */
    val items = ArrayList<LocationListDataList>()
    var showLocation = false
    var location: LocationData? = null

    class StoreHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.o2o_location_item_name)
        val address: TextView = view.findViewById(R.id.o2o_location_item_address)
        val time: TextView = view.findViewById(R.id.o2o_location_item_time)
        val distance: TextView = view.findViewById(R.id.o2o_location_item_distance)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreHolder =
        StoreHolder(LayoutInflater.from(context).inflate(R.layout.o2o_location_item, parent, false))

    override fun onBindViewHolder(holder: StoreHolder, position: Int) {
        val store = items[position]
        holder.name.text = store.name
        holder.address.text = store.address
        holder.time.text = store.normalTime
        // Copied to a local so the null check smart-casts, since location is a mutable property.
        val here = location
        if (showLocation && here != null) {
            val meters = FloatArray(1)
            // distanceBetween writes the result in meters into meters[0].
            Location.distanceBetween(here.latitude.toDouble(), here.longitude.toDouble(), store.latitude, store.longitude, meters)
            // Meters become kilometres here, so 2500 m is passed to the string as 2.5.
            holder.distance.text = context.getString(R.string.o2o_location_distance, meters[0] / 1000f)
            holder.distance.visibility = View.VISIBLE
        } else {
            // Set to GONE, not left alone, because a recycled holder may still show the previous
            // store's distance.
            holder.distance.visibility = View.GONE
        }
        // Set again on every bind so a recycled row reports the store it now shows.
        holder.itemView.setOnClickListener { clickListener.onClick(store) }
    }
}
