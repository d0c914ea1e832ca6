/*
 * Shows a product card's pictures in an inner ViewPager with a sold-out mask stacked above it.
 * setImageUrls copies the URLs into a list that the inner adapter reads for its count and its
 * pages. The image setting decides both the view's height and each page's scale type. Taps on
 * pages are forwarded to this view's own click listener, and page changes go to the optional
 * scroll listener.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.image.setting.ImageCustomSetting;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

/**
 * A product card's pictures, one page each, with the sold-out mask over them. A tap on a page
 * goes to this view's own click listener.
 */
public class ProductImagePagerView extends FrameLayout {

    /** Told which picture the user paged to. */
    public interface ImagePagerScrollListener {
        void onPageSelected(int position);
    }

    private final ViewPager pager;
    private final ProductInfoSoldOutView soldOutView;
    private final List<String> imageUrls = new ArrayList<>();
    /**
     * Starts as the default setting, a square picture with no scale type given; setCustomSetting
     * replaces it.
     */
    private ImageCustomSetting setting = new ImageCustomSetting();
    private Drawable defaultImg;
    private ImagePagerScrollListener scrollListener;
    /**
     * Only stored and handed back to callers; nothing in this view reads it.
     */
    private String salePageId;

    public ProductImagePagerView(Context context) {
        this(context, null);
    }

    public ProductImagePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The adapter is an inner class, so it reads imageUrls, setting and defaultImg from this
        // view each time it builds a page.
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (scrollListener != null) {
                    scrollListener.onPageSelected(position);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        soldOutView = new ProductInfoSoldOutView(context);
        // Added after the pager, so the mask is drawn on top of the pictures.
        addView(soldOutView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Square unless the card's image setting gives another height to width ratio. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A ratio of zero or below falls back to square.
        double ratio = setting.heightWidthRatio > 0 ? setting.heightWidthRatio : 1.0;
        // The height is forced to the width times the ratio. A width of 300 with ratio 1.5 gives
        // exactly 450, whatever the parent offered.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY));
    }

    public void setImageUrls(List<String> urls) {
        // The list is copied rather than kept, so later changes to the caller's list do not reach
        // the pager; null clears all pages.
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page that exists
        // instead of reusing old ones.
        pager.getAdapter().notifyDataSetChanged();
        // A new set of pictures always opens on the first one.
        pager.setCurrentItem(0, false);
    }

    public ProductInfoSoldOutView getSoldOutView() {
        return soldOutView;
    }

    public void setImagePagerScrollListener(ImagePagerScrollListener listener) {
        scrollListener = listener;
    }

    public void setSalePageId(String salePageId) {
        this.salePageId = salePageId;
    }

    public String getSalePageId() {
        return salePageId;
    }

    public void setCustomSetting(ImageCustomSetting setting) {
        this.setting = setting;
        // Height depends on the ratio, so a new measure pass is requested. Pages already built
        // keep their old scale type until they are rebuilt.
        requestLayout();
    }

    /** Shown on a page whose picture has not loaded. */
    public void setDefaultImg(Drawable drawable) {
        defaultImg = drawable;
        // Rebuilds the pages that exist so they pick up the new placeholder.
        pager.getAdapter().notifyDataSetChanged();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Treats every page as gone on each data change, which makes notifyDataSetChanged
            // rebuild them all.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            // Uses the setting's scale type when one is given, otherwise centre crop.
            imageView.setScaleType(setting.scaleType != null ? setting.scaleType : ImageView.ScaleType.CENTER_CROP);
            // The placeholder stays on screen until the image loader replaces it.
            imageView.setImageDrawable(defaultImg);
            // The ImageView takes the tap, so it calls performClick on the outer view to reach
            // that view's click listener.
            imageView.setOnClickListener(v -> performClick());
            // Asks the app's image loader to fill this page from its URL.
            ImageLoader.getInstance(container.getContext()).displayImage(imageUrls.get(position), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page's view, which is the object that instantiateItem returned.
            container.removeView((View) object);
        }
    }
}
