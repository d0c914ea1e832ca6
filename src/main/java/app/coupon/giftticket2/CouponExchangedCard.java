/*
 * Shows a coupon that has already been exchanged, with the same card size and style as the other
 * coupon cards. bindCoupon chooses the title and icon from the coupon's type, fills the tag, price
 * and rule texts, and shows either a static use-end date or a countdown to useEndDateTime in
 * dedicated views. While counting down, the card is registered with a CountdownManager through a
 * weak self-reference, and onCountdownTick refreshes the digits until the end passes, when it
 * unregisters. The detail and product buttons are both handed to
 * CouponRepository.bindCouponButtons together with the click listener.
 */
package app.coupon.giftticket2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.cytero.CyteRoUtil;
import com.torlanix.R;
import app.resources.DrawableIds;

import app.resources.StringIds;
import app.resources.ViewIds;
import app.theme.ThemeColorManager;
import app.theme.UiStylesKt;
import coupon.repository.CouponRepository;
import app.util.countdown.CountdownListener;
import app.util.countdown.CountdownManager;
import app.util.date.DateRangeUtils;
import app.util.string.FormatUtils;
import cytero.model.CyteRoItem;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 已兌換優惠券卡片
 */

public class CouponExchangedCard extends CardView implements CouponBindListener, CountdownListener {

  /**
   * Read by bindCoupon when wiring the buttons, so it has to be set before binding to take effect
   * there.
   */
  public CouponClickListener clickListener;
  public TextView takenText;
  public TextView nameText;
  public ImageView iconImage;
  public TextView titleText;
  public TextView priceText;
  public TextView ruleText;
  public TextView endTimeText;
  public TextView countdownTitleText;
  public TextView countdownText;
  public TextView useTagText;
  public TextView productButton;
  public TextView detailButton;
  public CyteRoItem coupon;
  /**
   * When null, bindCoupon shows the static date and never registers the card.
   */
  public CountdownManager countdownManager;
  /**
   * Countdown target in epoch milliseconds, written only when a countdown starts.
   */
  public long endTime;
  /**
   * One weak self-reference kept for the card's lifetime and passed to both register and
   * unregister.
   */
  public WeakReference<CountdownListener> countdownTickRef;

