/*
 * Fetches one coupon's store code, for the coupon and slave ids it was built with, and reports it
 * to the page view. loadCoupon shows loading, then picks either the barcode lookup (history) or
 * the verify call with the app version (use). It prepares the call through RxHelper and maps the
 * reply with the matching CouponRepository converter. Failures become a string from errorMessage,
 * shown both on the page and as a toast. The subscription goes into the shared disposableHolder,
 * so clearing that holder stops a pending load.
 */
package com.torlanix.module.coupon.ui.use.offline;

import android.content.Context;

import com.torlanix.data.model.cytero.CyteRoVerify;
import com.torlanix.module.coupon.model.CouponOffline;
import com.torlanix.module.coupon.service.CouponVerifyException;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.cms.config.AppConfig;
import app.lib.rx.util.RxHelper;
import app.resources.StringIds;
import app.rx.DisposableHolder;
import coupon.repository.CouponRepository;
import coupon.repository.ToastHelper;
import io.reactivex.Flowable;

/**
 * Gets the code that the cashier takes for a coupon used in store: on the use page the coupon is
 * verified (used) now, on the history page the code of the coupon used before is fetched again.
 */
public class CouponOfflineUsePresenter {

    public final CouponOfflineUsePageView view;
    public final ToastHelper toastHelper;
    public final DisposableHolder disposableHolder;
    public final long couponId;
    public final long slaveId;

    public CouponOfflineUsePresenter(CouponOfflineUsePageView view, ToastHelper toastHelper,
                                     DisposableHolder disposableHolder, long couponId, long slaveId) {
        this.view = view;
        this.toastHelper = toastHelper;
        this.disposableHolder = disposableHolder;
        this.couponId = couponId;
        this.slaveId = slaveId;
    }

    public void loadCoupon(Context context, boolean isHistory) {
        view.showLoading();
        Flowable<CyteRoVerify> call = isHistory
                ? TorlaNixApiClient.instance.cyteRoService.getCyteRoUsingBarcode(AppConfig.getShopId(), couponId, slaveId)
                : TorlaNixApiClient.instance.cyteRoService.setCyteRoVerify(AppConfig.getShopId(), couponId, slaveId,
                        AppConfig.getAppVersion());
        disposableHolder.disposables.add(RxHelper.prepare(call)
                .map(result -> isHistory ? CouponRepository.toCouponOfflineFromVerify(result) : CouponRepository.toCouponOffline(result))
                .subscribe(view::showCoupon, e -> {
                    String message = context.getString(errorMessage(e));
                    view.showError(message);
                    toastHelper.showToast(context, message);
                }));
    }

    /**
     * Maps a failure to a message id. OVER_USE_DATE and GET_DATA_ERROR each get their own message.
     * SYSTEM_ERROR, UNKNOWN and any exception that is not a CouponVerifyException fall through to
     * the system-error message.
     */
    static int errorMessage(Throwable e) {
        if (e instanceof CouponVerifyException) {
            switch (((CouponVerifyException) e).errorType) {
                case OVER_USE_DATE:
                    return StringIds.coupon_offline_error_over_use_date_msg;
                case GET_DATA_ERROR:
                    return StringIds.coupon_offline_error_data_error_msg;
                default:
                    break;
            }
        }
        return StringIds.coupon_offline_error_system_error_msg;
    }
}
