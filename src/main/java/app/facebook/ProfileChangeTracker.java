/*
 * Watches Facebook profile changes during login and shows a short processing toast in the
 * presenter's activity once a profile with an id and a name arrives.
 */
package app.facebook;

import android.app.Activity;
import android.widget.Toast;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

import com.torlanix.R;
import login.presenter.LoginPresenterImpl;
import login.presenter.LoginPresenterListener;

public class ProfileChangeTracker extends ProfileTracker {

    public final LoginPresenter presenter;

    public ProfileChangeTracker(FacebookSession session, LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        // The presenter must be a LoginPresenterListener; any other type throws
        // ClassCastException.
        LoginPresenterImpl p = ((LoginPresenterListener) presenter).presenter;
        // A null profile, an empty id, or a null or empty name shows nothing.
        if (currentProfile != null && !currentProfile.getId().isEmpty() && currentProfile.getName() != null && !currentProfile.getName().isEmpty()) {
            Activity activity = p.activity;
            Toast.makeText(activity, activity.getString(R.string.toast_login_fb_processing), Toast.LENGTH_SHORT).show();
        }
    }
}
