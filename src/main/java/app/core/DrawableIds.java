/*
 * Constant int identifiers named after drawable resources. The values are hard-coded, so they must
 * stay in step with the resources they are used to look up.
 */
package app.core;

public final class DrawableIds {
    public static final int bg_coupononly_title = 2131623936;
    public static final int bg_member_defaultcard = 2131623937;
    public static final int ic_launcher = 2131623938;
    public static final int list_focused_torlanix = 2131623939;
    public static final int list_pressed_torlanix = 2131623940;
    public static final int menu_dropdown_panel_torlanix = 2131623941;
}
