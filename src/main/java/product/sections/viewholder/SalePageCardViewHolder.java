/*
 * Fills a SalePageSmallItemCardView from a RelatedSalePageModel. Title and price data go in
 * through a SalePageItemData wrapper, together with two analytics labels. The sold-out state and
 * the picture URL are then set on the card.
 */
package product.sections.viewholder;

import android.view.View;

import com.torlanix.category.ui.SalePageSmallItemCardView;
import com.torlanix.data.model.salepage.SalePageShort;

import app.core.StringResources;
import app.core.common.ui.adapter.BaseViewHolder;
import product.sections.model.RelatedSalePageModel;

public class SalePageCardViewHolder extends BaseViewHolder {

    public SalePageSmallItemCardView cardView;

    public SalePageCardViewHolder(View itemView) {
        super(itemView);
        // The row layout's root must itself be the card view, or this cast throws.
        cardView = (SalePageSmallItemCardView)itemView;
    }

    @Override
    public void bind(Object item, int position) {
        RelatedSalePageModel relatedSalePageModel = (RelatedSalePageModel)item;

        bindSalePage(relatedSalePageModel);
    }

    /**
     * The sold-out flag is passed as a lambda, so the card reads IsSoldOut from this sale page
     * object whenever it asks, rather than a value taken at bind time.
     */
    public void bindSalePage(RelatedSalePageModel model) {
        // Bind
        SalePageShort salePageShort = model.salePage;
        // The two strings are analytics labels handed to the card with the data.
        cardView.bindData(new SalePageItemData(this, salePageShort),
                cardView.getContext().getString(StringResources.ga_data_category_favorite_productpage_relate_product),
                cardView.getContext().getString(StringResources.fa_sale_page));

        // For Sold Out
        cardView.setSoldOut(() -> salePageShort.IsSoldOut);

        // Image Url
        cardView.setSingleImageUrl(salePageShort.PicUrl);
    }
}
