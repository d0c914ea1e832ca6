/*
 * Shows one basket line. bind keeps the line in item, fills the title, SKU, price and quantity,
 * and sets the click listeners again on every call. The row and the minus button get
 * PromotionBasketClickListener with 2 and 0 and the line; the plus button hands this holder to
 * onPlus, which can read item and checkBox from it.
 */
package app.core.module.promotion.ui.detail.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import unnamed.PromotionBasketClickListener

/** A line of the promotion's basket: its title, SKU, price and quantity, with minus and plus. */
class PromotionBasketViewHolder(
    itemView: View,
    @JvmField val listener: PromotionBasketLayout.BasketItemListener,
    private val onPlus: (PromotionBasketViewHolder) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    @JvmField val checkBox: View = itemView.findViewById(R.id.promotion_basket_item_check)
    /**
     * Null until the first bind, then the line bound last.
     */
    @JvmField var item: PromotionEngineCalculateSalePage? = null

    private val title: TextView = itemView.findViewById(R.id.promotion_basket_item_title)
    private val sku: TextView = itemView.findViewById(R.id.promotion_basket_item_sku)
    private val price: TextView = itemView.findViewById(R.id.promotion_basket_item_price)
    private val qty: TextView = itemView.findViewById(R.id.promotion_basket_item_qty)

    fun bind(line: PromotionEngineCalculateSalePage) {
        item = line
        title.text = line.saleProductTitle
        sku.text = line.skuDisplayTitle
        // A null price leaves the text empty; toPlainString writes the value without an exponent,
        // so 1E+3 shows as 1000.
        price.text = line.price?.toPlainString()
        qty.text = line.qty.toString()
        // Listeners are replaced on every bind so that a recycled holder acts on its new line.
        itemView.setOnClickListener(PromotionBasketClickListener(2, this, line))
        itemView.findViewById<View>(R.id.promotion_basket_item_minus).setOnClickListener(PromotionBasketClickListener(0, this, line))
        itemView.findViewById<View>(R.id.promotion_basket_item_plus).setOnClickListener { onPlus(this) }
    }
}
