package app.theme;

/**
 * Each constant's name() is the key for a CMS color string in ThemeColorManager's preferences and
 * cache, so renaming a constant changes its stored key.
 */
public enum CmsColorKey {
    mainThemeColor,
    subThemeColor,

    regularColor,

    moneyColor,
    linkColor,

    generalTagTextColor,
    emphasisTagBgColor,
    generalTagBgColor,
    emphasisTagTextColor,

    secondBtnBgColor,
    primaryBtnTextColor,
    secondBtnTextColor,
    primaryBtnBgColor,
    secondBtnBorderColor,

    secondBtnVariant,

    keyWordTagTextColor,
}
