package com.torlanix.data.model.cytero;

import java.util.List;

/**
 * The answer of the member's e-coupon list call: groups of the member's coupons.
 */
public class CyteRoMemberList {

    public String ReturnCode;
    public String Message;
    public List<CyteRoShopCouponList> CyteRoList;

    public static class CyteRoShopCouponList {
        public List<CyteRoCouponDetail> CyteRoList;
    }
}
