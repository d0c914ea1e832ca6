/*
 * Click handler for a promotion row's navigate area. It opens the new-promotion page for items
 * marked newest and the regular promotion page otherwise. The holder's click handler is used to
 * reach a fragment and its activity. It then logs an analytics event whose label marks the tap as
 * an "other" click.
 */
package promotion.discount.list.item;

import android.view.View;

import app.analytics2.GaEventTracker;
import app.core.StringResources;
import app.navigation.PageNavigator;
import promotion.discount.list.PromotionDataListener;
import promotion.discount.list.PromotionDiscountAdapter;
import promotion.discount.list.data.PromotionDiscountItem2;

public class NavigateClickListener implements View.OnClickListener {

    public final PromotionDiscountViewHolder owner;
    public final PromotionDiscountItem2 promotion;

    public NavigateClickListener(PromotionDiscountViewHolder owner, PromotionDiscountItem2 promotion) {
        this.owner = owner;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View view) {
        PromotionDiscountAdapter.ClickHandler clickHandler = owner.clickHandler;
        PromotionDiscountItem2 item = promotion;
        // The holder's click handler must be a PromotionDataListener. Any other type throws
        // ClassCastException, and null throws NullPointerException before any navigation happens.
        PromotionDataListener dataListener = (PromotionDataListener) clickHandler;
        if (dataListener == null) {
            throw null;
        }

        if (item.isNewest()) {
            PageNavigator.openNewPromotion(dataListener.fragment.getActivity(), item.getPromotionId(), false);
        } else {
            PageNavigator.openPromotion(dataListener.fragment.getActivity(), item.getPromotionId(), false);
        }
        // The label string is the only difference from the picture click handler, which lets
        // analytics tell the two tap areas apart.
        GaEventTracker.trackCategoryEventWithLabel(dataListener.fragment.getString(StringResources.ga_category_promotion_discount_list), dataListener.fragment.getString(StringResources.ga_action_promotion_discount_list_click_item), dataListener.fragment.getString(StringResources.ga_label_promotion_discount_list_click_item_other));
    }
}
