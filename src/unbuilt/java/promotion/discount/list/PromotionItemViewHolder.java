/*
 * Base view holder for promotion list rows, typed by the PromotionItem subtype it binds; bind does
 * nothing unless a subclass overrides it.
 */
package promotion.discount.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.shop.module.promotion.ui.discount.model.PromotionItem;

public abstract class PromotionItemViewHolder<T extends PromotionItem> extends RecyclerView.ViewHolder {
    public PromotionItemViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item) {
    }
}
