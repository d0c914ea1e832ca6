package couponmain;

import androidx.lifecycle.ViewModel;

/** The coupon screens' view model, shared by the screens of one activity. */
public class CouponMainViewModel extends ViewModel {
}
