package com.torlanix.data.model.shoppingcart.v4;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * The shopping cart: its sale pages in groups, the chosen pay and shipping types, the e-coupon in
 * use and the totals.
 */
public class ShoppingCartData {

    @SerializedName("ShopName")
    private String shopName;

    @SerializedName("SalePageGroupList")
    private List<SalePageGroupList> salePageGroupList;

    @SerializedName("SelectedCheckoutPayTypeGroup")
    private PayTypeGroup selectedCheckoutPayTypeGroup;

    @SerializedName("SelectedCheckoutShippingTypeGroup")
    private DisplayShippingTypeList selectedCheckoutShippingTypeGroup;

    @SerializedName("SelectedCyteRoSlaveId")
    private long selectedCyteRoSlaveId;

    @SerializedName("ReachQtyPromotionList")
    private List<ReachQtyPromotionList> reachQtyPromotionList;

    @SerializedName("TotalQty")
    private int totalQty;

    @SerializedName("SubTotalPayment")
    private BigDecimal subTotalPayment;

    @SerializedName("TotalPayment")
    private BigDecimal totalPayment;

    @SerializedName("TotalFee")
    private BigDecimal totalFee;

    @SerializedName("UnMappingCheckoutSalePageList")
    private List<SalePageList> unMappingCheckoutSalePageList;

    @SerializedName("CheckoutType")
    private CheckoutType checkoutType;

    @SerializedName("SelectedShippingArea")
    private ShippingArea selectedShippingArea;

    @SerializedName("LoyaltyPoint")
    private LoyaltyPoint loyaltyPoint;

    @SerializedName("CanOverseaShipping")
    private Boolean canOverseaShipping;

    @SerializedName("HasOverseaSalePage")
    private Boolean hasOverseaSalePage;

    public String getShopName() {
        return shopName;
    }

    public List<SalePageGroupList> getSalePageGroupList() {
        return salePageGroupList;
    }

    public PayTypeGroup getSelectedCheckoutPayTypeGroup() {
        return selectedCheckoutPayTypeGroup;
    }

    public DisplayShippingTypeList getSelectedCheckoutShippingTypeGroup() {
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

        public String getStatisticsTypeDef() {
            return statisticsTypeDef;
        }

        public InstallmentType getInstallmentType() {
            return installmentType;
        }
    }
}
