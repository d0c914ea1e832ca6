/*
 * Gson fills these public fields from keys of the same names; nothing here derives or checks a
 * value.
 */
package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * One coupon of the point-exchange e-coupon list.
 */
public class CyteRoPointListItem {

    public long Id;
    public String TypeDef;
    /**
     * DiscountPrice and CyteRoUsingMinPrice start at ZERO, so a missing key leaves zero, not null.
     * ExchangeLocationId is a boxed Integer and stays null when its key is missing.
     */
    public BigDecimal DiscountPrice = BigDecimal.ZERO;
    public TorlanixDate StartDateTime;
    public TorlanixDate EndDateTime;
    public TorlanixDate UsingStartDateTime;
    public TorlanixDate UsingEndDateTime;
    public boolean IsOffline;
    public boolean IsOnline;
    public double ExchangePointCost;
    public BigDecimal CyteRoUsingMinPrice = BigDecimal.ZERO;
    public String CyteRoCountWarningText;
    public boolean HasCyteRoUsingMinPrice;
    public int CouponTotalCount;
    public String DiscountTypeDef;
    public double DiscountPercent;
    public String TicketDisplayText;
    public boolean IsApplicableForSomeProducts;
    public String ImgUrl;
    public String CrmShopMemberCardName;
    public Integer ExchangeLocationId;
    public boolean IsExchangeLocation;
}
