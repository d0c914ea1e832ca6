/*
 * Binds a list of CardItem rows that setData replaces as a whole. A non-null code marks a bound
 * card, and a null code marks a kind of card to register. Taps and copy outcomes reach the owner
 * through callbacks that start as no-ops, so rows work before any listener is set. The success and
 * error callbacks receive string resource ids for the owner to display.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.content.ClipData
import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R

/**
 * The member's cards: each bound card with its number (a tap on the number copies it) and points,
 * then each kind of card the member has none of, to register.
 */
class MemberCardAdapter : RecyclerView.Adapter<MemberCardAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.card_title)
        val code: TextView = view.findViewById(R.id.card_code)
        val points: TextView = view.findViewById(R.id.card_points)
        val register: TextView = view.findViewById(R.id.card_register)
    }

    private var items: List<CardItem> = emptyList()
    private var onSuccess: (Int) -> Unit = {}
    private var onError: (Int) -> Unit = {}
    private var onCardClick: (String) -> Unit = {}
    private var onRegisterClick: (String) -> Unit = {}

    fun setOnSuccessListener(listener: (Int) -> Unit) { onSuccess = listener }
    fun setOnErrorListener(listener: (Int) -> Unit) { onError = listener }
    fun setOnCardClickListener(listener: (String) -> Unit) { onCardClick = listener }
    fun setOnRegisterClickListener(listener: (String) -> Unit) { onRegisterClick = listener }

    fun setData(list: List<CardItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.member_card_manager_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // For the default card, a format string wraps the card title as its argument.
        holder.title.text = if (item.isDefault) context.getString(R.string.member_card_manager_default_card, item.title) else item.title
        val code = item.code
        holder.code.visibility = if (code == null) View.GONE else View.VISIBLE
        // Points follow the code's visibility, and the register button shows exactly when those
        // two are hidden.
        holder.points.visibility = holder.code.visibility
        holder.register.visibility = if (code == null) View.VISIBLE else View.GONE
        if (code == null) {
            // The row click is cleared because a recycled holder may still carry a bound card's
            // click from an earlier row.
            holder.itemView.setOnClickListener(null)
            holder.register.setOnClickListener { onRegisterClick(item.cardMetaId) }
            return
        }
        holder.code.text = code
        // Missing points show as 0. BigDecimal's toString keeps the value's scale, so 12.50 shows
        // as 12.50.
        holder.points.text = context.getString(R.string.member_card_manager_points, (item.points ?: 0).toString())
        holder.itemView.setOnClickListener { onCardClick(code) }
        holder.code.setOnClickListener {
            // If the clipboard service is missing, the error callback reports a copy failure.
            // Otherwise the plain-text clip, labelled with the card title, is copied and the
            // success callback runs.
            val clipboard = context.getSystemService(ClipboardManager::class.java)
            if (clipboard == null) {
                onError(R.string.member_card_manager_copy_fail)
            } else {
                clipboard.setPrimaryClip(ClipData.newPlainText(item.title, code))
                onSuccess(R.string.member_card_manager_copy_success)
            }
        }
    }
}
