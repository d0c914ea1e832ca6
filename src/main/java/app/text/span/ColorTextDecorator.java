/*
 * Decorator that copies the wrapped text into a SpannableString and colors all of it with the
 * stored color int; spans already on the source text are copied over, so nested decorators stack
 * their styles.
 */
package app.text.span;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class ColorTextDecorator extends TextDecorator {

    public int color;

    public ColorTextDecorator(TextSource source, int color) {
        super(source);
        this.color = color;
    }

    @Override
    public CharSequence getText() {
        SpannableString spannableString = new SpannableString(source.getText());
        spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
