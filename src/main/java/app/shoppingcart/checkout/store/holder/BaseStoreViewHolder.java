/*
 * Generic base for store list holders; T names the item type and adds no behavior.
 */
package app.shoppingcart.checkout.store.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseStoreViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseStoreViewHolder(View itemView) {
        super(itemView);
    }

}
