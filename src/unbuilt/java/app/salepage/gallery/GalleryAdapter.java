/*
 * Supplies sale page images to a ViewPager, one page per image, with each image loaded from a URL
 * built out of its PicUrl. Callers fill salePageImages and notify the pager, and getItemPosition
 * returning POSITION_NONE makes every page rebuild on each change. Tapping a page collects URLs
 * for all images and opens the large-picture screen at that page's index, through the listener's
 * fragment. No pager state is saved or restored.
 */
package app.salepage.gallery;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.data.model.salepage.SalePageImage;

import app.core.LayoutRes;
import app.core.ViewIds;
import app.util.ImageLoader;
import app.ui.radio.Navigator;

import java.util.ArrayList;

public class GalleryAdapter extends PagerAdapter {
    /**
     * Public and mutable. getCount and instantiateItem read it directly, so it must hold at least
     * position + 1 entries when a page is built.
     */
    public ArrayList<SalePageImage> salePageImages;
    public GalleryListener listener;

    public GalleryAdapter(GalleryListener listener) {
        salePageImages = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return salePageImages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to recreate all pages when
        // notifyDataSetChanged is called
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View pager;
        // A null container tag means a new page is inflated. Otherwise the view stored in the tag
        // is returned as it is and is not added to the container again.
        if (container.getTag() == null){
            pager = LayoutInflater.from(container.getContext()).inflate(LayoutRes.product_salepage_gallery_picture, container, false);
            pager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, taps do nothing.
                    if (listener == null) {
                        return;
                    }

                    ArrayList<String> picUrlList = new ArrayList<>();
                    for (int i = 0, count = salePageImages.size(); i < count; i++) {
                        // URLs are rebuilt at tap time: PicUrl P becomes "https:" + P + ".png",
                        // the same form used to display the page.
                        picUrlList.add("https:" + salePageImages.get(i).PicUrl + ".png");
                    }
                    // Opens the full-size pictures at the tapped position
                    FragmentActivity activity = ((SalePageGalleryListener) listener).fragment.getActivity();
                    if (activity != null) {
                        Navigator.openLargePicture(activity, picUrlList, position, null, 1);
                    }
                }
            });
            ImageView image = pager.findViewById(ViewIds.gallery_item_image);
            ImageLoader
                    .getInstance(container.getContext())
                    .displayImage("https:" + salePageImages.get(position).PicUrl + ".png", image);

            // Inserted at index 0 of the container; destroyItem later removes it through the same
            // view object.
            container.addView(pager, 0);
        } else {
            pager = (View) container.getTag();
        }

        return pager;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a page matches its key only
        // when the two are equal.
        return view.equals(object);
    }

    /**
     * Left empty, and saveState returns null, so pages are rebuilt from salePageImages instead of
     * being restored.
     */
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public interface GalleryListener {
    }

    public interface GalleryCallback {
    }
}
