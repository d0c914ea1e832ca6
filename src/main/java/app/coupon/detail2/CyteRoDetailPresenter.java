/*
 * Loads the data for one coupon detail page, runs the point exchange and cancel actions for it,
 * and reports every outcome to the CouponDetailView it was built with. loadData combines four
 * requests into one ExchangeData and may add a gift sale page description and an exchange
 * location. It then turns the result into a CyteRoItem that the view renders. The stored
 * ExchangeData backs isEnabled and getPoint. loadData, exchange and cancelExchange each first show
 * the progress view and add their subscription to the shared disposable holder.
 */
package app.coupon.detail2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.data.model.newo2o.RefundCyteRoExchangePointEnabled;
import com.torlanix.module.coupon.service.ExchangeCouponException;
import com.torlanix.module.coupon.service.GetCouponDetailException;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.cms.config.AppConfig;
import app.coupon.exchange.dialog.CouponExchangeDialog;
import app.coupon.pointexchange.PointExchangeCallbacks;
import app.cytero.CyteRoUtil;
import app.lib.rx.util.RxHelper;
import app.rx.DisposableHolder;
import app.theme.UiStylesKt;
import coupon.repository.CouponRepository;
import cytero.model.CyteRoItem;
import cytero.model.ExchangeResult;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.observers.DisposableSingleObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CyteRoDetailPresenter implements DetailView {
    public final DetailPresenterView view;
    public final DisposableHolder disposableHolder;
    public final CouponRepository repository;
    public final long couponId;
    public final long slaveId;
    public final String from;
    /**
     * Null until the first successful loadData; replaced on each later successful load.
     */
    public ExchangeData exchangeData;

    public CyteRoDetailPresenter(
        DetailPresenterView view,
        DisposableHolder disposableHolder,
        CouponRepository repository,
        long couponId,
        long slaveId,
        String from
    ) {
        this.view = view;
        this.disposableHolder = disposableHolder;
        this.repository = repository;
        this.couponId = couponId;
        this.slaveId = slaveId;
        this.from = from;
    }

    @Override
    public void loadData() {
        CouponDetailView detailView = (CouponDetailView) view;
        detailView.showChildView(detailView.progressView);
        // zip waits for all four sources and fails if any one fails. An empty points stream falls
        // back to zero, and an empty refund-flag stream falls back to enabled. A failing refund
        // request is first passed to the repository's error handler and then still fails the whole
        // zip. The name starts empty and is filled only by checkGiftSalePage.
        disposableHolder.disposables.add(
            Single.zip(
                repository.getCouponDetail(couponId, slaveId),
                repository.getMemberStatus(couponId, slaveId),
                TorlaNixApiClient.getLoyaltyPoints(AppConfig.instance.getShopId())
                    .map(CouponRepository::getTotalBalancePoint)
                    .single(BigDecimal.ZERO),
                RxHelper.prepare(TorlaNixApiClient.instance.webApiService
                        .getRefundCyteRoExchangePointEnabled(AppConfig.instance.getShopId()))
                    .doOnError(repository.remoteSource.errorHandler)
                    .map(CouponRepository::getRefundExchangePointEnabled)
                    .single(new RefundCyteRoExchangePointEnabled(true)),
                (detail, status, point, enable) ->
                    new ExchangeData(detail, status, point, "", enable.getEnable())
            )
                .flatMap(this::checkGiftSalePage)
                .flatMap(exchangeData -> {
                    // The location lookup runs only for a member status whose ExchangeLocationId
                    // is positive; a null status, a null id or zero keeps the data unchanged and
                    // skips the request.
                    if (exchangeData.memberStatus != null
                        && exchangeData.memberStatus.ExchangeLocationId != null
                        && exchangeData.memberStatus.ExchangeLocationId > 0) {
                        List<Integer> memberLocationIds = new ArrayList<>();
                        memberLocationIds.add(exchangeData.memberStatus.ExchangeLocationId);
                        return repository.fetchLocations(memberLocationIds)
                            .map(new DetailListApplyFunction(exchangeData));
                    }
                    return Single.just(exchangeData);
                })
                .subscribeWith(
                    new DisposableSingleObserver<ExchangeData>() {
                        @Override
                        public void onSuccess(ExchangeData exchangeData) {
                            // Stored before the item is built, so isEnabled and getPoint see this
                            // load's data.
                            CyteRoDetailPresenter.this.exchangeData = exchangeData;
                            CyteRoItem data = repository.toCouponModelFromDetail(
                                exchangeData.detail,
                                exchangeData.memberStatus,
                                new Date(),
                                from
                            );
                            // Only the first fetched location is used; an empty or null list
                            // leaves the item's location as the repository set it.
                            if (exchangeData.locations != null && !exchangeData.locations.isEmpty()) {
                                data.location = exchangeData.locations.get(0);
                            }
                            data.typeDefText = exchangeData.name;

                            // Sets coupon before clearing and rebuilding the content, the same
                            // order CancelExchangeObserver uses to restore a coupon.
                            detailView.coupon = data;
                            detailView.contentLayout.removeAllViews();
                            detailView.sourceHandler.handle(detailView.contentView);

                            if (!CouponRepository.isOpenCardOrBirthday(data.typeDef) &&
                                !CouponRepository.isCodeType(data.typeDef) &&
                                !data.isCustomCode()) {
                                // the result of this check is not used
                                "arg_from_shopping_cart".equals(from);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // EMPTY shows the empty view and stops. MESSAGE shows the server
                            // message in a dialog and then falls through to the error view. Every
                            // other error, including other exception types, shows only the error
                            // view.
                            if (e instanceof GetCouponDetailException) {
                                GetCouponDetailException exception = (GetCouponDetailException) e;
                                GetCouponDetailException.ErrorType type = exception.type;
                                if (type == GetCouponDetailException.ErrorType.EMPTY) {
                                    detailView.showChildView(detailView.emptyView);
                                    return;
                                } else if (type == GetCouponDetailException.ErrorType.MESSAGE) {
                                    UiStylesKt.showOkDialog(detailView.getContext(), exception.message,
                                        (dialog, which) -> detailView.onDialogCancelGoHome(dialog, which));
                                }
                            }
                            detailView.showChildView(detailView.errorView);
                        }
                    })
        );
    }

    @Override
    public Boolean isEnabled() {
        // Requires a completed load, since exchangeData is null until then.
        return exchangeData.enabled;
    }

    @Override
    public void exchange(@NonNull CyteRoItem coupon, @NonNull CouponRepository.ChannelType type) {
        CouponDetailView detailView = (CouponDetailView) view;
        detailView.showChildView(detailView.progressView);
        // The channel is sent in its string form and converted back with toChannelType when the
        // result arrives.
        String couponUsage = type.toString();
        String locationCode = null;
        String locationName = null;
        Integer locationId = null;
        // Location code and name come from the coupon's location when it has one. The id is sent
        // only when it is also positive, so zero or null goes out as null.
        if (coupon.location != null) {
            locationCode = coupon.location.getOuterLocationCode();
            locationName = coupon.location.getName();
            if (coupon.exchangeLocationId != null && coupon.exchangeLocationId > 0) {
                locationId = coupon.exchangeLocationId;
            }
        }
        long finalCouponId = coupon.couponId;
        PointExchangeCallbacks.ExchangeCallback callback = new PointExchangeCallbacks.ExchangeCallback() {
            @Override
            public void onSuccess(ExchangeResult result) {
                if (result != null) {
                    coupon.exchangeLocationIdValue = result.exchangeLocationIdValue;
                    // Branches on the enum ordinal, so this depends on ChannelType's declaration
                    // order. Ordinal 1 marks the coupon offline-only and ordinal 2 online-only;
                    // any other ordinal leaves both flags as they were.
                    switch (CouponRepository.toChannelType(couponUsage).ordinal()) {
                        case 1:
                            coupon.isOfflineFlag = true;
                            coupon.isOnlineFlag = false;
                            break;
                        case 2:
                            coupon.isOfflineFlag = false;
                            coupon.isOnlineFlag = true;
                            break;
                    }
                    // The exchangeLocationIdValue copied above is read by the gift dialog's
                    // goToDetail, so it must be set before the dialog is built.
                    ExchangeDialogListener giftActions =
                        new ExchangeDialogListener(detailView, result.message, coupon);
                    ExchangeDialogCallback normalActions = new ExchangeDialogCallback(detailView);
                    new CouponExchangeDialog(detailView.getContext(), coupon, normalActions, giftActions).show();
                }
                // Runs whether or not a result arrived, so a null result hides the progress
                // without opening the dialog.
                detailView.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                // Only ExchangeCouponException is shown to the user as a message dialog; any other
                // failure swaps to the generic error view.
                if (e instanceof ExchangeCouponException) {
                    ExchangeCouponException exception = (ExchangeCouponException) e;
                    UiStylesKt.showOkDialog(detailView.getContext(), exception.getMessage(),
                        (dialog, which) -> detailView.onDialogOkClick(dialog, which));
                } else {
                    detailView.showChildView(detailView.errorView);
                }
                detailView.hideProgress();
            }
        };
        // ExchangeSubscriber forwards each emitted result to the callback's onSuccess and any
        // error to its onError.
        disposableHolder.disposables.add(
            repository.exchangePoint(finalCouponId, locationId, locationCode, locationName, couponUsage)
                .subscribeWith(new ExchangeSubscriber(this, callback))
        );
    }

    @Override
    public void cancelExchange(CyteRoItem coupon) {
        CouponDetailView detailView = (CouponDetailView) view;
        detailView.showChildView(detailView.progressView);
        // The refund request is keyed by the exchange location id that a successful exchange wrote
        // back, together with the shop id and member id from the repository.
        long exchangeLocationId = coupon.exchangeLocationIdValue;
        PointExchangeCallbacks.CancelCallback callback = new PointExchangeCallbacks.CancelCallback() {
        };
        // Errors go through the repository error handler and still reach the observer.
        // checkExchangeResult turns the response into a Completable, so CancelExchangeObserver
        // sees either completion or an error.
        disposableHolder.disposables.add(
            RxHelper.prepare(TorlaNixApiClient.instance.cyteRoService.refundCyteRoExchangePoint(
                    repository.shopId, exchangeLocationId, repository.remoteSource.memberId))
                .doOnError(repository.remoteSource.errorHandler)
                .flatMapCompletable(CouponRepository::checkExchangeResult)
                .subscribeWith(new CancelExchangeObserver(this, callback, coupon))
        );
    }

    @Override
    public BigDecimal getPoint() {
        // Like isEnabled, this needs a completed load.
        return exchangeData.point;
    }

    /**
     * An inner class, so each instance keeps a reference to its presenter. name and locations are
     * set after construction by checkGiftSalePage and the location step, which mutate this same
     * instance rather than copying it.
     */
    public class ExchangeData {
        public CyteRoMemberCyteRoStatusList memberStatus;
        public Boolean enabled;
        public CyteRoDetail detail;
        public BigDecimal point;
        public String name;
        /**
         * Null unless the member has a positive exchange location and the lookup succeeded.
         */
        @Nullable
        public List<LocationListDataList> locations;

        public ExchangeData(
            CyteRoDetail detail,
            CyteRoMemberCyteRoStatusList memberStatus,
            BigDecimal point,
            String name,
            Boolean enabled
        ) {
            this.detail = detail;
            this.memberStatus = memberStatus;
            this.point = point;
            this.name = name;
            this.enabled = enabled;
        }
    }

    /**
     * Only an online coupon of gift discount type triggers the sale page request; all others pass
     * through unchanged with an empty name. For a gift coupon, an empty response yields an empty
     * name, and a failing request fails the whole load.
     */
    public SingleSource<ExchangeData> checkGiftSalePage(ExchangeData exchangeData) throws Exception {
        CyteRoDetail detail = exchangeData.detail;
        if (!detail.IsOnline || !CyteRoUtil.isGiftType(detail.getDiscountTypeDef())) {
            return Single.just(exchangeData);
        }
        return RxHelper.prepare(
                TorlaNixApiClient.instance.webApiService.getIsGiftSalePage(exchangeData.detail.SalePageId))
            .map(CouponRepository::getShortDescription)
            .single("")
            .map(new DetailNameApplyFunction(exchangeData));
    }
}
