/*
 * Names the promotion slots, including a banner, theme slots A to D, hot spot slots A, B, E and F,
 * and two official slots.
 */
package app.types;

public enum PromotionSlot {
    SpBanner,
    SpThemeAAd,
    SpThemeAPd,
    SpThemeBAd,
    SpThemeBPd,
    SpThemeCAd,
    SpThemeCPd,
    SpThemeDAd,
    SpThemeDPd,
    SpHotSpotAAd,
    SpHotSpotAText,
    SpHotSpotBAd,
    SpHotSpotBText,
    SpHotSpotEAd,
    SpHotSpotEText,
    SpHotSpotFAd,
    SpHotSpotFText,
    SpBlogOfficial,
    SpRcmdCatOfficial,
}
