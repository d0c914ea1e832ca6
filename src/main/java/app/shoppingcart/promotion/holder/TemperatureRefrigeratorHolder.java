/*
 * Refrigerator header row. Every bind sets the fixed refrigerator title and tints the icon with
 * UiStylesKt.setImageTint, passing the shoppingcart_temperature_title color, read through
 * ShopApp.getResources(), for both color arguments. Nothing is read from the bound item.
 */
package app.shoppingcart.promotion.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bridge.theme.CartItemSource;
import app.core.ShopApp;
import com.torlanix.R;
import app.cart.promotion.TemperatureItem;
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder;
import app.theme.UiStylesKt;

public class TemperatureRefrigeratorHolder extends BaseShoppingCartViewHolder {

    public TextView titleView;
    public ImageView iconView;

    public TemperatureRefrigeratorHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.temperature_view_title);
        iconView = itemView.findViewById(R.id.temperature_pic);
    }

    @Override
    public void bind(CartItemSource source) {
        // The source must be a TemperatureItem, or the cast throws ClassCastException before the
        // title is set.
        TemperatureItem item = (TemperatureItem) source;
        titleView.setText(R.string.shoppingcart_refrigerator_title);
        UiStylesKt.setImageTint(
            iconView,
            ShopApp.getResources().getColor(R.color.shoppingcart_temperature_title),
            ShopApp.getResources().getColor(R.color.shoppingcart_temperature_title)
        );
    }
}
