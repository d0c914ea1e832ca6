/*
 * Resolves UI colors from CMS-supplied hex strings kept in a private SharedPreferences file,
 * falling back to color resources. Two lookups drive everything. getColorIfThemed returns the
 * caller's color unless CmsPreferences reports CMS colors, while getColorOrDefault always consults
 * the store. Both go through getStoredColor and the static cachedColors map. Per-area trigger
 * flags (money, link, button, tag) choose between a specific CmsColorKey and regularColor, which
 * never has a stored value and so yields the resource color. The apply methods paint TextViews
 * with rounded GradientDrawables built from these colors.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cms.config.CmsPreferences;
import app.common.FormatUtils;
import app.context.ResourceFacade;
import com.torlanix.R;
import app.util.Logger;

import java.util.HashMap;

public class ThemeColorManager {

    public static ThemeColorManager instance;
    public SharedPreferences preferences;
    /**
     * Static, so shared by every instance. It maps a key name to the first hex string seen for it,
     * or to null when none was stored; a null entry makes getStoredColor read preferences again.
     */
    public static HashMap<String, String> cachedColors = new HashMap<>();
    public static HashMap<String, String> cachedDefaults = new HashMap<>();

    public ThemeColorManager() {
    }

    public ThemeColorManager(Context context) {
        // Stored colors and trigger flags are all read from this private preferences file. The
        // no-argument constructor leaves preferences null.
        preferences = context.getSharedPreferences("com.torlanix.cms.cms_color_setting", Context.MODE_PRIVATE);
    }

    public static ThemeColorManager getInstance() {
        // If instance is still null, it is created with the no-argument constructor, which leaves
        // preferences null. Calls that read preferences then need instance to hold an object made
        // with a Context.
        if (instance == null) {
            synchronized (ThemeColorManager.class) {
                if (instance == null) {
                    instance = new ThemeColorManager();
                }
            }
        }
        return instance;
    }

    public final boolean isThemeEnabled() {
        // The themed getters that take a color fall back to that color whenever this is false.
        return CmsPreferences.getInstance().hasCmsColor();
    }

    public int getBlack735Color(@ColorInt int color) {
        // regularColor never has a stored color. When themed, this gives the black_735 resource
        // color; otherwise it gives the caller's color. The same holds for every regularColor
        // getter below.
        return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_black_735);
    }

    public int getMainThemeColor() {
        // Unlike the getters that take a color, this ignores isThemeEnabled. It always uses the
        // stored main theme color or the default resource.
        return getColorOrDefault(CmsColorKey.mainThemeColor.name(), R.color.default_main_theme_color);
    }

    public int getDarkMainThemeColor(@ColorInt int color, @ColorRes int colorRes) {
        int regularColorInt = getColorIfThemed(CmsColorKey.mainThemeColor.name(), color, colorRes);
        // Each channel is divided by 1.2 and truncated, so (240, 120, 60) becomes (200, 100, 50).
        // Color.rgb makes the result fully opaque, dropping any alpha.
        double DEFAULT_RATIO = 1.2;
        float r_float = (float) (Color.red(regularColorInt) / DEFAULT_RATIO);
        float g_float = (float) (Color.green(regularColorInt) / DEFAULT_RATIO);
        float b_float = (float) (Color.blue(regularColorInt) / DEFAULT_RATIO);

        if (isThemeEnabled()) {
            return Color.rgb((int) r_float, (int) g_float, (int) b_float);
        } else {
            // When unthemed, getColorIfThemed has already returned the caller's color unchanged,
            // so it is returned without darkening.
            return regularColorInt;
        }
    }
    public int getMainThemeColorWithDefault(@ColorInt int color, @ColorRes int colorRes) {
        return getColorIfThemed(CmsColorKey.mainThemeColor.name(), color, colorRes);
    }

    public int getSubThemeColor(@ColorInt int color, @ColorRes int colorRes) {
        return getColorIfThemed(CmsColorKey.subThemeColor.name(), color, colorRes);
    }

    public int getLinkColor(@ColorInt int color) {
        // The link trigger defaults to false, so until it is set, links use regularColor, which
        // resolves to the regularBlue resource when themed.
        if (preferences.getBoolean("com.torlanix.cms.cms_link_color_trigger", false)) {
            return getColorIfThemed(CmsColorKey.linkColor.name(), color, R.color.cms_color_regularBlue);
        } else {
            return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_regularBlue);
        }
    }

    public int getRegularRedColor(@ColorInt int color) {
        return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_regularRed);
    }

    public int getButtonTextColor(@ColorInt int color) {
        return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.ui_default);
    }

    public int getRegularBlueColor(@ColorInt int color) {
        return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_regularBlue);
    }

    public int getRegularWhiteColor(@ColorInt int color) {
        return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_white);
    }

    public int getMoneyColor(@ColorInt int color) {
        // The money trigger defaults to true, unlike the link and tag triggers.
        if (preferences.getBoolean("com.torlanix.cms.cms_money_color_trigger", true)) {
            return getColorIfThemed(CmsColorKey.moneyColor.name(), color, R.color.cms_color_regularRed);
        } else {
            return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_regularRed);
        }
    }

    public int getBlack94Color(@ColorInt int color) {
        return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_black_94);
    }

    public int getBlack40Color(@ColorInt int color) {
        return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_black_40);
    }

    public void setColorTriggers(boolean value) {
        // Sets all four triggers to one value. commit writes synchronously, so the next read sees
        // the new flags.
        preferences.edit()
                .putBoolean("com.torlanix.cms.cms_money_color_trigger", value)
                .putBoolean("com.torlanix.cms.cms_link_color_trigger", value)
                .putBoolean("com.torlanix.cms.cms_button_color_trigger", value)
                .putBoolean("com.torlanix.cms.cms_tag_color_trigger", value)
                .commit();
    }

    public boolean isTagColorTriggered() {
        // Defaults to false, so tags use regularColor until the trigger is set.
        return preferences.getBoolean("com.torlanix.cms.cms_tag_color_trigger", false);
    }

    public boolean isButtonColorTriggered() {
        // Defaults to true, so buttons use their own keys unless the trigger is explicitly
        // cleared.
        return preferences.getBoolean("com.torlanix.cms.cms_button_color_trigger", true);
    }

    public int getBlack20Color(@ColorInt int color) {
        return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_black_20);
    }

    public int getBlack945Color(@ColorInt int color) {
        return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_black_945);
    }

    public int getRegularRedAlpha60Color(@ColorInt int color) {
        return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_regularRed_alpha_60);
    }

    public int getRegularRedAlpha8Color(@ColorInt int color) {
        return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_regularRed_alpha_8);
    }

    public void applyPrimaryButton(@NonNull TextView primaryTextView) {
        // Text and background both follow the button trigger through the getters below.
        primaryTextView.setTextColor(getPrimaryButtonTextColor());
        primaryTextView.setBackground(getPrimaryButtonDrawable(primaryTextView.getContext()));
    }

    public void applySecondaryButton(@NonNull TextView secondaryTextView) {
        secondaryTextView.setTextColor(getSecondaryButtonTextColor());
        secondaryTextView.setBackground(getSecondaryButtonDrawable(secondaryTextView.getContext()));
    }

    @NonNull
    public GradientDrawable getPrimaryButtonDrawable(@NonNull Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(getPrimaryButtonBgColor());
        // Corners are 5dp, converted to pixels with the view's display metrics.
        float btnRadius = DisplayUnits.dpToPx(5f, context.getResources().getDisplayMetrics());
        background.setCornerRadius(btnRadius);
        return background;
    }

    @NonNull
    public GradientDrawable getSecondaryButtonDrawable(@NonNull Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // The border is 1dp. Border and fill use secondBtnBorderColor and secondBtnBgColor when
        // the button trigger is on; otherwise they use regularColor, which falls back to the red
        // and white resources.
        int stroke_size = FormatUtils.dpToPixels(context, 1f);
        background.setStroke(stroke_size, isButtonColorTriggered() ?
                getColorOrDefault(CmsColorKey.secondBtnBorderColor.name(), R.color.cms_color_regularRed) :
                getColorOrDefault(CmsColorKey.regularColor.name(), R.color.cms_color_regularRed));
        background.setColor(isButtonColorTriggered() ?
                getColorOrDefault(CmsColorKey.secondBtnBgColor.name(), R.color.cms_color_white) :
                getColorOrDefault(CmsColorKey.regularColor.name(), R.color.cms_color_white));
        float btnRadius = DisplayUnits.dpToPx(5f, context.getResources().getDisplayMetrics());
        background.setCornerRadius(btnRadius);
        return background;
    }

    public int getPrimaryButtonTextColor() {
        // The button getters use getColorOrDefault, so stored colors apply even when
        // isThemeEnabled is false.
        return isButtonColorTriggered() ?
                getColorOrDefault(CmsColorKey.primaryBtnTextColor.name(), R.color.cms_color_white) :
                getColorOrDefault(CmsColorKey.regularColor.name(), R.color.cms_color_white);
    }

    public int getPrimaryButtonBgColor() {
        return isButtonColorTriggered() ?
                getColorOrDefault(CmsColorKey.primaryBtnBgColor.name(), R.color.cms_color_regularRed) :
                getColorOrDefault(CmsColorKey.regularColor.name(), R.color.cms_color_regularRed);
    }

    public int getSecondaryButtonTextColor() {
        return isButtonColorTriggered() ?
                getColorOrDefault(CmsColorKey.secondBtnTextColor.name(), R.color.cms_color_regularRed) :
                getColorOrDefault(CmsColorKey.regularColor.name(), R.color.cms_color_regularRed);
    }

    public void applyEmphasisTag(@NonNull TextView emphasisTextView) {
        // Follows the same pattern as the buttons but with the tag trigger. Tag corners are 2dp
        // rather than the buttons' 5dp.
        emphasisTextView.setTextColor(isTagColorTriggered() ?
                getColorOrDefault(CmsColorKey.emphasisTagTextColor.name(), R.color.cms_color_white) :
                getColorOrDefault(CmsColorKey.regularColor.name(), R.color.cms_color_white));
        Context ctx = emphasisTextView.getContext();
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(isTagColorTriggered() ?
                getColorOrDefault(CmsColorKey.emphasisTagBgColor.name(), R.color.cms_color_regularRed) :
                getColorOrDefault(CmsColorKey.regularColor.name(), R.color.cms_color_regularRed));
        float radius = DisplayUnits.dpToPx(2f, ctx.getResources().getDisplayMetrics());
        background.setCornerRadius(radius);
        emphasisTextView.setBackground(background);
    }

    public void applyGeneralTag(@NonNull TextView generalTextView) {
        // Defaults are the 60% and 8% alpha red resources, giving a tinted text on a faint
        // background.
        generalTextView.setTextColor(isTagColorTriggered() ?
                getColorOrDefault(CmsColorKey.generalTagTextColor.name(), R.color.cms_color_regularRed_alpha_60) :
                getColorOrDefault(CmsColorKey.regularColor.name(), R.color.cms_color_regularRed_alpha_60));
        Context ctx = generalTextView.getContext();
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(isTagColorTriggered() ?
                getColorOrDefault(CmsColorKey.generalTagBgColor.name(), R.color.cms_color_regularRed_alpha_8) :
                getColorOrDefault(CmsColorKey.regularColor.name(), R.color.cms_color_regularRed_alpha_8));
        float radius = DisplayUnits.dpToPx(2f, ctx.getResources().getDisplayMetrics());
        background.setCornerRadius(radius);
        generalTextView.setBackground(background);
    }

    public final int getColorIfThemed(@Nullable String colorKey,
                                      @ColorInt int color,
                                      @ColorRes int colorResInt) {
        // When unthemed, the caller's color is returned as is and the cache is untouched. When
        // themed, a stored hex string wins over the resource; for example, a stored "#FF0000"
        // parses to 0xFFFF0000. Color.parseColor throws IllegalArgumentException on a malformed
        // string.
        if (isThemeEnabled()) {
            String mColor = getStoredColor(colorKey);
            color = mColor != null ? Color.parseColor(mColor) :
                    ResourceFacade.getInstance().getResources().getColor(colorResInt);
            // Only the first value seen per key is cached, null included. While a non-null string
            // stays cached, getStoredColor returns it without reading preferences.
            if (!cachedColors.containsKey(colorKey)) {
                cachedColors.put(colorKey, mColor);
            }
        }
        return color;
    }

    public final int getColorOrDefault(@Nullable String colorKey, @ColorRes int colorResInt) {
        // Same lookup and caching as getColorIfThemed, but without the isThemeEnabled check, so
        // the result is never the caller's color.
        String mColor = getStoredColor(colorKey);
        int color = mColor != null ? Color.parseColor(mColor) :
                ResourceFacade.getInstance().getResources().getColor(colorResInt);
        if (!cachedColors.containsKey(colorKey)) {
            cachedColors.put(colorKey, mColor);
        }
        return color;
    }

    public int getGeneralTagTextColor(@ColorInt int color) {
        // The themed counterpart of applyGeneralTag's text color, keyed by the tag trigger.
        return isTagColorTriggered() ?
                getColorIfThemed(CmsColorKey.generalTagTextColor.name(), color, R.color.cms_color_regularRed_alpha_60) :
                getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_regularRed_alpha_60);
    }

    public int getGeneralTagBgColor(@ColorInt int color) {
        if (isTagColorTriggered()) {
            return getColorIfThemed(CmsColorKey.generalTagBgColor.name(), color, R.color.cms_color_regularRed_alpha_8);
        } else {
            return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_regularRed_alpha_8);
        }
    }

    public int getBlack865Color(@ColorInt int color) {
        return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_black_865);
    }

    public int getBlackColor(@ColorInt int color) {
        return getColorIfThemed(CmsColorKey.regularColor.name(), color, R.color.cms_color_black);
    }

    @Nullable
    public final String getStoredColor(@Nullable String key) {
        // regularColor is never looked up, so every request for it falls back to the caller's
        // resource or color.
        if (CmsColorKey.regularColor.name().equals(key)) {
            return null;
        }

        String colorResult = null;

        // A cached null does not short-circuit; it falls through to a fresh preferences read.
        if (cachedColors.containsKey(key)) {
            colorResult = cachedColors.get(key);
            if (colorResult != null) {
                return colorResult;
            }
        }

        colorResult = preferences.getString(key, null);
        // A miss is logged on every call, because a null result is cached as null and is looked up
        // again the next time.
        if (colorResult == null) {
            Logger.getInstance().logException(new Exception("Use CMS Default Color!"));
        }

        return colorResult;
    }

}
