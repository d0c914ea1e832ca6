/*
 * Supplies the rows of the point exchange list. Each item's getType picks the row kind, and
 * onCreateViewHolder builds the matching card or inflated row for it. onBindViewHolder then casts
 * the item at that position to the class that kind expects and fills the row. Card taps open the
 * gift detail page for gift coupons and the product page for all others, always with location 0.
 * The exchange buttons on types 1 and 6 forward the coupon to clickListener when one is set.
 * Callers assign items directly and must notify the adapter themselves.
 */
package app.coupon.pointexchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.coupon.giftticket2.CouponCanExchangeCard;
import app.coupon.giftticket2.BaseGiftTicketView;
import app.coupon.giftticket2.ExchangeTicketView;
import app.coupon.giftticket2.PointExchangeTicketView;
import app.coupon.giftticket2.RedeemedTicketView;
import app.coupon.giftticket2.UsableCouponCard;
import app.coupon.list.ContentViewHolder;
import app.coupon.list.PlainViewHolder;
import app.coupon.list.SeparatorViewHolder;
import app.coupon.list.UnitViewHolder;
import app.coupon.list.VariantViewHolder;
import coupon.list.holder.BaseCouponHolder;
import coupon.list.holder.CouponGroupHolder;
import coupon.list.holder.TitleHolder;
import coupon.list.item.CouponItem;
import coupon.list.item.CouponListItem;
import app.coupon.list.type.SeparatorType;
import app.coupon.list.type.TitleType;
import app.cytero.CyteRoUtil;
import com.torlanix.R;
import app.navigation.PageNavigator;
import app.resources.ViewIds;
import app.theme.ThemeColorManager;
import app.util.countdown.CountdownManager;

import cytero.model.CyteRoItem;

import java.util.ArrayList;
import java.util.List;

