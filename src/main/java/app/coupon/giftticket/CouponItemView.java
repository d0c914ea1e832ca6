/*
 * Renders one collected coupon as a card and, when its use end time is within a day, keeps a live
 * hours, minutes and seconds countdown on it. bindCoupon fills the texts, icon and buttons from a
 * CyteRoItem, then picks either countdown mode or a fixed end-date line. In countdown mode the
 * view registers itself with a CountdownManager through a weak reference. onCountdownTick then
 * redraws the remaining time until the end has passed, and then unregisters. setCountdownManager
 * and setOnClickCouponListener must be called before bindCoupon for the countdown and the buttons'
 * listener to take effect.
 */
package app.coupon.giftticket;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.coupon.giftticket2.CouponBindListener;
import app.coupon.giftticket2.CouponClickListener;
import app.core.StringResources;
import app.cytero.CyteRoUtil;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.theme.ThemeColorManager;
import app.theme.UiStylesKt;
import app.util.countdown.CountdownListener;
import app.util.countdown.CountdownManager;
import app.util.date.DateRangeUtils;
import app.util.string.FormatUtils;
import com.torlanix.R;
import coupon.repository.CouponRepository;
import cytero.model.CyteRoItem;

import java.lang.ref.WeakReference;
import java.util.Date;

public class CouponItemView extends CardView implements CouponBindListener, CountdownListener {

    /**
     * End of the countdown in milliseconds, compared with System.currentTimeMillis() in bindCoupon
     * and with each tick's argument; it is set only when bindCoupon chooses countdown mode.
     */
    public long endTime;

    public TextView countdownTitleText;
    public TextView countdownText;
    public TextView couponNameText;
    public TextView takenText;
    public TextView titleText;
    public TextView priceText;
    public TextView ruleText;
    public TextView endTimeText;
    public TextView goToDetailButton;
    public TextView goToProductButton;
    public ImageView iconImage;
    public TextView useTagText;
    public CyteRoItem coupon;
    public CouponClickListener couponClickListener;

    public CountdownManager countdownManager;

    /**
     * Created once in the constructor, so every register and unregister call passes the same
     * reference object; being weak, it does not by itself keep this view alive.
     */
    public WeakReference<CountdownListener> countdownListenerRef;

