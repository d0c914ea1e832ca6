/*
 * RecyclerView adapter for the member's own coupons. The type of each entry in items sets the
 * row's view type: 1 is a regular coupon card, 3 is a gift coupon card and 2 is a button leading
 * to the full coupon list. onCreateViewHolder builds the matching view and wires a card's tap to
 * one of the two click methods, which open a coupon page with the coupon's id and exchange
 * location. onBindViewHolder then puts the item's coupon into the card. Every card shares the one
 * CountdownManager given to the constructor.
 */
package app.coupon.mycoupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.util.countdown.CountdownManager;
import app.navigation.PageNavigator;
import app.theme.ThemeColorManager;
import com.torlanix.R;
import app.resources.ViewIds;
import cytero.model.CyteRoItem;
import coupon.list.holder.BaseCouponHolder;
import coupon.list.item.CouponItem;
import coupon.list.item.CouponListItem;
import app.coupon.giftticket.CouponItemView;
import app.coupon.giftticket.CouponItemViewHolder;
import app.coupon.giftticket.GiftCouponView;
import app.coupon.giftticket.GiftCouponViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final CountdownManager countdownManager;

    /**
     * Read on every adapter call; entries of type 1 and 3 must be CouponItem instances, because
     * onBindViewHolder casts them.
     */
    public List<CouponListItem> items = new ArrayList<>();

    public MyCouponAdapter(Context context, CountdownManager countdownManager) {
        this.context = context;
        this.countdownManager = countdownManager;
    }

    /**
     * Tap on a regular coupon card opens the coupon product page, tagged as coming from my
     * coupons.
     */
    public void onClickMyCoupon(CyteRoItem couponItem) {
        PageNavigator.openCouponProduct(
                this.context, couponItem.couponId, couponItem.exchangeLocationIdValue, "arg_from_my_coupon");
    }

    /**
     * Tap on a gift coupon card opens the coupon's detail description page instead of the product
     * page, with its own source tag.
     */
    public void onClickMyGiftCoupon(CyteRoItem couponItem) {
        PageNavigator.openCouponDetailDescription(
                this.context, couponItem.couponId, couponItem.exchangeLocationIdValue,
                "arg_from_my_gift_coupon");
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The item's own type becomes the view type, so for the items MyCouponPresenter builds,
     * onCreateViewHolder receives 1, 2 or 3.
     */
    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseCouponHolder holder1 = (BaseCouponHolder) holder;
        // Type 2 rows carry no coupon and are left as created; the holder class is cast by type,
        // matching the choice in onCreateViewHolder.
        if (this.items.get(position).getType() == 1) {
            CouponItem item1 = (CouponItem) this.items.get(position);
            ((CouponItemViewHolder) holder1).couponView.bindCoupon(item1.coupon);
        } else if (this.items.get(position).getType() == 3) {
            CouponItem item1 = (CouponItem) this.items.get(position);
            ((GiftCouponViewHolder) holder1).giftView.bindCoupon(item1.coupon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            CouponItemView couponView = new CouponItemView(this.context);
            couponView.setCountdownManager(this.countdownManager);
            couponView.setOnClickCouponListener(this::onClickMyCoupon);
            holder = new CouponItemViewHolder(couponView);
        } else if (viewType == 3) {
            GiftCouponView giftView = new GiftCouponView(this.context);
            giftView.setCountdownManager(this.countdownManager);
            giftView.setOnClickCouponListener(this::onClickMyGiftCoupon);
            holder = new GiftCouponViewHolder(giftView);
        } else if (viewType == 2) {
            // The more row is inflated without a parent; its button is themed and opens the full
            // coupon list with the source "coupon".
            View view = LayoutInflater.from(this.context).inflate(R.layout.my_coupon_more_layout, null);
            Button more = (Button) view.findViewById(ViewIds.my_coupon_more_button);
            ThemeColorManager.getInstance().applyPrimaryButton(more);
            more.setOnClickListener(v -> PageNavigator.openCouponList(this.context, "coupon"));
            holder = new MoreButtonHolder(view);
        }
        return holder;
    }
}
