/*
 * Keeps the parent's white text and background but uses the next-step title and no icon.
 */
package e.a.a.b.loginbutton.impl;

import android.content.Context;

import com.torlanix.R;

public class FacebookPhoneCheckButtonStyle extends FacebookLoginButtonStyle {
    public FacebookPhoneCheckButtonStyle(Context context) {
        super(context);
    }

    @Override
    public int getTitleResId() {
        return R.string.login_fb_phonecheck_nextstep;
    }

    @Override
    public int getIcon() {
        // 0 removes the icon that the parent class supplies.
        return 0;
    }
}
