/*
 * Shows an album detail: title, date, subtitle and a swipeable gallery with a "page/count"
 * indicator. bind builds a GalleryPagerAdapter over the gallery list, attaches a
 * GalleryImageListener and the pageChangeListener, and sets the indicator to "1/n". The listener
 * keeps the indicator text current. It shows the indicator fully while dragging or after a page
 * change, and fades it out once the pager is idle. It also writes the selected raw position into
 * the presenter's currentPage.
 */
package app.infomodule.detail.viewholder;

import android.animation.ObjectAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import app.core.ShopApp;
import app.res.id.ViewIds;
import app.infomodule.detail.InfoModuleDetailContract;
import app.shop.module.infomodule.ui.detail.InfoModuleDetailPresenter;
import app.infomodule.detail.InfoModuleViewHolder;
import app.shop.module.infomodule.ui.detail.item.AlbumItem;
import app.shop.module.infomodule.ui.detail.item.GalleryPagerAdapter;
import app.shop.module.infomodule.ui.detail.item.InfoModuleItem;
import app.shop.widget.carousel.adapter.CarouselAdapter;
import app.util.string.FormatUtils;
import util.StringUtils;

public class AlbumViewHolder extends InfoModuleViewHolder {

    public TextView titleText;
    public TextView introText;
    public TextView indicatorText;
    public TextView postDateText;

    public ViewGroup pagerLayout;
    public InfoModuleDetailContract.DetailListener listener;
    public InfoModuleDetailPresenter presenter;

    public InfiniteAutoScrollViewPager viewPager;
    public CarouselAdapter adapter;
    /**
     * Holds the running fade so that a new drag, idle state or page change can cancel it before
     * restarting the fade or resetting the alpha.
     */
    public ObjectAnimator fadeAnimator;

    /**
     * Reads the adapter and fadeAnimator fields, so bind must have set adapter before any page
     * event arrives.
     */
    public InfiniteAutoScrollViewPager.PageChangeListener pageChangeListener = new InfiniteAutoScrollViewPager.PageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // When scrolling stops, any earlier fade is cancelled; the indicator then stays
                // visible for 3000 ms and fades to transparent over 500 ms.
                case ViewPager.SCROLL_STATE_IDLE:
                    if (fadeAnimator != null) {
                        fadeAnimator.cancel();
                    }
                    fadeAnimator = ObjectAnimator.ofFloat(indicatorText, "alpha", 1f, 0f);
                    fadeAnimator.setStartDelay(3000);
                    fadeAnimator.setDuration(500);
                    fadeAnimator.start();
                    break;
                // Touching the pager cancels any fade and makes the indicator fully opaque at
                // once.
                case ViewPager.SCROLL_STATE_DRAGGING:
                    if (fadeAnimator != null) {
                        fadeAnimator.cancel();
                    }
                    indicatorText.setAlpha(1.0f);
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
            }

        }

        @Override
        public void onPageSelected(int position) {

            // The modulo below needs count above zero; with count zero it throws
            // ArithmeticException.
            int count = adapter.getCount();
            // start display start page again when you scroll to end page.
            int pageNumber = position % count;
            // The raw position can exceed the page count, so the modulo folds it into 0..count-1
            // and this increment makes it one-based. For example, position 7 with 5 images gives 7
            // % 5 = 2, shown as "3/5".
            ++pageNumber;

            indicatorText.setText(FormatUtils.newBuilderFromString(pageNumber + "/").append(count).toString());

            if (fadeAnimator != null) {
                fadeAnimator.cancel();
            }
            indicatorText.setAlpha(1.0f);

            // The presenter receives the raw, unfolded position, not the one-based number shown in
            // the indicator.
            if (presenter != null) {
                ((InfoModuleDetailContract) presenter).currentPage = position;
            }
        }
    };

    /**
     * Looks up all views once; listener is read later by GalleryImageListener to reach the host
     * fragment.
     */
    public AlbumViewHolder(View itemView,
            InfoModuleDetailContract.DetailListener listener,
            InfoModuleDetailPresenter presenter) {
        super(itemView);

        this.listener = listener;

        this.titleText = itemView.findViewById(ViewIds.infomodule_detail_title_txt);
        this.postDateText = itemView.findViewById(ViewIds.infomodule_detail_post_date_txt);
        this.viewPager = itemView.findViewById(ViewIds.infomodule_detail_album_viewpager);
        this.pagerLayout = itemView.findViewById(ViewIds.infomodule_detail_album_pager_layout);
        this.indicatorText = itemView.findViewById(ViewIds.infomodule_detail_album_indicator);
        this.introText = itemView.findViewById(ViewIds.infomodule_detail_introduction_txt);

        this.presenter = presenter;
    }

    @Override
    public void bind(InfoModuleItem item, int position) {
        AlbumItem albumItem = (AlbumItem) item;

        this.titleText.setText(StringUtils.toSafeString(albumItem.data.getTitle()));
        this.postDateText.setText(StringUtils.toSafeString(albumItem.data.getPublishedDate()));

        viewPager.setVisibility(View.VISIBLE);

        // The pager container fills the width and is 300 dp tall, converted to pixels with the
        // app's display metrics.
        pagerLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        pagerLayout.getLayoutParams().height = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300,
                        ShopApp.getResources().getDisplayMetrics());

        // A new adapter and click listener are created on every bind, replacing those of any album
        // shown earlier in this holder.
        this.adapter = new GalleryPagerAdapter(itemView.getContext(), albumItem.data.getGalleryList());
        this.adapter.listener = new GalleryImageListener(this, albumItem);

        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setLayoutMargin(63);
        this.viewPager.setPageChangeListener(this.pageChangeListener);

        // The indicator starts at "1/n" when there are images and is hidden when there are none.
        if (this.adapter.getCount() > 0) {
            this.indicatorText.setVisibility(View.VISIBLE);
            indicatorText.setText(FormatUtils.newBuilderFromString("1/").append(this.adapter.getCount()).toString());
        } else {
            this.indicatorText.setVisibility(View.GONE);
        }

        this.introText.setText(albumItem.data.getSubtitle());
        this.introText.setVisibility(View.VISIBLE);
    }
}
