/*
 * Binds a list of MessageReceiver rows and draws each with the header or the item layout according
 * to its isHeader flag. A row's click is a function of the ItemClickListener, applied only when a
 * listener is set at tap time, so each row picks which callback runs.
 */
package com.torlanix.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import km.MessageReceiver

/** The settings list: headings and rows; a tap on a row goes to [listener]. */
class SettingsAdapter : RecyclerView.Adapter<SettingsAdapter.RowHolder>() {

    /**
     * Every element must be a MessageReceiver; the casts in getItemViewType and onBindViewHolder
     * fail on anything else.
     */
    var items: ArrayList<Any> = ArrayList()
    var listener: ItemClickListener? = null

    interface ItemClickListener {
        fun onEmptyClick()
        fun onEmailTradesOrderClick()
        fun onEmailPriceDropClick()
        fun onServiceDescriptionClick()
        fun onEmailPromotionClick()
        fun onSmsPromoteClick()
        fun onTradesOrderClick()
        fun onPriceDropClick()
        fun onMarketClick()
        fun onLicensesClick()
        fun onPromotionClick()
        fun onClearCacheClick()
        fun onCustomerServiceClick()
        fun onEmailLangClick()
        fun onCyteRoClick()
        fun onPrivacyClick()
        fun onEmailClick()
        fun onVersionClick()
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Falls back to the divider title id, so one holder fits both layouts; summary and
         * checkBox stay null where a layout has no such view.
         */
        val title: TextView = view.findViewById(R.id.setting_item_title_textview) ?: view.findViewById(R.id.setting_item_divider_title)
        val summary: TextView? = view.findViewById(R.id.setting_item_summary_textview)
        val checkBox: CheckBox? = view.findViewById(R.id.setting_item_checkbox)
    }

    override fun getItemViewType(position: Int): Int = if ((items[position] as MessageReceiver).isHeader) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder = RowHolder(
        LayoutInflater.from(parent.context).inflate(if (viewType == 0) R.layout.settings_header else R.layout.settings_item, parent, false)
    )

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = items[position] as MessageReceiver
        holder.title.text = row.title
        holder.summary?.text = row.summary
        // A null or empty summary hides the line.
        holder.summary?.visibility = if (row.summary.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A null checked hides the box; false shows it unchecked.
        holder.checkBox?.visibility = if (row.checked == null) View.GONE else View.VISIBLE
        holder.checkBox?.isChecked = row.checked == true
        // The listener is read at tap time, so one set after binding still gets the click.
        holder.itemView.setOnClickListener { listener?.let(row.click) }
    }

    override fun getItemCount(): Int = items.size
}
