/*
 * Waits for the first layout with a positive height, then sizes the touch area to the banner and
 * shows the banner.
 */
package app.salepage.tabbar;

import android.view.View;

/**
 * Shows the promotion banner, laid out invisibly, once its size is known.
 */
public class TabbarLayoutChangeListener implements View.OnLayoutChangeListener {

    private final ListTabbarController controller;

    public TabbarLayoutChangeListener(ListTabbarController controller) {
        this.controller = controller;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero height means the view is not measured yet, so the listener stays for the next
        // layout.
        if (bottom - top <= 0) {
            return;
        }
        // Removing the listener first makes the steps below run only once.
        view.removeOnLayoutChangeListener(this);
        controller.updateLayout();
        controller.setBannerShown(true);
    }
}
