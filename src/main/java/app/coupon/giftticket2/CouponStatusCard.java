/*
 * Builds a coupon card from one layout and fills it from a bound coupon. Subclasses supply only
 * the state line through statusText, which bindCoupon calls last. The coupon bound most recently
 * stays in a field, and the click listener reads that field at tap time.
 */
package app.coupon.giftticket2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.torlanix.R;

import java.util.Date;

import app.cytero.CyteRoUtil;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.theme.UiStylesKt;
import coupon.repository.CouponRepository;
import cytero.model.CyteRoItem;

/**
 * A coupon card that shows the coupon and one line of its state (taken at its time, run out,
 * expired); the kinds of card below differ only in that line.
 */
public abstract class CouponStatusCard extends CardView implements CouponBindListener {

    /**
     * All seven views are looked up once in the constructor, after the layout is inflated into
     * this card.
     */
    public final TextView nameText;
    public final TextView titleText;
    public final TextView priceText;
    public final TextView ruleText;
    public final TextView endTimeText;
    public final TextView statusView;
    public final TextView actionView;
    /**
     * Null until the first bindCoupon. After that it holds the last coupon bound, so a reused card
     * reports its newest coupon.
     */
    public CyteRoItem coupon;

    public CouponStatusCard(Context context) {
        super(context);
        // The layout is attached into this card, so the findViewById calls below have to come
        // after it.
        inflate(context, R.layout.coupon_ticket_status, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A 5 dp corner radius, converted to pixels for the screen's density.
        setRadius(UiStylesKt.dpToPx(5.0F, getResources().getDisplayMetrics()));
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.cms_color_white));
        nameText = findViewById(ViewIds.coupon_list_item_coupon_name);
        titleText = findViewById(ViewIds.coupon_list_item_title);
        priceText = findViewById(ViewIds.coupon_list_item_price);
        ruleText = findViewById(ViewIds.coupon_list_item_rule);
        endTimeText = findViewById(ViewIds.coupon_list_item_end_time);
        statusView = findViewById(ViewIds.coupon_list_item_countdown_taken_status);
        actionView = findViewById(ViewIds.btn_coupon_list_item_go_to_detail);
    }

    /** The state line of this kind of card. */
    protected abstract String statusText(CyteRoItem coupon);

    /**
     * Fills every line from the coupon, then asks the subclass for the state text.
     */
    @Override
    public void bindCoupon(CyteRoItem coupon) {
        this.coupon = coupon;
        nameText.setText(coupon.crmMemberCardName);
        titleText.setText(StringIds.coupon_list_item_title);
        priceText.setText(CyteRoUtil.getDiscountLabel(getContext(), coupon));
        ruleText.setText(CouponRepository.getCouponRuleText(getContext(), coupon));
        // Without an end date the view is left as it was, so a reused card keeps whatever text it
        // last showed there.
        if (coupon.endDateTime != null) {
            endTimeText.setText(CyteRoUtil.formatDate(getContext(), new Date(coupon.endDateTime.getTimeLong())));
        }
        // Runs last, so a subclass's statusText sees the coupon already stored in the field.
        statusView.setText(statusText(coupon));
    }

    /**
     * The lambda reads the coupon field when tapped, not when set, so it can be set before
     * binding. A tap before any bind passes null.
     */
    public void setOnClickCouponListener(final CouponClickListener listener) {
        setOnClickListener(view -> listener.onCouponClick(coupon));
    }
}
