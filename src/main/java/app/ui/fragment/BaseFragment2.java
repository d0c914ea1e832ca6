package app.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;

/**
 * A screen that sets the title, or a custom view, of its activity's action bar.
 */
public class BaseFragment2 extends RetrofitActionBarFragment {

    /** Where a custom action bar view sits. */
    public int actionBarGravity = Gravity.CENTER;

    public final ActionBarHelper actionBarHelper = new ActionBarHelper();

    @Nullable
    private ActionBar getActionBar() {
        return activity != null ? activity.getSupportActionBar() : null;
    }

    /** Makes toolbar the action bar of the activity, which the title setters then write to. */
    public void setupToolbar(Toolbar toolbar) {
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
        }
    }

    public void setActionBarTitle(String title) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setActionBarTitle(@StringRes int titleId) {
        setActionBarTitle(getString(titleId));
    }

    public class ActionBarHelper {

        /** Shows view in the action bar in place of its title. */
        public void setCustomView(View view, int gravity) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setCustomView(view, new ActionBar.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
            }
        }
    }
}
