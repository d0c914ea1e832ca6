/*
 * Placeholder holder for promotion types shown as unknown rows; it adds no behaviour to its base
 * class.
 */
package promotion.discount.list.item;

import android.view.View;

import promotion.discount.list.PromotionItemViewHolder;
import promotion.discount.list.data.PromotionDiscountItem2;

public class UnknownPromotionViewHolder extends PromotionItemViewHolder<PromotionDiscountItem2> {

    public UnknownPromotionViewHolder(View itemView) {
        super(itemView);
    }
}
