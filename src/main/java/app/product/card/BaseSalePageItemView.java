/*
 * Base card view for one sale page in a list: a white RelativeLayout with slight elevation that
 * pushes sale-page data into its title/price block, image and sold-out overlay. Subclasses inflate
 * a layout, assign titleAndPrice and picture, and supply the overlay through getSoldOut. Every
 * setter skips any part left null, so a subclass may leave out any of them.
 */
package app.product.card;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.torlanix.base.views.productinfo.ProductInfoSoldOutView;
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;

import app.shop.base.product.image.ProductImageInfo;
import app.shop.base.product.image.ProductSoldOutInfo;
import app.shop.base.product.image.SalePageData2;
import app.util.ImageLoader;

public abstract class BaseSalePageItemView
    extends RelativeLayout {

    public ProductInfoTitleAndPriceLayout titleAndPrice;
    public ImageView picture;

    /**
     * The sold-out overlay comes from the subclass, and it may be null; setSoldOut checks for
     * that.
     */
    public abstract ProductInfoSoldOutView getSoldOut();

    public BaseSalePageItemView(Context context) {
        super(context);
        // Both constructors apply the same elevation and white background, so cards built in code
        // and cards inflated from XML look the same.
        ViewCompat.setElevation(this, 1f);
        setBackgroundColor(Color.WHITE);
    }

    public BaseSalePageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setElevation(this, 1f);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * The title/price block gets the data and also the section name and type it is shown under;
     * without that block nothing happens.
     */
    public void bindData(SalePageData2 salePageData, String sectionName, String sectionType) {
        if (titleAndPrice != null) {
            titleAndPrice.setData(salePageData);
            titleAndPrice.setFrom(sectionName);
            titleAndPrice.setViewType(sectionType);
        }
    }

    public void setPic(ProductImageInfo imageInfo) {
        if (picture != null) {
            ImageLoader.getInstance(getContext()).displayImage(imageInfo.getImageUrl(), picture);
        }
    }

    /**
     * One sold-out value drives both the price color and the overlay's visibility. Each part is
     * skipped on its own when it is absent.
     */
    public void setSoldOut(ProductSoldOutInfo soldOutInfo) {
        if (titleAndPrice != null) {
            titleAndPrice.setPriceColorBySoldOut(soldOutInfo);
        }
        if (getSoldOut() != null) {
            getSoldOut().setSoldOutVisibility(soldOutInfo);
        }
    }

}
