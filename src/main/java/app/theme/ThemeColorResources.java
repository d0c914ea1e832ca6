/*
 * Static getters that return fixed color resources through ResourceFacade, with no CMS lookup,
 * trigger or cache involved, plus a hex color format check. Each call resolves the color again
 * from ResourceFacade's current Resources, so a change in those resources is picked up on the next
 * call.
 */
package app.theme;

import app.context.ResourceFacade;
import com.torlanix.R;

import java.util.regex.Pattern;

public class ThemeColorResources {

    public static int getFontSideHeaderColor() {
        // Resources.getColor(int) resolves the color for the current configuration without
        // applying any theme.
        return ResourceFacade.getInstance().getResources().getColor(R.color.font_side_header);
    }

    public static int getBtnItemNormalColor() {
        return ResourceFacade.getInstance().getResources().getColor(R.color.btn_item_normal);
    }

    public static int getBorderStyleColor() {
        return ResourceFacade.getInstance().getResources().getColor(R.color.color_borderstyle);
    }

    public static int getCommonHeaderBgColor() {
        return ResourceFacade.getInstance().getResources().getColor(R.color.bg_common_header);
    }

    public static int getSideBadgeFontColor() {
        return ResourceFacade.getInstance().getResources().getColor(R.color.font_side_badge);
    }

    public static int getBodyBgColor() {
        return ResourceFacade.getInstance().getResources().getColor(R.color.bg_body);
    }

    public static int getNaviBgColor() {
        return ResourceFacade.getInstance().getResources().getColor(R.color.bg_navi);
    }

    public static int getNaviFontColor() {
        return ResourceFacade.getInstance().getResources().getColor(R.color.font_navi);
    }

    public static int getNaviIconBgColor() {
        return ResourceFacade.getInstance().getResources().getColor(R.color.bg_navi_icon);
    }

    public static int getSideMemberBgColor() {
        return ResourceFacade.getInstance().getResources().getColor(R.color.bg_side_member);
    }

    public static int getPriceFontColor() {
        return ResourceFacade.getInstance().getResources().getColor(R.color.font_color_price);
    }

    public static int getTabItemlistFontColor() {
        return ResourceFacade.getInstance().getResources().getColor(R.color.font_tab_itemlist);
    }

    public static int getNaviTriangleBgColor() {
        return ResourceFacade.getInstance().getResources().getColor(R.color.bg_navi_triangle_bytitle);
    }

    public static boolean isHexColor(String hexColor) {
        // Requires '#' followed by exactly six hex digits of either case, matched over the whole
        // string. "#1a2B3c" passes, while "#FFF" and the eight-digit "#FF112233" fail. A null
        // argument throws from matcher, and the pattern is compiled again on each call.
        Pattern colorPattern = Pattern.compile("#([A-F]|[a-f]|[0-9]){6}");
        return colorPattern.matcher(hexColor).matches();
    }
}
