/*
 * Renders one PromotionItemBase row. The type tag, condition title and title are always set, with
 * price text passed through PriceFormatHelper, and then the row takes either a matched or an
 * unmatched layout. Matched rows show the discount title and the arrow, and show the
 * exclude-coupon group when CyteRo cannot be used. Unmatched rows either show a view-reason link
 * that opens a dialog, for the incompatible calculation type, or show the detail text and the
 * discount description. Every tap on the row sends the promotion ID, the type name and the match
 * flag to the adapter listener.
 */
package app.shoppingcart.promotion.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.torlanix.data.model.shoppingcart.v4.PayShippingTargetTypeDef;
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef;

import app.core.promotion.CalculateType;

import app.bridge.theme.CartItemSource;
import com.torlanix.R;
import app.cart.promotion.PromotionItemBase;
import app.cart.promotion.BaseShoppingCartAdapter.BaseShoppingCartViewHolder;
import app.cart.promotion.ShoppingCartAdapter.ShoppingCartAdapterListener;
import app.price.PriceFormatHelper;
import app.theme.UiStylesKt;

public class PromotionViewHolder extends BaseShoppingCartViewHolder {

    public TextView promotionTypeTag, conditionTitle, promotionTitle, discountTitle, discountDescription, detailText, viewReasonText;
    public ImageView arrowIcon;
    public Group excludeCouponGroup;
    /**
     * Comes from the adapter. A tap on any row calls onPromotionSelected on it, and it is not
     * null-checked.
     */
    public ShoppingCartAdapterListener listener;

    public PromotionViewHolder(View itemView, ShoppingCartAdapterListener listener) {
        super(itemView);
        this.listener = listener;
        promotionTypeTag = itemView.findViewById(R.id.promotion_type_tag);
        conditionTitle = itemView.findViewById(R.id.promotion_condition_title);
        promotionTitle = itemView.findViewById(R.id.promotion_title);
        discountTitle = itemView.findViewById(R.id.promotion_discount_title);
        discountDescription = itemView.findViewById(R.id.tv_promotion_discount_description);
        detailText = itemView.findViewById(R.id.tv_promotion_detail);
        arrowIcon = itemView.findViewById(R.id.iv_promotion_arrow);
        excludeCouponGroup = itemView.findViewById(R.id.promotion_exclude_coupon_title_group);
        viewReasonText = itemView.findViewById(R.id.tv_promotion_view_reason);
    }

    @Override
    public void bind(CartItemSource source) {
        // The source must be a PromotionItemBase, or the cast throws ClassCastException.
        PromotionItemBase item = (PromotionItemBase) source;
        promotionTypeTag.setText(item.promotionList.getPromotionTypeTitle());
        conditionTitle.setText(PriceFormatHelper.formatPricesIn(item.promotionList.getPromotionConditionTitle()));
        promotionTitle.setText(PriceFormatHelper.formatPricesIn(item.promotionList.getTitle()));
        // Both branches set the visibility of all six toggled views. A recycled holder may have
        // been bound in the other state, so a view left unset would keep its old visibility.
        if (item.promotionList.isPromotionMatchCondition()) {
            discountTitle.setVisibility(View.VISIBLE);
            detailText.setVisibility(View.GONE);
            discountDescription.setVisibility(View.GONE);
            arrowIcon.setVisibility(View.VISIBLE);
            viewReasonText.setVisibility(View.GONE);
            discountTitle.setText(PriceFormatHelper.formatPricesIn(item.promotionList.getPromotionDiscountTitle()));
            // The target is compared by enum name. Calling equals on the constant's name means a
            // null target def just gives false.
            boolean isPayShipping = PayShippingTargetTypeDef.PayType.name().equals(item.promotionList.getPayShippingTargetTypeDef())
                || PayShippingTargetTypeDef.ShippingType.name().equals(item.promotionList.getPayShippingTargetTypeDef());
            // Example: a PayType or ShippingType target with a TotalPriceFreeGift promotion gets
            // regularRed. The same target with any other promotion type, or any other target, gets
            // black_20.
            boolean isShippingFreeGift = isPayShipping && PromotionTypeDef.TotalPriceFreeGift.name().equals(item.getPromotionTypeDef().name());
            if (isShippingFreeGift) {
                discountTitle.setTextColor(itemView.getResources().getColor(R.color.cms_color_regularRed));
            } else {
                discountTitle.setTextColor(itemView.getResources().getColor(R.color.cms_color_black_20));
            }
            if (item.promotionList.getCanUseCyteRo()) {
                // When CyteRo can be used with this promotion, the exclude-coupon notice is
                // hidden. Otherwise it is shown.
                excludeCouponGroup.setVisibility(View.GONE);
            } else {
                excludeCouponGroup.setVisibility(View.VISIBLE);
            }
        } else {
            discountTitle.setVisibility(View.GONE);
            // INVISIBLE keeps the arrow's space in the layout, while the other hidden views use
            // GONE and give theirs up.
            arrowIcon.setVisibility(View.INVISIBLE);
            // The comparison ignores case, so "incompatible" in any casing selects the view-reason
            // layout.
            if (CalculateType.Incompatible.name().equalsIgnoreCase(item.promotionList.getCalculateTypeDef())) {
                // The dialog's only button dismisses it, and nothing else is triggered.
                viewReasonText.setOnClickListener(v -> {
                    UiStylesKt.showTitledOkDialog(
                        itemView.getContext(),
                        itemView.getContext().getString(R.string.promotion_mutually_exclusive_dialog_title),
                        itemView.getContext().getString(R.string.promotion_mutually_exclusive_dialog_message),
                        (dialogInterface, i) -> dialogInterface.dismiss()
                    );
                });
                detailText.setVisibility(View.GONE);
                viewReasonText.setVisibility(View.VISIBLE);
                discountDescription.setVisibility(View.GONE);
            } else {
                detailText.setVisibility(View.VISIBLE);
                viewReasonText.setVisibility(View.GONE);
                discountDescription.setVisibility(View.VISIBLE);
                discountDescription.setText(PriceFormatHelper.formatPricesIn(item.promotionList.getPromotionDiscountTitle()));
            }
            // Unmatched rows never show the exclude-coupon group, whatever getCanUseCyteRo
            // returns.
            excludeCouponGroup.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, so the lambda captures this item and not one
        // from an earlier bind of the recycled view.
        itemView.setOnClickListener(view -> onPromotionClicked(item, view));
    }

    public void onPromotionClicked(PromotionItemBase item, View view) {
        // The match flag is passed along with the ID and type name, so the listener learns which
        // state was tapped.
        listener.onPromotionSelected(item.promotionList.getPromotionId(), item.getPromotionTypeDef().name(), item.promotionList.isPromotionMatchCondition());
    }
}
