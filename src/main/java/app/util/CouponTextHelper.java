/*
 * Joins rule strings into one spannable text, with one bullet span over each line.
 */
package app.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;

import java.util.List;

/**
 * The use rules of a coupon as one text: a bulleted line per rule.
 */
public final class CouponTextHelper {

    private CouponTextHelper() {
    }

    public static CharSequence buildRuleText(List<String> rules, int gapWidth) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < rules.size(); i++) {
            int start = text.length();
            text.append(rules.get(i));
            // No newline follows the last rule, so the text has no empty trailing line; an empty
            // list gives empty text.
            if (i < rules.size() - 1) {
                text.append("\n");
            }
            // The span covers the rule and its newline: rules [a, bc] give spans 0–2 and 2–4 over
            // "a\nbc".
            text.setSpan(new BulletSpan(gapWidth), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
