/*
 * Adapts one SalePageList into a CartInfo row for the cart list. Almost every interface method
 * forwards one field of the wrapped sale page, and the comment above each method names the value
 * returned; callers get that value whatever the method is called. Only cartSeq, selectable and the
 * selected delivery period are stored here. The public viewType starts at 3, which
 * ShoppingCartAdapter turns into a SalePageShippingHolder.
 */
package app.cart.promotion;

import com.torlanix.data.model.salepagev2info.SalePageKindDef;
import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList;
import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod;

import java.math.BigDecimal;
import java.util.List;

import app.cms.config.AppConfig;
import app.bridge.theme.CartInfo;

public class SalePageCartItem implements CartInfo{

    /**
     * The same object the caller passed in, not a copy, so writes through setQuantityValue show up
     * wherever else that reference is held.
     */
    public SalePageList salePage;
    /**
     * Returned by getStatus; reassigning it changes which holder ShoppingCartAdapter creates for
     * this row.
     */
    public int viewType;
    public long cartSeq;
    public boolean selectable;
    public SelectedDeliveryPeriod selectedDeliveryPeriod;

    /**
     * cartSeq comes back from getSalePageId and selectable from isTaxIncluded. The period may be
     * null until setDeliveryPeriod replaces it.
     */
    public SalePageCartItem(SalePageList salePage, long cartSeq, boolean selectable, SelectedDeliveryPeriod selectedDeliveryPeriod){
        this.salePage = salePage;
        viewType = 3;
        this.selectable = selectable;
        this.selectedDeliveryPeriod = selectedDeliveryPeriod;

        this.cartSeq = cartSeq;
    }

    // 商品類型
    @Override
    public String getPaymentName() {
        return salePage.getSalePageKindDef();
    }

    // 是否為加購商品
    @Override
    public boolean isGiftEnabled() {
        return salePage.getIsPurchaseExtra();
    }

    // 商品貨號
    @Override
    public String getOrderNote() {
        return salePage.getCode();
    }

    // 商品群組序號
    @Override
    public int getShippingType() {
        return salePage.getSalePageGroupSeq();
    }

    // 點加價金額
    @Override
    public BigDecimal getTotalPrice() {
        // Returns BigDecimal.ZERO when the sale page has no points-pay pair, so callers always get
        // a non-null amount.
        if (salePage.getPointsPayPair() != null){
            return salePage.getPointsPayPair().getPairsPrice();
        }else{
            return BigDecimal.ZERO;
        }
    }

    // 活動是否互斥
    @Override
    public boolean isLimited() {
        return salePage.isPromotionMutuallyExclusive();
    }

    // 點加價 ID
    @Override
    public int getItemCount() {
        // Returns 0 when there is no points-pay pair.
        if (salePage.getPointsPayPair() != null){
            return salePage.getPointsPayPair().getPointsPayId();
        }else{
            return 0;
        }
    }

    // 是否為 App 限定活動
    @Override
    public boolean isCheckedOut() {
        // A null flag from the sale page counts as false, so this never unboxes null.
        return (salePage.getAppOnlyPromotion()) == null ? false : salePage.getAppOnlyPromotion();
    }

    // 是否因優惠券排除活動
    @Override
    public boolean isSelectable() {
        return salePage.isExcludePromotionByCyteRo();
    }

    // 設定配送時段
    @Override
    public void setDeliveryPeriod(SelectedDeliveryPeriod period) {
        // Only this wrapper's field changes; the wrapped sale page keeps its own data.
        selectedDeliveryPeriod = period;
    }

    // 是否為點加價商品
    @Override
    public boolean isFreeShipping() {
        return salePage.isPointsPayPair();
    }

    // 購物車序號
    @Override
    public long getSalePageId() {
        return cartSeq;
    }

    // 是否適用已選優惠券
    @Override
    public boolean isSoldOut() {
        return salePage.isApplicableSelectedCyteRo();
    }

    // view type
    @Override
    public int getStatus() {
        return viewType;
    }

    // 商品ID
    @Override
    public int getQuantity() {
        return salePage.getSalePageId();
    }

    // 折扣總額
    @Override
    public BigDecimal getDiscount() {
        return salePage.getTotalDiscount();
    }

    // 商品規格顯示文字
    @Override
    public String getCurrency() {
        return salePage.getSKUPropertyDisplay();
    }

    // 活動
    @Override
    public List<SalePagePromotionList> getPromotions() {
        return salePage.getPromotionList();
    }

    // 商品名稱
    @Override
    public String getTitle() {
        return salePage.getTitle();
    }

    // 商品圖片網址
    @Override
    public String getShopName() {
        return salePage.getPicUrl();
    }

    // 商品配送類型
    @Override
    public String getImageUrl() {
        return salePage.getSaleProductShippingTypeDef();
    }

    // 加購金額門檻
    @Override
    public BigDecimal getSubtotal() {
        return salePage.getPurchaseExtraAmountThreshold();
    }

    // 商品數量
    @Override
    public void setQuantityValue(int quantity) {
        // Writes into the shared SalePageList, so getGroupId returns the new quantity right away.
        salePage.setQty(quantity);
    }

    // 門市商品
    @Override
    public boolean isEmpty() {
        return (salePage.isRetailStoreSalePage());
    }

    // 可購買上限
    @Override
    public int getMaxQuantity() {
        return salePage.getQtyLimit();
    }

    // 配送時段清單
    @Override
    public List<DeliveryPeriodList> getDeliveryPeriods() {
        return salePage.getDeliveryPeriodList();
    }

    // 是否可預約取貨日期
    @Override
    public boolean isAvailable() {
        return salePage.isEnableBookingPickupDate();
    }

    // 是否排除優惠券折扣
    @Override
    public boolean isSelected() {
        return salePage.getIsExcludeCyteRoDiscount();
    }

    // 應付總額
    @Override
    public BigDecimal getShippingFee() {
        return salePage.getTotalPayment();
    }

    // 點加價所需點數
    @Override
    public int getStock() {
        // Returns 0 when there is no points-pay pair.
        if (salePage.getPointsPayPair() != null){
            return salePage.getPointsPayPair().getPairsPoints();
        }else{
            return 0;
        }
    }

    // 是否可勾選
    @Override
    public boolean isTaxIncluded() {
        return selectable;
    }

    @Override
    public int getMinQuantity() {
        // Read from AppConfig on every call rather than stored, so a config change takes effect
        // for existing items.
        return AppConfig.ApiSettings.getMinQuantity();
    }

    // 是否因活動排除優惠券
    @Override
    public boolean isCouponApplied() {
        return salePage.isExcludeCyteRoByPromotion();
    }

    @Override
    public boolean isEditable() {
        // True only when the kind string maps to the SalePageKindDef constant at ordinal 1, the
        // second one declared; reordering that enum changes this result.
        return SalePageKindDef.from(salePage.getSalePageKindDef()).ordinal() == 1;
    }

    // 行銷活動的贈品
    @Override
    public List<SalePageGiftList> getGifts() {
        return salePage.getSalePageGiftList();
    }

    // 已選配送時段
    @Override
    public SelectedDeliveryPeriod getSelectedPeriod() {
        return selectedDeliveryPeriod;
    }

    // 購買數量
    @Override
    public int getGroupId() {
        return salePage.getQty();
    }

    // 商品規格 ID
    @Override
    public int getSortIndex() {
        return salePage.getSaleProductSKUId();
    }

    /**
     * The last three methods return constants: isBackOrder is always true, getType always 0 and
     * isVip always false.
     */
    @Override
    public boolean isBackOrder() {
        return true;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isVip() {
        return false;
    }
}
