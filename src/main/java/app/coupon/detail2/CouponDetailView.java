/*
 * Renders the detail page of one coupon as a RelativeLayout whose inner linear list gets one
 * labelled row per fact (times, limits, places, points, rules) through addRow. The handler picked
 * by setFrom calls the show* methods in its own order. Most of those methods read the shared
 * coupon field, so coupon, presenter and activity must be set first. Rows appear in call order,
 * except the gift card, which is inserted at the top. Button taps open dialogs that either
 * navigate elsewhere or call back into the presenter to exchange, cancel or reload.
 */
package app.coupon.detail2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.torlanix.data.model.newo2o.LocationListDataList;

import app.util.CouponTextHelper;
import t4.Formatters;
import app.util.countdown.CountdownManager;
import app.navigation.PageNavigator;
import app.price.FormattedPrice;
import app.price.PriceFormatHelper;
import app.theme.ThemeColorManager;
import app.theme.UiStylesKt;
import rh.RouteMetaBuilder;
import app.cytero.CyteRoUtil;
import app.resources.DrawableIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import coupon.repository.Callback;
import coupon.repository.CouponRepository;
import coupon.repository.CouponRepository.ChannelType;
import cytero.model.CyteRoItem;
import cytero.model.CyteRoItem.UseStatus;
import app.coupon.exchange.dialog.EmptyClickListener;
import app.coupon.exchange.dialog.UseOnlineCallback;
import app.coupon.exchange.dialog.UseOnlineClickListener;
import app.coupon.giftticket.GiftCouponView;
import app.coupon.giftticket2.BaseGiftTicketView;
import app.coupon.giftticket2.PointExchangeTicketView;
import app.action.wrapper.ActivityNavigator;
import com.torlanix.R;
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment;
import util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements DetailPresenterView so a presenter can be attached through setPresenter and drive
 * loading, exchange and cancel actions.
 */
public class CouponDetailView extends RelativeLayout implements DetailPresenterView {

    // payload
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    /**
     * The coupon whose details are shown. The show* methods dereference it without checks, so it
     * must be assigned before any of them run. Some of them also write its hasNormalCoupon flag.
     */
    public CyteRoItem coupon;
    public Callback couponAnalytics;
    /**
     * Set through setPresenter. It is used for reloads, the point value, exchange and cancel
     * calls, and the isEnabled check in bindButtonState.
     */
    public DetailView presenter;
    @Nullable
    public FragmentActivity activity;

    /**
     * Chosen by setFrom from the entry-point string. After setFrom has run it is never null,
     * because every unmatched value falls back to DefaultDetailHandler.
     */
    @VisibleForTesting
    public ViewClickCallback sourceHandler;

    // particular views
    public View contentView;
    /**
     * Every row, store card and gift card is added to this inner layout.
     */
    public LinearLayout contentLayout;
    public View emptyView;
    public View progressView;
    public View errorView;
    public Button actionButton;

    // for gift coupon btn
    public View giftButtonLayout;
    /**
     * The right and left gift buttons are relabelled and rewired by bindButtonState and the
     * helpers it calls.
     */
    public Button rightButton;
    public Button leftButton;
    public TextView onlineGiftEmptyWording;
    public TextView exchangePointWording;

