/*
 * Singleton that routes login-screen navigation through host, which must be an AppComponent.
 * Fragments replace whatever is in the login content frame, and login completion is handed to the
 * activity. Every method does nothing while host is null.
 */
package app.login.state;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.login.AppComponent;
import app.login.ViewIds;
import login.dialogs.LoginEventListener;

public class LoginEventManager {

    public static volatile LoginEventManager instance;

    public LoginEventListener host;

    public static LoginEventManager getInstance() {

        if (instance == null) {
            synchronized (LoginEventManager.class) {
                if (instance == null) {
                    instance = new LoginEventManager();
                }
            }
        }
        return instance;
    }

    public void pushFragment(Fragment fragment) {
        if (host != null) {
            // Null arguments leave any arguments the fragment already has untouched.
            replaceContentFragment(fragment, null);
        }
    }

    public void replaceContentFragment(final Fragment targetFragment, Bundle arguments) {
        if (host != null) {
            AppComponent component = (AppComponent) host;
            if (arguments != null) {
                targetFragment.setArguments(arguments);
            }
            // The fragment manager comes from the activity held by the AppComponent.
            FragmentTransaction transaction = component.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.id_login_conetnt_frame, targetFragment);
            // commit schedules the replace asynchronously and throws IllegalStateException if the
            // activity has already saved its state.
            transaction.commit();
        }
    }

    /** The member is logged in: the login screen goes on to the content it was opened for. */
    public void onLoginComplete(Fragment from) {
        // The activity's onLoginFinished decides what comes next; the passed fragment plays no
        // part.
        if (host != null) {
            ((AppComponent) host).activity.onLoginFinished();
        }
    }
}
