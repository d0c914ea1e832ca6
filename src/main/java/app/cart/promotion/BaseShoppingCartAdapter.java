/*
 * Supplies the shared RecyclerView plumbing for the cart list. It reads item count and view types
 * from the items list of ShoppingCartAdapter, so it works only when the instance is a
 * ShoppingCartAdapter; any other subclass fails with a ClassCastException.
 */
package app.cart.promotion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.theme.CartItemSource;

public abstract class BaseShoppingCartAdapter extends RecyclerView.Adapter<BaseShoppingCartAdapter.BaseShoppingCartViewHolder> {

    @Override
    public int getItemCount() {
        return ((ShoppingCartAdapter) this).items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's getStatus value is its view type, and onCreateViewHolder switches on it. For
        // example, an item returning 13 gets a CheckSalePageSummaryHolder.
        return ((ShoppingCartAdapter) this).items.get(position).getStatus();
    }

    /**
     * The default bind does nothing; subclasses override it to fill their views from the item.
     */
    public abstract static class BaseShoppingCartViewHolder<T extends CartItemSource> extends RecyclerView.ViewHolder {

        public void bind(T cartItemSource) {
        }

        public BaseShoppingCartViewHolder(View itemView) {
            super(itemView);
        }
    }
}