    public CouponItemView(Context context) {
        super(context);

        inflate(context, R.layout.my_coupon_ticket_collected, this);
        // The card has a fixed height of 181dp and takes the parent's full width; the radius of
        // 5dp and elevation of 1dp follow.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiStylesKt.dpToPx(181.0F, getResources().getDisplayMetrics())));
        setRadius(UiStylesKt.dpToPx(5.0F, getResources().getDisplayMetrics()));
        setCardElevation(UiStylesKt.dpToPx(1.0F, getResources().getDisplayMetrics()));
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.cms_color_white));

        goToProductButton = findViewById(ViewIds.btn_coupon_list_item_go_to_coupon_product);
        goToDetailButton = findViewById(ViewIds.btn_coupon_list_item_go_to_detail);
        couponNameText = findViewById(ViewIds.coupon_list_item_coupon_name);
        iconImage = findViewById(ViewIds.coupon_list_item_icon_img);
        titleText = findViewById(ViewIds.coupon_list_item_title);
        priceText = findViewById(ViewIds.coupon_list_item_price);
        ruleText = findViewById(ViewIds.coupon_list_item_rule);
        endTimeText = findViewById(ViewIds.coupon_list_item_end_time);

        countdownTitleText = findViewById(ViewIds.coupon_list_item_countdown_title);
        countdownText = findViewById(ViewIds.coupon_list_item_countdown);
        takenText = findViewById(ViewIds.coupon_list_item_countdown_taken);

        useTagText = findViewById(ViewIds.tv_coupon_list_item_use_tag_text);

        // The taken label's check icon and its text both use the theme's money color, with the
        // regular red resource passed to it.
        StateListDrawable icon = UiStylesKt.createTextStateDrawableDefault(getContext(), StringResources.icon_common_select, ThemeColorManager.getInstance().getMoneyColor(getResources().getColor(R.color.cms_color_regularRed)));
        takenText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        takenText.setTextColor(ThemeColorManager.getInstance().getMoneyColor(getResources().getColor(R.color.cms_color_regularRed)));
        ThemeColorManager.getInstance().applyGeneralTag(useTagText);

        countdownListenerRef = new WeakReference<>(this);
    }

    /**
     * Treats its argument as the current time despite its name. While endTime has not passed it
     * shows the remaining time, so 1 h, 2 min and 5 s renders as "01 : 02 : 05"; once endTime has
     * passed, all fields stay 0.
     */
    @Override
    public void onCountdownTick(long timeLeft) {
        int hours = 0;
        int mins = 0;
        int secs = 0;
        if (this.endTime >= timeLeft) {
            Long remainTime = FormatUtils.differenceIn(this.endTime, timeLeft,1000L);
            hours = (int) FormatUtils.divideTwice(remainTime, 60L, 60L);
            mins = (int) FormatUtils.divideThenModulo(remainTime, 60L, 60L);
            // Seconds come straight from the remainder, while hours and minutes come from the
            // FormatUtils helpers applied to the same remainTime.
            secs = (int)(remainTime % 60);
        }
        String formatTime = String.format("%02d : %02d : %02d", hours, mins, secs);
        countdownText.setText(formatTime);

        // The text is set first, so the tick after expiry leaves "00 : 00 : 00" on screen before
        // the view stops listening; countdownManager is non-null whenever bindCoupon registered
        // with it.
        if (this.endTime < timeLeft)
            countdownManager.unregister(countdownListenerRef);
    }

    /**
     * Every call rewrites all texts, the visibility of the end-time views and the countdown
     * registration, so a recycled card keeps nothing from its previous coupon.
     */
    @Override
    public void bindCoupon(CyteRoItem coupon) {
        this.coupon = coupon;

        couponNameText.setText(coupon.crmMemberCardName);

        // Discount coupons get the gift icon and the birthday title. Every other coupon gets the
        // plain icon, and only ticket coupons get the first-download title.
        if (this.coupon.isDiscountCoupon()) {
            titleText.setText(app.resources.StringIds.coupon_list_item_title_birthday);
            iconImage.setImageResource(DrawableIds.gift_icon);
        } else {
            iconImage.setImageResource(DrawableIds.icon_coupon);
            if (this.coupon.isTicketCoupon()) {
                titleText.setText(app.resources.StringIds.coupon_list_item_title_first_download);
            } else {
                titleText.setText(app.resources.StringIds.coupon_list_item_title);
            }
        }

        if (coupon.isSpecialTicket()) {
            takenText.setText(app.resources.StringIds.my_coupon_already_exchange);
        } else {
            takenText.setText(app.resources.StringIds.my_coupon_already_pick);
        }

        ruleText.setText(CouponRepository.getCouponRuleText(getContext(), this.coupon));
        useTagText.setText(CouponRepository.getCouponTagText(getContext(), this.coupon));

        priceText.setText(CyteRoUtil.getDiscountLabel(getContext(), coupon));
        // Any registration from a previous bind is dropped before deciding again whether to
        // register, so a recycled card does not keep ticking for an old coupon.
        if (this.countdownManager != null) {
            countdownManager.unregister(countdownListenerRef);
        }

        // The countdown and the end date shown both come from useEndDateTime; the countdown is
        // used only when that time falls within one day and a manager is set.
        boolean isNearByEndDate = DateRangeUtils.isWithinDays(coupon.useEndDateTime.getTimeLong(), 1);

        if (isNearByEndDate && countdownManager != null) {
            this.endTime = coupon.useEndDateTime.getTimeLong();
            countdownManager.register(countdownListenerRef);

            int hours = 0;
            int mins = 0;
            int secs = 0;

            // The first value is drawn here from the current clock, so the countdown text is
            // filled before any tick arrives.
            long timeLeft = System.currentTimeMillis();
            // Same arithmetic as onCountdownTick; a coupon whose end time has already passed shows
            // "00 : 00 : 00".
            if (this.endTime >= timeLeft) {
                Long remainTime = FormatUtils.differenceIn(this.endTime, timeLeft,1000L);
                hours = (int) FormatUtils.divideTwice(remainTime, 60L, 60L);
                mins = (int) FormatUtils.divideThenModulo(remainTime, 60L, 60L);
                secs = (int)(remainTime % 60);
            }

            String formatTime = String.format("%02d : %02d : %02d", hours, mins, secs);
            countdownText.setText(formatTime);

            countdownTitleText.setText(app.resources.StringIds.coupon_list_item_use_countdown);
            countdownText.setVisibility(View.VISIBLE);
            countdownTitleText.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.GONE);
        } else {
            // Without a manager, or with more than a day left, the fixed date is shown instead;
            // the local endTime here is the formatted string and leaves the endTime field
            // unchanged.
            String couponUseEndTime = CyteRoUtil.formatDate(getContext(), new Date(coupon.useEndDateTime.getTimeLong()));
            String endTime = getContext().getString(app.resources.StringIds.coupon_list_item_use_end_time, couponUseEndTime);
            endTimeText.setText(endTime);

            countdownTitleText.setVisibility(View.GONE);
            countdownText.setVisibility(View.GONE);
            endTimeText.setVisibility(View.VISIBLE);
        }

        // Passes the listener stored at bind time, so a listener set later reaches the buttons
        // only on the next bind.
        CouponRepository.bindCouponButtons(getContext(), goToDetailButton, goToProductButton, null, this.coupon, couponClickListener);
    }

    /**
     * Must be set before bindCoupon; while it is null, bindCoupon always shows the end date and
     * never the countdown.
     */
    public void setCountdownManager(CountdownManager countdownManager) {
        this.countdownManager = countdownManager;
    }

    /**
     * Stores the listener for the card's buttons and makes a tap on the whole card report the
     * coupon bound at tap time, which is null before the first bindCoupon.
     */
    public void setOnClickCouponListener(CouponClickListener listener) {
        couponClickListener = listener;
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCouponClick(coupon);
            }
        });
    }
}
