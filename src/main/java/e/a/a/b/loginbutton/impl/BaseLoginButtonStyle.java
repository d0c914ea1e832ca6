/*
 * Resolves a button title from a string resource once, when the object is built.
 */
package e.a.a.b.loginbutton.impl;

import android.content.Context;

import androidx.annotation.StringRes;

import e.a.a.b.loginbutton.LoginButtonStyle;

public abstract class BaseLoginButtonStyle implements LoginButtonStyle {

    public final Context context;
    public final String title;

    public BaseLoginButtonStyle(Context context) {
        this.context = context;
        // Subclasses' getTitleResId runs here, before their constructors; every override shown
        // returns a constant.
        title = context.getString(getTitleResId());
    }

    @Override
    public String getTitle() {
        return title;
    }

    @StringRes public abstract int getTitleResId();
}
