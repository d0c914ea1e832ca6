/*
 * Holds header and spacer rows, whose layouts need no data, so bind does nothing.
 */
package app.shoppingcart.checkout.delivery;

import android.view.View;

public class HeaderViewHolder extends DeliveryViewHolder {

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(int position, DeliveryItem item) {

    }
}
