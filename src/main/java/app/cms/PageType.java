/*
 * Kinds of CMS page; the adapter picks its analytics page name from these.
 */
package app.cms;

public enum PageType {
    MainPage,
    HiddenPage,
    CustomPage,
    ImageTheme,
}
