/*
 * Click handler for the floating zoom button. When the fragment is attached and has HTML content,
 * it opens that content through ProductSecondScreenFragment.showYoutube, which prepends a YouTube
 * embed if youtubeUrl is set, and then logs a zoom-click analytics event.
 */
package e.a.m3.productplus.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.core.StringResources;
import app.analytics2.GaEventTracker;

public class ZoomClickListener implements View.OnClickListener {

    public final ProductSecondScreenFragment fragment;

    public ZoomClickListener(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();

        if (fragment.htmlContent != null && activity != null) {
            ProductSecondScreenFragment.showYoutube(fragment, activity, fragment.htmlContent, fragment.youtubeUrl);

            GaEventTracker.trackCategoryEvent(
                    fragment.getContext().getString(StringResources.ga_category_product_page),
                    fragment.getContext().getString(StringResources.ga_action_product_page_click_zoom));
        }
    }
}
