/*
 * Builds a tip text with two clickable spans, member rights and privacy, joined by a connecting
 * string. Each span looks up its listener only when tapped, so the setters can be called at any
 * time after inflation. If no listener is set, a tap does nothing.
 */
package com.torlanix.module.login.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.torlanix.R;

/**
 * The login screen's tip: logging in agrees to the member rights and the privacy policy, each a
 * link.
 */
public class LinkTextView extends AppCompatTextView {

    private View.OnClickListener memberRightListener;
    private View.OnClickListener privacyListener;

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SpannableStringBuilder text = new SpannableStringBuilder(context.getString(R.string.login_main_link_tip));
        append(text, context.getString(R.string.login_main_link_member_right), true);
        text.append(context.getString(R.string.login_main_link_and));
        append(text, context.getString(R.string.login_main_link_privacy), false);
        setText(text);
        // LinkMovementMethod delivers taps to the ClickableSpans; without it the links would not
        // respond.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void append(SpannableStringBuilder text, String link, final boolean memberRight) {
        // start is taken before the append, so the span covers exactly the link. For example, a
        // 10-character text plus a 4-character link gives a span from 10 to 14.
        int start = text.length();
        text.append(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                View.OnClickListener listener = memberRight ? memberRightListener : privacyListener;
                if (listener != null) {
                    listener.onClick(widget);
                }
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setMemberRightListener(View.OnClickListener listener) {
        this.memberRightListener = listener;
    }

    public void setPrivacyListener(View.OnClickListener listener) {
        this.privacyListener = listener;
    }
}
