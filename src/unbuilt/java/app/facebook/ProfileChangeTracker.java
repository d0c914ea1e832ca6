package app.facebook;

import android.app.Activity;
import android.widget.Toast;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

import app.login.StringResources;
import login.presenter.LoginPresenterImpl;
import app.login.presenter.LoginPresenterProxy;

/**
 * Shows a processing toast once the Facebook profile becomes available.
 */
public class ProfileChangeTracker extends ProfileTracker {

    public final LoginPresenter presenter;

    public ProfileChangeTracker(FacebookSession session, LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        LoginPresenterImpl p = ((LoginPresenterProxy) presenter).presenter;
        // The id must not be null, or isEmpty throws; the name is null-checked before use.
        if (!p.loginIdSource.get().isEmpty() && p.loginNameSource.get() != null && !p.loginNameSource.get().isEmpty()) {
            Activity activity = p.activity;
            Toast.makeText(activity, activity.getString(StringResources.toast_login_fb_processing), Toast.LENGTH_SHORT).show();
        }
    }
}
