/*
 * A quantity picker made of minus and plus buttons around a text field, inflated from a layout
 * into this LinearLayout. The text field holds the current value: getQty parses it, and setQty
 * writes it and refreshes the buttons. A text watcher built with this view is attached before the
 * starting value of 1 is written. updateButtonState enables minus only above 1 and activates plus
 * only below maxQty, and swaps between tinted and disabled icons to match.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.theme.UiStylesKt;
import app.core.widget.QtyTextWatcher;
import app.resources.DrawableIds;
import com.torlanix.R;
import app.core.ViewIds;

public class QtyLayout extends LinearLayout {

    public ImageButton minusButton, plusButton;
    public TextView qtyText;
    /**
     * Upper limit for the plus button. While it is 0, any quantity of 1 or more leaves plus
     * deactivated.
     */
    public int maxQty;

    public QtyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = inflate(context, R.layout.sku_qty_layout, this);
        minusButton = (ImageButton) root.findViewById(ViewIds.addcart_btn_qty_minus);
        plusButton = (ImageButton) root.findViewById(ViewIds.addcart_btn_qty_plus);
        qtyText = (TextView) root.findViewById(ViewIds.addcart_qty);
        qtyText.addTextChangedListener(new QtyTextWatcher(this));
        // default qty value is 1
        qtyText.setText(String.valueOf(1));
    }

    public int getQty() {
        String qtyString = qtyText.getText().toString();
        // Parses the displayed text as an integer, so the field must hold only digits.
        return qtyString != null ? Integer.parseInt(qtyString) : 0;
    }

    public final void updateButtonState(int qty) {
        // disable minus button if qty <= 1
        minusButton.setEnabled(qty > 1);
        // deactivate plus button once qty reaches max qty
        plusButton.setActivated(qty < maxQty);

        // Plus uses the activated state and minus uses the enabled state, so a deactivated plus
        // still receives clicks. For example, with maxQty 5, a qty of 4 keeps plus active, a qty
        // of 5 deactivates it, and a qty of 1 disables minus.
        if (plusButton.isActivated()) {
            Drawable buttonAdd = UiStylesKt.getTintedDrawableFromContext(plusButton.getContext(),
                    DrawableIds.btn_item_add, -44205, -44205);
            plusButton.setImageDrawable(buttonAdd);
        } else {
            plusButton.setImageResource(DrawableIds.btn_item_add_disable);
        }

        if (minusButton.isEnabled()) {
            Drawable buttonAdd = UiStylesKt.getTintedDrawableFromContext(minusButton.getContext(),
                    DrawableIds.btn_item_minus, -44205, -44205);
            minusButton.setImageDrawable(buttonAdd);
        } else {
            minusButton.setImageResource(DrawableIds.btn_item_minus_disable);
        }
    }

    public int getMaxQty() {
        return maxQty;
    }

    public void setMaxQty(int value) {
        maxQty = value;
        // Checks the buttons against the new limit using the quantity currently shown.
        updateButtonState(getQty());
    }

    public void setMinusListener(View.OnClickListener listener) {
        minusButton.setOnClickListener(listener);
    }

    public void setPlusListener(View.OnClickListener listener) {
        plusButton.setOnClickListener(listener);
    }

    public void setQty(int qty) {
        qtyText.setText(String.valueOf(qty));
        // The buttons are refreshed from the passed value rather than by parsing the text again.
        updateButtonState(qty);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Clicks on the whole layout are refused. Click handlers go on the buttons through
        // setMinusListener and setPlusListener.
        throw new UnsupportedOperationException(" NOT SUPPORT THIS METHOD HERE! ");
    }
}
