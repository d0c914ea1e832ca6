/*
 * Records an analytics event when the password field's eye action fires. It changes no view state;
 * LoginPasswordFragment passes it to EyeClickListener together with the password field.
 */
package app.login.password;

import com.torlanix.R;

import com.torlanix.base.views.custom.CustomInputTextLayout;


public class EyeIconClickListener implements CustomInputTextLayout.OnActionListener {
    public final LoginPasswordFragment fragment;

    public EyeIconClickListener(LoginPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        // The fragment resolves the category, action and label strings, so getString needs the
        // fragment to still be attached when this fires.
        LoginPasswordFragment.getTrackerForDialog(fragment).trackEvent(
                fragment.getString(R.string.ga_event_category_login_reg),
                fragment.getString(R.string.ga_event_action_btn),
                fragment.getString(R.string.ga_lable_login_with_eye_icon));
    }
}
