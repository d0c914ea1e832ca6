/*
 * Describes how a login button looks: its title, text color, background and icon resource.
 */
package e.a.a.b.loginbutton;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

public interface LoginButtonStyle {

    String getTitle();

    int getTextColor();

    Drawable getBackground();

    /**
     * Implementations that show no icon return 0 here.
     */
    @DrawableRes int getIcon();
}
