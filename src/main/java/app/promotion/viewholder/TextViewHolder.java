/*
 * Shows a TextItem's text in a row whose root view is the TextView, lifted to elevation 1. bind()
 * ignores the position and casts the item, failing with ClassCastException on any other type.
 */
package app.promotion.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.core.common.ui.adapter.BaseViewHolder;
import e.a.m3.productplus.model.TextItem;

public class TextViewHolder extends BaseViewHolder {

    public TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1.0f);

        this.textView = (TextView) itemView;
    }

    @Override
    public void bind(Object obj, int position) {
        TextItem data = (TextItem) obj;
        bindText(data);
    }

    public void bindText(TextItem data) {
        this.textView.setText(data.text);
    }

}
