/*
 * A button style whose look comes entirely from fixed resources: the color cms_color_black_20, the
 * resend background and a resend icon.
 */
package e.a.a.b.loginbutton.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torlanix.R;

public class ResendChecksumButtonStyle extends BaseLoginButtonStyle {

    public ResendChecksumButtonStyle(Context context) {
        super(context);
    }

    @Override
    public int getTextColor() {
        // This uses the same color as DialVerifyButtonStyle, so the two buttons share a text
        // color.
        return context.getResources().getColor(R.color.cms_color_black_20);
    }

    @Override
    public int getTitleResId() {
        return R.string.login_checksum_resent_checksum;
    }

    @Override
    public Drawable getBackground() {
        // A new drawable is returned on each call.
        return context.getDrawable(R.drawable.bg_login_resend_checksum_btn);
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_login_resend;
    }
}
