/*
 * Shows a coupon that can still be bought with points as a fixed-size card. The constructor
 * inflates the layout, sizes and styles the card and caches its child views, and bindCoupon fills
 * them from a CyteRoItem each time the card is given a coupon. The end-time line is either a
 * static formatted date or, when endDateTime passes the one-day check and a CountdownManager has
 * been set, a live hh : mm : ss countdown in red. In the countdown case the card registers itself
 * through a weak reference, and the manager's onCountdownTick calls rewrite that text until the
 * end passes and the card unregisters. The listener and the manager must be set before bindCoupon,
 * which reads both.
 */
package app.coupon.giftticket2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import coupon.list.CouponListPresenter;
import app.cytero.CyteRoUtil;
import com.torlanix.R;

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
 * 可兌換優惠券卡片
 */
public class CouponCanExchangeCard extends CardView implements CouponBindListener, CountdownListener {

  public ExchangeClickListener exchangeListener;
  public CouponClickListener clickListener;
  public TextView couponNameText;
  public TextView titleText;
  public TextView priceText;
  public TextView ruleText;
  public Button takeButton;
  public TextView useTagText;
  public TextView endTimeText;
  public TextView detailButton;
  /**
   * Coupon currently bound; the whole-card click handler reads this field at click time, so it
   * reports whichever coupon was bound last.
   */
  public CyteRoItem coupon;
  public CountdownManager countdownManager;
  /**
   * One weak reference to this card, created once and passed to both register and unregister so
   * the same instance is used for both; being weak, it does not by itself keep the card reachable
   * while a manager holds it.
   */
  public WeakReference<CountdownListener> countdownTickRef = new WeakReference<>(this);
  /**
   * End of the running countdown in epoch milliseconds, set only when bindCoupon starts a
   * countdown and read on each tick.
   */
  public long endTime;

