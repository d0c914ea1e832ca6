/*
 * Holds one e-coupon as Gson fills it, through public fields whose names are the JSON keys. The
 * exception is calculateTypeDef, which is bound to "CalculateTypeDef" by annotation. The
 * overridden getters expose the discount and location fields through IECoupon, so code that takes
 * an IECoupon can read this class without touching its fields.
 */
package com.torlanix.data.model.cytero;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

/**
 * An e-coupon as a cart or a coupon list gives it: its discount, when and where it can be used,
 * and, in a cart, whether the cart reaches its minimum and range. Names match the serialized keys.
 */
public class CyteRoCouponDetail implements IECoupon {
    public long Id;
    public long CyteRoId;
    public int ShopId;
    public String Code;
    public String TypeDef;
    public String CyteRoTypeDef;
    public String DiscountTypeDef;
    /**
     * The BigDecimal fields start at ZERO, so a key missing from the JSON leaves zero rather than
     * null. The primitive fields default to 0 or false.
     */
    public BigDecimal DiscountPrice = BigDecimal.ZERO;
    public double DiscountPercent;
    public BigDecimal CyteRoMaxDiscountLimit = BigDecimal.ZERO;
    public BigDecimal CyteRoUsingMinPrice = BigDecimal.ZERO;
    public boolean HasCyteRoUsingMinPrice;
    public boolean IsOnline;
    public boolean IsOffline;
    public boolean IsAchieveUsingMinPrice;
    public boolean IsShoppingCartItemsMeetRange;
    public boolean IsApplicableForSomeProducts;
    public boolean HasNormalCoupon;
    public Integer ExchangeLocationId;
    public boolean IsExchangeLocation;
    public String CyteRoSlaveExchangeChannelType;
    public String TicketDisplayText;
    public String ImgUrl;
    public String CustomInfo;
    public String CrmShopMemberCardName;
    public TorlanixDate UsingStartDateTime;
    public TorlanixDate UsingEndDateTime;
    /**
     * Gson maps the enum by constant name, and a value that names no constant gives null.
     */
    @SerializedName("CalculateTypeDef")
    public CyteRoCalculateTypeDef calculateTypeDef;

    @Override
    public boolean isHasNormalCoupon() {
        return HasNormalCoupon;
    }

    @Override
    public boolean isOnline() {
        return IsOnline;
    }

    @Override
    public boolean isOffline() {
        return IsOffline;
    }

    @Override
    public boolean isExchangeLocation() {
        // The result comes from ExchangeLocationId, not from the IsExchangeLocation field, so any
        // id, even 0, gives true.
        return ExchangeLocationId != null;
    }

    @Override
    public Integer getExchangeLocationId() {
        return ExchangeLocationId;
    }

    @Override
    public BigDecimal getDiscountPrice() {
        return DiscountPrice;
    }

    @Override
    public double getDiscountPercent() {
        return DiscountPercent;
    }

    @Override
    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    @Override
    public BigDecimal getCyteRoMaxDiscountLimit() {
        return CyteRoMaxDiscountLimit;
    }
}
