/*
 * Tints a toolbar's title and navigation icon with the theme's sub theme colour through one shared
 * instance. A null toolbar is ignored, and a toolbar without a navigation icon gets only the title
 * colour.
 */
package styling;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import app.theme.CmsColorKey;
import app.theme.ThemeColorManager;

import com.torlanix.R;

/**
 * Paints a toolbar in the shop's theme: its title and navigation icon take the sub theme colour.
 */
public class ToolbarStyler {

    private static final ToolbarStyler INSTANCE = new ToolbarStyler();

    public static ToolbarStyler getInstance() {
        return INSTANCE;
    }

    public void style(@Nullable Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        // Uses default_sub_theme_color when the theme manager has no colour for this key.
        int color = ThemeColorManager.getInstance().getColorOrDefault(CmsColorKey.subThemeColor.name(),
                R.color.default_sub_theme_color);
        toolbar.setTitleTextColor(color);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            // mutate gives the wrapped drawable its own state, so the tint does not spread to
            // other users of the same icon.
            Drawable wrapped = DrawableCompat.wrap(navigationIcon).mutate();
            DrawableCompat.setTint(wrapped, color);
            toolbar.setNavigationIcon(wrapped);
        }
    }
}
