/*
 * Binds a CarouselItem to a banner pager above two square banner images. The pager part sizes its
 * pages to the tallest carousel image scaled to screen width and binds the indicator, the same way
 * as the single carousel. Then the first two entries of the banner list fill the left and right
 * images. Each image carries its material as the view tag and has its own click listener. These
 * listeners cast the BannerListener to BannerClickCallback, so a listener without that interface
 * fails only when a banner is tapped.
 */
package app.cms.item.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;
import com.torlanix.ui.SquareImageView;

import com.torlanix.R;
import app.core.ViewIds;
import app.util.ImageLoader;
import app.cms.CmsPageAdapter.BannerListener;
import app.cms.item.data.CarouselItem;
import app.cms.view.BannerPagerAdapter;

import java.util.List;

public class DoubleBannerViewHolder extends BaseViewHolder {

    public InfiniteAutoScrollViewPager pager;
    public OverflowIndicator indicator;
    public SquareImageView leftImage;
    public SquareImageView rightImage;

    public BannerListener listener;

    public DoubleBannerViewHolder(View itemView, BannerListener listener) {
        super(itemView);
        this.listener = listener;

        pager = (InfiniteAutoScrollViewPager) itemView.findViewById(ViewIds.cms_item_view_carousel_view);
        indicator = (OverflowIndicator) itemView.findViewById(ViewIds.cms_item_view_carousel_indicator);
        leftImage = (SquareImageView) itemView.findViewById(ViewIds.cms_item_view_carousel_img_left);
        rightImage = (SquareImageView) itemView.findViewById(ViewIds.cms_item_view_carousel_img_right);
    }

    @Override
    public void bind(Object dataObject) {

        CarouselItem item = (CarouselItem) dataObject;

        List<CmsBannerMaterial> materials = item.data.getCarouselItems();

        // Example: at width 1080, carousel images 600x300 and 600x400 give 540 and 720, so every
        // page is 720 high. Zero heights fall back to 1080 * 0.57, which is 615.
        int height = 0;
        int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        for (CmsBannerMaterial material : materials) {
            int imgHeight = material.getImgHeight();
            int imgWidth = material.getImgWidth();
            if (imgWidth > 0) {
                imgHeight = (int) (screenWidth * ((double) imgHeight / imgWidth));
            }

            height = (imgHeight > height ? imgHeight : height);
        }

        if (height == 0) {
            height = (int) (screenWidth * 0.57);
        }

        BannerPagerAdapter adapter = new BannerPagerAdapter(itemView.getContext(), materials, height);
        adapter.listener = listener;

        pager.setPageHeight(height);
        pager.setAdapter(adapter);

        indicator.bindViewPager(pager);


        // Only indexes 0 and 1 are read, and any further banner entries are ignored.
        List<CmsBannerMaterial> banners = item.data.getBannerItems();

        // True when the list has at least one entry. A banner slot without an entry has the image,
        // tag and listener of a previous bind cleared.
        boolean hasBanner0 = !(banners.size() - 1 < 0);
        if (hasBanner0) {
            CmsBannerMaterial leftMaterial = banners.get(0);
            leftImage.setTag(leftMaterial);
            leftImage.setOnClickListener(new LeftBannerClickListener(this, leftMaterial));

            Context context = itemView.getContext();
                ImageView image = leftImage;
                String path = leftMaterial.getImgUrl();
                // A null image URL still goes to the loader, which then shows the centred no-data
                // icon instead of stretching an image.
                if (path != null) {
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    ImageLoader.getInstance(context).displayImageResized(path, image, R.drawable.bg_default, R.drawable.bg_default);
                } else {
                    image.setScaleType(ImageView.ScaleType.CENTER);
                    ImageLoader.getInstance(context).displayImageResized(path, image, R.drawable.bg_default, R.drawable.ic_cms_nodata);
                }
        } else {
            // Clearing the tag and the listener stops a recycled holder from keeping the previous
            // item's banner or reacting to taps on an empty slot.
            leftImage.setTag(null);
            leftImage.setOnClickListener(null);
            ImageLoader.getInstance(itemView.getContext()).displayImageResized(null, leftImage, R.drawable.bg_default, R.drawable.bg_default);
        }

        // True only when the list has at least two entries. For example, a list of size 1 gives 0
        // < 1, so the right slot is cleared.
        boolean hasBanner1 = !(banners.size() - 1 < 1);
        if (hasBanner1) {
            CmsBannerMaterial rightMaterial = banners.get(1);
            rightImage.setTag(rightMaterial);
            rightImage.setOnClickListener(new RightBannerClickListener(this, rightMaterial));

            Context context = itemView.getContext();
            ImageView image = rightImage;
            String path = rightMaterial.getImgUrl();
            if (path != null) {
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance(context).displayImageResized(path, image, R.drawable.bg_default, R.drawable.bg_default);
            } else {
                image.setScaleType(ImageView.ScaleType.CENTER);
                ImageLoader.getInstance(context).displayImageResized(path, image, R.drawable.bg_default, R.drawable.ic_cms_nodata);
            }
        } else {
            rightImage.setTag(null);
            rightImage.setOnClickListener(null);
            ImageLoader.getInstance(itemView.getContext()).displayImageResized(null, rightImage, R.drawable.bg_default, R.drawable.bg_default);
        }
    }

}
