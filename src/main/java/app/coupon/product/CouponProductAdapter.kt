/*
 * A RecyclerView adapter for a coupon product list that mixes a coupon card, category rows, sale
 * page product cards and an empty-state row. Each ListItem in items gives a numeric view type;
 * onCreateViewHolder picks the holder class from that number, and onBindViewHolder chooses its
 * branch by holder class and casts the item's data to match. Clicks reach the Listener and the
 * sale page callback through the holders, which receive these at creation. The from and
 * viewTypeForFA strings are passed on to the holders and the product cards.
 */
package app.coupon.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.ItemCallback
import app.core.categorytree.tree.item.CategoryItem
import app.coupon.giftticket2.CouponCanExchangeCard
import app.coupon.giftticket2.CouponCollectedCard
import app.coupon.giftticket2.CouponEmptyCard
import app.coupon.giftticket2.CouponExchangedCard
import app.coupon.giftticket2.CouponExpiredCard
import app.coupon.giftticket2.CouponTimedCard
import app.coupon.giftticket2.CouponUnavailableCard
import app.coupon.product.holder.BaseViewHolder
import app.coupon.product.holder.CategoryClickListener
import app.coupon.product.holder.CategoryViewHolder
import app.coupon.product.holder.CouponActionClickListener
import app.coupon.product.holder.CouponViewHolder
import app.coupon.product.holder.EmptyViewHolder
import app.coupon.product.holder.ProductViewHolder
import app.coupon.product.holder.SeeStoreClickListener
import app.salepage.data.SalePageData
import app.product.card.BaseSalePageItemView
import app.shop.base.product.image.MultiImageCardView
import app.resources.DrawableIds
import com.torlanix.R
import app.resources.StringIds
import app.salepage.category.SalePageItem
import app.theme.ThemeColorManager
import app.ui.radio.Navigator
import app.util.countdown.CountdownManager
import com.torlanix.category.ui.SalePageSmallItemCardView
import cytero.model.CyteRoItem

