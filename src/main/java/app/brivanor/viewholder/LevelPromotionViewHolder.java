/*
 * Binds a LevelPromotionItem by joining its promotion names into one text, a newline between
 * names. It hides the whole row when no name is found.
 */
package app.brivanor.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.data.model.promotion.discount.PromotionDiscountData;
import com.torlanix.data.model.promotion.discount.PromotionDiscountListItem;

import app.brivanor.model.LevelPromotionItem;
import app.core.common.ui.adapter.BaseViewHolder;

/**
 * The promotions of the member's CRM tier, one title a line.
 */
public class LevelPromotionViewHolder extends BaseViewHolder {

    public final TextView promotionsView;

    public LevelPromotionViewHolder(View itemView) {
        super(itemView);
        promotionsView = itemView.findViewById(R.id.brivanor_level_promotion_list);
    }

    @Override
    public void bind(Object item, int position) {
        LevelPromotionItem promotions = (LevelPromotionItem) item;
        StringBuilder titles = new StringBuilder();
        // promotionDiscount, its data or the list may each be null, and any of them gives an empty
        // text.
        PromotionDiscountData data = promotions.promotionDiscount != null ? promotions.promotionDiscount.getData() : null;
        if (data != null && data.getPromotionList() != null) {
            for (PromotionDiscountListItem promotion : data.getPromotionList()) {
                if (promotion.getName() != null) {
                    // Null names are skipped, and a newline goes only before the second and later
                    // names. Names "A", null, "B" give "A\nB".
                    titles.append(titles.length() > 0 ? "\n" : "").append(promotion.getName());
                }
            }
        }
        promotionsView.setText(titles);
        // The whole row is hidden, not only the text, so an item without names takes no visible
        // space.
        itemView.setVisibility(titles.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
