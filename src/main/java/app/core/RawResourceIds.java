/*
 * Constant int identifiers named after raw resources, hard-coded and kept in step with those
 * resources.
 */
package app.core;

public final class RawResourceIds {
    public static final int bg_sidebar_card = 2131755008;
    public static final int info = 2131755009;
    public static final int places_keep = 2131755010;
    public static final int theme_json = 2131755011;
    public static final int theme_json_old = 2131755012;
}
