/*
 * Builds a vertical card in code, with a center-cropped picture that can have rounded corners on
 * top and a column of three single-line texts below it. The constructor creates all child views
 * once and keeps them in final fields, so the setters change only their content or layout.
 * setImage records the URL and hands the loading to ImageLoader; clearImage forgets the URL and
 * empties the picture. The corner, padding and margin setters take dp values and convert them to
 * pixels with the display density.
 */
package com.torlanix.ixrorix;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.torlanix.R;

import app.util.ImageLoader;

/**
 * A staff board work: its picture above the staff's name, brand and height.
 */
public class IxroRixItemView extends LinearLayout {

    private final ShapeableImageView imageView;
    private final LinearLayout infoLayout;
    private final TextView staffNameView;
    private final TextView brandNameView;
    private final TextView staffHeightView;
    /**
     * URL last passed to setImage; it is null before any image is set and after clearImage.
     */
    private String image;

    public IxroRixItemView(Context context) {
        // Delegates with null attributes, so views built in code get the same layout.
        this(context, null);
    }

    public IxroRixItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        imageView = new ShapeableImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Adjusting the bounds lets the WRAP_CONTENT height follow the picture's aspect ratio.
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The texts get their own column so that setPaddings pads them without moving the picture.
        infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(VERTICAL);
        addView(infoLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The order of these calls sets the order of the lines: the name at 14sp first, then the
        // brand and the height at 12sp.
        staffNameView = addText(14);
        brandNameView = addText(12);
        staffHeightView = addText(12);
    }

    /**
     * Adds one single-line black text to infoLayout, so infoLayout must be assigned before the
     * first call.
     */
    private TextView addText(int sizeSp) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(getResources().getColor(R.color.cms_color_black));
        textView.setMaxLines(1);
        infoLayout.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * Converts dp to pixels and truncates: at density 2.75, 8dp gives 22 and 3dp gives 8.25, which
     * becomes 8.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public String getImage() {
        return image;
    }

    public void setImage(String url) {
        // The URL is stored before the loader is called, so getImage reports it whatever the
        // load's outcome.
        image = url;
        ImageLoader.getInstance(getContext()).displayImageResized(url, imageView, R.drawable.bg_default, R.drawable.ic_cms_nodata);
    }

    public void clearImage() {
        image = null;
        imageView.setImageDrawable(null);
    }

    public String getStaffName() {
        // TextView.getText returns an empty string, not null, when no text is set, so these
        // getters return "" before any setter runs.
        return staffNameView.getText().toString();
    }

    public void setStaffName(String staffName) {
        staffNameView.setText(staffName);
    }

    public String getBrandName() {
        return brandNameView.getText().toString();
    }

    public void setBrandName(String brandName) {
        brandNameView.setText(brandName);
    }

    public String getStaffHeight() {
        return staffHeightView.getText().toString();
    }

    public void setStaffHeight(String staffHeight) {
        staffHeightView.setText(staffHeight);
    }

    /** Rounds the picture's corners, in dp: top left, top right, bottom right, bottom left. */
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Each corner is converted from dp on its own; setCornerRadii(8, 8, 0, 0) rounds only the
        // top two corners.
        imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder()
                .setTopLeftCornerSize(dp(topLeft))
                .setTopRightCornerSize(dp(topRight))
                .setBottomRightCornerSize(dp(bottomRight))
                .setBottomLeftCornerSize(dp(bottomLeft))
                .build());
    }

    /** Pads the text under the picture, in dp. */
    public void setPaddings(float start, float top, float end, float bottom) {
        // Relative padding, so start and end follow the layout direction; in a right-to-left
        // layout, start is the right side.
        infoLayout.setPaddingRelative(dp(start), dp(top), dp(end), dp(bottom));
    }

    /** Spaces the name, brand and height lines, in dp above each. */
    public void setMargins(float nameTop, float brandTop, float heightTop) {
        ((LayoutParams) staffNameView.getLayoutParams()).topMargin = dp(nameTop);
        ((LayoutParams) brandNameView.getLayoutParams()).topMargin = dp(brandTop);
        ((LayoutParams) staffHeightView.getLayoutParams()).topMargin = dp(heightTop);
        // Changing a LayoutParams field in place does not trigger a layout pass, so without this
        // call the new margins would not show.
        infoLayout.requestLayout();
    }
}
