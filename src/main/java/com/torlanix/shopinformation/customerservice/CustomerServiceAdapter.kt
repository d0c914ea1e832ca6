/*
 * Binds customer service entries to recycler rows, with an optional extra row after the last
 * entry. getItemCount adds that row only when isShowQuestionInsert is set, and onBindViewHolder
 * recognises it by its position equalling the list size. Each entry row builds an intent from its
 * type and link when clicked, and starts it only if some activity can handle it.
 */
package com.torlanix.shopinformation.customerservice

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shop.web.QuestionInsertFragment
import app.ui.radio.Navigator
import com.torlanix.data.model.lansavio.CustomServiceType
import com.torlanix.data.model.lansavio.CustomerService
import com.torlanix.R

/**
 * The shop's customer service channels, one row each (a phone number dials, a link opens), and, when
 * the shop takes questions, a last row that opens the question form.
 */
class CustomerServiceAdapter(
    private val isShowQuestionInsert: Boolean,
    private val customerServices: List<CustomerService>
) : RecyclerView.Adapter<CustomerServiceAdapter.ViewHolder>() {

    /**
     * requireViewById throws at holder creation if the inflated layout lacks one of these ids,
     * instead of failing later on null.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(R.id.item_title)
        val content: TextView = view.requireViewById(R.id.item_title_content)
        val message: TextView = view.requireViewById(R.id.item_message_content)
    }

    /**
     * With 3 services and the question form on, this gives 4 rows: positions 0 to 2 are services
     * and 3 is the form row.
     */
    override fun getItemCount(): Int = customerServices.size + if (isShowQuestionInsert) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shop_info_customer_service_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The texts are cleared because holders are recycled and may still show an earlier
        // service.
        if (position == customerServices.size) {
            holder.title.setText(R.string.shop_customer_send_message)
            holder.content.text = null
            holder.message.text = null
            holder.itemView.setOnClickListener {
                Navigator.createPageRoute(QuestionInsertFragment::class.java.name, Bundle()).run(it.context)
            }
            return
        }
        val service = customerServices[position]
        holder.title.text = service.name
        holder.content.text = service.link
        // Joins whichever of time and note are present; with neither, the text is empty.
        holder.message.text = listOfNotNull(service.displayTime, service.note).joinToString("\n")
        holder.itemView.setOnClickListener {
            // A service without a link ignores the click.
            val link = service.link ?: return@setOnClickListener
            // Phone entries become a "tel:" URI opened with ACTION_DIAL, which opens the dialer
            // without placing a call; other types open the link as given.
            val uri = if (service.type == CustomServiceType.Phone) Uri.parse("tel:$link") else Uri.parse(link)
            val intent = Intent(if (service.type == CustomServiceType.Phone) Intent.ACTION_DIAL else Intent.ACTION_VIEW, uri)
            // If nothing resolves the intent, the click is skipped, because startActivity would
            // throw ActivityNotFoundException.
            if (intent.resolveActivity(it.context.packageManager) != null) {
                it.context.startActivity(intent)
            }
        }
    }
}
