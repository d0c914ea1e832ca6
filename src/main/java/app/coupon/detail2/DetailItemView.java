/*
 * A vertical item row with a title, content text and a check-detail label that setCheckDetail
 * makes visible. It is inflated from a layout into itself and given a themed background and fixed
 * padding.
 */
package app.coupon.detail2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.R;

import app.resources.ViewIds;
import app.theme.ThemeColorManager;
import app.theme.UiStylesKt;

public class DetailItemView extends LinearLayout {
    /**
     * Static and non-final, so one value is shared by every instance and any reassignment affects
     * all of them.
     */
    public static float defaultTextSize = 13.0f;
    public TextView titleView;
    public TextView contentView;
    public TextView checkDetailView;

    public DetailItemView(@NonNull Context context) {
        super(context);
        inflate(getContext(), R.layout.detail_item, this);

        setOrientation(VERTICAL);
        setBackgroundColor(ThemeColorManager.getInstance()
            .getRegularWhiteColor(getResources().getColor(android.R.color.white)));

        // Padding is 8 dp top and bottom and 16 dp left and right, converted with the current
        // display metrics.
        int paddingVertical = UiStylesKt.dpToPx(8.0f, getResources().getDisplayMetrics());
        int paddingHorizontal = UiStylesKt.dpToPx(16.0f, getResources().getDisplayMetrics());
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        // These lookups must follow inflate, since the children exist only after the layout has
        // been attached to this view.
        titleView = findViewById(ViewIds.detail_item_title);
        contentView = findViewById(ViewIds.detail_item_content);
        checkDetailView = findViewById(ViewIds.detail_item_check_detail);
    }

    public void setCheckDetail(View.OnClickListener onClickListener) {
        checkDetailView.setVisibility(VISIBLE);
        // The listener goes on the whole row, not on the label, so tapping anywhere in the item
        // triggers it.
        setOnClickListener(onClickListener);
    }

    public void setContentMaxLines(int maxLines) {
        contentView.setMaxLines(maxLines);
    }
}
