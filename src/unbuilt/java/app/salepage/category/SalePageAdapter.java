/*
 * RecyclerView adapter that shows each SalePageShort in a SalePageItemView2 through
 * FreeGiftViewHolder, whose add-to-cart button is put in free-gift mode and made visible. Callers
 * fill the public salePages list and then notify the adapter. viewType is ignored, so every row
 * uses the same holder.
 */
package app.salepage.category;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.ui.AddShoppingCartButton;

import app.promotion.model.PromotionMarker;
import app.salepage.holder.SalePageViewHolder;
import app.ui.flipper.SalePageItemView2;

import java.util.ArrayList;

public class SalePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<SalePageShort> salePages = new ArrayList<SalePageShort>();


    @Override
    public int getItemCount() {
        return salePages.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates FreeGiftViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SalePageViewHolder)holder).bindItem(salePages.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SalePageItemView2 view = new SalePageItemView2(parent.getContext());
        return new FreeGiftViewHolder(view);
    }


    public static class FreeGiftViewHolder extends SalePageViewHolder {

        public SalePageShort salePage;
        public SalePageItemView2 salePageView;

        public FreeGiftViewHolder(SalePageItemView2 v) {
            super(v);
            salePageView = v;
            // The cart mode is set once, when the holder is created, so recycled holders keep
            // free-gift mode.
            v.setAddShoppingCartBtnMode(new AddShoppingCartButton.CartMode.FreeGiftAddToCartMode());
            salePageView.addShoppingCartView.setVisibility(View.VISIBLE);
        }

        @Override
        public void bindItem(SalePageShort salePage, int position) {
            this.salePage = salePage;
            salePageView.setData(salePage);
            // Each bind attaches a new anonymous PromotionMarker with no overrides as the cart
            // listener.
            salePageView.setAddShoppingCartListener(new PromotionMarker() {
            });
        }
    }


}
