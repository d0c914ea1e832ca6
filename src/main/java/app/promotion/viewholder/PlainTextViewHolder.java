/*
 * Binds a TextValueItem's text into a row whose root view is itself the TextView, raised to
 * elevation 1. bind() ignores the position and casts the item, so any other item type throws
 * ClassCastException.
 */
package app.promotion.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.core.common.ui.adapter.BaseViewHolder;
import e.a.m3.productplus.model.TextValueItem;

public class PlainTextViewHolder extends BaseViewHolder {

    public TextView textView;

    public PlainTextViewHolder(View itemView) {
        super(itemView);
        this.textView = (TextView) itemView;
        ViewCompat.setElevation(itemView, 1.0f);
    }

    @Override
    public void bind(Object obj, final int position) {
        TextValueItem data = (TextValueItem) obj;
        bindText(data);
    }

    public void bindText(TextValueItem data) {
        this.textView.setText(data.text);
    }
}
