package com.torlanix.base.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Makes the links of a text view's HTML clickable and hands a tapped link's URL to a listener,
 * which may take it over; links the listener leaves are opened as usual.
 */
public class NyLinkMovementMethod extends LinkMovementMethod {

    public interface OnLinkClickListener {
        /** Returns true when the link was handled. */
        boolean onClick(TextView textView, String url);
    }

    private OnLinkClickListener onLinkClickListener;

    public static NyLinkMovementMethod linkifyHtml(TextView textView) {
        NyLinkMovementMethod method = new NyLinkMovementMethod();
        textView.setMovementMethod(method);
        return method;
    }

    public NyLinkMovementMethod setOnLinkClickListener(OnLinkClickListener listener) {
        this.onLinkClickListener = listener;
        return this;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onLinkClickListener != null) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length > 0 && onLinkClickListener.onClick(widget, links[0].getURL())) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
