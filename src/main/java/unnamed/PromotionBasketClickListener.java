/*
 * Handles clicks on one row of a promotion basket by passing the row's sale page data to the
 * holder's BasketItemListener. Variant 0 is the quantity control: at quantity 1 it asks to remove
 * the item, otherwise it reports a quantity change with the full SKU details. Variant 1 is the
 * check box: an activated box reports the SKU as checked, and an inactive one asks to select a SKU
 * for the holder's item. Variant 2 reports a plain item click with the row's adapter position.
 */
package unnamed;

import android.view.View;

import app.core.module.promotion.ui.detail.holder.PromotionBasketViewHolder;

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage;
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout;

import java.math.BigDecimal;

public final class PromotionBasketClickListener implements View.OnClickListener {
    // Picks which merged click handler runs.
    public final int variant;
    /**
     * The PromotionBasketViewHolder; its listener, check box, item and adapter position are read
     * at click time.
     */
    public final Object basketItemHolder;
    /**
     * The PromotionEngineCalculateSalePage shown in that row.
     */
    public final Object salePage;

    public PromotionBasketClickListener(int variant, Object basketItemHolder, Object salePage) {
        this.variant = variant;
        this.basketItemHolder = basketItemHolder;
        this.salePage = salePage;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        PromotionBasketLayout.BasketItemListener listener;
        if (variant != 0) {
            String string;
            BigDecimal bigDecimal;
            if (variant != 1) {
                if (variant != 2) {
                    // Variants other than 0, 1 and 2 raise a NullPointerException.
                    throw null;
                }
                listener = ((PromotionBasketViewHolder)this.basketItemHolder).listener;
                long l = ((PromotionEngineCalculateSalePage)this.salePage).getSalePageId();
                long l2 = ((PromotionEngineCalculateSalePage)this.salePage).getSaleProductSKUId();
                // The position is read at click time, not when the row was bound.
                int n = ((PromotionBasketViewHolder)this.basketItemHolder).getAdapterPosition();
                string = ((PromotionEngineCalculateSalePage)this.salePage).getSaleProductTitle();
                // A null product title is passed on as an empty string, here and in the other
                // branches.
                listener.onItemClick(l, l2, n, string != null ? string : "");
                return;
            }
            // The check box's activated state, not its checked state, decides between the two
            // callbacks.
            if (((PromotionBasketViewHolder)this.basketItemHolder).checkBox.isActivated()) {
                listener = ((PromotionBasketViewHolder)this.basketItemHolder).listener;
                // onSkuChecked and onQuantityChange take int ids, so the long sale page and SKU
                // ids are narrowed here. The cast keeps only the low 32 bits, so 2147483648 would
                // become -2147483648.
                int n = (int)((PromotionEngineCalculateSalePage)this.salePage).getSalePageId();
                int n2 = (int)((PromotionEngineCalculateSalePage)this.salePage).getSaleProductSKUId();
                string = ((PromotionEngineCalculateSalePage)this.salePage).getSkuDisplayTitle();
                bigDecimal = ((PromotionEngineCalculateSalePage)this.salePage).getPrice();
                String string2 = ((PromotionEngineCalculateSalePage)this.salePage).getSalePageImageUrl();
                String string3 = ((PromotionEngineCalculateSalePage)this.salePage).getSaleProductTitle();
                listener.onSkuChecked(n, n2, string, bigDecimal, string2, string3 != null ? string3 : "", ((PromotionEngineCalculateSalePage)this.salePage).getMaxQty());
            } else {
                PromotionBasketViewHolder holder = (PromotionBasketViewHolder)this.basketItemHolder;
                holder.listener.onSkuSelect(holder.item);
            }
            return;
        }
        // A quantity of exactly 1 turns the click into a removal request with long ids; any other
        // quantity, including 0, reports a quantity change.
        if (((PromotionEngineCalculateSalePage)this.salePage).getQty() == 1) {
            listener = ((PromotionBasketViewHolder)this.basketItemHolder).listener;
            long l = ((PromotionEngineCalculateSalePage)this.salePage).getSalePageId();
            long l3 = ((PromotionEngineCalculateSalePage)this.salePage).getSaleProductSKUId();
            String string = ((PromotionEngineCalculateSalePage)this.salePage).getSaleProductTitle();
            // Here the title comes before the position, the reverse of the order in onItemClick.
            listener.onRemoveClick(l, l3, string != null ? string : "", ((PromotionBasketViewHolder)this.basketItemHolder).getAdapterPosition());
        } else {
            listener = ((PromotionBasketViewHolder)this.basketItemHolder).listener;
            int n = (int)((PromotionEngineCalculateSalePage)this.salePage).getSalePageId();
            int n3 = (int)((PromotionEngineCalculateSalePage)this.salePage).getSaleProductSKUId();
            String string = ((PromotionEngineCalculateSalePage)this.salePage).getSkuDisplayTitle();
            BigDecimal bigDecimal = ((PromotionEngineCalculateSalePage)this.salePage).getPrice();
            String string4 = ((PromotionEngineCalculateSalePage)this.salePage).getSalePageImageUrl();
            String string5 = ((PromotionEngineCalculateSalePage)this.salePage).getSaleProductTitle();
            listener.onQuantityChange(n, n3, string, bigDecimal, string4, string5 != null ? string5 : "", ((PromotionEngineCalculateSalePage)this.salePage).getMaxQty());
        }
    }
}
