package app.salepage.tabbar;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the promotion banner when the list under it is touched; the touch goes on to the list.
 */
public class TabbarTouchListener implements View.OnTouchListener {

    private final ListTabbarController controller;

    public TabbarTouchListener(ListTabbarController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            controller.setBannerShown(false);
        }
        return false;
    }
}
