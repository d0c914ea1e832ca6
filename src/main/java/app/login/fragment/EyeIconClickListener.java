/*
 * Records an analytics event when the password field's eye button is used. The event's category,
 * action and label are the login/registration, button and eye-icon-input strings from resources.
 */
package app.login.fragment;

import com.torlanix.base.views.custom.CustomInputTextLayout;

import com.torlanix.R;
import app.login.state.LoginAnalytics;

public class EyeIconClickListener implements CustomInputTextLayout.OnActionListener {

    public final PasswordSettingFragment passwordFragment;

    public EyeIconClickListener(PasswordSettingFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void onAction() {
        // getString needs the fragment attached to a context, so this should only run while the
        // password fragment is attached.
        LoginAnalytics.getInstance().trackEvent(passwordFragment.getString(R.string.ga_event_category_login_reg),
                passwordFragment.getString(R.string.ga_event_action_btn),
                passwordFragment.getString(R.string.ga_label_input_with_eye_icon));
    }
}
