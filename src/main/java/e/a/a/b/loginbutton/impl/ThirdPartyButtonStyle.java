/*
 * A button style whose title is the name passed in, not a string resource. It has white text, the
 * third-party background and no icon.
 */
package e.a.a.b.loginbutton.impl;

import com.torlanix.R;
import android.content.Context;
import android.graphics.drawable.Drawable;

import e.a.a.b.loginbutton.LoginButtonStyle;

public class ThirdPartyButtonStyle implements LoginButtonStyle {

    public final Context context;
    public final String title;

    public ThirdPartyButtonStyle(Context context, String partyName) {
        this.context = context;
        // The name is stored as given, with no resource lookup, so a null name makes getTitle
        // return null.
        title = partyName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getTextColor() {
        // The text is fixed white whatever name is used, so every third-party button looks the
        // same apart from its title.
        return context.getResources().getColor(R.color.cms_color_white);
    }

    @Override
    public Drawable getBackground() {
        return context.getDrawable(R.drawable.bg_login_thirdparty_btn);
    }

    @Override
    public int getIcon() {
        return 0;
    }
}