    {
        // This instance initializer runs right after super(context) returns, so getContext is
        // already valid. It inflates the layout into this view and caches the children before any
        // setter can run.
        inflate(getContext(), R.layout.coupon_detail_layout, this);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_coupon_detail));

        contentView = findViewById(ViewIds.content);
        contentLayout = findViewById(ViewIds.content_inner);
        emptyView = findViewById(ViewIds.empty_view);
        progressView = findViewById(ViewIds.progress);
        errorView = findViewById(ViewIds.coupon_detail_error);

        actionButton = findViewById(ViewIds.coupon_common_action_button);
        ThemeColorManager.getInstance().applyPrimaryButton(actionButton);
        // The lambda reads presenter only when tapped, so setPresenter only has to have run before
        // the user taps, not before construction.
        actionButton.setOnClickListener(
                v -> presenter.loadData());

        // for gift coupon btn
        giftButtonLayout = findViewById(ViewIds.gift_coupon_detail_button_layout);
        rightButton = findViewById(ViewIds.gift_coupon_detail_right_button);
        leftButton = findViewById(ViewIds.gift_coupon_detail_left_button);
        onlineGiftEmptyWording = findViewById(ViewIds.online_gift_empty_wording);
        exchangePointWording = findViewById(ViewIds.exchange_point_wording);
    }

    public CouponDetailView(@NonNull Context context) {
        super(context);
    }

    /**
     * Makes only the given direct child visible and sets every other direct child to GONE. A view
     * that is not a direct child leaves all of them hidden.
     */
    public void showChildView(View visibleView) {
        for (int childIdx = 0, total = getChildCount(); childIdx < total; ++childIdx) {
            View child = getChildAt(childIdx);
            if (child == visibleView) {
                child.setVisibility(VISIBLE);
                continue;
            }
            child.setVisibility(GONE);
        }
    }

    public void hideProgress() {
        progressView.setVisibility(GONE);
    }

    /**
     * Static, with the shape of DialogInterface.OnClickListener, so it can be passed as a method
     * reference for a button that only closes its dialog.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setCouponAnalytics(Callback couponAnalytics) {
        this.couponAnalytics = couponAnalytics;
    }

    /**
     * Maps the entry-point string to a handler and gives it this view. Null or any unmatched value
     * falls back to DefaultDetailHandler.
     */
    public void setFrom(String from) {
        if ("arg_from_point_exchange".equals(from)) {
            sourceHandler = new PointExchangeHandler(this);
        } else if ("arg_from_point_exchange_gift_coupon".equals(from)) {
            sourceHandler = new PointExchangeGiftCouponHandler(this);
        } else if ("arg_from_my_gift_coupon".equals(from)) {
            sourceHandler = new MyGiftCouponHandler(this);
        } else if ("arg_from_shopping_cart_gift_coupon_chooser".equals(from)) {
            sourceHandler = new GiftCouponChooserHandler(this);
        } else {
            sourceHandler = new DefaultDetailHandler(this);
        }
    }

    @Override
    public void setPresenter(DetailView presenter) {
        this.presenter = presenter;
    }

    /**
     * <pre>
     * 顯示前往服務站的按鈕
     * 先判斷是否有顯示按鈕的需求
     * 有顯示按鈕才做相關的服務站按鈕處理
     * </pre>
     *
     * @param hasGoToServicePlaceDetail 顯示前往服務站的按鈕
     */
    public void showBranchStore(boolean hasGoToServicePlaceDetail) {
        // Nothing is added unless the caller asks for it and the coupon has a location. The store
        // card is appended after the existing rows.
        if (hasGoToServicePlaceDetail && coupon.location != null) {
            StoreExchangeView storeExchangeView = new StoreExchangeView(getContext());

            // A deleted or invisible store shows the no-exchange group, hides the phone, and gets
            // an empty click listener so taps do nothing.
            if (coupon.location.isDelete() || coupon.location.isInvisible()) {
                storeExchangeView.getNoExchangeGroup().setVisibility(VISIBLE);
                storeExchangeView.getCanExchangeGroup().setVisibility(GONE);
                storeExchangeView.getTel().setVisibility(GONE);
                storeExchangeView.setOnClickListener(v -> {
                });
            } else {
                storeExchangeView.getNoExchangeGroup().setVisibility(GONE);
                storeExchangeView.getCanExchangeGroup().setVisibility(VISIBLE);
                storeExchangeView.getTel().setVisibility(VISIBLE);
                storeExchangeView.setOnClickListener(this::onOpenO2oStore);
            }

            // The deleted/invisible test is repeated here so a store that is gone never shows a
            // number, even when buildStoreTel returns one.
            if (!"".equals(buildStoreTel(coupon.location))
                    && !coupon.location.isDelete() && !coupon.location.isInvisible()) {
                storeExchangeView.getTel().setText(buildStoreTel(coupon.location));
                storeExchangeView.getTel().setOnClickListener(this::onDialClick);
                storeExchangeView.getTel().setVisibility(VISIBLE);
            } else {
                storeExchangeView.getTel().setVisibility(GONE);
            }

            storeExchangeView.getAddress().setText(coupon.location.getAddress());
            storeExchangeView.getStoreName().setText(coupon.location.getName());
            storeExchangeView.getTitle().setText(getContext().getString(StringIds.detail_store_info_store_title));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                    .WRAP_CONTENT);
            // An 8dp bottom margin, converted to pixels for the screen density, separates the card
            // from the next row.
            layoutParams.bottomMargin = UiStylesKt.dpToPx(8f, getResources().getDisplayMetrics());
            contentLayout.addView(storeExchangeView, layoutParams);
        }
    }

    /**
     * Opens O2OStoreDetailFragment through ActivityNavigator, passing the coupon's location as a
     * Parcelable under the key o2oStore.
     */
    public void onOpenO2oStore(View v) {
        Context context = getContext();
        LocationListDataList location = coupon.location;
        Bundle bundle = new Bundle();
        bundle.putParcelable("o2oStore", location);
        ActivityNavigator navigator = ActivityNavigator.set(O2OStoreDetailFragment.class);
        navigator.extras = bundle;
        navigator.run(context);
    }

    /**
     * Stores the flag on the coupon before the row is built. Anything that reads the coupon
     * afterwards, such as DefaultDetailHandler's notice check, sees the updated hasNormalCoupon.
     */
    public void showUsablePlace(boolean hasGoToServicePlaceDetail) {
        if (hasGoToServicePlaceDetail) {
            coupon.hasNormalCoupon = true;
        } else {
            coupon.hasNormalCoupon = false;
        }

        // Coupons with a discount type get the gift-coupon title. The row content is the coupon's
        // tag text from CouponRepository.
        addRow(coupon.hasDiscountType() ? getContext().getString(StringIds.detail_item_title_usable_place_for_gift_coupon)
                : getContext().getString(StringIds.detail_item_title_usable_place),
                CouponRepository.getCouponTagText(getContext(),
                        coupon));
    }

    public void showDescription() {
        String des = coupon.discountDescription;

        // Null, empty or whitespace-only descriptions add no row. The row itself uses the
        // untrimmed text.
        if (des == null || des.trim().length() == 0) {
            return;
        }

        addRow(getContext().getString(StringIds.detail_item_title_description), coupon.discountDescription);
    }

    /**
     * Creates a fresh DetailItemView, fills its title and content, and appends it full width at
     * the end of contentLayout, so rows appear in call order.
     */
    public final void addRow(String key, CharSequence value) {
        DetailItemView itemView = new DetailItemView(getContext());
        itemView.titleView.setText(key);
        itemView.contentView.setText(value);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        contentLayout.addView(itemView, layoutParams);
    }

    /**
     * Uses coupon.collectEndTime as the content under the name title. A null or blank value adds
     * no row.
     */
    public void showName() {
        String nam = coupon.collectEndTime;

        if (nam == null || nam.trim().length() == 0) {
            return;
        }

        addRow(getContext().getString(StringIds.detail_item_title_name), coupon.collectEndTime);
    }

    /**
     * Both ends are required; if either is missing, no row is added. The title uses the gift
     * wording first, then the special-ticket wording, else the take-period wording. Both times go
     * through dateFormat as start - end.
     */
    public final void showExchangeTime() {
        if (coupon.startDateTime == null || coupon.endDateTime == null) {
            return;
        }

        String title;
        if (coupon.hasDiscountType()) {
            title = getContext().getString(StringIds.detail_item_title_exchange_time_for_gift_coupon);
        } else if (coupon.isSpecialTicket()) {
            title = getContext().getString(StringIds.detail_item_title_exchange_time);
        } else {
            title = getContext().getString(StringIds.detail_item_title_take_period);
        }

        addRow(title,
                dateFormat.format(new Date(coupon.startDateTime.getTimeLong())) + " - " + dateFormat.format(new Date(coupon.endDateTime.getTimeLong())));
    }

    /**
     * Shows the gift button bar and picks its buttons, and the first matching case wins: not yet
     * started, then both channels split by discountHelper, then the offline tag, then the online
     * tag. If none matches, the buttons keep the state the layout or an earlier call gave them.
     */
    public void bindButtonState() {
        giftButtonLayout.setVisibility(VISIBLE);
        onlineGiftEmptyWording.setVisibility(GONE);

        // When the presenter reports enabled, a two-part wording is shown: the first part is
        // coloured cms_color_black_20 and the second cms_color_regularBlue. Tapping it asks
        // whether to cancel the exchange.
        if (presenter.isEnabled()) {
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
            String exchangePointWordingOne = getContext().getString(StringIds.coupon_exchange_point_wording_1);
            SpannableString exchangePointWordingOneSpan = new SpannableString(exchangePointWordingOne);
            exchangePointWordingOneSpan.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.cms_color_black_20)),
                    0,
                    exchangePointWordingOne.length(),
                    0);
            ssBuilder.append(exchangePointWordingOneSpan);

            String exchangePointWordingTwo = getContext().getString(StringIds.coupon_exchange_point_wording_2);
            SpannableString exchangePointWordingTwoSpan = new SpannableString(exchangePointWordingTwo);
            exchangePointWordingTwoSpan.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.cms_color_regularBlue)),
                    0,
                    exchangePointWordingTwo.length(),
                    0);
            ssBuilder.append(exchangePointWordingTwoSpan);
            exchangePointWording.setText(ssBuilder, TextView.BufferType.SPANNABLE);
            exchangePointWording.setVisibility(VISIBLE);
            exchangePointWording.setOnClickListener(this::onExchangePointsClick);
        }

        String leftBtnText = coupon.hasDiscountType() ?
                getContext().getString(StringIds.coupon_button_store_pick_up_for_gift_coupon)
                : getContext().getString(StringIds.coupon_button_store_pick_up);

        // useStartDateTime may be absent, as showUsePeriod allows; an absent value counts as started.
        if (coupon.useStartDateTime != null && coupon.useStartDateTime.getTimeLong() > new Date().getTime()) {
            // The use start is still in the future. Only the right button remains; it is white on
            // the invalid background, labelled not-yet-started, and disabled so it cannot be
            // tapped.
            leftButton.setVisibility(GONE);
            rightButton.setTextColor(getContext().getResources().getColor(R.color.cms_color_white));
            rightButton.setBackgroundResource(DrawableIds.coupon_invalid_btn_bg);
            rightButton.setText(getContext().getString(StringIds.gift_collection_not_yet_started));
            rightButton.setEnabled(false);
        } else if (coupon.isOnlineFlag && coupon.isOfflineFlag) {
            if (coupon.discountHelper == null || coupon.discountHelper == ChannelType.All) {
                // 都可以領取, 出現兩個按鈕
                setBothOnlineOfflineBtnForGiftCoupon(leftBtnText);
            } else if (coupon.discountHelper == ChannelType.Offline) {
                // 僅供店內使用
                setOnlyOfflineBtnForGiftCoupon(leftBtnText);
            } else if (coupon.discountHelper == ChannelType.Online) {
                // 僅供App領取
                showOnlineOnlyButton();
            }
        } else if (CouponRepository.isOfflineTag(getContext(), coupon)) {
            // Reached only when the coupon is not flagged for both channels.
            setOnlyOfflineBtnForGiftCoupon(leftBtnText);
        } else if (CouponRepository.isOnlineTag(getContext(), coupon)) {
            showOnlineOnlyButton();
        }
    }

    /**
     * The left button opens the offline confirmation. The right button opens the shopping cart so
     * the coupon can be received at checkout.
     */
    private void setBothOnlineOfflineBtnForGiftCoupon(String leftBtnText) {
        // leftButton is store pick up button.
        leftButton.setVisibility(VISIBLE);
        ThemeColorManager.getInstance().applySecondaryButton(leftButton);
        leftButton.setText(leftBtnText);
        leftButton.setOnClickListener(v -> showOfflineConfirmDialog());

        // rightButton is store checkout to receive button.
        ThemeColorManager.getInstance().applyPrimaryButton(rightButton);
        rightButton.setText(getContext().getString(StringIds.coupon_button_store_checkout_to_receive_for_gift_coupon));
        rightButton.setOnClickListener(v -> PageNavigator.openShoppingCart(getContext()));
    }

    /**
     * Offline only: the left button is hidden, and the right button takes the store pick-up label
     * and the offline confirmation.
     */
    private void setOnlyOfflineBtnForGiftCoupon(String leftBtnText) {
        leftButton.setVisibility(GONE);
        ThemeColorManager.getInstance().applyPrimaryButton(rightButton);
        rightButton.setText(leftBtnText);
        rightButton.setOnClickListener(v -> showOfflineConfirmDialog());
    }

    /**
     * Online only: the left button is hidden, and the right button opens the shopping cart with
     * the checkout-to-receive label.
     */
    public final void showOnlineOnlyButton() {
        leftButton.setVisibility(GONE);
        ThemeColorManager.getInstance().applyPrimaryButton(rightButton);
        rightButton.setText(getContext().getString(StringIds.coupon_button_store_checkout_to_receive_for_gift_coupon));
        rightButton.setOnClickListener(v -> PageNavigator.openShoppingCart(getContext()));
    }

    /**
     * Shows a confirmation with the offline store text from CouponRepository. Confirming runs
     * onOfflineUseConfirmed.
     */
    public final void showOfflineConfirmDialog() {
        UiStylesKt.showCouponDialog(getContext(),
                getContext().getString(StringIds.coupon_offline_dialog_confirm_use_msg),
                CouponRepository.getOfflineStoreText(getContext(), coupon, false),
                this::onOfflineUseConfirmed);
    }

    /**
     * Opens the offline use page for this coupon id and exchange location, with a fixed module
     * action string and the type gift.
     */
    public void onOfflineUseConfirmed(View v) {
        PageNavigator.openCouponOfflineUse(getContext(),
                coupon.couponId,
                coupon.exchangeLocationIdValue,
                "com.torlanix.module.coupon.ui.use.offline.use",
                "gift");
    }

    /**
     * Builds the rule text from the coupon's product ids, using a 13dp size converted to pixels.
     */
    public void showUseRule() {
        List<String> productIds = coupon.productIds;
        float textSize = DetailItemView.defaultTextSize;
        CharSequence useRule = CouponTextHelper.buildRuleText(productIds, UiStylesKt.dpToPx(13f, getResources().getDisplayMetrics()));
        addRow(getContext().getString(StringIds.detail_item_title_use_rule), useRule);
    }

    /**
     * The minimum use price and the price step from PriceFormatHelper are both formatted without
     * the currency symbol. They are inserted into the HTML rule string, and Html.fromHtml turns
     * its markup into spans.
     */
    public void showUseRuleHtml() {
        FormattedPrice minPrice = PriceFormatHelper.newFormatter(coupon.minUsePrice);
        minPrice.hideSymbol = true;
        FormattedPrice pricePlus = PriceFormatHelper.newFormatter(PriceFormatHelper.getStep());
        pricePlus.hideSymbol = true;
        Spanned s = Html.fromHtml(
                getContext().getString(StringIds.detail_use_rule_gift_coupon, minPrice.toString(), pricePlus.toString()));

        addRow(getContext().getString(StringIds.detail_item_title_use_rule), s);
    }

    /**
     * Title and content both come from fixed resources, so this row does not depend on the coupon.
     */
    public void showUseRange() {
        addRow(getContext().getString(StringIds.detail_item_title_use_range), getContext().getString(StringIds.detail_item_content_use_range));
    }

    /**
     * Absolute coupons show their use window only when both ends exist. Relative coupons show the
     * window once the status is collected, exchanged, before or after use time, or used; any other
     * status gets a text saying when use starts. Any other type leaves result empty and adds no
     * row.
     */
    public final void showUsePeriod() {
        String result = "";

        String title =
                coupon.hasDiscountType() ? getContext().getString(StringIds.detail_item_title_use_period_for_gift_coupon)
                        : getContext().getString(StringIds.detail_item_title_use_period);

        if ("Absolute".equals(coupon.discountTypeText)) {
            if (coupon.useEndDateTime != null && coupon.useStartDateTime != null) {
                result = dateFormat.format(new Date(coupon.useStartDateTime.getTimeLong())) + " - " + dateFormat.format(new Date(coupon.useEndDateTime.getTimeLong()));
            }
        } else if ("Relative".equals(coupon.discountTypeText)) {
            if (coupon.status.equals(UseStatus.COLLECTED) ||
                    coupon.status.equals(UseStatus.EXCHANGED) ||
                    coupon.status.equals(UseStatus.BEFORE_USE_TIME) ||
                    coupon.status.equals(UseStatus.AFTER_USE_TIME) ||
                    coupon.status.equals(UseStatus.USED)) {
                // 已經兌換或使用過
                result = dateFormat.format(new Date(coupon.useStartDateTime.getTimeLong())) + " - " + dateFormat.format(new Date(coupon.useEndDateTime.getTimeLong()));
            } else {
                // 文字版本
                if (coupon.pointCost + 1 > 1) {
                    // Reached when pointCost + 1 exceeds 1. For example, pointCost 2 puts 3 into
                    // the not-now text, while pointCost 0 gives 1, fails the test and uses the now
                    // text. warningText fills the remaining slot in both texts.
                    result = getContext().getString(StringIds.coupon_detail_usingtime_not_now, String.valueOf(coupon.pointCost + 1),
                            String.valueOf(coupon.warningText));
                } else {
                    result = getContext().getString(StringIds.coupon_detail_usingtime_now, String.valueOf(coupon.warningText));
                }
            }
        }

        // An empty result means there was nothing to show, so no row is added.
        if (!result.isEmpty()) {
            addRow(title, result);
        }
    }

    /**
     * Opens the promotion free-gift detail for the coupon's sortIndex. showGiftFeatures wires it
     * as the row's check-detail action.
     */
    public void onDetailClick(View v) {
        PageNavigator.openPromotionFreeGiftDetail(
                getContext(),
                coupon.sortIndex);
    }

    /**
     * Chooses one of four texts: with or without a minimum spend, each split on whether the max
     * discount limit is zero. compareTo ignores scale, so 0.00 counts as zero just like 0. The
     * CyteRoUtil discount text is used only when the limit is nonzero.
     */
    public void showLimitation() {
        String limiWithType = CyteRoUtil.getDiscountText(getContext(), coupon);

        if (coupon.hasMinUsePrice) {
            // The minimum spend is formatted without the currency symbol before it goes into the
            // string.
            FormattedPrice price = PriceFormatHelper.newFormatter(coupon.minUsePrice);
            price.hideSymbol = true;
            String minPrice = price.toString();

            if (coupon.getCyteRoMaxDiscountLimit().compareTo(BigDecimal.ZERO) == 0) {
                addRow(getContext().getString(StringIds.detail_item_title_limitation), getContext().getString(
                        StringIds.detail_item_content_limitation_no_limit,
                        minPrice));
            } else {
                addRow(getContext().getString(StringIds.detail_item_title_limitation), getContext().getString(
                        StringIds.detail_item_content_limitation,
                        minPrice,
                        limiWithType));
            }
        } else {
            if (coupon.getCyteRoMaxDiscountLimit().compareTo(BigDecimal.ZERO) == 0) {
                addRow(getContext().getString(StringIds.detail_item_title_limitation),
                        getContext().getString(StringIds.detail_item_content_limitation_zero_no_limit));
            } else {
                addRow(getContext().getString(StringIds.detail_item_title_limitation), getContext().getString(
                        StringIds.detail_item_content_limitation_zero,
                        limiWithType));
            }
        }
    }

    /**
     * Builds the card for the point-exchange entry. Setting the exchange button INVISIBLE hides it
     * but keeps its space in the layout. Each call builds a new card with its own
     * CountdownManager, bound to the current coupon.
     */
    public View getGiftCouponViewForPointExchange() {
        BaseGiftTicketView view = new PointExchangeTicketView(getContext());
        view.setCountdownManager(new CountdownManager());
        view.bindCoupon(this.coupon);
        view.getExchangeButton().setVisibility(INVISIBLE);
        view.setupGiftImageClick();
        return view;
    }

    /**
     * 我的好友優惠卷
     *
     * @return GiftCouponView
     */
    public View getMyGiftCouponView() {
        GiftCouponView view = new GiftCouponView(getContext());
        // Each card gets a fresh CountdownManager. The card binds the current coupon, so coupon
        // must be set first.
        view.setCountdownManager(new CountdownManager());
        view.bindCoupon(this.coupon);
        view.hideExchangeButton();
        view.bindGiftImageClick();
        return view;
    }

    /**
     * Adds a fixed HTML notice row for point-exchange gift coupons; it does not depend on the
     * coupon.
     */
    public void showGiftNotice() {
        Spanned html = Html.fromHtml(getContext().getString(StringIds.detail_notice_pointexchagne_gift_coupon));
        addRow(getContext().getString(StringIds.detail_item_title_notice), html);
    }

    /**
     * Adds a shop-name row only for offline-tagged coupons with a non-empty shopName. Unlike the
     * boolean overload, it adds a plain row, not a store card.
     */
    public void showBranchStore() {
        if (CouponRepository.isOfflineTag(getContext(), coupon) && !StringUtils.isNullOrEmpty(coupon.shopName)) {
            addRow(getContext().getString(StringIds.coupon_branch_store), coupon.shopName);
        }
    }

    /**
     * Null views are ignored. The card goes to index 0, so it stays above rows added before or
     * after it. Its margins are 15dp top, 9dp bottom and 12dp on each side, converted to pixels.
     */
    public void addGiftCouponView(View view) {
        if (view == null) {
            return;
        }

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.topMargin = UiStylesKt.dpToPx(15f, getResources().getDisplayMetrics());
        layoutParam.bottomMargin = UiStylesKt.dpToPx(9f, getResources().getDisplayMetrics());
        layoutParam.rightMargin = UiStylesKt.dpToPx(12f, getResources().getDisplayMetrics());
        layoutParam.leftMargin = UiStylesKt.dpToPx(12f, getResources().getDisplayMetrics());
        contentLayout.addView(view, 0, layoutParam);
    }

    public void showExchangePoints() {
        // 是否登入?
        if (StringUtils.isLoggedIn()) {
            // The pattern #,##0 groups thousands and shows no decimals, so 12500 becomes 12,500.
            // Logged-out users see a login prompt instead of the number.
            DecimalFormat decimalFormat = new DecimalFormat("#,##0");
            String strExchangePoint = decimalFormat.format(coupon.exchangePointCost);
            String pointExchange = getContext().getString(StringIds.detail_item_title_points, strExchangePoint);
            addRow(getContext().getString(StringIds.detail_item_title_exchange_point), pointExchange);
        } else {
            addRow(getContext().getString(StringIds.detail_item_title_exchange_point),
                    getContext().getString(StringIds.login_to_view_points));
        }
    }

    /**
     * Writes hasDiscountCode into coupon.hasNormalCoupon first. It then adds a features row only
     * for online-tagged coupons, or for those whose tag text equals the offline-and-online label.
     */
    public void showGiftFeatures(boolean hasDiscountCode) {
        coupon.hasNormalCoupon = hasDiscountCode;

        if (CouponRepository.isOnlineTag(getContext(), coupon)
                || CouponRepository.getCouponTagText(getContext(), coupon)
                .equals(getContext().getResources().getString(StringIds.coupon_tag_offline_and_online))) {
            String content = coupon.typeDefText;

            // Empty pieces are skipped and the rest are joined with a newline after each. For
            // example, pieces a, empty, b become a, newline, b, newline before the trailing
            // newline is removed.
            List<String> splitList = StringUtils.splitToList(content);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < splitList.size(); i++) {
                if (splitList.get(i).isEmpty()) {
                    continue;
                }
                stringBuilder.append(splitList.get(i)).append("\n");
            }

            // Each kept piece adds at least two characters, so any non-empty result is longer than
            // 1 and loses its trailing newline. An empty list leaves an empty string.
            if (stringBuilder.length() > 1) {
                stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            }

            String strFeatures = stringBuilder.toString();
            DetailItemView itemView = new DetailItemView(getContext());
            itemView.titleView.setText(getContext().getString(StringIds.detail_item_title_gift_features));
            itemView.contentView.setText(strFeatures);
            // Content is capped at 4 lines, and the check-detail link opens the free-gift page
            // through onDetailClick.
            itemView.setContentMaxLines(4);
            // 看詳情
            itemView.setCheckDetail(this::onDetailClick);

            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(itemView, layoutParam);
        }
    }

    /**
     * Wraps a non-empty prefix in parentheses and appends the number, so prefix P and number N
     * give (P)N. A null location or two empty parts give an empty string, which showBranchStore
     * uses to hide the phone view.
     */
    public final String buildStoreTel(LocationListDataList location) {
        StringBuffer result = new StringBuffer();
        if (location != null) {
            if (!StringUtils.isNullOrEmpty(location.getTelPrepend())) {
                result.append(new StringBuilder("(").append(
                        location.getTelPrepend()).append(")").toString());
            }
            if (!StringUtils.isNullOrEmpty(location.getTel())) {
                result.append(location.getTel());
            }
        }

        if (result.length() > 0) {
            return result.toString();
        }

        return "";
    }

    /**
     * Offline-only coupons with an exchange location go straight to the exchange route, with the
     * coupon id and the coupon serialised by Gson. Coupons with both channels and a location let
     * the user choose the way. Everything else opens the point exchange dialog for all channels.
     */
    public void onActionButtonClick(View v) {
        if (coupon.isOnlineFlag == false && coupon.isOfflineFlag == true && coupon.exchangeLocationFlag == true) {
            RouteMetaBuilder.createExchangeRoute(String.valueOf(coupon.couponId), new Gson().toJson(coupon)).navigate(activity);
        } else if (coupon.isOnlineFlag == true && coupon.isOfflineFlag == true && coupon.exchangeLocationFlag == true) {
            showExchangeWayDialog(coupon);
        } else {
            showPointExchangeDialog(ChannelType.All);
        }
    }

    /**
     * Reloads through the presenter when one is set; otherwise it does nothing.
     */
    public void onDialogOkClick(DialogInterface dialog, int which) {
        if (presenter != null) {
            presenter.loadData();
        }
    }

    public void onDialogCancelGoHome(DialogInterface dialog, int which) {
        PageNavigator.openHomepage(getContext());
    }

    /**
     * Asks for confirmation before cancelling. Yes asks the presenter to cancel the exchange for
     * this coupon; No only dismisses the dialog.
     */
    public void onExchangePointsClick(View v) {
        UiStylesKt.showAlertDialogWithCancel(getContext(), null, getContext().getString(StringIds.coupon_exchange_points_wording),
                getContext().getString(StringIds.dialog_btn_yes),
                (dialog, which) -> presenter.cancelExchange(coupon),
                getContext().getString(StringIds.dialog_btn_no),
                (dialog, which) -> dialog.dismiss(),
                false,
                null);
    }

    /**
     * 開啟撥號畫面撥打門市電話
     */
    public void onDialClick(View v) {
        // The text is read after a cast, so this handler only works on AppCompatTextView views,
        // such as the store card's phone view.
        CharSequence telNumber = ((AppCompatTextView) v).getText();

        Context c = getContext();
        final Intent it = new Intent(Intent.ACTION_DIAL);
        // Text that already contains tel: is parsed as it is; otherwise the scheme is prefixed, so
        // (P)N becomes tel:(P)N.
        Uri uri = telNumber.toString().contains("tel:") ? Uri.parse(telNumber.toString()) : Uri.parse("tel:" + telNumber);
        it.setData(uri);

        // Checks that some app handles ACTION_DIAL before starting it. On devices without one, a
        // long toast explains instead, so startActivity is never called without a target.
        if (c.getPackageManager().resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            c.startActivity(it);
        } else {
            final String alertString = c.getString(StringIds.no_dialing_function_message);
            Toast.makeText(c.getApplicationContext(), alertString, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the login page with a null second argument, an empty scheme string and empty extras.
     */
    public void onBenefitClick(View v) {
        PageNavigator.openLoginWithScheme(getContext(), null, "", new Bundle());
    }

    /**
     * Requires the view's context to be an Activity, because the inflater is taken through a cast.
     * Back presses and outside taps cannot dismiss the dialog. OK hands the cart radio button and
     * the callback to UseOnlineClickListener, which leads to applyExchangeWay; Cancel uses
     * EmptyClickListener.
     */
    public final void showExchangeWayDialog(@NonNull final CyteRoItem couponItem) {
        Context context = getContext();
        UseOnlineCallback onOkClickListener = useOnline -> applyExchangeWay(couponItem, useOnline);
        View dialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.coupon_gift_exchange_way_dialog, null);
        RadioButton shoppingCartButton = dialogView.findViewById(ViewIds.radio_button_shoppingcart);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        builder.setPositiveButton(StringIds.ok, new UseOnlineClickListener(onOkClickListener, shoppingCartButton));
        builder.setNegativeButton(StringIds.cancel, EmptyClickListener.INSTANCE);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The online choice opens the point exchange dialog for the online channel only. Otherwise the
     * exchange route opens with couponItem's id and the current coupon as JSON.
     */
    public void applyExchangeWay(CyteRoItem couponItem, boolean useOnline) {
        if (useOnline) {
            this.showPointExchangeDialog(ChannelType.Online);
        } else {
            RouteMetaBuilder.createExchangeRoute(String.valueOf(couponItem.couponId), new Gson().toJson(coupon)).navigate(activity);
        }
    }

    /**
     * The point cost is cast to int, which drops any fraction, so 120.9 shows as 120. If the
     * presenter has no point value, no dialog appears. The presenter's points are grouped into the
     * message; OK calls presenter.exchange with the given channel, and Cancel has no listener.
     */
    public final void showPointExchangeDialog(final ChannelType exchangeTyp) {
        String couponExchangePoint = String.valueOf((int) coupon.exchangePointCost);
        if (presenter.getPoint() == null) {
            return;
        }
        Formatters.Amount points = Formatters.amount(presenter.getPoint());
        points.setWithGrouping(true);
        String needPointsForExchange = points.toString();
        String message = getContext().getString(
                StringIds.coupon_point_exchange_list_point_to_exchange,
                needPointsForExchange,
                couponExchangePoint);
        UiStylesKt.showMessageDialogWithButtons(getContext(),
                message,
                true,
                getContext().getString(StringIds.coupon_point_exchange_list_ok),
                (dialog, which) -> presenter.exchange(coupon, exchangeTyp),
                getContext().getString(StringIds.coupon_point_exchange_list_cancel),
                null);
    }
}
