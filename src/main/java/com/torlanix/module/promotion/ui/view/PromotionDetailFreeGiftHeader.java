/*
 * A white, raised header that shows one free-gift promotion. The constructor inflates its layout
 * into this view. `bindDetail` then fills, from a `PromotionDetail`, a title, a date range
 * followed by the detail text, a block of colored bullet rules and a grid of free gifts. Gift taps
 * open a product page only after `setOnPromoteItemClickListener` has been given a listener. That
 * listener is cast to `PromotionDetailHandler` so the code can reach its fragment's activity.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.R;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.promotion.PromotionDetailNote;

import app.util.ColorfulRuleText;
import app.core.base.util.date.DateFormatter;
import app.price.PriceFormatHelper;
import app.theme.ThemeColorManager;
import app.theme.ThemeColorResources;
import app.theme.UiStylesKt;
import app.core.base.view.span.RuleBulletSpan;
import app.resource.ViewId;
import app.promotion.detail.FreeGiftAdapter;
import app.promotion.detail.PromotionDetailAdapter.PromoteItemClickListener;
import app.promotion.detail.PromotionDetailHandler;
import app.ui.radio.Navigator;

import java.util.ArrayList;

/**
 * Header of the free gift promotion detail.
 */
public class PromotionDetailFreeGiftHeader extends RelativeLayout {
    /**
     * Because the layout is inflated with attachToRoot true, `inflate` returns this view itself,
     * so lookups through `rootView` search the inflated children.
     */
    public View rootView;

    /**
     * While this is null, taps on gift cells are ignored.
     */
    public PromoteItemClickListener promoteItemClickListener;

    public PromotionDetailFreeGiftHeader(Context context, AttributeSet attr) {
        super(context, attr);
        rootView = LayoutInflater.from(getContext()).inflate(
                R.layout
                        .promotion_detail_freegift_header, this, true);
        setBackgroundColor(Color.WHITE);

        // `ViewCompat.setElevation` takes pixels, so this shadow is 6 px at every screen density.
        ViewCompat.setElevation(this, 6);
    }

    private View getView() {
        return rootView;
    }

    /**
     * `detail.PromotionDetail` must be non-null. Calling this again rebinds every field and
     * replaces the grid adapter and click listener.
     */
    public void bindDetail(final PromotionDetail detail) {
        Promotion promotion = detail.PromotionDetail;
        TextView title = getView().findViewById(ViewId.promotion_detail_freegift_header_title);
        title.setText(promotion.Title);
        title.setTextColor(ThemeColorManager.getInstance().getBlackColor(ThemeColorResources.getTabItemlistFontColor()));

        // Stays empty when either time is missing, so the content text then starts with a bare
        // newline.
        String dateTimeFormat = "";
        if (promotion.StartTime != null && promotion.EndTime != null) {
            // Both times arrive as strings and are parsed as longs, so a non-numeric value throws
            // `NumberFormatException`.
            DateFormatter formatter = new DateFormatter(Long.parseLong(promotion.StartTime.getTime()), Long.parseLong(promotion.EndTime.getTime()));
            formatter.format();
            dateTimeFormat = formatter.toString();
        }
        TextView content = getView().findViewById(ViewId.promotion_detail_freegift_header_detail);
        // String concatenation turns a null `Detail` into the literal text "null".
        content.setText(dateTimeFormat + "\n" + promotion.Detail);

        TextView bindRuleView = getView().findViewById(ViewId.promotion_detail_freegift_header_rules);

        CharSequence bulletedText;
        ArrayList<PromotionDetailNote> noteList = detail.PromotionDetail.NoteList;
        // A null note list gives an empty rules view. An empty list gives an empty builder, with
        // the same result.
        if (noteList == null) {
            bulletedText = "";
        } else {
            ArrayList<ColorfulRuleText> colorfulRuleTexts = new ArrayList<>();
            for (PromotionDetailNote note: noteList) {
                // A note gets its own color only when its string passes `isHexColor`. Otherwise
                // the color stays null and the default black is used below.
                Integer color =
                        ThemeColorResources.isHexColor(note.getColor())
                                ? Color.parseColor(note.getColor())
                                : null;
                // The third argument, true, is read below as `showBullet`, so every note built
                // here is bulleted.
                ColorfulRuleText colorfulRuleText =
                        new ColorfulRuleText(
                                PriceFormatHelper.formatPricesIn(note.getText()),
                                color,
                                true);
                colorfulRuleTexts.add(colorfulRuleText);
            }

            int defaultTextColor = getResources().getColor(R.color.cms_color_black);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            // one line per non-empty rule, colored with its own color or the default one
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Empty rules are skipped entirely. A newline follows each kept rule unless it is the
            // last index. For rules "A", "", "B" the text is "A\nB". For "A", "" it is "A\n".
            for (int i = 0; i < colorfulRuleTexts.size(); i++) {
                ColorfulRuleText ruleText = colorfulRuleTexts.get(i);
                if (ruleText.text.length() > 0) {
                    // `start` is captured before appending, so both spans cover this rule plus its
                    // trailing newline.
                    int start = builder.length();
                    int textColor = ruleText.color != null ? ruleText.color : defaultTextColor;
                    builder.append(ruleText.text);
                    if (i < colorfulRuleTexts.size() - 1) {
                        builder.append("\n");
                    }
                    if (ruleText.showBullet) {
                        // The two size arguments are converted from 4 dp and 1.5 dp to pixels for
                        // the current display. The bullet takes the same color as the text.
                        builder.setSpan(
                                new RuleBulletSpan(
                                        UiStylesKt.dpToPx(4.0F, displayMetrics),
                                        textColor,
                                        UiStylesKt.dpToPx(1.5F, displayMetrics)),
                                start,
                                builder.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // Applied after the bullet span and over the same range, so the line is tinted
                    // the note's color or the default.
                    builder.setSpan(new ForegroundColorSpan(textColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            bulletedText = builder;
        }

        bindRuleView.setText(bulletedText);

        // Same lookup as through `rootView`, since `rootView` is this view.
        GridView gv = (GridView) findViewById(ViewId.promotion_detail_freegift_header_grid);
        // A new adapter is built on every bind, from the promotion's `FreeGifts` list.
        FreeGiftAdapter adapter = new FreeGiftAdapter(getContext(), detail.PromotionDetail.FreeGifts);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (promoteItemClickListener != null) {
                    // The grid position is used as an index into `FreeGifts`, so it relies on the
                    // grid showing that list in the same order.
                    int x = detail.PromotionDetail.FreeGifts.get(position).SalePageId;
                    // The cast requires the listener to be a `PromotionDetailHandler`. Any other
                    // implementation would throw `ClassCastException` on the first tap.
                    Navigator.openProductPage(((PromotionDetailHandler) promoteItemClickListener).fragment.getActivity(), x);
                }
            }
        });
    }

    /**
     * Can be set before or after `bindDetail`, because the click handler reads the field at tap
     * time.
     */
    public void setOnPromoteItemClickListener(PromoteItemClickListener listener) {
        this.promoteItemClickListener = listener;
    }
}
