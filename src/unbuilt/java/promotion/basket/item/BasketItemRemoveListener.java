/*
 * Click listener for a basket row's delete button that hands the row's sale page id, SKU id,
 * current position and title to the holder's callback.
 */
package promotion.basket.item;

import android.view.View;

import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;

/**
 * 從進貨單中移除優惠商品的按鈕事件
 */
public class BasketItemRemoveListener implements View.OnClickListener {

    public final BasicBasketSalePageList mSalePage;
    public final BasketItemViewHolder holder;

    public BasketItemRemoveListener(BasketItemViewHolder holder, BasicBasketSalePageList salePage) {
        this.holder = holder;
        this.mSalePage = salePage;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it reflects moves since the row was bound;
        // RecyclerView reports NO_POSITION (-1) when the holder is no longer bound to a row.
        this.holder.callback.onRemoveBasketItem(mSalePage.getSalePageId(), mSalePage.getSaleProductSKUId(), holder.getAdapterPosition(), mSalePage.getTitle());
    }
}
