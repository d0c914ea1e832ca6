/*
 * Opens the fragment's video view with a web section's HTML when tapped, passing the fragment's
 * youtubeUrl along with it.
 */
package e.a.m3.productplus.adapter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.ui.adapter.ClickListener;
import product.sections.model.WebViewModel;

public class WebLinkClickHandler implements ClickListener {

    public final ProductSecondScreenFragment fragment;

    public WebLinkClickHandler(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        String html = ((WebViewModel)item).html;

        FragmentActivity activity = fragment.getActivity();
        // Skips the call when the fragment is detached, or when the HTML is null or empty;
        // TextUtils.isEmpty covers both of these cases.
        if (activity != null && !TextUtils.isEmpty(html)) {
            ProductSecondScreenFragment.showYoutube(fragment, activity, html, fragment.youtubeUrl);
        }
    }
}
