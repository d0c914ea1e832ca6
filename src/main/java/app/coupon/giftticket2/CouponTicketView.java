/*
 * Shows one collectable coupon on a card and switches it between loading, not-taken and taken
 * states. bindCoupon fills the fixed texts and wires the take button. updateState calls it first
 * and then picks a state; showTakenState draws the taken state and is reached from updateState or
 * from TakeAnimationListener. When the relevant deadline is within one day and a CountdownManager
 * is set, the card registers a weak reference to itself, and onCountdownTick then refreshes an hh
 * : mm : ss text. The not-taken and taken branches unregister it before deciding again. Set the
 * manager, presenter and click listener before updateState, because bindCoupon passes the click
 * listener on and the take button calls the presenter.
 */
package app.coupon.giftticket2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.torlanix.module.coupon.ui.product.CouponProductActivity;

import com.torlanix.R;
import app.resources.DrawableIds;

import app.resources.StringIds;
import app.resources.ViewIds;
import app.core.StringResources;
import app.theme.ThemeColorManager;
import app.theme.UiStylesKt;
import app.util.countdown.CountdownListener;
import app.util.countdown.CountdownManager;
import app.util.date.DateRangeUtils;
import app.cytero.CyteRoUtil;
import coupon.list.CouponListPresenter;
import coupon.repository.Callback;
import coupon.repository.CouponRepository;
import cytero.model.CyteRoItem;
import app.util.string.FormatUtils;

import java.lang.ref.WeakReference;
import java.util.Date;

