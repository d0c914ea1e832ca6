package com.torlanix.data.model.cytero;

import java.math.BigDecimal;

/**
 * What the coupon texts and tags read from any form of an e-coupon: its discount and where it
 * can be used.
 */
public interface IECoupon {

    boolean isHasNormalCoupon();

    boolean isOnline();

    boolean isOffline();

    boolean isExchangeLocation();

    Integer getExchangeLocationId();

    BigDecimal getDiscountPrice();

    double getDiscountPercent();

    String getDiscountTypeDef();

    BigDecimal getCyteRoMaxDiscountLimit();
}
