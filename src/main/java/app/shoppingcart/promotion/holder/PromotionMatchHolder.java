/*
 * Header row for matched promotions. The title view is looked up once in the constructor, and each
 * bind sets the fixed shoppingcart_promotion_match string.
 */
package app.shoppingcart.promotion.holder;

import android.view.View;
import android.widget.TextView;

import app.bridge.theme.CartItemSource;
import com.torlanix.R;
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder;

public class PromotionMatchHolder extends BaseShoppingCartViewHolder {

    public TextView titleView;

    public PromotionMatchHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.promotion_type_title);
    }

    @Override
    public void bind(CartItemSource source) {
        // The source must be a PromotionMatchItem, or the cast throws ClassCastException.
        PromotionMatchItem item = (PromotionMatchItem) source;
        titleView.setText(itemView.getContext().getString(R.string.shoppingcart_promotion_match));
    }
}
