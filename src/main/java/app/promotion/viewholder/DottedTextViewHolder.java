/*
 * Binds a text item to a list row whose text sits in a DottedTextView child. The constructor
 * raises the row's elevation to 1 and finds that child once; bind() then casts each item to
 * NonNullTextItem and copies its text, so an item of any other type throws ClassCastException.
 */
package app.promotion.viewholder;

import android.view.View;

import androidx.core.view.ViewCompat;

import promotion.engine.view.DottedTextView;

import app.core.ViewIds;
import app.core.common.ui.adapter.BaseViewHolder;
import e.a.m3.productplus.model.NonNullTextItem;

public class DottedTextViewHolder extends BaseViewHolder {

    public DottedTextView dottedTextView;

    public DottedTextViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1f);

        this.dottedTextView = (DottedTextView) itemView.findViewById(ViewIds.viewholder_product_dotted_textview);
    }

    @Override
    public void bind(Object obj, int position) {
        NonNullTextItem data = (NonNullTextItem) obj;
        bindText(data);
    }

    public void bindText(NonNullTextItem data) {
        this.dottedTextView.setText(data.text);
    }
}
