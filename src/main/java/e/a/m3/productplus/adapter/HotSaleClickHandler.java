/*
 * Handles a tap on a related hot-sale product card. After checking that the fragment still has an
 * activity, it sends a category event. It then sends a product-click event carrying the list
 * position and a result-path event carrying the rank. Finally it opens the product page for that
 * sale page id.
 */
package e.a.m3.productplus.adapter;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.salepage.SalePageShort;

import app.core.StringResources;
import app.analytics2.GaEventTracker;
import app.ui.adapter.ClickListener;
import app.navigation.AnalyticsPage;
import app.ui.radio.Navigator;
import product.sections.model.RelatedSalePageModel;
import app.util.string.FormatUtils;

public class HotSaleClickHandler implements ClickListener {

    public final ProductSecondScreenFragment fragment;

    public HotSaleClickHandler(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        RelatedSalePageModel model = (RelatedSalePageModel)item;

        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        // [GA]
        GaEventTracker.trackCategoryEvent(fragment.getContext().getString(StringResources.ga_category_product_page),
                fragment.getContext().getString(StringResources.ga_action_product_page_click_related));

        SalePageShort salePageShort = model.salePage;
        // position is the adapter position passed to onItemClick, not the model's own position
        // field.
        GaEventTracker.logProductClick(
                String.valueOf(salePageShort.SalePageId),
                salePageShort.Title,
                null,
                position,
                AnalyticsPage.ProductHotSale.format(fragment.getContext()),
                null
        );

        // rank is stored zero-based, so 1 is added before logging. The label is built as
        // "(id)title", for example "(123)Shoes" for SalePageId 123 and title Shoes.
        GaEventTracker.logResultWay(
                fragment.getString(StringResources.fa_sale_page),
                fragment.getString(StringResources.fa_category_hot_sale_ranking),
                model.rank + 1,
                FormatUtils.newBuilderFromString("(")
                        .append(salePageShort.SalePageId)
                        .append(")")
                        .append(salePageShort.Title)
                        .toString()
        );

        // RelatedSalePageItemClick
        Navigator.openProductPage(activity, salePageShort.SalePageId);
    }
}