class CouponProductAdapter(val from: String, val viewTypeForFA: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each item's view type must match its data class: 0 needs a CyteRoItem, 1 a CategoryItem, 2 a
     * SalePageData, and any other number a CyteRoItem, otherwise the cast in onBindViewHolder
     * throws ClassCastException. The adapter never calls a notify method itself, so whoever
     * changes this list must notify it.
     */
    var items: ArrayList<ListItem<*>> = ArrayList()
    /**
     * The value is handed to each holder when it is created, so assigning a new listener later
     * does not reach holders that already exist.
     */
    var listener: Listener? = null
    /**
     * Passed to product holders at creation and invoked from their copy on every bind of a product
     * row.
     */
    var salePageListener: ItemCallback<SalePageData>? = null

    interface Listener {
        fun onCouponClick(item: CyteRoItem)
        fun onCouponAction(item: CyteRoItem)
        fun onCategoryClick(categoryItem: CategoryItem)
        fun onSalePageClick(item: SalePageData, position: Int)
        fun onEmptyClick()
    }

    /**
     * position is the number that getItemViewType returns and onCreateViewHolder matches against.
     * Because matching is by number, PRODUCT and PRODUCT_EMPTY both reach the product branch.
     */
    enum class ViewType(val position: Int) {
        COUPON_VIEW(0),
        CATEGORY(1),
        PRODUCT(2),
        PRODUCT_EMPTY(2)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Any view type other than 0, 1 or 2, such as ProductItem's 3, falls through to the
     * empty-state holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: BaseViewHolder = when (viewType) {
            ViewType.COUPON_VIEW.position -> {
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.coupon_product_coupon_view, parent, false)
                CouponViewHolder(itemView, listener, from)
            }
            ViewType.CATEGORY.position -> {
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.coupon_product_category, parent, false)
                CategoryViewHolder(itemView, listener)
            }
            ViewType.PRODUCT.position -> {
                // The product card is built in code rather than inflated, and onBindViewHolder
                // later casts it to BaseSalePageItemView.
                val sps = SalePageSmallItemCardView(parent.context)
                ProductViewHolder(sps, listener, salePageListener, from, viewTypeForFA)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.coupon_product_empty, parent, false)
                EmptyViewHolder(itemView, listener)
            }
        }
        return view
    }

    /**
     * The branch is chosen by holder class, and each branch reads the item at this position with a
     * cast that depends on the type pairing described on items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CouponViewHolder -> {
                val cyteRoItem = items[position].getItemData() as CyteRoItem
                // A recycled holder still holds the card from its previous row, so the old card is
                // removed before a new one is built for this coupon.
                if (holder.container.childCount > 0) {
                    holder.container.removeAllViews()
                }
                // A coupon with a null status throws here instead of showing a card.
                val status = cyteRoItem.status ?: throw NoWhenBranchMatchedException()
                // card type is chosen by the status ordinal
                val ticketView: CardView = when (status.ordinal) {
                    0, 4, 5, 6, 8, 10, 15 -> {
                        val view = CouponUnavailableCard(holder.itemView.context)
                        // INVISIBLE rather than GONE hides the action view but keeps its space in
                        // the card.
                        view.actionView.visibility = View.INVISIBLE
                        view.setOnClickCouponListener { holder.onCouponClick(it) }
                        view.bindCoupon(cyteRoItem)
                        view
                    }
                    1, 7 -> {
                        val view = CouponExchangedCard(holder.itemView.context)
                        // Every bind creates a new CountdownManager for the new card.
                        view.setCountdownManager(CountdownManager())
                        view.setOnClickCouponListener { holder.onCouponClick(it) }
                        view.bindCoupon(cyteRoItem)
                        view
                    }
                    2 -> {
                        val view = CouponCollectedCard(holder.itemView.context)
                        view.setCountdownManager(CountdownManager())
                        // Only the collected card sends its click to onCouponAction; every other
                        // bound card sends it to onCouponClick.
                        view.setOnClickCouponListener { holder.onCouponAction(it) }
                        view.bindCoupon(cyteRoItem)
                        view
                    }
                    3, 9 -> {
                        val view = CouponCanExchangeCard(holder.itemView.context)
                        view.setCountdownManager(CountdownManager())
                        view.setOnClickCouponListener { holder.onCouponClick(it) }
                        view.bindCoupon(cyteRoItem)
                        // Setting this after bindCoupon makes GONE the final visibility, whatever
                        // the bind set.
                        view.takeButton.visibility = View.GONE
                        view
                    }
                    11, 13 -> {
                        val view = CouponTimedCard(holder.itemView.context)
                        view.setCountdownManager(CountdownManager())
                        view.statusView.visibility = View.GONE
                        view.setOnClickCouponListener { holder.onCouponClick(it) }
                        view.bindCoupon(cyteRoItem)
                        view
                    }
                    12 -> {
                        val view = CouponExpiredCard(holder.itemView.context)
                        view.hintText.visibility = View.GONE
                        view.setOnClickCouponListener { holder.onCouponClick(it) }
                        view.bindCoupon(cyteRoItem)
                        view
                    }
                    // Ordinal 14 gets an empty card with no click listener and no bound coupon.
                    14 -> {
                        CouponEmptyCard(holder.itemView.context)
                        CouponEmptyCard(holder.itemView.context)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Index 0 puts the card ahead of any other children the container has.
                holder.container.addView(ticketView, 0)
                // Rows opened with this from value hide the action button whatever the coupon's
                // status.
                if ("arg_from_shopping_cart" == holder.from) {
                    holder.actionButton.visibility = View.GONE
                } else {
                    // The button shows only for offline coupons that are EXCHANGED or COLLECTED;
                    // for example, an offline USED coupon or any online-only coupon hides it.
                    if (cyteRoItem.isOfflineFlag) {
                        when (cyteRoItem.status) {
                            CyteRoItem.UseStatus.USED -> holder.actionButton.visibility = View.GONE
                            CyteRoItem.UseStatus.EXCHANGED -> holder.actionButton.visibility = View.VISIBLE
                            CyteRoItem.UseStatus.COLLECTED -> holder.actionButton.visibility = View.VISIBLE
                            else -> holder.actionButton.visibility = View.GONE
                        }
                    } else {
                        holder.actionButton.visibility = View.GONE
                    }
                }
                // The theme is applied on every bind, even when the button is hidden.
                ThemeColorManager.getInstance().applySecondaryButton(holder.actionButton)
                // A new listener is attached on each bind, so a recycled holder acts on this row's
                // coupon and not the previous one.
                holder.actionButton.setOnClickListener(CouponActionClickListener(holder, cyteRoItem))
            }
            is CategoryViewHolder -> {
                val item = items[position].getItemData() as CategoryItem
                // A null or empty name hides the title, and a non-empty name sets it visible
                // again, since the holder may have been hidden by an earlier row.
                if (item.category.name.isNullOrEmpty()) {
                    holder.titleText.visibility = View.GONE
                } else {
                    holder.titleText.text = item.category.name
                    holder.titleText.visibility = View.VISIBLE
                }
                // A zero count clears the text, so a recycled holder shows no previous count.
                if (item.category.count != 0) {
                    // The count is passed to the string resource as text, so a count of 12 fills
                    // the placeholder with "12".
                    holder.countText.value.text = holder.itemView.context.getString(StringIds.coupon_product_total_product_count, item.category.count.toString())
                } else {
                    holder.countText.value.text = ""
                }
                // Each bind replaces the listener so the click reports this row's CategoryItem.
                holder.itemView.setOnClickListener(CategoryClickListener(holder, item))
            }
            is ProductViewHolder -> {
                val data = items[position].getItemData() as SalePageData
                // The holder's copy of the callback fires on every bind with the data and the
                // adapter position, so scrolling a row back into view reports it again.
                if (holder.salePageListener != null) {
                    holder.salePageListener!!.onItem(data, position)
                }
                holder.data = data
                // The cast assumes the card created in onCreateViewHolder is a BaseSalePageItemView.
                val cardView = holder.itemView as BaseSalePageItemView
                Navigator.setItemDescription(cardView, position)
                // The same SalePageItem wrapper feeds bindData, setSoldOut and setPic.
                val item = SalePageItem(data)
                cardView.bindData(item, holder.from, holder.viewTypeForFA)
                cardView.setSoldOut(item)
                // Multi-image cards get the whole picture list and the sale page id only when
                // picList is non-null; a MultiImageCardView with a null picList, like any other
                // card, falls back to a single picture through setPic.
                if (cardView is MultiImageCardView && data.picList != null) {
                    cardView.setImageUrls(data.picList)
                    cardView.setSalePageId(data.id.toString())
                } else {
                    cardView.setPic(item)
                }
            }
            is EmptyViewHolder -> {
                // Rows with a view type outside 0 to 2 must carry a CyteRoItem, as ProductItem
                // does.
                val item = items[position].getItemData() as CyteRoItem
                val context = holder.itemView.context
                // Only a coupon that is offline and not online gets the offline tag, the store
                // button and the see-store link; a coupon with both flags set takes the else
                // branch.
                if (item.isOfflineFlag && !item.isOnlineFlag) {
                    holder.tagText.value.text = context.getString(StringIds.coupon_tag_offline)
                    holder.goToStoreButton.text = context.getString(StringIds.coupon_product_go_to_store)
                    holder.goToStoreButton.visibility = View.VISIBLE
                    holder.iconImage.value.setImageResource(DrawableIds.coupon_product_empty_invalid)
                    holder.seeStoreText.visibility = View.VISIBLE
                    holder.seeStoreText.text = context.getString(StringIds.coupon_product_see_store)
                    // The click listener is set only in the offline branch, while the else branch
                    // just hides the link.
                    holder.seeStoreText.setOnClickListener(SeeStoreClickListener(holder))
                } else {
                    holder.tagText.value.text = context.getString(StringIds.coupon_product_no_can_use_coupon)
                    holder.goToStoreButton.visibility = View.GONE
                    holder.iconImage.value.setImageResource(DrawableIds.coupon_product_empty)
                    holder.seeStoreText.visibility = View.GONE
                }
                // The see-store text gets the primary button style only for COLLECTED coupons, and
                // this styling is applied even when the text is hidden.
                if (item.status == CyteRoItem.UseStatus.COLLECTED) {
                    ThemeColorManager.getInstance().applyPrimaryButton(holder.seeStoreText)
                } else {
                    ThemeColorManager.getInstance().applySecondaryButton(holder.seeStoreText)
                }
            }
        }
    }
}
