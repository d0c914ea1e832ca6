/*
 * Lets sale-page rows in the cart list be swiped toward the start edge, with no dragging.
 * getMovementFlags caches the inner item view and the favorite-or-delete label of the holder it is
 * asked about. onChildDraw and clearView then act on those cached views, not on the views of the
 * holder they are given, so they rely on getMovementFlags having run first for a swipeable holder.
 * A finished swipe goes to the adapter's listener.
 */
package app.cart.promotion;

import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.ViewIds;
import app.shoppingcart.promotion.holder.SalePageBundleItemHolder;
import app.shoppingcart.promotion.holder.SalePageFreeGiftHolder;
import app.cart.promotion.holder.SalePageGiftCouponHolder;
import app.shoppingcart.promotion.holder.SalePageGiftCouponItemHolder;
import app.shoppingcart.promotion.holder.SalePageGiftHolder;
import app.shoppingcart.promotion.holder.SalePageItemHolder;
import app.shoppingcart.promotion.holder.SalePageItemViewHolder;
import app.shoppingcart.promotion.holder.SalePageShippingHolder;
import app.shoppingcart.promotion.holder.SalePageStatusHolder;
import app.shoppingcart.promotion.holder.SalePageViewHolder;

public class ShoppingCartSwipeCallback extends ItemTouchHelper.Callback {

    /**
     * This and salePageItemView are overwritten on each getMovementFlags call for a swipeable
     * holder and stay null until the first one.
     */
    public TextView favoriteOrDeleteView;

    public View salePageItemView;

    public ShoppingCartAdapter adapter;

    public ShoppingCartSwipeCallback(ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(
            RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = 0;

        // Only these holder classes can be swiped; any other holder gets zero flags and cannot
        // move. Adding a new sale-page holder means listing it here.
        if ((viewHolder instanceof SalePageShippingHolder)
                || (viewHolder instanceof SalePageViewHolder)
                || (viewHolder instanceof SalePageFreeGiftHolder)
                || (viewHolder instanceof SalePageStatusHolder)
                || (viewHolder instanceof SalePageGiftCouponItemHolder)
                || (viewHolder instanceof SalePageBundleItemHolder)
                || (viewHolder instanceof SalePageGiftCouponHolder)
                || (viewHolder instanceof SalePageItemViewHolder)
                || (viewHolder instanceof SalePageItemHolder)
                || (viewHolder instanceof SalePageGiftHolder)
                ) {

            // The cast holds because every listed holder comes from onCreateViewHolder, which
            // returns BaseShoppingCartViewHolder.
            BaseShoppingCartAdapter.BaseShoppingCartViewHolder holder = (BaseShoppingCartAdapter.BaseShoppingCartViewHolder) viewHolder;

            salePageItemView = holder.itemView.findViewById(ViewIds.shoppingcart_salepage_item_view);
            favoriteOrDeleteView = holder.itemView.findViewById(ViewIds.tv_shoppingcart_favorite_or_delete);

            swipeFlags = ItemTouchHelper.START;
        }

        // Drag flags are 0, so rows never reorder; swipe flags are START or 0.
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(
            RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The direction is forwarded in the listener's position argument. adapterListener must be
        // set, or this throws a NullPointerException.
        adapter.adapterListener.onItemSwiped(viewHolder, direction);
    }

    /**
     * Resets the cached views rather than the viewHolder argument, undoing onChildDraw's
     * translation and label.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 清除 item view 歸 0
        getDefaultUIUtil().clearView(salePageItemView);

        // reset favoriteOrDeleteView view 狀態
        favoriteOrDeleteView.setVisibility(View.GONE);
    }

    @Override
    public void onChildDraw(
            Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Moves only the inner item view by dX and skips super, so the rest of itemView, including
        // the label, stays in place. The label is made visible on every draw frame.
        getDefaultUIUtil().onDraw(canvas, recyclerView, salePageItemView, dX, dY, actionState, isCurrentlyActive);
        favoriteOrDeleteView.setVisibility(View.VISIBLE);
    }
}
