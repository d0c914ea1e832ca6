/*
 * A RelativeLayout whose measured height is capped at a maxHeight read from its XML attributes.
 * Measuring clamps the size of the incoming height spec and keeps its mode.
 */
package com.torlanix.categorytree.v2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torlanix.R;

public class MaxLimitedRelativeLayout extends RelativeLayout {

    public int maxHeight;

    public MaxLimitedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MaxLimitedRelativeLayout);
        // When the attribute is absent this is 0, and any positive offered height is then clamped
        // to 0.
        this.maxHeight = a.getDimensionPixelSize(R.styleable.MaxLimitedRelativeLayout_maxHeight, 0);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: the parent offers AT_MOST 800 px and maxHeight is 500, so the spec becomes
        // AT_MOST 500. An EXACTLY spec stays EXACTLY but at the cap.
        if (MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    maxHeight, MeasureSpec.getMode(heightMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
