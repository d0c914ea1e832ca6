/*
 * Builds and binds the cart list rows. Callers fill the public items list, and the base class
 * reports its size and each item's getStatus as the view type. onCreateViewHolder maps each view
 * type to a holder and layout. Types 15 and 16 build their views from the buy-extra presenters and
 * store them back on those presenters. Most holders receive adapterListener, which is also the
 * target of ShoppingCartSwipeCallback's swipe events. onBindViewHolder hands the item at the
 * position to the holder's bind.
 */
package app.cart.promotion;

import com.torlanix.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.v4.SalePageList;

import app.bridge.theme.CartInfo;
import app.bridge.theme.CartItemSource;
import app.shoppingcart.buyextra.BuyExtraLayout;
import app.shoppingcart.buyextra.BuyExtraPresenterImpl;
import app.shoppingcart.buyextra.BuyExtraThresholdLayout;
import app.shoppingcart.buyextra.BuyExtraThresholdPresenter;
import app.cart.promotion.holder.CheckSalePageSummaryHolder;
import app.shoppingcart.promotion.holder.EmptyItemHolder;
import app.shoppingcart.promotion.holder.GenericViewHolder;
import app.cart.promotion.holder.GiftCouponChooserEntranceHolder;
import app.shoppingcart.promotion.holder.PlaceholderViewHolder;
import app.shoppingcart.promotion.holder.CyteRoHolder;
import app.shoppingcart.promotion.holder.PromotionMatchHolder;
import app.shoppingcart.promotion.holder.PromotionNonMatchHolder;
import app.shoppingcart.promotion.holder.PromotionViewHolder;
import app.shoppingcart.promotion.holder.SalePageBundleItemHolder;
import app.shoppingcart.promotion.holder.SalePageFreeGiftHolder;
import app.cart.promotion.holder.SalePageGiftCouponHolder;
import app.shoppingcart.promotion.holder.SalePageGiftCouponItemHolder;
import app.shoppingcart.promotion.holder.SalePageGiftHolder;
import app.shoppingcart.promotion.holder.SalePageItemHolder;
import app.shoppingcart.promotion.holder.SalePageItemViewHolder;
import app.shoppingcart.promotion.holder.SalePageShippingHolder;
import app.shoppingcart.promotion.holder.SalePageStatusHolder;
import app.shoppingcart.promotion.holder.SalePageViewHolder;
import app.shoppingcart.promotion.holder.ShippingTemperatureHolder;
import app.shoppingcart.promotion.holder.TemperatureFreezerHolder;
import app.shoppingcart.promotion.holder.TemperatureRefrigeratorHolder;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends BaseShoppingCartAdapter {

    /**
     * Used as the Context for the hidden fallback view in the default case.
     */
    public FragmentActivity activity;

    /**
     * Shared with onCreateViewHolder case 15, which writes a new layout into it and reads its data
     * and isDataLoaded.
     */
    public final BuyExtraPresenterImpl buyExtraComponent;

    /**
     * Shared with case 16 in the same way, which also reads differenceAmount when binding.
     */
    public final BuyExtraThresholdPresenter promotionComponent;

    /**
     * Holders receive whatever value this has when they are created, so set it before the list
     * first lays out. ShoppingCartSwipeCallback calls it without a null check.
     */
    public ShoppingCartAdapterListener adapterListener;

    public ShoppingCartAdapter(FragmentActivity activity, BuyExtraPresenterImpl buyExtraComponent, BuyExtraThresholdPresenter promotionComponent) {
        super();
        this.activity = activity;
        this.buyExtraComponent = buyExtraComponent;
        this.promotionComponent = promotionComponent;
    }

    /**
     * Public and mutable; after changing it, callers must notify the adapter themselves, since
     * nothing here does.
     */
    public List<CartItemSource> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(BaseShoppingCartViewHolder holder, int position) {
        // The holder is a raw type, so the item is passed unchecked; the holder's type parameter
        // must match the item class created for that view type, or bind can fail with a
        // ClassCastException.
        holder.bind(items.get(position));
    }

    @Override
    public BaseShoppingCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseShoppingCartViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 5, 6, 18 to 20, 22 and any value not listed fall through to the default branch.
        switch (viewType) {
            case 1:
                // Inflating with a null root gives the view no layout params from the
                // RecyclerView. Cases that pass parent with false get the parent's params without
                // attaching, because RecyclerView attaches the view itself.
                View refrigeratorTemperatureView = inflater.inflate(R.layout.shoppingcart_temperature_layout, null);
                holder = new TemperatureRefrigeratorHolder(refrigeratorTemperatureView);
                break;
            case 2:
                View freezerTemperatureView = inflater.inflate(R.layout.shoppingcart_temperature_layout, null);
                holder = new TemperatureFreezerHolder(freezerTemperatureView);
                break;
            case 3:
                View shippingView = inflater.inflate(R.layout.shoppingcart_salepage_view, null);
                holder = new SalePageShippingHolder(shippingView, adapterListener);
                break;
            case 4:
                View salePageView = inflater.inflate(R.layout.shoppingcart_salepage_view, null);
                holder = new SalePageViewHolder(salePageView, adapterListener);
                break;
            case 7:
                View giftView = inflater.inflate(R.layout.shoppingcart_salepage_view, null);
                holder = new SalePageFreeGiftHolder(giftView, adapterListener);
                break;
            case 8:
                View shippingTemperatureHintView = inflater.inflate(R.layout.salepage_shipping_hint, null);
                holder = new ShippingTemperatureHolder(shippingTemperatureHintView, adapterListener);
                break;
            case 9:
                View cyteroView = inflater.inflate(R.layout.shoppingcart_cytero, parent, false);
                holder = new CyteRoHolder(cyteroView, adapterListener);
                break;
            case 10:
                View promotionTitleView = inflater.inflate(R.layout.shoppingcart_promotion_layout_title, null);
                holder = new PromotionMatchHolder(promotionTitleView);
                break;
            case 11:
                View promotionEndTitleView = inflater.inflate(R.layout.shoppingcart_promotion_layout_title, null);
                holder = new PromotionNonMatchHolder(promotionEndTitleView);
                break;
            case 12:
            // These three view types share one layout and PromotionViewHolder; any difference
            // between them must come from the bound item.
            case 14:
            case 21:
                View promotionView = inflater.inflate(R.layout.shoppingcart_promotion, parent, false);
                holder = new PromotionViewHolder(promotionView, adapterListener);
                break;
            case 13:
                View checkoutSliderToolTipView = inflater.inflate(R.layout.check_salepage_summary, null);
                holder = new CheckSalePageSummaryHolder(checkoutSliderToolTipView);
                break;
            case 15:
                // 建立加購區塊，若資料已載入則直接套用
                buyExtraComponent.layout = new BuyExtraLayout(buyExtraComponent.activity);
                buyExtraComponent.layout.setBuyExtraComponent(buyExtraComponent);
                if (buyExtraComponent.data != null && buyExtraComponent.isDataLoaded) {
                    buyExtraComponent.layout.bindData(buyExtraComponent.data);
                }
                holder = new GenericViewHolder(buyExtraComponent.layout);
                break;
            case 16:
                // 建立門檻加購區塊，若資料已載入則直接套用
                promotionComponent.layout = new BuyExtraThresholdLayout(promotionComponent.activity);
                promotionComponent.layout.setBuyExtraComponent(promotionComponent);
                if (promotionComponent.data != null && promotionComponent.isDataLoaded) {
                    promotionComponent.layout.bindData(promotionComponent.data, promotionComponent.differenceAmount);
                }
                holder = new PlaceholderViewHolder(promotionComponent.layout);
                break;
            case 17:
                View salePageStatusView = inflater.inflate(R.layout.shoppingcart_salepage_view, parent, false);
                holder = new SalePageStatusHolder(salePageStatusView, adapterListener);
                break;
            case 23:
                View giftCouponItemView = inflater.inflate(R.layout.shoppingcart_salepage_giftcouponitem_layout, null);
                holder = new SalePageGiftCouponItemHolder(giftCouponItemView, adapterListener);
                break;
            case 24:
                View giftCouponChooserEntranceView = inflater.inflate(R.layout.shoppingcart_gift_coupon_chooser_entrance, parent, false);
                holder = new GiftCouponChooserEntranceHolder(giftCouponChooserEntranceView, adapterListener);
                break;
            case 25:
                View bundleSalePageView = inflater.inflate(R.layout.shoppingcart_salepage_view, parent, false);
                holder = new SalePageBundleItemHolder(bundleSalePageView, adapterListener);
                break;
            case 26:
                View giftCouponView = inflater.inflate(R.layout.shoppingcart_salepage_giftcouponitem_layout, null);
                holder = new SalePageGiftCouponHolder(giftCouponView, adapterListener);
                break;
            case 27:
                View freeShippingView = inflater.inflate(R.layout.shoppingcart_salepage_view, parent, false);
                holder = new SalePageItemHolder(freeShippingView, adapterListener);
                break;
            case 28:
                View salePageOverLimitView = inflater.inflate(R.layout.shoppingcart_salepage_view, null);
                holder = new SalePageItemViewHolder(salePageOverLimitView, adapterListener);
                break;
            case 29:
                View salePageGiftView = inflater.inflate(R.layout.shoppingcart_salepage_view, null);
                holder = new SalePageGiftHolder(salePageGiftView, adapterListener);
                break;
            default:
                // An unknown view type gets an empty view marked GONE, so the row takes no space
                // instead of crashing the list.
                View errorView = new View(activity);
                errorView.setVisibility(View.GONE);
                holder = new EmptyItemHolder(errorView);
                break;
        }

        return holder;
    }

    /**
     * Holders and ShoppingCartSwipeCallback report user actions here. ShoppingCartSwipeCallback
     * passes the ItemTouchHelper swipe direction as the int argument of onItemSwiped.
     */
    public interface ShoppingCartAdapterListener {
        void onSalePageQtyChanged(CartInfo item);

        void onSalePageSelected(CartInfo item);

        void onSalePageEdit(SalePageList salePageList);

        void onSalePageDelete(CartInfo item);

        void onPromotionClick(int promotionType, String promotionTitle);

        void onPromotionSelected(int promotionType, String promotionTitle, boolean needWarning);

        void onSalePageShipping(SalePageList salePageList);

        void onSalePageSelectionChanged(CartInfo item);

        void onGiftCouponChooserClick();

        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int position);

        void onCartRefresh();

        void onCyteroClick();
    }
}
