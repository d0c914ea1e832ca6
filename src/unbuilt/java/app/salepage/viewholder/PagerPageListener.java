/*
 * Syncs a pager view holder's page indicator and saved gallery position with its ViewPager's page
 * changes.
 */
package app.salepage.viewholder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.salepage.gallery.GalleryCallbackImpl;

public class PagerPageListener implements ViewPager.OnPageChangeListener {

    public final PagerViewHolder host;

    public PagerPageListener(PagerViewHolder host) {
        this.host = host;
    }

    @Override public void onPageSelected(int position) {
        if (host.pageIndicator != null) {
            // Shows the 1-based position over the adapter's count: position 2 of 5 pages reads
            // 3/5.
            host.pageIndicator.setText(
                    String.valueOf(position + 1) + "/" + host.viewPager.getAdapter().getCount()
            );
        }

        // The callback is cast to GalleryCallbackImpl so the selected position is stored in its
        // pageState.
        if (host.callback != null) {
            ((GalleryCallbackImpl) host.callback).pageState.position = position;
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override public void onPageScrollStateChanged(int state) {
        final View pageIndicator = host.pageIndicator;
        if (pageIndicator == null) {
            return;
        }

        // Once scrolling stops, the holder's showIndicator takes over; during a drag or settle,
        // any fade is cancelled and the indicator kept opaque.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            host.showIndicator(pageIndicator);
        } else {
            if (host.fadeAnimator != null) {
                host.fadeAnimator.cancel();
            }
            if (pageIndicator != null) {
                pageIndicator.setAlpha(1);
            }
        }
    }
}
