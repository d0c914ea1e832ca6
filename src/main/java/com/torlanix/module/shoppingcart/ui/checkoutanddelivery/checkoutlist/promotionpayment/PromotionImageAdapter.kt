/*
 * Shows the pay promotions as a ListAdapter, so submitted lists are diffed instead of fully
 * redrawn. Each row is a bare ImageView filled by ImageLoader from imageUrl, and a tap sends the
 * bound item's linkUrl to the listener.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import paypromotion.PromotionImageItem

/** The pay promotions' pictures; a tap opens the promotion's link. */
class PromotionImageAdapter(private val listener: OnUrlClickListener) :
    ListAdapter<PromotionImageItem, PromotionImageAdapter.Holder>(Diff) {

    interface OnUrlClickListener {
        fun onUrlClick(url: String)
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        ImageLoader.getInstance(holder.image.context).displayImage(item.imageUrl, holder.image)
        /**
         * The click lambda captures the item bound at that moment; rebinding the holder replaces
         * it.
         */
        holder.image.setOnClickListener { listener.onUrlClick(item.linkUrl) }
    }

    private object Diff : DiffUtil.ItemCallback<PromotionImageItem>() {
        /**
         * Rows with the same link count as the same row, and a changed field makes == false, which
         * triggers a rebind.
         */
        override fun areItemsTheSame(oldItem: PromotionImageItem, newItem: PromotionImageItem) = oldItem.linkUrl == newItem.linkUrl
        override fun areContentsTheSame(oldItem: PromotionImageItem, newItem: PromotionImageItem) = oldItem == newItem
    }
}
