/*
 * Binds a BannerItem to an auto-scrolling banner pager with a page indicator. All pages share one
 * height, taken as the tallest banner after each is scaled to the screen width. A fresh
 * BannerPagerAdapter carries the materials, that height and the BannerListener, and the pager gets
 * the height before the adapter. The indicator is bound to the pager last.
 */
package app.cms.item.view;

import android.view.View;

import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import app.core.ViewIds;
import app.cms.CmsPageAdapter.BannerListener;
import app.cms.item.data.BannerItem;
import app.cms.view.BannerPagerAdapter;

import java.util.List;

public class CarouselViewHolder extends BaseViewHolder {

    public InfiniteAutoScrollViewPager pager;
    public OverflowIndicator indicator;

    public BannerListener listener;

    public CarouselViewHolder(View itemView, BannerListener listener) {
        super(itemView);
        this.listener = listener;

        pager = (InfiniteAutoScrollViewPager) itemView.findViewById(ViewIds.cms_item_view_carousel_view);
        indicator = (OverflowIndicator) itemView.findViewById(ViewIds.cms_item_view_carousel_indicator);
    }

    @Override
    public void bind(Object dataObject) {
        BannerItem item = (BannerItem) dataObject;

        List<CmsBannerMaterial> materials = item.data.getMaterials();

        // Example with a screen width of 1080: a 750x500 image scales to 1080 * (500 / 750) = 720.
        // A material with width 0 keeps its raw height.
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

        // An empty list or all-zero heights falls back to 57% of the width, for example 1080 *
        // 0.57 = 615.6, truncated to 615.
        if (height == 0) {
            height = (int) (screenWidth * 0.57);
        }

        BannerPagerAdapter adapter = new BannerPagerAdapter(itemView.getContext(), materials, height);
        adapter.listener = listener;

        pager.setPageHeight(height);
        pager.setAdapter(adapter);

        indicator.bindViewPager(pager);
    }

}
