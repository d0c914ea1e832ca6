package e.a.a.b.loginbutton.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.login.ColorResources;
import app.login.DrawableResources;
import app.login.StringResources;

/**
 * Style for the button that resends the checksum, with a fixed resend icon and a resource-defined
 * background.
 */
public class ResendChecksumButtonStyle extends BaseLoginButtonStyle {

    public ResendChecksumButtonStyle(Context context) {
        super(context);
    }

    @Override
    public int getTextColor() {
        // The color and drawable are looked up on every call, not cached.
        return context.getResources().getColor(ColorResources.cms_color_black_20);
    }

    @Override
    public int getTitleResId() {
        return StringResources.login_checksum_resent_checksum;
    }

    @Override
    public Drawable getBackground() {
        return context.getDrawable(DrawableResources.bg_login_resend_checksum_btn);
    }

    @Override
    public int getIcon() {
        return DrawableResources.icon_login_resend;
    }
}
