package app.login.fragment;

import android.content.Context;

import app.login.state.LoginEventManager;
import router.RouteDestination;

/**
 * The route of the third-party phone check (a shop account with no phone yet): shows
 * PhoneVerifyFragment, with the route's token, in the login screen's content frame, where the
 * login flow's next screens replace it.
 */
public class PhoneVerifyDestination extends RouteDestination {

    @Override
    public void start(Context context) {
        LoginEventManager.getInstance().replaceContentFragment(new PhoneVerifyFragment(), getArguments());
    }
}
