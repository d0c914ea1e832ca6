/*
 * Freezer header row. Each bind sets the fixed freezer title and tints the icon through
 * UiStylesKt.setImageTint, passing the shoppingcart_temperature_title color as both color
 * arguments. The colors come from ShopApp.getResources(), not the view's context, and no field of
 * the item is read.
 */
package app.shoppingcart.promotion.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bridge.theme.CartItemSource;
import app.core.ShopApp;
import com.torlanix.R;
import app.cart.promotion.TemperatureHintItem;
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder;
import app.theme.UiStylesKt;

public class TemperatureFreezerHolder extends BaseShoppingCartViewHolder {

    public TextView titleView;
    public ImageView iconView;

    public TemperatureFreezerHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.temperature_view_title);
        iconView = itemView.findViewById(R.id.temperature_pic);
    }

    @Override
    public void bind(CartItemSource source) {
        // The source must be a TemperatureHintItem, or the cast throws ClassCastException before
        // the title is set.
        TemperatureHintItem item = (TemperatureHintItem) source;
        titleView.setText(R.string.shoppingcart_freezer_title);
        UiStylesKt.setImageTint(
            iconView,
            ShopApp.getResources().getColor(R.color.shoppingcart_temperature_title),
            ShopApp.getResources().getColor(R.color.shoppingcart_temperature_title)
        );
    }
}