  public CouponCanExchangeCard (Context context) {
    super(context);
    inflate(context, R.layout.coupon_ticket_can_exchange, this);

    // Full parent width and a fixed 181dp height, with 5dp corners and 1dp elevation, each
    // converted to pixels for the current screen density.
    this.setLayoutParams(new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, UiStylesKt
        .dpToPx(181.0F, getResources().getDisplayMetrics())));
    this.setRadius(UiStylesKt
        .dpToPx(5.0F, getResources().getDisplayMetrics()));
    this.setCardElevation(UiStylesKt
        .dpToPx(1.0F, getResources().getDisplayMetrics()));
    this.setCardBackgroundColor(ContextCompat.getColor(context, R.color.cms_color_white));
    couponNameText = findViewById(ViewIds.coupon_list_item_coupon_name);
    takeButton = findViewById(ViewIds.coupon_list_item_take_button);
    titleText = findViewById(ViewIds.coupon_list_item_title);
    endTimeText = findViewById(ViewIds.coupon_list_item_end_time);
    priceText = findViewById(ViewIds.coupon_list_item_price);
    ruleText = findViewById(ViewIds.coupon_list_item_rule);
    useTagText = findViewById(ViewIds.tv_coupon_list_item_use_tag_text);
    detailButton = findViewById(ViewIds.btn_coupon_list_item_go_to_detail);
    ThemeColorManager.getInstance().applyGeneralTag(useTagText);
  }

  @Override
  public void bindCoupon(CyteRoItem coupon) {
    this.coupon = coupon;
    titleText.setText(StringIds.coupon_list_item_title);
    useTagText.setText(CouponRepository.getCouponTagText(getContext(), this.coupon));
    couponNameText.setText(coupon.crmMemberCardName);
    priceText.setText(CyteRoUtil.getDiscountLabel(getContext(), coupon));
    ruleText.setText(CouponRepository.getCouponRuleText(getContext(), this.coupon));
    double pointSpent = coupon.exchangePointCost;
    takeButton.setVisibility(VISIBLE);
    // Visibility, horizontal offset and alpha are reset on every bind so a reused card does not
    // keep whatever state an earlier use left on the button; the end-time text gets the same reset
    // below.
    takeButton.setTranslationX(0);
    takeButton.setAlpha(1);
    // The point cost is truncated to an int for display, so a cost of 150.9 is shown as 150.
    takeButton.setText(getContext().getString(StringIds.coupon_point_exchange_list_point_exchange,
        String.valueOf((int)pointSpent)));
    ThemeColorManager.getInstance().applyPrimaryButton(takeButton);
    takeButton.setOnClickListener(new TicketClickListener(this));
    endTimeText.setVisibility(VISIBLE);
    endTimeText.setTranslationX(0);
    endTimeText.setAlpha(1);

    // Removes the previous binding's registration first; otherwise a card rebound to a coupon that
    // is not close to its end would keep receiving ticks and overwrite its date text with a
    // countdown.
    if (countdownManager != null) {
      countdownManager.unregister(countdownTickRef);
    }
    // Without setCountdownManager this is always false, so the static date is shown and nothing is
    // registered.
    boolean isInRange = DateRangeUtils
        .isWithinDays(this.coupon.endDateTime.getTimeLong(), 1)
        && countdownManager != null;
    if (isInRange) {
      endTime = this.coupon.endDateTime.getTimeLong();
      countdownManager.register(countdownTickRef);
      // The first value is drawn at once from the current clock rather than waiting for the
      // manager's first tick.
      long currentTimeMillis = System.currentTimeMillis();
      int hours;
      int minutes;
      int seconds;
      // An end time already in the past shows all zeros instead of negative parts.
      if (endTime >= currentTimeMillis) {
        Long remainingSeconds = FormatUtils.differenceIn(endTime, currentTimeMillis, 1000L);
        hours = (int) FormatUtils.divideTwice(remainingSeconds, 60L, 60L);
        minutes = (int) FormatUtils.divideThenModulo(remainingSeconds, 60L, 60L);
        seconds = (int) (remainingSeconds % 60L);
      } else {
        seconds = 0;
        hours = 0;
        minutes = 0;
      }
      // Each part is zero-padded to two digits, so 1 hour, 2 minutes and 5 seconds becomes "01 :
      // 02 : 05".
      String countdownText = String.format("%02d : %02d : %02d", hours, minutes, seconds);
      String countdownTextAdapt = getContext().getString(
          StringIds.coupon_redemption_countdown, countdownText);
      endTimeText.setText(countdownTextAdapt);
      // The colour is set in both branches because a reused card may still carry the red from an
      // earlier countdown.
      endTimeText.setTextColor(ContextCompat.getColor(getContext(), R.color.cms_color_regularRed));
    } else {
      // This local string shadows the endTime field, which keeps its previous value in this
      // branch.
      String endTime = CyteRoUtil.formatDate(getContext(), new Date(this.coupon.endDateTime.getTimeLong()));
      String endTimeAdapt = getContext().getString(
          StringIds.coupon_point_exchange_list_item_take_end_time, endTime);
      endTimeText.setText(endTimeAdapt);
      endTimeText.setTextColor(ContextCompat
          .getColor(getContext(), R.color.cms_color_black_40));
    }

    // Passes null for the product button slot, and hands over clickListener as it stands now, so a
    // listener set after this call does not reach these buttons.
    CouponRepository.bindCouponButtons(getContext(), detailButton, null, takeButton,
        this.coupon, clickListener);
  }

  public void setPresenter(CouponListPresenter presenter) {
  }

  /**
   * The lambda reads the coupon field when clicked, so it does not need to be set again after
   * rebinding.
   */
  public void setOnClickCouponListener(final CouponClickListener listener) {
    clickListener = listener;

    this.setOnClickListener(view -> listener.onCouponClick(coupon));
  }

  public void setOnClickExchangeListener(final ExchangeClickListener exchangeListener) {
    this.exchangeListener = exchangeListener;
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
    String countdownText = String.format("%02d : %02d : %02d", hours, minutes, seconds);
    String countdownTextAdapt = getContext().getString(
        StringIds.coupon_redemption_countdown, countdownText);
    endTimeText.setText(countdownTextAdapt);

    // Check finish?
    if (endTime < currentTime) {
      // Once the current time is past endTime the text has just been set to all zeros, so the card
      // stops listening; a later bindCoupon may register it again.
      countdownManager.unregister(countdownTickRef);
    }
  }
}
