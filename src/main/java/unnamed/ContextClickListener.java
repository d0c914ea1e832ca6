/*
 * Handles two clicks on a coupon product fragment. Mode 0 reloads the coupon through the
 * fragment's presenter with false, and mode 1 opens the homepage with the fragment's context.
 */
package unnamed;

import android.view.View;

import app.navigation.PageNavigator;
import app.coupon.product.CouponProductFragment;

public final class ContextClickListener implements View.OnClickListener {
    public final int mode;
    public final Object fragment;

    @Override
    public void onClick(View view) {
        // The mode is set once in the constructor, so each instance always takes the same branch.
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                PageNavigator.openHomepage(((CouponProductFragment) this.fragment).getContext());
            } else {
                throw null;
            }
        } else {
            ((CouponProductFragment) this.fragment).getPresenter().loadCoupon(false);
        }
    }

    public ContextClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
