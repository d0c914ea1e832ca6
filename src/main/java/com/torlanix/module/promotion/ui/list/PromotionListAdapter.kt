package com.torlanix.module.promotion.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import com.torlanix.R
import promotionitem.PromotionListItem

/** The rows of a promotion list: name, labels, period and its products' pictures; a tap opens the promotion. */
class PromotionListAdapter : RecyclerView.Adapter<PromotionListAdapter.ViewHolder>() {

    val items = ArrayList<PromotionListItem>()
    var listener: PromotionItemClickListener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.promotion_list_item_name)
        val tags: TextView = view.findViewById(R.id.promotion_list_item_tags)
        val date: TextView = view.findViewById(R.id.promotion_list_item_date)
        val images: LinearLayout = view.findViewById(R.id.promotion_list_item_images)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.promotion_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.tags.text = item.tagList.joinToString("  ")
        holder.tags.visibility = if (item.tagList.isEmpty()) View.GONE else View.VISIBLE
        holder.date.text = item.dateText
        holder.images.removeAllViews()
        holder.images.visibility = if (item.imgList.isEmpty()) View.GONE else View.VISIBLE
        val size = (92 * holder.itemView.resources.displayMetrics.density).toInt()
        // at most three pictures, which is what the row's width holds
        for (url in item.imgList.take(3)) {
            val image = ImageView(holder.itemView.context)
            // the addresses come without a scheme
            ImageLoader.getInstance(holder.itemView.context).displayImage("https:$url", image)
            holder.images.addView(image, LinearLayout.LayoutParams(size, size).apply { rightMargin = size / 9 })
        }
        holder.itemView.setOnClickListener { listener?.onItemClick(item) }
    }

    override fun getItemCount() = items.size
}

/** Opens the page of the tapped promotion. */
class PromotionItemClickListener(private val fragment: PromotionDiscountDataFragment) {
    fun onItemClick(item: PromotionListItem) = fragment.openPromotionPage(item.id, item.linkTo)
}

/** The OK of the list's error message, which closes the screen. */
class PromotionDialogCallback(private val fragment: PromotionListFragment) : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
        fragment.activity?.finish()
    }
}
