/*
 * Holds the fallback row for unknown temperature types; binding leaves the view untouched.
 */
package app.shoppingcart.checkout.delivery;

import android.view.View;

public class EmptyViewHolder extends DeliveryViewHolder {


    public EmptyViewHolder(DeliveryOptionAdapter deliveryOptionAdapter, View view) {
        super(view);
    }

    @Override
    public void bind(int position, DeliveryItem item) {

    }
}
