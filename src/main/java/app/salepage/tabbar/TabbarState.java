package app.salepage.tabbar;

/**
 * Whether the promotion banner of a sale page list has been shown yet.
 */
public class TabbarState {

    public boolean isShown = false;
}
