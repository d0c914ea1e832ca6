/*
 * Large sale-page card whose picture area is an image pager. It handles several images, a sale
 * page id and page-change callbacks, and it holds the sold-out overlay. Taps on the pager are
 * passed on to the card itself, and the title/price block comes from the same inflated layout.
 * Calls that set images go straight to the pager.
 */
package app.product.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.base.views.productinfo.ProductInfoSoldOutView;
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;

import com.torlanix.R;
import app.core.ViewIds;
import app.shop.base.product.image.MultiImageCardView;
import app.shop.base.product.image.ProductImageInfo;

import java.util.Collections;
import java.util.List;

public class LargeSalePageItemView
        extends BaseSalePageItemView
        implements MultiImageCardView {

    public ProductImagePagerView imagePager;

    public LargeSalePageItemView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true, the layout is added under this view and the returned root is
        // this view, so the lookups below search the card itself.
        View root = inflater.inflate(R.layout.salepage_list_large_item, this,
                true);
        imagePager = (ProductImagePagerView) root.findViewById(ViewIds.salepage_list_large_item_pic);
        // The pager has its own click listener. The forwarder turns each pager tap into a click on
        // the card, so a listener set on the card still fires.
        imagePager.setOnClickListener(new ItemClickForwarder(this));
        titleAndPrice = (ProductInfoTitleAndPriceLayout) root
                .findViewById(ViewIds.salepage_list_large_item_title_and_price_layout);
        titleAndPrice.setLayoutPaddingByDp(12);
    }

    /**
     * This constructor never assigns picture, so the inherited null check makes this a no-op here;
     * images go through setImageUrls or setSingleImageUrl.
     */
    @Override
    @Deprecated
    public void setPic(ProductImageInfo imageInfo) {
        super.setPic(imageInfo);
    }

    public void setSingleImageUrl(String url) {
        imagePager.setImageUrls(Collections.singletonList(url));
    }

    /**
     * The overlay lives inside the pager, so setSoldOut toggles the pager's view.
     */
    @Override
    public ProductInfoSoldOutView getSoldOut() {
        return imagePager.getSoldOutView();
    }

    @Override
    public void setImageUrls(List<String> iconFileNames) {
        imagePager.setImageUrls(iconFileNames);
    }

    public void setPageChangeListener(ProductImagePagerView.ImagePagerScrollListener listener) {
        imagePager.setImagePagerScrollListener(listener);
    }

    @Override
    public void setSalePageId(String pageId) {
        imagePager.setSalePageId(pageId);
    }
}
