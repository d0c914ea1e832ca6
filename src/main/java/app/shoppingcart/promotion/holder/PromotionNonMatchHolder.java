/*
 * Header row for unmatched promotions. The title view is found once at construction, and every
 * bind sets the fixed shoppingcart_promotion_non_match string.
 */
package app.shoppingcart.promotion.holder;

import android.view.View;
import android.widget.TextView;

import app.bridge.theme.CartItemSource;
import com.torlanix.R;
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder;

public class PromotionNonMatchHolder extends BaseShoppingCartViewHolder {

    public TextView titleView;

    public PromotionNonMatchHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.promotion_type_title);
    }

    @Override
    public void bind(CartItemSource source) {
        // The source must be a PromotionNonMatchItem, or the cast throws ClassCastException.
        PromotionNonMatchItem item = (PromotionNonMatchItem) source;
        titleView.setText(itemView.getContext().getString(R.string.shoppingcart_promotion_non_match));
    }
}
