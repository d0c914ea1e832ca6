/*
 * A leading margin span that reserves room for a filled circle with a gap on each side, and draws
 * that circle, centred between the line's top and bottom, on the line where the span starts.
 */
package app.core.base.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/** A round bullet of the given radius and colour before a paragraph, and a gap after it. */
public class RuleBulletSpan implements LeadingMarginSpan {
    private final int radius;
    private final int color;
    private final int gap;

    public RuleBulletSpan(int radius, int color, int gap) {
        this.radius = radius;
        this.color = color;
        this.gap = gap;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Every line gets the same margin, so wrapped lines align with the first: radius 4 and gap
        // 6 give 20 px.
        return 2 * radius + 2 * gap;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // Lines that do not begin at the span's start get no bullet.
        if (((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        // The paint is shared with the text, so its colour and style are put back after drawing.
        int oldColor = p.getColor();
        Paint.Style oldStyle = p.getStyle();
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        // With radius 4, gap 6, x 0 and dir 1 the centre lies at 10; dir -1 places it left of x
        // for right-to-left text.
        c.drawCircle(x + dir * (gap + radius), (top + bottom) / 2f, radius, p);
        p.setColor(oldColor);
        p.setStyle(oldStyle);
    }
}