  public CouponExchangedCard(Context context) {
    super(context);
    inflate(context, R.layout.coupon_ticket_exchanged, this);

    // Full width, 181dp high, with 5dp corners and 1dp elevation, converted to pixels for the
    // screen density.
    this.setLayoutParams(new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, UiStylesKt
        .dpToPx(181.0F, getResources().getDisplayMetrics())));
    this.setRadius(UiStylesKt
        .dpToPx(5.0F, getResources().getDisplayMetrics()));
    this.setCardElevation(UiStylesKt
        .dpToPx(1.0F, getResources().getDisplayMetrics()));
    this.setCardBackgroundColor(ContextCompat.getColor(context, R.color.cms_color_white));
    productButton = findViewById(ViewIds.btn_coupon_list_item_go_to_coupon_product);
    detailButton = findViewById(ViewIds.btn_coupon_list_item_go_to_detail);
    nameText = findViewById(ViewIds.coupon_list_item_coupon_name);
    takenText = findViewById(ViewIds.coupon_list_item_countdown_taken);
    iconImage = findViewById(ViewIds.coupon_list_item_icon_img);
    titleText = findViewById(ViewIds.coupon_list_item_title);
    priceText = findViewById(ViewIds.coupon_list_item_price);
    ruleText = findViewById(ViewIds.coupon_list_item_rule);
    endTimeText = findViewById(ViewIds.coupon_list_item_end_time);
    countdownTitleText = findViewById(ViewIds.coupon_list_item_countdown_title);
    countdownText = findViewById(ViewIds.coupon_list_item_countdown);
    useTagText = findViewById(ViewIds.tv_coupon_list_item_use_tag_text);
    ThemeColorManager.getInstance().applyGeneralTag(useTagText);
    countdownTickRef = new WeakReference<>(this);
  }

  @Override
  public void bindCoupon(CyteRoItem coupon) {
    this.coupon = coupon;
    nameText.setText(coupon.crmMemberCardName);
    // Title and icon are set on every path: discount coupons get the birthday title with the gift
    // icon, ticket coupons the first-download title and the rest the generic title, the last two
    // with the coupon icon.
    if (this.coupon.isDiscountCoupon()) {
      titleText.setText(StringIds.coupon_list_item_title_birthday);
      iconImage.setImageResource(DrawableIds.gift_icon);
    } else {
      iconImage.setImageResource(DrawableIds.icon_coupon);
      if (this.coupon.isTicketCoupon()) {
        titleText.setText(StringIds.coupon_list_item_title_first_download);
      } else {
        titleText.setText(StringIds.coupon_list_item_title);
      }
    }
    useTagText.setText(CouponRepository.getCouponTagText(getContext(), this.coupon));
    priceText.setText(CyteRoUtil.getDiscountLabel(getContext(), coupon));
    ruleText.setText(CouponRepository.getCouponRuleText(getContext(), this.coupon));

    // Unregisters first so a rebind never leaves an earlier countdown ticking into this card.
    if (countdownManager != null) {
      countdownManager.unregister(countdownTickRef);
    }
    // The countdown uses useEndDateTime and appears only when that time is within one day and a
    // manager has been set. Otherwise the formatted date is shown instead.
    boolean isInRange = DateRangeUtils
        .isWithinDays(coupon.useEndDateTime.getTimeLong(), 1)
        && countdownManager != null;
    if (isInRange) {
      endTime = coupon.useEndDateTime.getTimeLong();
      countdownManager.register(countdownTickRef);
      // Draws the first value at once from the system clock; an end time already passed yields 00
      // : 00 : 00.
      long currentTimeMillis = System.currentTimeMillis();
      int hours;
      int minutes;
      int seconds;
      if (endTime >= currentTimeMillis) {
        Long remainingSeconds = FormatUtils.differenceIn(endTime, currentTimeMillis, 1000L);
        hours = (int) FormatUtils.divideTwice(remainingSeconds, 60L, 60L);
        minutes = (int) FormatUtils.divideThenModulo(remainingSeconds, 60L, 60L);
        // Seconds are the remainder after whole minutes, so a value of 3725 leaves 5.
        seconds = (int) (remainingSeconds % 60L);
      } else {
        seconds = 0;
        hours = 0;
        minutes = 0;
      }
      String countdown = String.format("%02d : %02d : %02d", hours, minutes, seconds);
      countdownText.setText(countdown);
      countdownTitleText.setText(StringIds.coupon_list_item_use_countdown);
      countdownText.setVisibility(View.VISIBLE);
      countdownTitleText.setVisibility(View.VISIBLE);
      endTimeText.setVisibility(View.GONE);
    } else {
      // Local string shadowing the endTime field, which is left unchanged in this branch.
      String endTime = CyteRoUtil
          .formatDate(getContext(), new Date(coupon.useEndDateTime.getTimeLong()));
      String endTimeAdapt = getContext().getString(
          StringIds.coupon_list_item_use_end_time, endTime);
      endTimeText.setText(endTimeAdapt);

      // Each branch sets all three visibilities because a reused card may be left in either state.
      countdownTitleText.setVisibility(View.GONE);
      countdownText.setVisibility(View.GONE);
      endTimeText.setVisibility(View.VISIBLE);
    }

    // Both the detail and the product button are passed and the exchange slot is null; this class
    // does not change their visibility itself.
    CouponRepository.bindCouponButtons(getContext(), detailButton, productButton, null,
        this.coupon, clickListener);
  }

  /**
   * The anonymous listener reads the coupon field at click time, so it follows rebinding without
   * being set again.
   */
  public void setOnClickCouponListener(final CouponClickListener listener) {
    clickListener = listener;
    this.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.onCouponClick(coupon);
      }
    });
  }

  public void setCountdownManager(CountdownManager manager) {
    countdownManager = manager;
  }

  @Override
  public void onCountdownTick(long currentTime) {
    int hours;
    int minutes;
    int seconds;
    if (endTime >= currentTime) {
      Long remainingSeconds = FormatUtils.differenceIn(endTime, currentTime, 1000L);
      hours = (int) FormatUtils.divideTwice(remainingSeconds, 60L, 60L);
      minutes = (int) FormatUtils.divideThenModulo(remainingSeconds, 60L, 60L);
      seconds = (int) (remainingSeconds % 60L);
    } else {
      seconds = 0;
      hours = 0;
      minutes = 0;
    }
    String countdown = String.format("%02d : %02d : %02d", hours, minutes, seconds);
    countdownText.setText(countdown);
    // Check finish?
    if (endTime < currentTime) {
      // Stops ticks once the end has passed, after this tick has shown zeros.
      countdownManager.unregister(countdownTickRef);
    }
  }
}
