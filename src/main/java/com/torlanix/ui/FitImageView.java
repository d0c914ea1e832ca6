/*
 * Sizes an image to its drawable's aspect ratio when one measured dimension comes in as zero,
 * capping the derived height at 400dp.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.core.ShopApp;
import app.theme.UiStylesKt;

public class FitImageView extends ImageView {

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a drawable, the size from super.onMeasure stands.
        if (getDrawable() == null) {
            return;
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (height == 0 && width == 0) {
            setMeasuredDimension(width, height);
        } else if (height == 0) {
            // Example: width 1000 and an 800x600 drawable give 750, which is kept unless 400dp
            // converts to fewer pixels.
            int scaledHeight = width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();

            setMeasuredDimension(width, Math.min(UiStylesKt.dpToPx(400.0F, ShopApp.getResources().getDisplayMetrics()),
                    scaledHeight));
        } else if (width == 0) {
            // The derived width has no cap, unlike the derived height.
            int scaledWidth = height * getDrawable().getIntrinsicWidth() / getDrawable().getIntrinsicHeight();

            setMeasuredDimension(scaledWidth, height);
        } else {
            setMeasuredDimension(width, height);
        }
    }
}
