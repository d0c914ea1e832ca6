package app.cytero;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.data.model.php.PhpCouponTakeResponse;

import app.rx.EmptySubscriber;
import coupon.repository.ToastHelper;
import util.StringUtils;

/**
 * Tells the member whether the first-download coupon was taken: the coupon service answers
 * "success", or gives its reason in the message.
 */
public class CouponApplySubscriber extends EmptySubscriber<PhpCouponTakeResponse> {
    public final FragmentActivity activity;

    public CouponApplySubscriber(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(PhpCouponTakeResponse response) {
        String message = "success".equals(response.getStatus())
                ? activity.getString(R.string.coupon_detail_collect_success) : response.getMessage();
        new ToastHelper().showToast(activity, message);
    }

    @Override
    public void onError(Throwable t) {
        StringUtils.handleError(t);
    }
}
