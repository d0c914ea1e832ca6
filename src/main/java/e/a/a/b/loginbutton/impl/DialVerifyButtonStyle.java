/*
 * A button style whose look comes entirely from fixed resources: the color cms_color_black_20, the
 * dial-verify background and a call icon.
 */
package e.a.a.b.loginbutton.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.torlanix.R;

public class DialVerifyButtonStyle extends BaseLoginButtonStyle {

    public DialVerifyButtonStyle(Context context) {
        super(context);
    }

    @Override
    public int getTextColor() {
        // Uses the Resources.getColor overload that takes no theme, so the value comes straight
        // from the color resource.
        return context.getResources().getColor(R.color.cms_color_black_20);
    }

    @Override
    public int getTitleResId() {
        return R.string.login_checksum_dial_verify;
    }

    @Override
    public Drawable getBackground() {
        // context.getDrawable returns a new drawable on each call, so callers do not share one
        // instance.
        return context.getDrawable(R.drawable.bg_login_dial_verify_btn);
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_login_call;
    }
}
