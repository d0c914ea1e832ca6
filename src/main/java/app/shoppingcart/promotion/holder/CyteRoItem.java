/*
 * Cart list entry holding a coupon usage type, a CyteRoCouponDetail and a discount amount.
 * getStatus reports the view type 9 set by either constructor, and getType returns
 * FormatUtils.dp(14f), the same value the promotion match and non-match items return.
 */
package app.shoppingcart.promotion.holder;

import com.torlanix.data.model.cytero.CyteRoCouponDetail;

import app.common.FormatUtils;

import app.bridge.theme.CartItemSource;
import app.cart.promotion.CouponUsageType;

import java.math.BigDecimal;

public class CyteRoItem implements CartItemSource {

    public BigDecimal discount;
    public int viewType;
    public CouponUsageType owner;
    public CyteRoCouponDetail couponDetail;
    public int extraCode;
    /**
     * extraCode is fixed to 0 here. The four-argument overload takes it from the caller instead.
     */
    public CyteRoItem(CouponUsageType owner, CyteRoCouponDetail couponDetail, BigDecimal discount) {
        this.extraCode = 0;
        this.owner = owner;
        this.couponDetail = couponDetail;
        this.discount = discount;
        viewType = 9;
    }
    public CyteRoItem(CouponUsageType owner, CyteRoCouponDetail couponDetail, BigDecimal discount, int extraCode) {
        this.owner = owner;
        this.couponDetail = null;
        this.discount = discount;
        viewType = 9;
        this.extraCode = extraCode;
    }

    @Override
    public int getStatus() {
        return viewType;
    }

    @Override
    public int getType() {
        return FormatUtils.dp(14f);

    }
}
