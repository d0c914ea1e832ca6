/*
 * Builds and shows the rows of a promotion detail list. The two create methods turn sale pages or
 * shop categories into PromotionDetailItem rows, pairing products left and right and padding an
 * odd count with a blank cell; they only return lists, so nothing shows until the rows are placed
 * in items. The RecyclerView asks each item for its view type and lets it bind. onCreateViewHolder
 * makes a view for each type and hands the click listener and tracking callback to it, so both
 * must be set before holders are first created.
 */
package app.promotion.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.promotion.PromotionShopCategory;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.module.promotion.ui.view.PromotionDetailFreeGiftHeader;
import com.torlanix.module.promotion.ui.view.PromotionDetailHeader;
import com.torlanix.module.promotion.ui.view.PromotionSectionHeaderView;

import java.util.ArrayList;

import app.analytics2.ItemCallback;
import app.core.ShopApp;
import app.promotion.salepage.SalePageItemView;
import app.types.ListMode;

/**
 * The rows of the promotion detail grid (PromotionDetailItem): each item names its view type and
 * binds the holder made for it. Types: 1 info (rules and free gifts), 2 overview, 3 product cell,
 * 4 section header, 5 blank cell, 6 more link.
 */
public class PromotionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Handles the taps of the rows (more links, free gifts). */
    public interface PromoteItemClickListener {
    }

    /**
     * Passed to every row's bind; its PromotionDetail.Id also tags the section header rows.
     */
    public PromotionDetail promotionDetail;
    public final boolean fromShoppingCart;
    /**
     * The rows in display order, indexed directly by adapter position, so any change to it needs a
     * notify call for the list to match.
     */
    public ArrayList<PromotionDetailItem> items = new ArrayList<>();
    /**
     * Read only when a holder is created, so a later change reaches only holders made after it;
     * the same holds for clickListener.
     */
    public ItemCallback trackingCallback;
    public PromoteItemClickListener clickListener;

    public PromotionDetailAdapter(PromotionDetail promotionDetail, boolean fromShoppingCart) {
        this.promotionDetail = promotionDetail;
        this.fromShoppingCart = fromShoppingCart;
    }

    /** The promotion's products in two columns, with the add-to-cart button; an odd count is padded. */
    public ArrayList<PromotionDetailItem> createSalePageItems(ArrayList<SalePageShort> salePages, boolean inShoppingCartMode) {
        ArrayList<PromotionDetailItem> list = new ArrayList<>();
        // A null or empty list gives no rows, not even the header.
        if (salePages == null || salePages.isEmpty()) {
            return list;
        }
        // This header carries a null list mode, unlike the category headers, which use ListMode.s.
        list.add(new PromotionDetailItem.PromotionProductsHeaderItem(
                ShopApp.getResources().getString(R.string.promotion_products), promotionDetail.PromotionDetail.Id, null));
        // Even indexes go to the left column and odd ones to the right, each keeping its index;
        // e.g. 5 pages give L0 R1 L2 R3 L4.
        for (int i = 0; i < salePages.size(); i++) {
            if (i % 2 == 0) {
                list.add(new PromotionDetailItem.LeftSalePageWithCartItem(salePages.get(i), inShoppingCartMode, i));
            } else {
                list.add(new PromotionDetailItem.RightSalePageWithCartItem(salePages.get(i), inShoppingCartMode, i));
            }
        }
        // With an odd count a blank cell follows the last left item, so 5 pages give header, L0,
        // R1, L2, R3, L4, blank.
        if (salePages.size() % 2 == 1) {
            list.add(new PromotionDetailItem.EmptyItem());
        }
        return list;
    }

    /** Each shop category of the promotion: its header, its first products and a link to it. */
    public ArrayList<PromotionDetailItem> createShopCategoryItems(ArrayList<PromotionShopCategory> categories, boolean inShoppingCartMode) {
        ArrayList<PromotionDetailItem> list = new ArrayList<>();
        // A null list gives no rows; each category's SalePageList must be non-null, as it is read
        // without a check.
        if (categories == null) {
            return list;
        }
        for (PromotionShopCategory category : categories) {
            list.add(new PromotionDetailItem.PromotionProductsHeaderItem(category.Title, promotionDetail.PromotionDetail.Id, ListMode.s));
            // These rows use the plain sale page items, not the with-cart ones, and indexes
            // restart at 0 in each category.
            for (int i = 0; i < category.SalePageList.size(); i++) {
                if (i % 2 == 0) {
                    list.add(new PromotionDetailItem.LeftSalePageItem(category.SalePageList.get(i), inShoppingCartMode, i));
                } else {
                    list.add(new PromotionDetailItem.RightSalePageItem(category.SalePageList.get(i), inShoppingCartMode, i));
                }
            }
            if (category.SalePageList.size() % 2 == 1) {
                list.add(new PromotionDetailItem.EmptyItem());
            }
            // Each category ends with a more link; an empty category gives just its header and
            // this link.
            list.add(new PromotionDetailItem.ShopCategoryMoreItem(category.Title, category.CategoryId, ListMode.s));
        }
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // The item decides the type, so the numbers it returns must match the cases in
        // onCreateViewHolder.
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 5 (blank) and any unknown type fall to the default case, a holder around an empty
        // View.
        switch (viewType) {
            case 1: {
                PromotionDetailFreeGiftHeader view = new PromotionDetailFreeGiftHeader(parent.getContext(), null);
                // The free gift header keeps the listener set at this moment.
                view.setOnPromoteItemClickListener(clickListener);
                return new InfoViewHolder(view);
            }
            case 2:
                return new OverviewViewHolder(new PromotionDetailHeader(parent.getContext(), null));
            case 3:
                // The holder keeps the tracking callback for the item to use when binding.
                return new SalePageViewHolder(new SalePageItemView(parent.getContext()), trackingCallback);
            case 4:
                return new HeaderViewHolder(new PromotionSectionHeaderView(parent.getContext(), null), trackingCallback);
            case 6:
                return new MoreViewHolder(new TextView(parent.getContext()), clickListener);
            default:
                // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is left to the item, which gets the holder made for its own type plus the whole
        // promotion detail.
        items.get(position).bindViewHolder(holder, promotionDetail);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

/**
 * Keeps its view typed so an item can bind it without casting itemView; the other holders below do
 * the same.
 */
class InfoViewHolder extends RecyclerView.ViewHolder {
    final PromotionDetailFreeGiftHeader infoView;

    InfoViewHolder(PromotionDetailFreeGiftHeader view) {
        super(view);
        infoView = view;
    }
}

class OverviewViewHolder extends RecyclerView.ViewHolder {
    final PromotionDetailHeader overview;

    OverviewViewHolder(PromotionDetailHeader view) {
        super(view);
        overview = view;
    }
}

class SalePageViewHolder extends RecyclerView.ViewHolder {
    final SalePageItemView salePageView;
    final ItemCallback trackingCallback;

    SalePageViewHolder(SalePageItemView view, ItemCallback trackingCallback) {
        super(view);
        salePageView = view;
        this.trackingCallback = trackingCallback;
    }
}

class HeaderViewHolder extends RecyclerView.ViewHolder {
    final PromotionSectionHeaderView header;
    final ItemCallback trackingCallback;

    HeaderViewHolder(PromotionSectionHeaderView view, ItemCallback trackingCallback) {
        super(view);
        header = view;
        this.trackingCallback = trackingCallback;
    }
}

/**
 * Keeps the listener so the bound item can wire the link's tap to it.
 */
class MoreViewHolder extends RecyclerView.ViewHolder {
    final TextView textView;
    final PromotionDetailAdapter.PromoteItemClickListener clickListener;

    MoreViewHolder(TextView view, PromotionDetailAdapter.PromoteItemClickListener clickListener) {
        super(view);
        textView = view;
        this.clickListener = clickListener;
    }
}
