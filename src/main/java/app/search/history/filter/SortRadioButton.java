/*
 * Builds a sort-option radio button in code that holds one OrderType. It makes a full-width row
 * 48dp tall with its text centred vertically, a tinted check drawable, and text whose colour
 * depends on the checked state. setButtonText and setData only set the label and the value, and
 * neither one changes the other.
 */
package app.search.history.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torlanix.R;
import app.theme.ThemeColorManager;
import app.theme.ThemeColorResources;
import app.theme.UiStylesKt;
import app.salepage.category.OrderType;

public class SortRadioButton extends RadioButton {
    public OrderType data;

    public SortRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs is dropped and null is passed in its place, so XML attributes never apply; only
        // defStyleAttr reaches the superclass.
        super(context, null, defStyleAttr);

        // 48dp is turned into pixels with this view's own display metrics.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, UiStylesKt.dpToPx(48.0F, getMetrics()));
        setLayoutParams(params);
        setGravity(Gravity.CENTER_VERTICAL);

        Drawable checkedDrawable = getContext().getResources().getDrawable(R.drawable.salepage_order_radio_btn);
        // The tint uses the same themed colour as the checked text, so the check mark and the
        // label match when the button is selected.
        checkedDrawable = UiStylesKt.tintCheckedDrawable(checkedDrawable, ThemeColorManager.getInstance().getBlack20Color(ThemeColorResources.getSideMemberBgColor()), 0);
        setButtonDrawable(checkedDrawable);

        // Entries are matched in order. The checked state takes the themed colour, and the empty
        // set catches every other state. If the empty set came first it would always match.
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{
                ThemeColorManager.getInstance().getBlack20Color(ThemeColorResources.getSideMemberBgColor()),
                ThemeColorManager.getInstance().getBlack40Color(Color.BLACK)}));

    }

    private DisplayMetrics getMetrics() {
        return getResources().getDisplayMetrics();
    }

    public OrderType getData() {
        return data;
    }

    public void setButtonText(String text) {
        // leading spaces keep the text apart from the button drawable
        setText("  " + text);
    }

    public void setData(OrderType data) {
        this.data = data;
    }
}
