/*
 * Shows or hides a pull-up hint in a list row from a FlagModel's flag on each bind; the text view
 * is looked up once.
 */
package app.salepage.viewholder;

import android.view.View;
import android.widget.TextView;

import app.core.ViewIds;
import app.core.common.ui.adapter.BaseViewHolder;
import app.salepage.model.FlagModel;

/**
 * Shows the pull-up hint while the model's flag is set.
 */
public class PullUpViewHolder extends BaseViewHolder {

    public TextView pullUpText;

    public PullUpViewHolder(View view) {
        super(view);

        pullUpText = (TextView) view.findViewById(ViewIds.viewholder_product_please_pull_up_textview);
    }

    @Override
    public void bind(Object obj, int pos) {
        // Bound objects must be FlagModel instances.
        updateVisibility((FlagModel) obj);
    }

    public void updateVisibility(FlagModel obj) {
        FlagModel model = obj;
        if (model.flag) {
            pullUpText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the hint's space, so the row height stays the same when
            // the flag flips.
            pullUpText.setVisibility(View.INVISIBLE);
        }
    }
}
