/*
 * Decorator that applies one absolute size over the whole wrapped text; the true flag makes
 * textSize a dip value, so 14 renders as 14dp scaled by screen density rather than 14 pixels.
 */
package app.text.span;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

public class SizeTextDecorator extends TextDecorator {

    public int textSize;

    public SizeTextDecorator(TextSource source, int textSize) {
        super(source);
        this.textSize = textSize;
    }

    @Override
    public CharSequence getText() {
        SpannableString spannableString = new SpannableString(source.getText());
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
