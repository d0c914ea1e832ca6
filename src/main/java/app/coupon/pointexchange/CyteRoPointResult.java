package app.coupon.pointexchange;

import com.torlanix.data.model.brivanor.TotalBalancePointData;

import cytero.model.CyteRoItem;

import java.util.List;

/**
 * The member's point balance with the point-exchange coupons, each given its status against it.
 */
public class CyteRoPointResult {

    public final TotalBalancePointData point;
    public final List<CyteRoItem> coupons;

    public CyteRoPointResult(TotalBalancePointData point, List<CyteRoItem> coupons) {
        this.point = point;
        this.coupons = coupons;
    }
}
