/*
 * Turns the member's points and the point-exchange coupon list into the activity's rows. reload
 * zips the loyalty-points call with the prepared coupon-list call, and PointListCombiner joins
 * each pair into a CyteRoPointResult. On success the balance is stored in point before the rows go
 * to the activity. exchange spends points on one coupon through the repository. Every subscription
 * is added to disposableHolder, which the activity clears when it is destroyed.
 */
package com.torlanix.module.coupon.ui.point;

import com.torlanix.module.coupon.service.GetCouponPointListException;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.cms.config.AppConfig;
import app.coupon.list.type.DefaultCouponType;
import app.coupon.list.type.TitleType;
import app.coupon.pointexchange.PointExchangeCallbacks;
import app.coupon.pointexchange.CyteRoPointResult;
import app.lib.rx.util.RxHelper;
import app.resources.StringIds;
import app.rx.DisposableHolder;
import coupon.list.item.CouponItem;
import coupon.list.item.CouponListItem;
import coupon.repository.CouponRepository;
import coupon.repository.PointListCombiner;
import cytero.model.CyteRoItem;
import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the point-exchange coupons with the member's points (joined by PointListCombiner) into the
 * list's rows, and exchanges one: coupons the points buy now are rows of type 6 under one title,
 * the others type 2 (none left, or past their time) or 3 (not yet, or too few points) under another.
 */
public class CouponPointExchangeListPresenter {

    public final CouponPointExchangeListActivity activity;
    public final CouponRepository repository;
    public final DisposableHolder disposableHolder = new DisposableHolder();
    /** The member's points, known once the list has loaded. */
    public BigDecimal point;

    public CouponPointExchangeListPresenter(CouponPointExchangeListActivity activity, CouponRepository repository) {
        this.activity = activity;
        this.repository = repository;
    }

    public void reload() {
        // Both calls use the same shop id, read once, so the points and the list are for one shop.
        int shopId = AppConfig.instance.getShopId();
        // Flowable.zip pairs the n-th item of each source, so a result comes only after both calls
        // have answered. An error from either source or from the combiner ends the stream in the
        // error handler.
        disposableHolder.disposables.add(
            Flowable.zip(
                TorlaNixApiClient.getLoyaltyPoints(shopId),
                RxHelper.prepare(TorlaNixApiClient.instance.cyteRoService.getCyteRoPointList(shopId)),
                new PointListCombiner(repository))
                .subscribe(result -> {
                    // point is written before showItems, so a tap on a row that has just appeared
                    // can already read the balance in confirmExchange.
                    point = BigDecimal.valueOf(result.point.getTotalBalancePoint());
                    activity.showItems(toItems(result));
                }, e -> {
                    // An EMPTY reason is not shown as an error. An empty result is passed through
                    // toItems, which gives the single placeholder row, and point keeps its earlier
                    // value.
                    if (e instanceof GetCouponPointListException
                            && ((GetCouponPointListException) e).reason == GetCouponPointListException.Reason.EMPTY) {
                        activity.showItems(toItems(new CyteRoPointResult(null, new ArrayList<>())));
                    } else {
                        activity.showError(e.getMessage());
                    }
                }));
    }

    /**
     * Puts coupons into two groups, and the can-exchange group always comes first. For example,
     * coupons with the statuses CAN_POINT_EXCHANGE, NO_MORE_COUPONS and any other status give a
     * can-exchange title with one type 6 row, then a cannot-exchange title with one type 2 row and
     * one type 3 row. A group with no coupons gets no title, and with no coupons at all the list
     * is a single DefaultCouponType row.
     */
    public List<CouponListItem> toItems(CyteRoPointResult result) {
        List<CouponListItem> can = new ArrayList<>();
        List<CouponListItem> cannot = new ArrayList<>();
        for (CyteRoItem coupon : result.coupons) {
            if (coupon.status == CyteRoItem.UseStatus.CAN_POINT_EXCHANGE) {
                can.add(new CouponItem(6, coupon));
            } else if (coupon.status == CyteRoItem.UseStatus.NO_MORE_COUPONS
                    || coupon.status == CyteRoItem.UseStatus.AFTER_COLLECT_TIME) {
                cannot.add(new CouponItem(2, coupon));
            } else {
                cannot.add(new CouponItem(3, coupon));
            }
        }
        List<CouponListItem> items = new ArrayList<>();
        if (!can.isEmpty()) {
            items.add(new TitleType(activity.getString(StringIds.coupon_point_exchange_list_can_exchange)));
            items.addAll(can);
        }
        if (!cannot.isEmpty()) {
            items.add(new TitleType(activity.getString(StringIds.coupon_point_exchange_list_cant_exchange)));
            items.addAll(cannot);
        }
        if (items.isEmpty()) {
            items.add(new DefaultCouponType());
        }
        return items;
    }

    /** Buys the coupon with points; the callback gets the server's answer or its refusal. */
    public void exchange(CyteRoItem coupon, PointExchangeCallbacks.ExchangeCallback callback) {
        // Only the coupon id is passed; the four other arguments are null, and the repository's
        // result or error goes straight to the callback.
        disposableHolder.disposables.add(
            repository.exchangePoint(coupon.couponId, null, null, null, null)
                .subscribe(callback::onSuccess, callback::onError));
    }
}
