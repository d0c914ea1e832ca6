/*
 * Receives the third-party toggle config and, when ssoEnabled is set, starts external
 * authorization using the fragment's current arguments.
 */
package app.login.fragment;

import android.content.ActivityNotFoundException;

import app.core.data.model.welcome.ThirdPartyAuthConfig;
import app.rx.ErrorLoggingSubscriber;
import app.util.navigator.argument.provider.LoginPageArgumentProvider;

public class ToggleObserver extends ErrorLoggingSubscriber<ThirdPartyAuthConfig> {
    public final ThirdPartyLoginFragment fragment;

    public ToggleObserver(ThirdPartyLoginFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onNext(ThirdPartyAuthConfig data) {
        if (data.ssoEnabled) {
            // If no activity handles the authorize URI, the exception is ignored and the fragment
            // stays on its web login.
            try {
                ThirdPartyLoginFragment.startAuthorize(
                    fragment,
                    new LoginPageArgumentProvider(fragment.getArguments())
                );
            } catch (ActivityNotFoundException ignore) { }
        }
    }
}
