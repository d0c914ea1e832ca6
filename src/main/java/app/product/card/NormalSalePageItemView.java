/*
 * Standard sale-page card. It inflates a layout holding a single image, a sold-out overlay and a
 * title/price block, and assigns all three parts to the base class's hooks. As a result every base
 * setter (bindData, setPic, setSoldOut) has a view to act on.
 */
package app.product.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torlanix.base.views.productinfo.ProductInfoSoldOutView;
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;

import com.torlanix.R;
import app.core.ViewIds;

public class NormalSalePageItemView
    extends BaseSalePageItemView {

    public ProductInfoSoldOutView soldOutView;

    public NormalSalePageItemView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.salepage_list_normal_item, this, true);
        picture = (ImageView) root.findViewById(ViewIds.salepage_list_normal_item_pic);
        // This overlay is what getSoldOut returns, so the base setSoldOut shows or hides it.
        soldOutView = (ProductInfoSoldOutView) root.findViewById(ViewIds.salepage_list_normal_item_soldout);
        titleAndPrice = (ProductInfoTitleAndPriceLayout) root
            .findViewById(ViewIds.salepage_list_normal_item_title_and_price_layout);
        titleAndPrice.setLayoutPaddingByDp(12);
    }

    @Override
    public ProductInfoSoldOutView getSoldOut() {
        return soldOutView;
    }
}
