package bp;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

/**
 * Keeps a fragment's page above the soft keyboard: when the visible part of the window is more
 * than the threshold (in dp) shorter than the screen, the keyboard is taken to be shown and the
 * fragment's view gets that much bottom padding; otherwise none.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Fragment fragment;
    private final float thresholdDp;

    public GlobalLayoutListener(Fragment fragment, float thresholdDp) {
        this.fragment = fragment;
        this.thresholdDp = thresholdDp;
    }

    @Override
    public void onGlobalLayout() {
        View view = fragment.getView();
        if (view == null) {
            return;
        }
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int hidden = view.getRootView().getHeight() - visible.bottom;
        float threshold = thresholdDp * view.getResources().getDisplayMetrics().density;
        int padding = hidden > threshold ? hidden : 0;
        if (view.getPaddingBottom() != padding) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
        }
    }
}
