/*
 * A section header for the promotion list. It inflates its layout into itself and keeps references
 * to the title text and the must-buy tag, so callers can set the title and background without
 * repeated lookups.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.torlanix.R;
import app.core.ViewIds;

/**
 * Header view in promotion list.
 */
public class PromotionSectionHeaderView extends RelativeLayout {

    public View rootView;
    public TextView titleView;
    /**
     * Looked up and exposed, but this class never changes its visibility.
     */
    public View mustBuyTag;
    public PromotionSectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        rootView = LayoutInflater.from(getContext()).inflate(
            R.layout.shopheader_layout, this, true);
        titleView = (TextView) rootView.findViewById(ViewIds.shopheader_title);
        mustBuyTag = rootView.findViewById(ViewIds.shopheader_mustbuy_tag);
    }

    /**
     * An overload of `setBackground` that takes a drawable resource ID. It applies to `rootView`,
     * which is this view.
     */
    public void setBackground(@DrawableRes int res) {
        rootView.setBackgroundResource(res);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
