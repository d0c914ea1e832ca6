/*
 * Shows a coupon the member has already taken, with the same card size and style as the other
 * coupon cards. bindCoupon picks the title and icon from the coupon's type, sets a themed status
 * line whose visibility depends on the hosting Activity and the special-ticket flag, and shows
 * either a static use-end date or a live countdown to useEndDateTime. The countdown is drawn into
 * its own pair of views with the date line hidden, and onCountdownTick keeps it current through a
 * weak self-reference registered with a CountdownManager. Hosting inside CouponProductActivity
 * swaps the product button for the detail button; the product button opens the coupon's product
 * page.
 */
package app.coupon.giftticket2;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.torlanix.module.coupon.ui.product.CouponProductActivity;

import app.core.StringResources;
import app.cytero.CyteRoUtil;
import app.navigation.PageNavigator;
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
 * 已領取優惠券卡片
 */

public class CouponCollectedCard extends CardView
    implements CouponBindListener, CountdownListener {

  /**
   * Kept so bindCoupon can pass it to bindCouponButtons; it has to be set before binding for the
   * buttons to receive it.
   */
  public CouponClickListener clickListener;
  public TextView nameText;
  public TextView statusText;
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
  public CountdownManager countdownManager;
  /**
   * Created in the constructor and reused for every register and unregister call, so the manager
   * sees the same reference object each time.
   */
  public WeakReference<CountdownListener> countdownTickRef;
  /**
   * Use-end time in epoch milliseconds for the running countdown, assigned only when bindCoupon
   * starts one.
   */
  public long endTime;

  public CouponCollectedCard(Context context) {
    super(context);
    inflate(context, R.layout.coupon_ticket_collected, this);

    this.setLayoutParams(new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, UiStylesKt
        .dpToPx(181.0F, getResources().getDisplayMetrics())));
    this.setRadius(UiStylesKt
        .dpToPx(5.0F, getResources().getDisplayMetrics()));
    this.setCardElevation(UiStylesKt
        .dpToPx(1.0F, getResources().getDisplayMetrics()));
    this.setCardBackgroundColor(ContextCompat.getColor(context, R.color.cms_color_white));
    nameText = findViewById(ViewIds.coupon_list_item_coupon_name);
    statusText = findViewById(ViewIds.coupon_list_item_countdown_taken_status);
    iconImage = findViewById(ViewIds.coupon_list_item_icon_img);
    titleText = findViewById(ViewIds.coupon_list_item_title);
    priceText = findViewById(ViewIds.coupon_list_item_price);
    ruleText = findViewById(ViewIds.coupon_list_item_rule);
    endTimeText = findViewById(ViewIds.coupon_list_item_end_time);
    countdownTitleText = findViewById(ViewIds.coupon_list_item_countdown_title);
    countdownText = findViewById(ViewIds.coupon_list_item_countdown);
    useTagText = findViewById(ViewIds.tv_coupon_list_item_use_tag_text);
    productButton = findViewById(ViewIds.btn_coupon_list_item_go_to_coupon_product);
    detailButton = findViewById(ViewIds.btn_coupon_list_item_go_to_detail);
    ThemeColorManager.getInstance().applyGeneralTag(useTagText);
    countdownTickRef = new WeakReference<>(this);
  }

  @Override
  public void bindCoupon(CyteRoItem coupon) {
    this.coupon = coupon;
    nameText.setText(coupon.crmMemberCardName);
    // Discount coupons get the birthday title and gift icon; others get the coupon icon, with the
    // first-download title for ticket coupons and the generic title otherwise. Title and icon are
    // set on every path so a reused card never keeps a previous coupon's values.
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
    // The status icon and text share one colour: the theme's money colour, with the regular red
    // passed in as an argument.
    StateListDrawable statusDrawable = UiStylesKt
        .createTextStateDrawableDefault(getContext(),
            StringResources.icon_common_select,
            ThemeColorManager.getInstance().getMoneyColor(getResources().getColor(R.color.cms_color_regularRed)));
    statusText.setCompoundDrawablesWithIntrinsicBounds(statusDrawable,
        null, null, null);
    statusText.setTextColor(ThemeColorManager.getInstance().getMoneyColor(getResources()
        .getColor(R.color.cms_color_regularRed)));

    // Inside CouponProductActivity the status is always shown; elsewhere it is hidden only for
    // special tickets. Its text is chosen separately below, so a special ticket shown there reads
    // as already exchanged.
    if (getContext() instanceof CouponProductActivity) {
      statusText.setVisibility(View.VISIBLE);
    } else {
      if (this.coupon.isSpecialTicket()) {
        statusText.setVisibility(View.GONE);
      } else {
        statusText.setVisibility(View.VISIBLE);
      }
    }

    if (this.coupon.isSpecialTicket()) {
      statusText.setText(StringIds.my_coupon_already_exchange);
    } else {
      statusText.setText(StringIds.my_coupon_already_pick);
    }

    // Drops the previous binding's registration before deciding again; without it a card rebound
    // to a coupon far from its end would keep getting ticks that write into the hidden countdown
    // view.
    if (countdownManager != null) {
      countdownManager.unregister(countdownTickRef);
    }
    // On this card the countdown and the static date both use useEndDateTime.
    // The countdown runs only when that time is within one day and a manager exists.
    boolean isInRange = DateRangeUtils
        .isWithinDays(coupon.useEndDateTime.getTimeLong(), 1)
        && countdownManager != null;
    if (isInRange) {
      endTime = coupon.useEndDateTime.getTimeLong();
      countdownManager.register(countdownTickRef);
      // The first value is drawn from the current clock right away instead of waiting for the
      // first tick; an end time already passed shows all zeros.
      long currentTimeMillis = System.currentTimeMillis();
      int hours;
      int minutes;
      int seconds;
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
      // Two-digit fields with spaced separators, so 0 hours, 5 minutes and 9 seconds gives "00 :
      // 05 : 09".
      String countdown = String.format("%02d : %02d : %02d", hours, minutes, seconds);
      countdownText.setText(countdown);
      countdownTitleText.setText(StringIds.coupon_list_item_use_countdown);
      countdownText.setVisibility(View.VISIBLE);
      countdownTitleText.setVisibility(View.VISIBLE);
      // The countdown pair and the date line are mutually exclusive; each branch sets all three
      // visibilities because the view may be reused in either state.
      endTimeText.setVisibility(View.GONE);
    } else {
      // Local string shadowing the endTime field; the field keeps whatever the last countdown
      // stored.
      String endTime = CyteRoUtil
          .formatDate(getContext(), new Date(coupon.useEndDateTime.getTimeLong()));
      String endTimeAdapt = getContext().getString(
          StringIds.coupon_list_item_use_end_time, endTime);
      endTimeText.setText(endTimeAdapt);

      countdownTitleText.setVisibility(View.GONE);
      countdownText.setVisibility(View.GONE);
      endTimeText.setVisibility(View.VISIBLE);
    }

    // The lambda captures the coupon passed to this bind call, so a later rebind installs a fresh
    // handler.
    productButton.setOnClickListener(v -> openProductPage(coupon, v));
    // On the product page itself the card offers the detail button instead of a link to a product
    // page.
    if (getContext() instanceof CouponProductActivity) {
      detailButton.setVisibility(VISIBLE);
      productButton.setVisibility(View.GONE);
    } else {
      detailButton.setVisibility(GONE);
      productButton.setVisibility(VISIBLE);
    }
    // The exchange button slot is null here; which of the two buttons is visible was decided just
    // above.
    CouponRepository.bindCouponButtons(getContext(), detailButton, productButton, null,
        this.coupon, clickListener);
  }

  /**
   * The anonymous listener reads the coupon field at click time, so it follows rebinding without
   * being set again.
   */
  public void setOnClickCouponListener(final CouponClickListener listener) {
    clickListener = listener;
    setOnClickListener(new OnClickListener() {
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

  /**
   * Opens the product page for this coupon's id and exchange location, tagged with the
   * arg_from_other value; the clicked view is not used.
   */
  public void openProductPage(CyteRoItem item, View v) {
    PageNavigator.openCouponProduct(getContext(), item.couponId
        , item.exchangeLocationIdValue, "arg_from_other");
  }
}
