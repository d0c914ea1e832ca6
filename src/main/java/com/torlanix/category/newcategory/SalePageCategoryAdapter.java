/*
 * RecyclerView adapter over the salePages list that picks a card type for each row and binds it. A
 * HeadSalePageShort at position 0 becomes a header row, and any CountSalePageShort becomes a count
 * row. Every other row uses defaultViewType: 0 gives a large card, 2 a normal card, and 1 or any
 * other value a small card. Binding hands the row to the holder and then reports item rows to
 * eventListener, with the index shifted back by one when a header is present. categoryName,
 * extraInfo and itemListener are passed to item holders when they are created, so they should be
 * set before rows are first shown.
 */
package com.torlanix.category.newcategory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.category.ui.SalePageSmallItemCardView;
import com.torlanix.data.model.salepage.SalePageShort;

import com.torlanix.R;
import app.analytics2.ItemCallback;
import app.product.card.LargeSalePageItemView;
import app.product.card.NormalSalePageItemView;
import app.salepage.holder.SalePageViewHolder;

import java.util.ArrayList;

@Deprecated
public class SalePageCategoryAdapter extends RecyclerView.Adapter {

    public ArrayList<SalePageShort> salePages = new ArrayList();
    /**
     * Row type for ordinary items; see onCreateViewHolder for how each value maps to a card.
     */
    public int defaultViewType;
    @Nullable
    public String categoryName;
    /* 商品點擊事件額外資訊*/
    @Nullable
    public String extraInfo;

    public ItemListener itemListener;

    public ItemCallback eventListener;

    public interface ItemListener {
        void onItemClick(SalePageShort salePage, int position);
    }

    public static class HeadSalePageShort extends SalePageShort {
    }

    public static class CountSalePageShort extends SalePageShort {
    }

    @Override
    public int getItemCount() {
        return salePages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header type applies only at position 0; a HeadSalePageShort anywhere else falls
        // through to the later checks.
        if (!salePages.isEmpty() && salePages.get(position) instanceof HeadSalePageShort && position == 0) {
            return 3;
        } else if (!salePages.isEmpty() && salePages.get(position) instanceof CountSalePageShort ) {
            return 4;
        } else {
            return defaultViewType;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only SalePageViewHolder subclasses.
        SalePageViewHolder viewHolder = (SalePageViewHolder) holder;
        SalePageShort sps = salePages.get(position);
        viewHolder.bind(sps, position);

        if (eventListener != null) {
            if (viewHolder instanceof SalePageViewHolder.ItemViewHolder) {
                // With a header at position 0, the item at adapter position 3 is reported as index
                // 2, so reported indexes count items only.
                if (getItemViewType(0) == 3) {
                    eventListener.onItem(sps, position - 1);
                } else {
                    eventListener.onItem(sps, position);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SalePageViewHolder holder;

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            LargeSalePageItemView itemView = new LargeSalePageItemView(parent.getContext());

            // The values are passed when the holder is created, so reassigning these fields later
            // does not reach holders that already exist.
            holder = new SalePageViewHolder.ItemViewHolder(itemView, itemListener, this.categoryName, this.extraInfo);
        } else if (viewType == 2) {
            NormalSalePageItemView itemView = new NormalSalePageItemView(parent.getContext());

            holder = new SalePageViewHolder.ItemViewHolder(itemView, itemListener, this.categoryName, this.extraInfo);
        } else if (viewType == 1) {
            SalePageSmallItemCardView itemView = new SalePageSmallItemCardView(parent.getContext());

            holder = new SalePageViewHolder.ItemViewHolder(itemView, itemListener, this.categoryName, this.extraInfo);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.salepage_list_header_item, parent, false);
            holder = new SalePageViewHolder.BannerViewHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.salepage_list_count_item, parent, false);
            holder = new SalePageViewHolder.CountViewHolder(view);
        } else {
            SalePageSmallItemCardView itemView = new SalePageSmallItemCardView(parent.getContext());

            holder = new SalePageViewHolder.ItemViewHolder(itemView, itemListener, this.categoryName, this.extraInfo);
        }

        return holder;
    }
}
