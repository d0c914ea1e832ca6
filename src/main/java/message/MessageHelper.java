package message;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;

import com.torlanix.R;

/**
 * Shows a fragment's title in its activity's action bar and fits its root view to the system bars.
 */
public class MessageHelper {

    public void show(Activity activity, String message) {
        activity.setTitle(message);
    }

    /** Puts an entry at the bottom of the activity's side menu, when it has one. */
    public void attachSidebar(View view, Activity activity) {
        ViewGroup sidebar = activity == null ? null : activity.findViewById(R.id.left_drawer);
        if (sidebar != null && view.getParent() == null) {
            sidebar.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /**
     * Pads rootView by the insets of the given WindowInsetsCompat.Type mask, e.g. 3 for the status
     * and navigation bars.
     */
    public void applyInsets(View rootView, Activity activity, int insetTypes) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(insetTypes);
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            return windowInsets;
        });
    }
}
