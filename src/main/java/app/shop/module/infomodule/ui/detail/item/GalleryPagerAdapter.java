/*
 * Supplies one carousel page per image URL. Each page is a new center-cropped ImageView, loaded
 * through ImageLoader and added to the container. The view is also returned as the page's key, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package app.shop.module.infomodule.ui.detail.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import app.shop.widget.carousel.adapter.CarouselAdapter;
import app.util.ImageLoader;

/**
 * An album's pictures, one page each.
 */
public class GalleryPagerAdapter extends CarouselAdapter {

    public final Context context;
    public final List<String> imageUrls;

    public GalleryPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // The list is read live, so if it changes the pager must be told through
        // notifyDataSetChanged.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance(context).displayImage(imageUrls.get(position), image);
        // The listener is read at tap time, not when the page is made, so a listener set later
        // still gets taps; position indexes imageUrls.
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageClick(position);
            }
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
