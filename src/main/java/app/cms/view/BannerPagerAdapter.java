/*
 * Feeds a ViewPager with banner images, one ImageView per material, and makes the banners seem
 * endless by reporting a large page count and wrapping each position with a modulo. Every page
 * gets a click handler that passes its material to the listener field, which the constructor does
 * not set. Pages are added to the container when instantiated and removed when destroyed, and the
 * page view itself serves as the key object.
 */
package app.cms.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

import com.torlanix.R;
import app.util.ImageLoader;
import app.cms.banner.CmsBannerItemHolder;
import app.cms.CmsPageAdapter;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter implements CmsBannerItemHolder {

    public List<CmsBannerMaterial> materials;

    public Context context;

    public int imageHeight;

    public CmsPageAdapter.BannerListener listener;


    public BannerPagerAdapter(Context context, List<CmsBannerMaterial> materials, int imageHeight) {
        this.context = context;
        this.imageHeight = imageHeight;
        this.materials = materials;
    }

    @Override
    public int getRealCount() {
        return materials.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // With zero or one banner the real count is used, so a single image does not loop; with
        // three banners the pager sees 30000 pages.
        if (getRealCount() <= 1) {
            return getRealCount();
        } else {
            return 30000;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Wraps a virtual position onto the real list: with 3 materials, position 7 gives 7 % 3 =
        // 1, the second material.
        final CmsBannerMaterial material = this.materials.get(position % getRealCount());
        ImageView iv = new ImageView(context);
        iv.setTag(material);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The listener is read at click time, so it must be assigned before any banner is
                 // tapped or this call throws.
                 listener.onBannerClick(material);
            }
        });

        String imgUrl = material.getImgUrl();
        if (imgUrl != null) {
            iv.setScaleType(ImageView.ScaleType.FIT_START);
            ImageLoader.getInstance(context)
                    .displayImageResized(imgUrl,
                            iv,
                            R.drawable.bg_default,
                            R.drawable.bg_default);
        } else {
            // A missing URL is still passed to the loader, but with the no-data drawable as the
            // last argument and a centered scale type in place of top alignment.
            iv.setScaleType(ImageView.ScaleType.CENTER);
            ImageLoader.getInstance(context)
                    .displayImageResized(imgUrl,
                            iv,
                            R.drawable.bg_default,
                            R.drawable.ic_cms_nodata);
        }

        ViewGroup.LayoutParams layoutParams =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width fills the pager, but the height is fixed to the pixel value given to the
        // constructor, whatever the image's own size.
        layoutParams.height = imageHeight;
        iv.setLayoutParams(layoutParams);

        container.addView(iv);
        return iv;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so matching a page to its view only
        // needs an equality check.
        return view.equals(object);
    }
}
