/*
 * Links the presenter's shipping-status and loyalty-point steps, and holds the presenter so it can
 * write into the shared brivaNorData and dataSaver. It turns one ShippingStatus into a Flowable of
 * points.
 */
package app.brivanor.data;

import com.torlanix.data.model.brivanor.ShippingStatus;
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.util.string.FormatUtils;
import app.ui.net.AdIdProvider;
import app.cms.config.AppConfig;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * Step of the member-zone chain that follows the shipping-status request: it stores the status and
 * asks for the loyalty points.
 */
public class ShippingStatusFunction implements Function<ShippingStatus, Flowable<TotalBalancePointReturnCode>> {
    public final BrivaNorBasePresenter presenter;

    public ShippingStatusFunction(BrivaNorBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Flowable<TotalBalancePointReturnCode> apply(ShippingStatus shippingStatus) throws Exception {
        this.presenter.brivaNorData.shippingStatus = shippingStatus;
        FormatUtils.putPreferenceString(this.presenter.dataSaver,
                "com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus",
                AdIdProvider.gson.toJson(shippingStatus));
        // Reads vipMemberDisplaySettings.Data, which saveBrivaNorData set. When
        // IsShowLoyaltyPointInfo is false no request is made, and an empty
        // TotalBalancePointReturnCode is passed on; on request failure the fallback supplies the
        // same kind of empty object.
        return this.presenter.brivaNorData.vipMemberDisplaySettings.Data.IsShowLoyaltyPointInfo ?
                TorlaNixApiClient.getLoyaltyPoints(AppConfig.ApiSettings.getShopId())
                        .onErrorReturn(TotalBalancePointErrorFallback.onErrorFallback)
                : Flowable.just(new TotalBalancePointReturnCode());
    }
}
