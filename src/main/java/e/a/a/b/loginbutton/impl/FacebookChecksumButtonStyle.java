/*
 * Keeps NextStepButtonStyle's zero icon but replaces its theme-based text color and background
 * with fixed white text and bg_facebook_login_btn.
 */
package e.a.a.b.loginbutton.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torlanix.R;

public class FacebookChecksumButtonStyle extends NextStepButtonStyle {

    public FacebookChecksumButtonStyle(Context context) {
        super(context);
    }

    @Override
    public int getTextColor() {
        return context.getResources().getColor(R.color.cms_color_white);
    }

    @Override
    public int getTitleResId() {
        // This is the same title resource that ChecksumCompletedButtonStyle uses.
        return R.string.login_fb_checksum_completed;
    }

    @Override
    public Drawable getBackground() {
        return context.getDrawable(R.drawable.bg_facebook_login_btn);
    }
}
