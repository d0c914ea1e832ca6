/*
 * Builds the rows of a payment and delivery sheet by appending views to one LinearLayout in call
 * order. Callers add a divider and a section title, then one row per payment or shipping option. A
 * row shows a promotion tag and message only when its display setting has an end time still in the
 * future. clearSelectionExcept collapses every ExpandablePaymentView row except the clicked one,
 * and openOverseaLink opens the oversea shipping page.
 */
package app.sale.delivery;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail;
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail;

import app.resources.DrawableIds;
import com.torlanix.R;
import app.core.ShopApp;
import app.core.ViewIds;
import app.price.PriceFormatHelper;
import e.a.salepage.payment.ExpandablePaymentView;
import app.theme.ThemeColorResources;
import app.theme.UiStylesKt;

import app.ui.radio.Navigator;

import app.ui.net.AdIdProvider;
import app.cms.config.AppConfig;
import app.util.string.FormatUtils;

import java.util.List;

public class DeliveryOptionsBuilder {
    /**
     * Target layout that receives every row; it must already have a LayoutTransition (see the
     * constructor).
     */
    public LinearLayout container;
    public Context context;
    public SalePageHolder salePageHolder;
    public LayoutInflater inflater;

    public DeliveryOptionsBuilder(LinearLayout linearLayout, Context context, SalePageHolder salePageHolder) {
        this.container = linearLayout;
        this.context = context;
        this.salePageHolder = salePageHolder;

        this.inflater = LayoutInflater.from(context);
        // getLayoutTransition() returns null unless the layout has a LayoutTransition, so the
        // container must be set up with one. Enabling CHANGING also animates size changes of
        // existing rows, such as an expandable row collapsing.
        this.container.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    }

    public final void addDivider() {
        ImageView line = new ImageView(context);
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        line.setBackgroundResource(DrawableIds.line_listview_common);
        container.addView(line);
    }

    /**
     * Finds the display setting for payType by a case-insensitive match on getPayTypeDef, and the
     * first match wins. For example, with payType "ATM" and a setting for "atm" that ends
     * tomorrow, the tag and message become visible; if that setting ended an hour ago, or nothing
     * matches, both are hidden. displaySettingDetails must not be null, but an empty list just
     * hides the promotion.
     */
    public final void addPaymentOption(int iconResource,
                                  String desc,
                                  String payType,
                                  List<ShopPayTypeDisplaySettingDetail> displaySettingDetails) {
        View v = inflater.inflate(R.layout.product_deliverypayment_payment, null);
        TextView title = (TextView) v.findViewById(ViewIds.paymentTitle);
        ImageView drawable = (ImageView) v.findViewById(ViewIds.paymentImage);
        TextView promotionTag = (TextView) v.findViewById(ViewIds.paymentPromotionTag);
        TextView promotionMessage = (TextView) v.findViewById(ViewIds.paymentPromotionMessage);

        drawable.setBackgroundResource(iconResource);
        title.setText(PriceFormatHelper.formatPricesIn(desc));

        ShopPayTypeDisplaySettingDetail targetDisplaySettingDetail = null;

        for (ShopPayTypeDisplaySettingDetail detail : displaySettingDetails) {
            if (payType.equalsIgnoreCase(detail.getPayTypeDef())) {
                targetDisplaySettingDetail = detail;
                break;
            }
        }

        // A matched setting must have a non-null end time. The promotion counts as active only
        // while that time, in epoch milliseconds, is later than the device clock.
        if (targetDisplaySettingDetail != null && targetDisplaySettingDetail.getDisplayEndDateTime().getTimeLong() > System.currentTimeMillis()) {
            promotionTag.setVisibility(View.VISIBLE);
            promotionMessage.setVisibility(View.VISIBLE);
            setPromotionTexts(promotionTag, promotionMessage, targetDisplaySettingDetail.getDisplayText(), targetDisplaySettingDetail.getColorCode());
        } else {
            promotionTag.setVisibility(View.GONE);
            promotionMessage.setVisibility(View.GONE);
        }

        container.addView(v);
    }

