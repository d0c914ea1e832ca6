/*
 * RecyclerView adapter over a list of promotion items that picks one of two row layouts per item.
 * An item gets the full promotion row if its discount is a quantity promotion or a v2
 * price-or-quantity promotion, or if the item is marked newest. That row is wired to the adapter's
 * click handler and item callback, and every other item gets the unknown-promotion row. Binding is
 * handed to each holder's own bind method.
 */
package promotion.discount.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.ItemCallback;
import app.display.PromotionTypes;
import app.promotion.model.SortOrder;
import app.resource.PromotionLayouts;
import promotion.discount.list.data.PromotionDiscountItem2;
import promotion.discount.list.data.PromotionItem;
import promotion.discount.list.item.PromotionDiscountViewHolder;
import promotion.discount.list.item.UnknownPromotionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PromotionDiscountAdapter extends RecyclerView.Adapter {

    public ItemCallback listener;

    public List<PromotionItem> items = new ArrayList<>();

    public ClickHandler clickHandler;

    public PromotionDiscountAdapter() {
        SortOrder sortOrder = SortOrder.Newest;
    }

    public interface ClickHandler {}

    public void clearItems() {
        // Clearing notifies a full data change so that the list redraws empty.
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be a PromotionDiscountItem2; any other PromotionItem makes this cast
        // throw ClassCastException.
        PromotionDiscountItem2 promotionDiscountItem = (PromotionDiscountItem2) items.get(position);

        boolean shouldNotShowUnknown = PromotionTypes.isQtyPromotion(promotionDiscountItem.discount.getTypeDef(), promotionDiscountItem.discount.getDiscountTypeDef())
                || PromotionTypes.isPriceOrQtyV2Promotion(promotionDiscountItem.discount.getTypeDef(), promotionDiscountItem.discount.getDiscountTypeDef())
                || promotionDiscountItem.isNewest();

        if (shouldNotShowUnknown) {
            // View type 1 selects the full promotion row in onCreateViewHolder, and 0 selects the
            // unknown row.
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PromotionItemViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View view = inflater.inflate(PromotionLayouts.unknown_promotion_discount_list_item, parent, false);
            viewHolder = new UnknownPromotionViewHolder(view);
        } else {
            View view = inflater.inflate(PromotionLayouts.promotion_discount_list_item, parent, false);
            // The click handler and callback are read when the holder is created. Setting them on
            // the adapter later does not reach holders that already exist.
            viewHolder = new PromotionDiscountViewHolder(view, clickHandler, listener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder types extend PromotionItemViewHolder, so this cast holds for any holder this
        // adapter creates.
        final PromotionItemViewHolder viewHolder = (PromotionItemViewHolder) holder;
        viewHolder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
