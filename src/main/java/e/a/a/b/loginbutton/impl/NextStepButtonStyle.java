/*
 * The default next-step style, with theme-driven text color and background and no icon. Its
 * subclasses override only the parts they change.
 */
package e.a.a.b.loginbutton.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.theme.ThemeColorManager;
import com.torlanix.R;

public class NextStepButtonStyle extends BaseLoginButtonStyle {

    public NextStepButtonStyle(Context context) {
        super(context);
    }

    @Override
    public int getTextColor() {
        // This follows the theme, unlike the fixed colors in DialVerify, Resend and ThirdParty.
        return ThemeColorManager.getInstance().getPrimaryButtonTextColor();
    }

    @Override
    public int getTitleResId() {
        return R.string.login_checksum_nextstep;
    }

    @Override
    public Drawable getBackground() {
        return ThemeColorManager.getInstance().getPrimaryButtonDrawable(context);
    }

    @Override
    public int getIcon() {
        // Subclasses that do not override getIcon inherit this 0.
        return 0;
    }
}
