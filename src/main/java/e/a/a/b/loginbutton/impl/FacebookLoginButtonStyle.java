/*
 * A button style with white text, the bg_facebook_login_btn background and its own icon.
 * FacebookPhoneCheckButtonStyle extends it.
 */
package e.a.a.b.loginbutton.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torlanix.R;

public class FacebookLoginButtonStyle extends BaseLoginButtonStyle {

    public FacebookLoginButtonStyle(Context context) {
        super(context);
    }

    @Override
    public int getTextColor() {
        // The color comes from a resource, not from ThemeColorManager, so theme changes do not
        // affect it.
        return context.getResources().getColor(R.color.cms_color_white);
    }

    @Override
    public int getTitleResId() {
        return R.string.login_main_fbbtn;
    }

    @Override
    public Drawable getBackground() {
        return context.getDrawable(R.drawable.bg_facebook_login_btn);
    }

    @Override
    public int getIcon() {
        // This is the only icon in this subclass chain; FacebookPhoneCheckButtonStyle overrides it
        // with 0.
        return R.drawable.ic_icon_login_fb;
    }
}
