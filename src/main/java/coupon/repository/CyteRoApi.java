/*
 * Wraps three endpoints of TorlaNixApiClient.instance: member coupon status list, location details
 * and point coupon exchange. Each method builds its request from its parameters and returns the
 * service call passed through RxHelper.prepare as a Flowable. Only exchangePointCoupon sends the
 * memberId fixed at construction. The status list and exchange calls also pass failures to
 * StringUtils.handleError through doOnError, which only observes the error, so subscribers still
 * receive it.
 */
package coupon.repository;

import androidx.annotation.Nullable;

import com.torlanix.data.model.cytero.CyteRoStatusList;
import com.torlanix.data.model.cytero.CyteRoStatusListBody;
import com.torlanix.data.model.cytero.ExchangePointCouponReturnCode;
import com.torlanix.data.model.newo2o.LocationDetailListRequest;
import com.torlanix.data.model.newo2o.LocationDetailListResponse;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.lib.rx.util.RxHelper;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.List;

import util.StringUtils;

public class CyteRoApi {

    public final String memberId;

    public final Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        @Override
        public void accept( Throwable throwable ) throws Exception {
            StringUtils.handleError(throwable);
        }
    };

    public CyteRoApi( String memberId ) {
        this.memberId = memberId;
    }

    /**
     * cardIDs is one string, forwarded as is inside CyteRoStatusListBody together with clientId
     * and shopId.
     */
    public Flowable<CyteRoStatusList> getMemberCouponStatusList(String clientId, long shopId, String cardIDs) {
        CyteRoStatusListBody data = new CyteRoStatusListBody(clientId, shopId, cardIDs);
        return RxHelper.prepare(TorlaNixApiClient.instance.cyteRoService.getMemberCyteRoStatusList(data))
                .doOnError(errorHandler);
    }

    public Flowable<LocationDetailListResponse> getLocationDetailList(int shopId, List<Integer> locationIDs) {
        LocationDetailListRequest requestBody = new LocationDetailListRequest(shopId, locationIDs);
        // There is no doOnError here, so a failed location lookup reaches only the subscriber and
        // is not passed to StringUtils.handleError.
        return RxHelper.prepare(TorlaNixApiClient.instance.webApiService.getLocationDetailList(requestBody));
    }

    public Flowable<ExchangePointCouponReturnCode> exchangePointCoupon(int shopId, long couponId,
                                                                       @Nullable Integer exchangeLocationId,
                                                                       @Nullable String firstExtra,
                                                                       @Nullable String secondExtra,
                                                                       @Nullable String thirdExtra) {
        // exchangeLocationId and the three extras are passed through unchanged, nulls included,
        // and memberId comes from the instance rather than the caller.
        return RxHelper.prepare(TorlaNixApiClient.instance.cyteRoService.exchangePointCoupon
                (shopId, couponId, this.memberId, exchangeLocationId, firstExtra, secondExtra, thirdExtra))
                .doOnError(errorHandler);
    }


}
