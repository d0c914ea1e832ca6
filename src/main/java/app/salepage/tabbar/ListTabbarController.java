package app.salepage.tabbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.ui.SalePagePromoteBanner;

/**
 * The promotion part of a sale page list, under its tab bar: the banner shows the category's
 * promotions, a touch on the list below hides it, and the toggle of the action bar (tabBar) shows
 * it again.
 */
public class ListTabbarController {

    public boolean hasDiscountPromotion;
    public boolean hasFreeGiftPromotion;

    public View tabBar;
    public SalePagePromoteBanner promoteBanner;
    public View touchContainer;
    public View listContainer;
    public View brandBottom;
    public View emptyContainer;
    public View headerView;
    public RecyclerView.OnScrollListener scrollListener;

    /**
     * Inflates the action bar view of the list; its toggle, shown only while the category has
     * promotions, shows or hides the promotion banner.
     */
    public View inflateActionBar(int layoutRes, int toggleId) {
        View view = LayoutInflater.from(brandBottom.getContext()).inflate(layoutRes, null);
        View toggle = tabBar = view.findViewById(toggleId);
        if (toggle != null) {
            toggle.setVisibility(hasDiscountPromotion || hasFreeGiftPromotion ? View.VISIBLE : View.GONE);
            toggle.setOnClickListener(v -> setBannerShown(promoteBanner == null
                    || promoteBanner.getVisibility() != View.VISIBLE));
        }
        return view;
    }

    /** Shows or hides the line under the tab bar with the toggle. */
    public void setTabbarVisibility(int visibility) {
        if (brandBottom != null) {
            brandBottom.setVisibility(visibility);
        }
    }

    /** Makes the touch area cover the banner, so a touch there hides it. */
    public void updateLayout() {
        if (promoteBanner == null || touchContainer == null) {
            return;
        }
        ViewGroup.LayoutParams params = touchContainer.getLayoutParams();
        if (params != null && promoteBanner.getHeight() > 0) {
            params.height = promoteBanner.getHeight();
            touchContainer.setLayoutParams(params);
        }
    }

    public void setBannerShown(boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        if (promoteBanner != null) {
            promoteBanner.setVisibility(visibility);
        }
        if (touchContainer != null) {
            touchContainer.setVisibility(visibility);
        }
    }
}
