/*
 * Base for the delivery list holders; the adapter passes each row's position and DeliveryItem to
 * bind.
 */
package app.shoppingcart.checkout.delivery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DeliveryViewHolder extends RecyclerView.ViewHolder {

    public DeliveryViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position, DeliveryItem item);
}
