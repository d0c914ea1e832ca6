/*
 * Decorator that copies the wrapped source's text into a new SpannableString and makes its whole
 * length bold; the source is read again on each getText call, so later changes to it show through.
 */
package app.text.span;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

public class BoldTextDecorator extends TextDecorator {

    public BoldTextDecorator(TextSource source) {
        super(source);
    }

    @Override
    public CharSequence getText() {
        SpannableString spannableString = new SpannableString(source.getText());
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
