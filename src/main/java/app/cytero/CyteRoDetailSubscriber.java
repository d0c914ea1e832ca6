package app.cytero;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.cytero.CyteRoIncludeDetail;

import app.rx.EmptySubscriber;
import coupon.repository.ToastHelper;
import util.StringUtils;

/**
 * Checks the first-download e-coupon the dialog offers while its page opens: a coupon the server
 * no longer gives out is reported with the server's message.
 */
public class CyteRoDetailSubscriber extends EmptySubscriber<CyteRoIncludeDetail> {
    public final FragmentActivity activity;

    public CyteRoDetailSubscriber(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(CyteRoIncludeDetail detail) {
        if (!"API0001".equals(detail.ReturnCode)) {
            new ToastHelper().showToast(activity, detail.Message);
        }
    }

    @Override
    public void onError(Throwable t) {
        StringUtils.handleError(t);
    }
}