public class CouponTicketView extends CardView
        implements CouponBindListener,
        CountdownListener {
    /**
     * May stay null, and the countdown is then never started, since both isCountdownAvailable and
     * the not-taken branch of updateState require it.
     */
    public CountdownManager countdownManager;
    /**
     * Item from the latest bindCoupon call; the state methods, click handlers and both helper
     * listeners read it at the moment they run.
     */
    public CyteRoItem coupon;
    public CouponListPresenter presenter;
    public CouponClickListener clickListener;

    /**
     * Made once so register and unregister get the same object, while the manager holds the card
     * only weakly.
     */
    public WeakReference<CountdownListener> selfRef;
    /**
     * Deadline in epoch milliseconds that the countdown runs to: the coupon's endDateTime in the
     * not-taken state and its useEndDateTime once taken.
     */
    public long endTime;

    public TextView nameText;
    public ImageView iconImage;
    public TextView titleText;
    public TextView priceText;
    public TextView ruleText;
    public TextView endTimeText;
    public TextView countdownTitleText;
    public TextView countdownText;
    public Button takeButton;
    public TextView takenText;
    public ImageView loadingImage;
    public TextView useTagText;
    public TextView goToProductButton;
    public TextView goToDetailButton;
    public TicketAnimations animations;

    /**
     * Builds the card at full width and 181 dp tall, with 5 dp corners, 1 dp elevation and a white
     * background. It then caches every child view once, so the bind and state methods never look
     * them up again.
     */
    public CouponTicketView(Context context) {
        super(context);
        inflate(context, R.layout.coupon_ticket_available, this);
        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                UiStylesKt.dpToPx(181.0F, getResources().getDisplayMetrics())));
        setRadius(UiStylesKt.dpToPx(5.0F, getResources().getDisplayMetrics()));
        setCardElevation(UiStylesKt.dpToPx(1.0F, getResources().getDisplayMetrics()));
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.cms_color_white));

        nameText = findViewById(ViewIds.coupon_list_item_coupon_name);
        iconImage = findViewById(ViewIds.coupon_list_item_icon_img);
        titleText = findViewById(ViewIds.coupon_list_item_title);
        priceText = findViewById(ViewIds.coupon_list_item_price);
        ruleText = findViewById(ViewIds.coupon_list_item_rule);
        endTimeText = findViewById(ViewIds.coupon_list_item_end_time);
        countdownTitleText = findViewById(ViewIds.coupon_list_item_countdown_title);
        countdownText = findViewById(ViewIds.coupon_list_item_countdown);
        takeButton = findViewById(ViewIds.coupon_list_item_take_button);
        takenText = findViewById(ViewIds.coupon_list_item_countdown_taken);
        loadingImage = findViewById(ViewIds.coupon_list_item_loading);
        useTagText = findViewById(ViewIds.tv_coupon_list_item_use_tag_text);
        goToProductButton = findViewById(ViewIds.btn_coupon_list_item_go_to_coupon_product);
        goToDetailButton = findViewById(ViewIds.btn_coupon_list_item_go_to_detail);

        animations = new TicketAnimations();
        selfRef = new WeakReference<CountdownListener>(this);
        
        ThemeColorManager.getInstance().applyGeneralTag(useTagText);
    }

    @Override
    public void onCountdownTick(long leftMillis) {
        int hours = 0, minutes = 0, seconds = 0;
        // Once the deadline has passed all three fields stay zero, so the last tick writes "00 :
        // 00 : 00" before the check below unregisters the card.
        if (endTime >= leftMillis) {
            Long diff = FormatUtils.differenceIn(endTime, leftMillis, 1000L);
            hours = (int) FormatUtils.divideTwice(diff, 60L, 60L);
            minutes = (int) FormatUtils.divideThenModulo(diff, 60L, 60L);
            seconds = (int) (diff % 60L);
        }
        String text = String.format(
                "%02d : %02d : %02d",
                hours,
                minutes,
                seconds);
        countdownText.setText(text);

        if (endTime < leftMillis) {
            countdownManager.unregister(selfRef);
        }
    }

    /**
     * Indicate whether countdown should appear
     * on the passed coupon instance.
     */
    public final boolean isCountdownAvailable(CyteRoItem coupon) {
        // If coupon expires in one day, we start countdown
        long endDateTime = coupon.useEndDateTime.getTimeLong();

        // Reads useEndDateTime, the deadline that matters after taking, while the not-taken branch
        // of updateState checks endDateTime. The null check on the manager lets showTakenState
        // register without a check of its own when given this result.
        return DateRangeUtils.isWithinDays(endDateTime, 1) && countdownManager != null;
    }

    /**
     * bindCoupon runs first so this.coupon is current for every branch. isLoading wins over
     * hasCoupon, and the product button is hidden here and shown again only in the taken branch.
     */
    public void updateState(CyteRoItem coupon, boolean isLoading, boolean hasCoupon) {
        bindCoupon(coupon);
        goToProductButton.setVisibility(View.GONE);
        if (isLoading) {
            // Loading only starts the animation and leaves the texts and any registered countdown
            // as they were.
            animations.animateLoading(takeButton, loadingImage);
        } else if (hasCoupon) {
            showTakenState(isCountdownAvailable(this.coupon));
            goToProductButton.setVisibility(View.VISIBLE);
        } else {
            // Reset all animated properties
            final CyteRoItem coupon1 = this.coupon;
            // A reused card may still carry offsets and transparency from an earlier loading or
            // take animation, so each of these views is put back before the state is drawn.
            takeButton.setTranslationX(0f);
            takenText.setTranslationX(0f);
            countdownTitleText.setTranslationX(0f);
            countdownText.setTranslationX(0f);
            endTimeText.setTranslationX(0f);
            takeButton.setAlpha(1f);
            takenText.setAlpha(1f);
            countdownTitleText.setAlpha(1f);
            countdownText.setAlpha(1f);
            endTimeText.setAlpha(1f);

            // This runs after bindCoupon, so it decides the take button's visibility over whatever
            // bindCouponButtons set. Inside CouponProductActivity the not-taken card shows no take
            // button.
            if (getContext() instanceof CouponProductActivity){
                takeButton.setVisibility(View.GONE);
            } else {
                takeButton.setVisibility(View.VISIBLE);
            }
            takenText.setVisibility(View.GONE);
            loadingImage.setVisibility(View.GONE);
            takeButton.setText(StringIds.coupon_list_item_take);
            // Stop any earlier countdown
            if (countdownManager != null) {
                countdownManager.unregister(selfRef);
            }

            // Uses endDateTime, the deadline for collecting, rather than the useEndDateTime that
            // isCountdownAvailable checks.
            if (DateRangeUtils.isWithinDays(coupon1.endDateTime.getTimeLong(), 1) && countdownManager != null) {
                // endTime is set before registering so the first tick counts to this coupon's
                // deadline and not to the previous one.
                endTime = coupon1.endDateTime.getTimeLong();
                // Register to countdown manager
                countdownManager.register(selfRef);
                // Initialize countdown text
                int hours = 0, minutes = 0, seconds = 0;
                // The text is filled at once with the same arithmetic as onCountdownTick, so the
                // card does not show another coupon's time until the first tick.
                long leftMillis = System.currentTimeMillis();
                if (endTime >= leftMillis) {
                    Long diff = FormatUtils.differenceIn(endTime, leftMillis, 1000L);
                    hours = (int) FormatUtils.divideTwice(diff, 60L, 60L);
                    minutes = (int) FormatUtils.divideThenModulo(diff, 60L, 60L);
                    seconds = (int) (diff % 60L);
                }
                String text = String.format(
                        "%02d : %02d : %02d",
                        hours,
                        minutes,
                        seconds);
                countdownText.setText(text);
                countdownTitleText.setText(StringIds.coupon_list_item_take_countdown);

                // Reveal countdown views
                countdownTitleText.setVisibility(View.VISIBLE);
                countdownText.setVisibility(View.VISIBLE);
                // The countdown pair and the end-date text are never visible together; each branch
                // hides the views of the other.
                endTimeText.setVisibility(View.GONE);
            } else {
                // Formats the deadline date with CyteRoUtil and inserts it into the take-end-time
                // string resource.
                String endDateText = CyteRoUtil.formatDate(
                        getContext(), new Date(coupon1.endDateTime.getTimeLong()));
                String endTimeFormat = getContext().getString(
                        StringIds.coupon_list_item_take_end_time, endDateText);
                String endTimeString = endTimeFormat;
                endTimeText.setText(endTimeString);

                // Hide countdown views
                countdownTitleText.setVisibility(View.GONE);
                countdownText.setVisibility(View.GONE);
                endTimeText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Expects countdown to be true only when countdownManager is non-null, as isCountdownAvailable
     * ensures, because the register call below has no check of its own. The unregister first stops
     * any not-taken countdown on endDateTime before a new one may start on useEndDateTime.
     */
    public final void showTakenState(boolean countdown) {
        takeButton.setVisibility(View.GONE);
        takenText.setVisibility(View.VISIBLE);

        if (countdownManager != null) {
            countdownManager.unregister(selfRef);
        }

        if (countdown) {
            // Reset animated properties
            countdownTitleText.setTranslationX(0f);
            countdownText.setTranslationX(0f);
            countdownTitleText.setAlpha(1f);
            countdownText.setAlpha(1f);

            // Switches the countdown target to the usage deadline before registering.
            endTime = coupon.useEndDateTime.getTimeLong();
            // Register to countdown
            countdownManager.register(selfRef);

            int hours = 0, minutes = 0, seconds = 0;
            long leftMillis = System.currentTimeMillis();
            if (endTime >= leftMillis) {
                Long diff = FormatUtils.differenceIn(endTime, leftMillis, 1000L);
                hours = (int) FormatUtils.divideTwice(diff, 60L, 60L);
                minutes = (int) FormatUtils.divideThenModulo(diff, 60L, 60L);
                seconds = (int) (diff % 60L);
            }

            String text = String.format(
                    "%02d : %02d : %02d",
                    hours,
                    minutes,
                    seconds);
            countdownText.setText(text);
            // The title changes to the usage countdown text, which sets the taken state apart from
            // the take countdown.
            countdownTitleText.setText(StringIds.coupon_list_item_use_countdown);

            countdownTitleText.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.GONE);
        } else {
            // Only endTimeText is reset here because the countdown views are hidden in this
            // branch.
            endTimeText.setTranslationX(0f);
            endTimeText.setAlpha(1f);

            // This local String endTime shadows the field, so the countdown target is left
            // unchanged.
            String endTime = CyteRoUtil.formatDate(getContext(),
                    new Date(coupon.useEndDateTime.getTimeLong()));
            String text = getContext().getString(StringIds.coupon_list_item_use_end_time, endTime);
            endTimeText.setText(text);
            countdownTitleText.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
            endTimeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindCoupon(CyteRoItem cyteRoItem) {
        coupon = cyteRoItem;
        nameText.setText(cyteRoItem.crmMemberCardName);

        if (CouponRepository.isBirthday(coupon.typeDef)) {
            titleText.setText(StringIds.coupon_list_item_title_birthday);
            iconImage.setImageResource(DrawableIds.gift_icon);
        } else {
            iconImage.setImageResource(DrawableIds.icon_coupon);
            if (CouponRepository.isFirstDownload(coupon.typeDef)) {
                titleText.setText(StringIds.coupon_list_item_title_first_download);
            } else {
                titleText.setText(StringIds.coupon_list_item_title);
            }
        }
        useTagText.setText(CouponRepository.getCouponTagText(getContext(), coupon));
        priceText.setText(CyteRoUtil.getDiscountLabel(getContext(), cyteRoItem));
        ruleText.setText(CouponRepository.getCouponRuleText(getContext(), coupon));
        // The loading image is hidden on each bind; when needed, the loading branch of updateState
        // runs afterwards.
        loadingImage.setVisibility(GONE);

        // Bind events

        takeButton.setOnClickListener(v -> {
            if (!util.StringUtils.isLoggedIn()) {
                new AlertDialog.Builder(getContext())
                        .setTitle(StringIds.coupon_login_dialog_title)
                        .setPositiveButton(StringResources.ok,
                                new LoginDialogClickListener(this))
                        .setCancelable(false)
                        .show();
                return;
            }
            presenter.onCollectCoupon(coupon);
        });

        ThemeColorManager.getInstance().applySecondaryButton(goToProductButton);

        // Passes null for the third button and the click listener stored earlier, so
        // setOnClickCouponListener should run before binding. Because this call comes after the
        // take listener above, anything it sets on takeButton takes effect last.
        CouponRepository.bindCouponButtons(
                getContext(),
                goToDetailButton,
                null,
                takeButton,
                coupon,
                clickListener);
    }

    public void setCountdownManager(CountdownManager manager) {
        this.countdownManager = manager;
    }

    /**
     * The whole card reports the coupon field as it is at tap time, so rebinding needs no new
     * listener.
     */
    public void setOnClickCouponListener(CouponClickListener listener) {
        this.clickListener = listener;

        setOnClickListener(v -> listener.onCouponClick(coupon));
    }

    public void setPresenter(CouponListPresenter listPresenter) {
        this.presenter = listPresenter;
    }

    public void setCouponAnalytics(Callback analytics) {
        
    }
}
