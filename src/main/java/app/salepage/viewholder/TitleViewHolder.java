/*
 * Puts a TextModel's text on a row whose whole item view is the title TextView.
 */
package app.salepage.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.core.common.ui.adapter.BaseViewHolder;
import app.salepage.model.TextModel;

public class TitleViewHolder extends BaseViewHolder {
    public TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1);
        // The item view itself must be a TextView; any other view type fails this cast when the
        // holder is created.
        titleView = (TextView) itemView;
    }

    @Override
    public void bind(Object data, int position) {
        bindTitle((TextModel) data);
    }

    public void bindTitle(TextModel model) {
        titleView.setText(model.text);
    }
}
