package app.cytero;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.R;
import com.torlanix.data.model.apiresponse.ReturnCode;

import app.rx.EmptySubscriber;
import coupon.repository.ToastHelper;
import util.StringUtils;

/**
 * Tells the member whether the drawn (draw-out, open-card or birthday) e-coupon was taken; a
 * refusal shows the server's message.
 */
public class CyteRoOpenCardGetSubscriber extends EmptySubscriber<ReturnCode> {
    public final FragmentActivity activity;

    public CyteRoOpenCardGetSubscriber(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(ReturnCode result) {
        String message = "API0001".equals(result.ReturnCode)
                ? activity.getString(R.string.coupon_detail_collect_success) : result.Message;
        new ToastHelper().showToast(activity, message);
    }

    @Override
    public void onError(Throwable t) {
        StringUtils.handleError(t);
    }
}
