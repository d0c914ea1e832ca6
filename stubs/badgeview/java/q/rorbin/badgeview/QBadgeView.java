// Stand-in for the q.rorbin:badgeview library (not served by the registry): only the members this app calls.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a red round badge holding a number or a short text; nothing is drawn while the text is
 * empty.
 */
public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String badgeText;
    private boolean showShadow = true;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.parseColor("#E53935"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setBadgeTextSize(11f, true);
    }

    /** Adds the badge inside the target when it is a container, else beside it in its parent. */
    @Override
    public Badge bindTarget(View targetView) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup host = targetView instanceof ViewGroup ? (ViewGroup) targetView : (ViewGroup) targetView.getParent();
        if (host != null) {
            host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    /** Zero or less hides the badge; more than 99 shows "99+". */
    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        return setBadgeText(badgeNumber <= 0 ? null : badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber));
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        this.badgeText = badgeText;
        invalidate();
        return this;
    }


    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeText == null || badgeText.isEmpty()) {
            return;
        }
        float textWidth = textPaint.measureText(badgeText);
        float height = textPaint.getTextSize() * 1.4f;
        float width = Math.max(height, textWidth + height / 2);
        float right = getWidth();
        if (showShadow) {
            backgroundPaint.setShadowLayer(2f, 0f, 1f, Color.argb(80, 0, 0, 0));
        } else {
            backgroundPaint.clearShadowLayer();
        }
        canvas.drawRoundRect(right - width, 0, right, height, height / 2, height / 2, backgroundPaint);
        canvas.drawText(badgeText, right - width / 2, height / 2 - (textPaint.descent() + textPaint.ascent()) / 2,
                textPaint);
    }
}
