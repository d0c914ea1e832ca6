/*
 * Binds a DeliveryModel into a row of payment and delivery icons plus an optional free-shipping
 * line. bind casts the adapter item to DeliveryModel and hands it to bindDelivery. bindDelivery
 * clears the icon container, maps each recognised type string to a drawable and adds up to four
 * icons. It then shows or hides the free-shipping text. Type strings it does not recognise produce
 * no icon.
 */
package app.salepage.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.R;
import com.torlanix.product.ProductDeliveryLayout;

import app.core.ViewIds;
import app.core.common.ui.adapter.BaseViewHolder;
import app.price.PriceFormatHelper;
import app.salepage.model.DeliveryModel;
import app.types.PaymentTypeDef;
import x4.DimensionUtils;

import java.util.ArrayList;

public class DeliveryViewHolder extends BaseViewHolder {
    public ProductDeliveryLayout deliveryLayout;
    public TextView freeShippingTextView;

    public DeliveryViewHolder(View itemView) {
        super(itemView);
        // Lifts the row with an elevation of one, as most rows in this package do.
        ViewCompat.setElevation(itemView, 1);
        deliveryLayout = itemView.findViewById(ViewIds.viewholder_product_delivery_deliverylayout);
        freeShippingTextView = itemView.findViewById(ViewIds.viewholder_product_delivery_free_shipping_text_textview);
    }

    @Override
    public void bind(Object data, int position) {
        // The cast throws ClassCastException if the adapter pairs this holder with any other item
        // type.
        bindDelivery((DeliveryModel) data);
    }

    public void bindDelivery(DeliveryModel model) {
        ArrayList<String> deliveryTypes = model.deliveryTypes;
        // Cleared on every bind because holders are recycled; without this, icons from the
        // previously bound item would pile up.
        deliveryLayout.iconContainer.removeAllViews();
        if (deliveryTypes != null){
            ProductDeliveryLayout layout = deliveryLayout;
            int iconCount = 0;
            // The loop visits every entry even after four icons exist, and the iconCount check
            // makes later entries do nothing. Example: entries A, X, B, C, D, E, where only X is
            // unrecognised, give icons for A, B, C and D.
            for (int index = 0, size = deliveryTypes.size(); index < size; index++) {
                // At most four recognised types get an icon
                if (iconCount < 4) {
                    String type = deliveryTypes.get(index);
                    // Each icon is built in code with the delivery icon style as its default
                    // style, then given 4dp of padding on the left and right, converted to pixels
                    // for the current display.
                    ImageView icon = new ImageView(layout.context, null, R.style.ProductDeliveryIconStyle);
                    icon.setPadding(DimensionUtils.dpToPx(4.0F, layout.getResources().getDisplayMetrics()), 0,
                            DimensionUtils.dpToPx(4.0F, layout.getResources().getDisplayMetrics()), 0);
                    // A null entry throws NullPointerException here, because equals is called on
                    // the entry itself.
                    if (type.equals(PaymentTypeDef.Family.getValue())) {
                        icon.setImageResource(R.drawable.icon_delivery_fami);
                    } else if (type.equals(PaymentTypeDef.CreditCardOnce.getValue())) {
                        icon.setImageResource(R.drawable.icon_delivery_creditcard);
                    } else if (type.equals(PaymentTypeDef.SevenEleven.getValue())) {
                        icon.setImageResource(R.drawable.icon_delivery_711);
                    } else if (type.equals(PaymentTypeDef.ATM.getValue())) {
                        icon.setImageResource(R.drawable.icon_delivery_atm);
                    } else if (type.equals("CashOnDelivery")) {
                        icon.setImageResource(R.drawable.icon_delivery_cashondelivery);
                    } else if (type.equals(PaymentTypeDef.LinePay.getValue())) {
                        icon.setImageResource(R.drawable.icon_pay_type_line);
                    } else if (type.equals(PaymentTypeDef.GlobalPay.getValue())
                            || type.equals(PaymentTypeDef.CathayPay.getValue())
                            || type.equals(PaymentTypeDef.CreditCardOnceStripe.getValue())) {
                        icon.setImageResource(R.drawable.icon_delivery_creditcard);
                    } else if (type.equals(PaymentTypeDef.GaldaTec.getValue())) {
                        icon.setImageResource(R.drawable.icon_pay_type_galdatec);
                    } else if (type.equals(PaymentTypeDef.JKOPay.getValue())) {
                        icon.setImageResource(R.drawable.icon_pay_type_jkopay);
                    } else if (type.equals(PaymentTypeDef.PayMe.getValue())) {
                        icon.setImageResource(R.drawable.ic_icon_pay_type_payme);
                    } else if (type.equals(PaymentTypeDef.Aftee.getValue())) {
                        icon.setImageResource(R.drawable.icon_pay_aftee);
                    } else {
                        // An unrecognised type skips both addView and the counter, so it neither
                        // shows nor uses up one of the four slots.
                        continue;
                    }
                    layout.iconContainer.addView(icon);
                    iconCount++;
                }
            }
        }
        // The line is shown when the text is set and hidden when the text is null.
        if (model.freeShippingText != null){
            freeShippingTextView.setVisibility(View.VISIBLE);
            freeShippingTextView.setText(PriceFormatHelper.formatPricesIn(model.freeShippingText));
        } else {
            freeShippingTextView.setVisibility(View.GONE);
        }
    }
}