public class PointExchangeAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * Starts empty, so the list shows no rows until a caller assigns items; each item's getType
     * must match one of the cases below and agree with the item's class.
     */
    public List<CouponListItem> items = new ArrayList<>();

    /**
     * Optional; exchange clicks do nothing while it is null, and it is read at click time, so it
     * can be set after the holders exist.
     */
    public OnCouponClickListener clickListener;

    public LayoutInflater inflater;

    public PointExchangeAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Builds a fresh view for each holder and binds nothing, so nothing here depends on position;
     * unknown types fall through to the default ExchangeTicketView row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseCouponHolder holder;
        View view;
        switch (viewType) {
            case 1: {
                CouponCanExchangeCard couponCanExchangeCard = new CouponCanExchangeCard(context);
                // Each card of this kind gets its own new CountdownManager rather than one shared
                // across the list.
                CountdownManager countdownManager = new CountdownManager();
                couponCanExchangeCard.setCountdownManager(countdownManager);
                // The exchange button reports the coupon to clickListener, while taps on the card
                // body are handled by the separate listener below.
                couponCanExchangeCard.setOnClickExchangeListener(coupon -> {
                    if (clickListener != null) {
                        clickListener.onCouponClick(coupon);
                    }
                });
                couponCanExchangeCard.setOnClickCouponListener(coupon -> {
                    // Gift coupons open the description page with the point-exchange gift source
                    // tag, and all others open the product page; every card type repeats this same
                    // branch.
                    if (CyteRoUtil.isGiftType(coupon.getDiscountTypeDef())) {
                        PageNavigator.openCouponDetailDescription(
                                context,
                                coupon.getCouponId(),
                                0L,
                                "arg_from_point_exchange_gift_coupon"
                        );
                    } else {
                        PageNavigator.openCouponProduct(
                                context,
                                coupon.getCouponId(),
                                0L,
                                "arg_from_point_exchange"
                        );
                    }
                });

                holder = new CouponGroupHolder(couponCanExchangeCard);
                break;
            }

            case 2: {
                RedeemedTicketView redeemedTicketView = new RedeemedTicketView(context);
                redeemedTicketView.setOnClickCouponListener(coupon -> {
                    if (CyteRoUtil.isGiftType(coupon.getDiscountTypeDef())) {
                        PageNavigator.openCouponDetailDescription(
                                context,
                                coupon.getCouponId(),
                                0L,
                                "arg_from_point_exchange_gift_coupon"
                        );
                    } else {
                        PageNavigator.openCouponProduct(
                                context,
                                coupon.getCouponId(),
                                0L,
                                "arg_from_point_exchange"
                        );
                    }
                });

                holder = new UnitViewHolder(redeemedTicketView);
                break;
            }

            case 3: {
                ExchangeTicketView exchangeTicketView = new ExchangeTicketView(context);
                exchangeTicketView.setOnClickCouponListener(coupon -> {
                    if (CyteRoUtil.isGiftType(coupon.getDiscountTypeDef())) {
                        PageNavigator.openCouponDetailDescription(
                                context,
                                coupon.getCouponId(),
                                0L,
                                "arg_from_point_exchange_gift_coupon"
                        );
                    } else {
                        PageNavigator.openCouponProduct(
                                context,
                                coupon.getCouponId(),
                                0L,
                                "arg_from_point_exchange"
                        );
                    }
                });

                holder = new VariantViewHolder(exchangeTicketView);
                break;
            }

            case 4: {
                // Type 4 is a title row built from the separator layout; onBindViewHolder sets its
                // text from TitleType.title.
                view = inflater.inflate(R.layout.coupon_list_item_separator, parent, false);
                holder = new TitleHolder(view);
                break;
            }

            case 5: {
                // Type 5 shows a more button that opens the my-coupon page; its label comes from
                // SeparatorType.text at bind time.
                view = inflater.inflate(R.layout.my_coupon_more_layout, parent, false);
                Button moreButton = view.findViewById(ViewIds.my_coupon_more_button);
                ThemeColorManager.getInstance().applyPrimaryButton(moreButton);
                moreButton.setOnClickListener(v -> PageNavigator.openMyCoupon(context));
                holder = new SeparatorViewHolder(view);
                break;
            }

            case 6: {
                PointExchangeTicketView pointExchangeTicketView = new PointExchangeTicketView(context);
                // Like type 1, this card gets a new manager of its own and routes its exchange
                // button to clickListener.
                CountdownManager countdownManager = new CountdownManager();
                pointExchangeTicketView.setCountdownManager(countdownManager);
                pointExchangeTicketView.setOnClickExchangeListener(coupon -> {
                    if (clickListener != null) {
                        clickListener.onCouponClick(coupon);
                    }
                });
                pointExchangeTicketView.setOnClickCouponListener(coupon -> {
                    if (CyteRoUtil.isGiftType(coupon.getDiscountTypeDef())) {
                        PageNavigator.openCouponDetailDescription(
                                context,
                                coupon.getCouponId(),
                                0L,
                                "arg_from_point_exchange_gift_coupon"
                        );
                    } else {
                        PageNavigator.openCouponProduct(
                                context,
                                coupon.getCouponId(),
                                0L,
                                "arg_from_point_exchange"
                        );
                    }
                });

                holder = new ContentViewHolder(pointExchangeTicketView);
                break;
            }

            case 7: {
                // Types 7 and 8 build the same UsableCouponCard in a CouponGroupHolder and are
                // bound the same way.
                BaseGiftTicketView usableCouponCard = new UsableCouponCard(context);
                usableCouponCard.setOnClickCouponListener(coupon -> {
                    if (CyteRoUtil.isGiftType(coupon.getDiscountTypeDef())) {
                        PageNavigator.openCouponDetailDescription(
                                context,
                                coupon.getCouponId(),
                                0L,
                                "arg_from_point_exchange_gift_coupon"
                        );
                    } else {
                        PageNavigator.openCouponProduct(
                                context,
                                coupon.getCouponId(),
                                0L,
                                "arg_from_point_exchange"
                        );
                    }
                });

                holder = new CouponGroupHolder(usableCouponCard);
                break;
            }

            case 8: {
                BaseGiftTicketView discountCouponCard = new UsableCouponCard(context);
                discountCouponCard.setOnClickCouponListener(coupon -> {
                    if (CyteRoUtil.isGiftType(coupon.getDiscountTypeDef())) {
                        PageNavigator.openCouponDetailDescription(
                                context,
                                coupon.getCouponId(),
                                0L,
                                "arg_from_point_exchange_gift_coupon"
                        );
                    } else {
                        PageNavigator.openCouponProduct(
                                context,
                                coupon.getCouponId(),
                                0L,
                                "arg_from_point_exchange"
                        );
                    }
                });

                holder = new CouponGroupHolder(discountCouponCard);
                break;
            }

            case 9: {
                // Type 9 is the static empty-state row; onBindViewHolder has no case for it, so it
                // is shown just as inflated.
                view = inflater.inflate(R.layout.coupon_point_exchange_empty, parent, false);
                holder = new PlainViewHolder(view);
                break;
            }

            default: {
                // Any other type gets an ExchangeTicketView, the same as type 3, but no case in
                // onBindViewHolder binds it.
                ExchangeTicketView defaultCouponCard = new ExchangeTicketView(context);
                defaultCouponCard.setOnClickCouponListener(coupon -> {
                    if (CyteRoUtil.isGiftType(coupon.getDiscountTypeDef())) {
                        PageNavigator.openCouponDetailDescription(
                                context,
                                coupon.getCouponId(),
                                0L,
                                "arg_from_point_exchange_gift_coupon"
                        );
                    } else {
                        PageNavigator.openCouponProduct(
                                context,
                                coupon.getCouponId(),
                                0L,
                                "arg_from_point_exchange"
                        );
                    }
                });

                holder = new VariantViewHolder(defaultCouponCard);
                break;
            }
        }

        return holder;
    }

    /**
     * Switches on the holder's type, which getItemViewType took from this same list. The cast
     * throws ClassCastException if an item's class does not match its type, for example a
     * TitleType reporting type 1.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseCouponHolder couponHolder = (BaseCouponHolder) holder;
        switch (couponHolder.getItemViewType()) {

            case 1: {
                // Types 1, 7 and 8 all bind through CouponGroupHolder.groupView.
                CouponItem type = (CouponItem) items.get(position);
                ((CouponGroupHolder) couponHolder).groupView.bindCoupon(type.coupon);
                break;
            }

            case 2: {
                CouponItem type = (CouponItem) items.get(position);
                ((UnitViewHolder) couponHolder).getUnitView().bindCoupon(type.coupon);
                break;
            }

            case 3: {
                CouponItem type = (CouponItem) items.get(position);
                ((VariantViewHolder) couponHolder).getVariantView().bindCoupon(type.coupon);
                break;
            }

            case 4: {
                TitleType type = (TitleType) items.get(position);
                ((TitleHolder) couponHolder).titleView.setText(type.title);
                break;
            }

            case 5: {
                SeparatorType type = (SeparatorType) items.get(position);
                ((SeparatorViewHolder) couponHolder).separatorView.setText(type.text);
                break;
            }

            case 6: {
                CouponItem type = (CouponItem) items.get(position);
                ((ContentViewHolder) couponHolder).getContentView().bindCoupon(type.coupon);
                break;
            }

            case 7: {
                CouponItem type = (CouponItem) items.get(position);
                ((CouponGroupHolder) couponHolder).groupView.bindCoupon(type.coupon);
                break;
            }

            case 8: {
                CouponItem type = (CouponItem) items.get(position);
                ((CouponGroupHolder) couponHolder).groupView.bindCoupon(type.coupon);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The row kind comes from the item itself, so changing an item's type in place requires
     * notifying the adapter before it is shown again.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * Receives the coupon when the exchange button on a type 1 or type 6 card is pressed.
     */
    public interface OnCouponClickListener {
        void onCouponClick(CyteRoItem coupon);
    }
}
