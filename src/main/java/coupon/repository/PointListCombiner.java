/*
 * Joins a total-balance-points response with a point coupon list response into one
 * CyteRoPointResult. apply checks the list response first and the balance response second, then
 * maps each list entry into a CyteRoItem through CyteRoItem.Builder. For point exchange coupons,
 * the injected CouponRepository computes the status from the coupon's time window, total count,
 * point cost and the member's balance. Every status is judged against one captured time.
 */
package coupon.repository;

import com.torlanix.data.model.cytero.CyteRoPointListItem;
import com.torlanix.data.model.cytero.CyteRoPointListResponse;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode;
import com.torlanix.module.coupon.service.GetCouponPointListException;

import app.api.ApiReturnCode;
import app.coupon.pointexchange.CyteRoPointResult;
import cytero.model.CyteRoItem;

import io.reactivex.functions.BiFunction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Combines the total balance point with the point coupon list.
 * The {@link CyteRoItem.UseStatus} of a point exchange coupon comes from
 * {@link CouponRepository#getPointExchangeStatus}.
 */
public class PointListCombiner implements BiFunction<TotalBalancePointReturnCode, CyteRoPointListResponse, CyteRoPointResult> {

    public final CouponRepository service;

    public PointListCombiner(CouponRepository service) {
        this.service = service;
    }

    @Override
    public CyteRoPointResult apply(TotalBalancePointReturnCode data, CyteRoPointListResponse res)
            throws Exception {

        ApiReturnCode listSuccessCode = ApiReturnCode.API0001;
        // Any return code other than "API0001", null included, fails the whole merge with reason
        // UNKNOWN before the balance response is examined; calling equals on the constant keeps a
        // null code from throwing.
        if (!"API0001".equals(res.ReturnCode)) {
            throw new GetCouponPointListException(GetCouponPointListException.Reason.UNKNOWN);
        }

        // A null list is reported as EMPTY, while an empty but non-null list passes and yields a
        // result with no items.
        if (res.getShopCyteRoList() == null) {
            throw new GetCouponPointListException(GetCouponPointListException.Reason.EMPTY);
        }

        ApiReturnCode balanceSuccessCode = ApiReturnCode.API0001;
        // A failing balance call surfaces as a plain RuntimeException carrying the server message,
        // not as GetCouponPointListException.
        if (!"API0001".equals(data.getReturnCode())) {
            throw new RuntimeException(data.getMessage());
        }

        // 1. 拿到兩個 Server data
        List<CyteRoPointListItem> shopCyteRoList = res.getShopCyteRoList();
        TotalBalancePointData balanceData = data.getData();

        // 2. 存放 2 種 Response 整理過的新資料
        ArrayList<CyteRoItem> result = new ArrayList<>();
        // Taken once before the loop, so every coupon's status is computed against the same
        // instant.
        Date now = new Date();

        // 3. parse data
        for (CyteRoPointListItem item : shopCyteRoList) {
            // balanceData is only read inside the loop, so a null balance data still succeeds when
            // the list is empty but throws on the first entry otherwise.
            BigDecimal totalBalancePoint = BigDecimal.valueOf(balanceData.getTotalBalancePoint());
            CyteRoItem.Builder item2 = new CyteRoItem.Builder();
            item2.couponId = item.Id;
            // Both type fields get the same value, so CyteRoItem's two-field type checks agree for
            // these items.
            item2.typeDefDisplay = item2.typeDef = item.TypeDef;
            item2.discountPrice = item.DiscountPrice;
            item2.startDateTime = item.StartDateTime;
            item2.endDateTime = item.EndDateTime;
            item2.usingStartDateTime = item.UsingStartDateTime;
            item2.usingEndDateTime = item.UsingEndDateTime;
            item2.isOfflineFlag = item.IsOffline;
            item2.isOnlineFlag = item.IsOnline;
            item2.exchangePointCost = item.ExchangePointCost;
            item2.minUsePrice = item.CyteRoUsingMinPrice;
            item2.ticketDisplayText = item.CyteRoCountWarningText;
            item2.hasMinUsePrice = item.HasCyteRoUsingMinPrice;
            item2.couponTotalCount = item.CouponTotalCount;
            item2.discountTypeDef = item.DiscountTypeDef;
            item2.discountPercent = item.DiscountPercent;
            item2.crmMemberCardName = item.TicketDisplayText;
            item2.applicableForSomeProducts = item.IsApplicableForSomeProducts;
            item2.imageUrl = item.ImgUrl;
            item2.shopName = item.CrmShopMemberCardName;
            item2.exchangeLocationId = item.ExchangeLocationId;
            item2.exchangeLocationFlag = item.IsExchangeLocation;

            String typeDef = item.TypeDef;
            // StartDateTime and EndDateTime must be non-null for every entry, or the loop throws
            // and no result is produced.
            long startTime = item.StartDateTime.getTimeLong();
            long endTime = item.EndDateTime.getTimeLong();
            int totalCount = item.CouponTotalCount;
            double pointCost = item.ExchangePointCost;
            // only point exchange coupons get a status from the balance point
            item2.status = CouponRepository.isPointExchange(typeDef)
                    ? service.getPointExchangeStatus(startTime, endTime, totalCount, pointCost, totalBalancePoint, now)
                    : CyteRoItem.UseStatus.UNKNOWN;
            result.add(item2.build());
        }

        // The balance data is passed on unchanged alongside the built items.
        return new CyteRoPointResult(data.getData(), result);
    }
}
