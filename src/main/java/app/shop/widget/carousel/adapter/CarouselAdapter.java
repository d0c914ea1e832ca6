package app.shop.widget.carousel.adapter;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of images in a carousel; a tapped image goes to the listener with its position.
 */
public abstract class CarouselAdapter extends PagerAdapter {

    public interface ItemClickListener {
        void onImageClick(int position);
    }

    public ItemClickListener listener;
}
