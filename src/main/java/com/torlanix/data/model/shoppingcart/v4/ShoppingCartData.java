/*
 * Holds one shopping cart as Gson reads it from a cart answer's data object. Each private field is
 * filled by reflection from the JSON key in its @SerializedName, and the public getters only hand
 * those values out, so a cart is read-only once parsed. Besides the grouped sale pages, it carries
 * several flat sale page lists, each under its own key, along with the chosen pay and shipping
 * groups, the e-coupon state and BigDecimal totals. A key missing from the JSON leaves an object
 * field null and a primitive at 0 or false, so callers must null-check lists, amounts and the
 * Boolean wrappers.
 */
package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.SerializedName;

import com.torlanix.data.model.cytero.CyteRoCouponDetail;
import com.torlanix.data.model.cytero.GiftCyteRoDetail;

import java.math.BigDecimal;
import java.util.List;

/**
 * The shopping cart: its sale pages in groups, the chosen pay and shipping types, the e-coupon in
 * use and the totals.
 */
public class ShoppingCartData {

    /**
     * Gson matches each field by its annotation's key, not by the field name, so a field may be
     * renamed freely, but the key must stay exactly as the answer spells it.
     */
    @SerializedName("ShopName")
    private String shopName;

    /**
     * This is null, not an empty list, when the answer has no SalePageGroupList key.
     */
    @SerializedName("SalePageGroupList")
    private List<SalePageGroupList> salePageGroupList;

    @SerializedName("SelectedCheckoutPayTypeGroup")
    private PayTypeGroup selectedCheckoutPayTypeGroup;

    @SerializedName("SelectedCheckoutShippingTypeGroup")
    private DisplayShippingType selectedCheckoutShippingTypeGroup;

    /**
     * Because this is a primitive, an absent key reads as 0 rather than null, so callers cannot
     * tell a missing id from a sent 0 by this field alone.
     */
    @SerializedName("SelectedCyteRoSlaveId")
    private long selectedCyteRoSlaveId;

    @SerializedName("ReachQtyPromotionList")
    private List<ReachQtyPromotionList> reachQtyPromotionList;

    @SerializedName("TotalQty")
    private int totalQty;

    /**
     * The three amounts are BigDecimal, so Gson keeps the JSON number's exact decimal digits
     * (199.90 stays 199.90 with scale 2) instead of rounding through a double; each is null when
     * its key is absent.
     */
    @SerializedName("SubTotalPayment")
    private BigDecimal subTotalPayment;

    @SerializedName("TotalPayment")
    private BigDecimal totalPayment;

    @SerializedName("TotalFee")
    private BigDecimal totalFee;

    /**
     * This and the other SalePageList fields are each filled only from their own key, apart from
     * the grouped salePageGroupList, so a page's presence in one list says nothing about the
     * others.
     */
    @SerializedName("UnMappingCheckoutSalePageList")
    private List<SalePageList> unMappingCheckoutSalePageList;

    @SerializedName("CheckoutType")
    private CheckoutType checkoutType;

    @SerializedName("SelectedShippingArea")
    private ShippingArea selectedShippingArea;

    @SerializedName("LoyaltyPoint")
    private LoyaltyPoint loyaltyPoint;

    /**
     * These two are Boolean wrappers rather than primitives, so they read as null when the key is
     * absent; unboxing a getter's result into a boolean without a null check throws a
     * NullPointerException.
     */
    @SerializedName("CanOverseaShipping")
    private Boolean canOverseaShipping;

    @SerializedName("HasOverseaSalePage")
    private Boolean hasOverseaSalePage;

    @SerializedName("SoldoutSalePageList")
    private List<SalePageList> soldoutSalePageList;

    @SerializedName("UnReachPurchaseExtraAmountThresholdSalePageList")
    private List<SalePageList> unReachPurchaseExtraAmountThresholdSalePageList;

    @SerializedName("InsufficientPointsSalePageList")
    private List<SalePageList> insufficientPointsSalePageList;

    @SerializedName("NoAvailableCheckoutPeriodSalePageList")
    private List<SalePageList> noAvailableCheckoutPeriodSalePageList;

    @SerializedName("NonRetailSameCartSalePageList")
    private List<SalePageList> nonRetailSameCartSalePageList;

    @SerializedName("SalePageGiftCyteRoGroupList")
    private List<SalePageGroupList> salePageGiftCyteRoGroupList;

    @SerializedName("ShippingAreaList")
    private List<ShippingArea> shippingAreaList;

    @SerializedName("CyteRoCouponDetailList")
    private List<CyteRoCouponDetail> cyteRoCouponDetailList;

    /**
     * The JSON key GiftCyteRoList differs from the field and getter name; the mapping rests only
     * on this annotation.
     */
    @SerializedName("GiftCyteRoList")
    private List<GiftCyteRoDetail> giftCyteRoCouponDetailList;

    @SerializedName("PromotionList")
    private List<PromotionList> promotionList;

    @SerializedName("NextStepButtonInfo")
    private NextStepButtonInfo nextStepButtonInfo;

    @SerializedName("LocationInfoEntity")
    private LocationInfoEntity locationInfoEntity;

