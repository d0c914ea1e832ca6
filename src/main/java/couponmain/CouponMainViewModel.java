package couponmain;

import androidx.lifecycle.ViewModel;

import couponlist.CouponListViewModel;
import keyin.KeyInViewModel;
import mycoupon.MyCouponViewModel;

/** The coupon screens' view model, shared by the screens of one activity. */
public class CouponMainViewModel extends ViewModel {
    /** The coupon screen's tab view models, which this one loads. */
    public CouponListViewModel couponListViewModel;
    public MyCouponViewModel myCouponViewModel;
    public KeyInViewModel keyInViewModel;

    private boolean loaded;

    /** Loads the tabs' coupons, unless they are loaded and no reload is asked. */
    public void loadData(boolean reload) {
        if (loaded && !reload) return;
        loaded = true;
        couponListViewModel.load();
        myCouponViewModel.load();
    }

    /** The next refresh loads the tabs again. */
    public void resetInitState() {
        loaded = false;
    }

    public void refreshData() {
        loadData(false);
    }

    public void reload() {
        loadData(true);
    }
}