    /**
     * Unlike addPaymentOption, the caller resolves the setting here, and null hides the promotion.
     * The row is inflated against container without attaching, so the layout's own params apply,
     * and it is then added at the end.
     */
    public void addShippingOption(String desc, int iconResource, ShopShippingTypeDisplaySettingDetail displaySettingDetail) {
        View v = inflater.inflate(R.layout.product_deliverypayment_shipping, container, false);
        TextView title = (TextView) v.findViewById(ViewIds.paymentTitle);
        ImageView drawable = (ImageView) v.findViewById(ViewIds.paymentImage);
        TextView promotionTag = (TextView) v.findViewById(ViewIds.paymentPromotionTag);
        TextView promotionMessage = (TextView) v.findViewById(ViewIds.paymentPromotionMessage);

        title.setText(PriceFormatHelper.formatPricesIn(desc));
        drawable.setImageResource(iconResource);

        if (displaySettingDetail != null && displaySettingDetail.getDisplayEndDateTime().getTimeLong() > System.currentTimeMillis()) {
            promotionTag.setVisibility(View.VISIBLE);
            promotionMessage.setVisibility(View.VISIBLE);
            setPromotionTexts(promotionTag, promotionMessage, displaySettingDetail.getDisplayText(), displaySettingDetail.getColorCode());
        } else {
            promotionTag.setVisibility(View.GONE);
            promotionMessage.setVisibility(View.GONE);
        }

        container.addView(v);
    }

    /**
     * Builds a white header row with an 11sp label, vertically centered and left-aligned. The
     * local container shadows the field, so the final addView must use this.container to reach the
     * target layout. Padding is 16dp on the left, 8dp above and below, and none on the right.
     */
    public final void addSectionTitle(int titleResource) {
        RelativeLayout container = new RelativeLayout(context);
        container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                                                  RelativeLayout.LayoutParams.WRAP_CONTENT));

        container.setBackgroundColor(Color.WHITE);

        TextView text = new TextView(context);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                                                 RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        text.setLayoutParams(textParams);
        text.setText(context.getString(titleResource));
        text.setTextSize(11);
        text.setTextColor(context.getResources().getColor(R.color.pay_and_deliver_tag));
        text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        container.addView(text);

        container.setPadding(
                UiStylesKt.dpToPx(16, ShopApp.getResources().getDisplayMetrics()),
                FormatUtils.dpToPx(8),
                0,
                UiStylesKt.dpToPx(8, ShopApp.getResources().getDisplayMetrics())
        );

        this.container.addView(container);
    }

    /**
     * Collapses each ExpandablePaymentView child other than checkedView and leaves the clicked one
     * unchanged; dividers, titles and plain rows are skipped. The void(View) signature lets
     * callers pass it as a click listener method reference.
     */
    public void clearSelectionExcept(View checkedView) {
        for (int i = 0, c = container.getChildCount(); i < c; i++) {
            View v = container.getChildAt(i);
            if (!(v instanceof ExpandablePaymentView)) {
                continue;
            }

            if (v != checkedView) {
                ((ExpandablePaymentView) v).collapse();
            }
        }
    }

    /**
     * Builds the oversea shipping URL from the configured shop id and this shipping type's id,
     * then opens it through Navigator with its flag set to true.
     */
    public void openOverseaLink(int shopShippingTypeID, View v) {
        String openUrl = AdIdProvider.getOverseaShippingUrl(AppConfig.ApiSettings.getShopId(), shopShippingTypeID);
        Navigator.openURL(context, openUrl, true);
    }

    /**
     * textList must not be null. With two or more entries, the first goes to the tag and the
     * second to the message, and any others are ignored; with one entry only the tag changes; with
     * none, neither changes. For example, ["Sale", "5% off"] sets the tag to Sale and the message
     * to 5% off. The color tints the tag background and the message text only when isHexColor
     * accepts it, so Color.parseColor only receives accepted strings; otherwise the layout's own
     * colors stay.
     */
    public void setPromotionTexts(TextView promotionTag, TextView promotionMessage, List<String> textList, String colorCode) {
        if (textList.size() >= 2) {
            promotionTag.setText(textList.get(0));
            promotionMessage.setText(textList.get(1));
        } else if (textList.size() >= 1) {
            promotionTag.setText(textList.get(0));
        }
        if(ThemeColorResources.isHexColor(colorCode)) {
            promotionTag.setBackgroundColor(Color.parseColor(colorCode));
            promotionMessage.setTextColor(Color.parseColor(colorCode));
        }
    }
}