    @SerializedName("UnReachPurchaseExtraAmount")
    private BigDecimal unReachPurchaseExtraAmount;

    @SerializedName("CyteRoDiscount")
    private BigDecimal cyteRoDiscount;

    @SerializedName("TotalSalePageCount")
    private int totalSalePageCount;

    /**
     * The key capitalises the R in CyteRo while the field does not, and only the key string
     * matters to Gson; as a primitive, this reads false when the key is absent.
     */
    @SerializedName("HasActiveCyteRoCode")
    private boolean hasActiveCyteroCode;

    @SerializedName("EnableCyteRoSelect")
    private boolean enableCyteRoSelect;

    public String getShopName() {
        return shopName;
    }

    public List<SalePageGroupList> getSalePageGroupList() {
        return salePageGroupList;
    }

    public PayTypeGroup getSelectedCheckoutPayTypeGroup() {
        return selectedCheckoutPayTypeGroup;
    }

    public DisplayShippingType getSelectedCheckoutShippingTypeGroup() {
        return selectedCheckoutShippingTypeGroup;
    }

    public long getSelectedCyteRoSlaveId() {
        return selectedCyteRoSlaveId;
    }

    public List<ReachQtyPromotionList> getReachQtyPromotionList() {
        return reachQtyPromotionList;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public BigDecimal getSubTotalPayment() {
        return subTotalPayment;
    }

    public BigDecimal getTotalPayment() {
        return totalPayment;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    public List<SalePageList> getUnMappingCheckoutSalePageList() {
        return unMappingCheckoutSalePageList;
    }

    public CheckoutType getCheckoutType() {
        return checkoutType;
    }

    public ShippingArea getSelectedShippingArea() {
        return selectedShippingArea;
    }

    public LoyaltyPoint getLoyaltyPoint() {
        return loyaltyPoint;
    }

    public Boolean getCanOverseaShipping() {
        return canOverseaShipping;
    }

    public Boolean getHasOverseaSalePage() {
        return hasOverseaSalePage;
    }

    /** The chosen pay type: its name and its {@link StatisticsTypeDef} name. */
    public List<SalePageList> getSoldoutSalePageList() {
        return soldoutSalePageList;
    }

    public List<SalePageList> getUnReachPurchaseExtraAmountThresholdSalePageList() {
        return unReachPurchaseExtraAmountThresholdSalePageList;
    }

    public List<SalePageList> getInsufficientPointsSalePageList() {
        return insufficientPointsSalePageList;
    }

    public List<SalePageList> getNoAvailableCheckoutPeriodSalePageList() {
        return noAvailableCheckoutPeriodSalePageList;
    }

    public List<SalePageList> getNonRetailSameCartSalePageList() {
        return nonRetailSameCartSalePageList;
    }

    public List<SalePageGroupList> getSalePageGiftCyteRoGroupList() {
        return salePageGiftCyteRoGroupList;
    }

    public List<ShippingArea> getShippingAreaList() {
        return shippingAreaList;
    }

    public List<CyteRoCouponDetail> getCyteRoCouponDetailList() {
        return cyteRoCouponDetailList;
    }

    public List<GiftCyteRoDetail> getGiftCyteRoCouponDetailList() {
        return giftCyteRoCouponDetailList;
    }

    public List<PromotionList> getPromotionList() {
        return promotionList;
    }

    public NextStepButtonInfo getNextStepButtonInfo() {
        return nextStepButtonInfo;
    }

    public LocationInfoEntity getLocationInfoEntity() {
        return locationInfoEntity;
    }

    public BigDecimal getUnReachPurchaseExtraAmount() {
        return unReachPurchaseExtraAmount;
    }

    public BigDecimal getCyteRoDiscount() {
        return cyteRoDiscount;
    }

    public int getTotalSalePageCount() {
        return totalSalePageCount;
    }

    public boolean getHasActiveCyteroCode() {
        return hasActiveCyteroCode;
    }

    public boolean getEnableCyteRoSelect() {
        return enableCyteRoSelect;
    }

    /**
     * This is a static nested class, so Gson can create it for the SelectedCheckoutPayTypeGroup
     * object without an enclosing cart instance.
     */
    public static class PayTypeGroup {

        @SerializedName("DisplayName")
        private String displayName;

        @SerializedName("StatisticsTypeDef")
        private String statisticsTypeDef;

        @SerializedName("InstallmentType")
        private InstallmentType installmentType;

        public String getDisplayName() {
            return displayName;
        }

        /**
         * This is the raw pay type name. StatisticsTypeDef.from turns it into an entry and gives
         * null for a null or unknown name, so a name missing from that enum does not fail parsing
         * here.
         */
        public String getStatisticsTypeDef() {
            return statisticsTypeDef;
        }

        public InstallmentType getInstallmentType() {
            return installmentType;
        }
    }

    /** The store location the cart was priced for. */
    public static class LocationInfoEntity {

        /**
         * This is an Integer, so an absent LocationId stays null and can be told apart from a
         * location whose id is 0.
         */
        @SerializedName("LocationId")
        private Integer locationId;

        @SerializedName("LocationName")
        private String locationName;

        public Integer getLocationId() {
            return locationId;
        }

        public String getLocationName() {
            return locationName;
        }
    }
}
