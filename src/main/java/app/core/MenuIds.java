/*
 * Constant int identifiers named after menu resources. They are hard-coded rather than read from
 * generated code, so each value must keep matching the menu it is used to select.
 */
package app.core;

public final class MenuIds {
    public static final int action_share_native = 2131558400;
    public static final int basic_menu = 2131558401;
    public static final int close_menu = 2131558402;
    public static final int member_level_menu = 2131558406;
    public static final int new_o2o_map_menu = 2131558407;
    public static final int notify_menu = 2131558408;
    public static final int product_share_menu = 2131558409;
    public static final int referee_menu = 2131558410;
    public static final int reload_menu = 2131558411;
    public static final int setting_menu = 2131558412;
    public static final int share_menu = 2131558413;
    public static final int webview_menu = 2131558414;
}
