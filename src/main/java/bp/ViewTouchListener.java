package bp;

import android.view.MotionEvent;
import android.view.View;

import com.torlanix.web.WebViewWithControlsFragment;

/**
 * Gives the touched web view the focus, so that the page's form fields bring up the keyboard.
 */
public class ViewTouchListener implements View.OnTouchListener {

    private final WebViewWithControlsFragment fragment;

    public ViewTouchListener(WebViewWithControlsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !v.hasFocus()
                && fragment.getWebView() == v) {
            v.requestFocus();
        }
        return false;
    }
}
