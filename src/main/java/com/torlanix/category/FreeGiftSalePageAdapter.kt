/*
 * Turns each SalePageShort in items into a SalePageItemView and binds it by position. A tap hands
 * the bound item to the default EventBus, so the adapter does no navigation itself.
 */
package com.torlanix.category

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.promotion.salepage.SalePageItemView
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.event.salepagelistevent.SalePageListClickEvent
import de.greenrobot.event.EventBus

/** The sale pages of the gift list; a tap is posted as a [SalePageListClickEvent]. */
class FreeGiftSalePageAdapter : RecyclerView.Adapter<FreeGiftSalePageAdapter.ViewHolder>() {

    /**
     * Callers fill this list directly, and the adapter calls no notify method, so whoever changes
     * it must notify afterwards.
     */
    val items = ArrayList<SalePageShort>()

    class ViewHolder(val view: SalePageItemView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(SalePageItemView(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val salePage = items[position]
        holder.view.setData(salePage)
        // The listener is set again on every bind, so a recycled view posts the item it shows now
        // and not the one it first held.
        holder.view.setOnClickListener { EventBus.getDefault().post(SalePageListClickEvent(salePage)) }
    }

    override fun getItemCount() = items.size
}
