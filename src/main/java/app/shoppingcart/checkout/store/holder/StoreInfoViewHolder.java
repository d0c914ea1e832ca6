/*
 * Holds the four text views of one store row, looked up once when the holder is made so
 * StoreListAdapter can set them on every bind.
 */
package app.shoppingcart.checkout.store.holder;

import android.view.View;
import android.widget.TextView;

import app.cart.ViewIds;
import app.shop.module.cart.ui.checkout.store.item.StoreItem;

public class StoreInfoViewHolder extends BaseStoreViewHolder<StoreItem> {

    public final TextView nameText;
    public final TextView addressText;
    public final TextView normalTimeText;
    public final TextView weekendTimeText;

    public StoreInfoViewHolder(View itemView) {
        super(itemView);
        // Each lookup needs the matching id in the inflated layout, or the field stays null.
        nameText = itemView.findViewById(ViewIds.store_info_name);
        addressText = itemView.findViewById(ViewIds.store_info_address);
        normalTimeText = itemView.findViewById(ViewIds.store_info_normal_time);
        weekendTimeText = itemView.findViewById(ViewIds.store_info_weekend_time);
    }
}
