/*
 * A button style built directly on LoginButtonStyle, not on BaseLoginButtonStyle. Its text color
 * and background come from ThemeColorManager, and it has no icon.
 */
package e.a.a.b.loginbutton.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.theme.ThemeColorManager;
import com.torlanix.R;
import e.a.a.b.loginbutton.LoginButtonStyle;

public class MainLoginButtonStyle implements LoginButtonStyle {

    public Context context;

    public MainLoginButtonStyle(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        // The title is looked up again on each call and is not cached at construction as in
        // BaseLoginButtonStyle.
        return context.getString(R.string.login_main_login_and_register);
    }

    @Override
    public int getTextColor() {
        return ThemeColorManager.getInstance().getPrimaryButtonTextColor();
    }

    @Override
    public Drawable getBackground() {
        // The current theme's drawable is fetched on each call, so a theme change shows up the
        // next time it is read.
        return ThemeColorManager.getInstance().getPrimaryButtonDrawable(context);
    }

    @Override
    public int getIcon() {
        return 0;
    }
}
