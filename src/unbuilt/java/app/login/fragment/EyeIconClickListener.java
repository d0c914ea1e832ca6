package app.login.fragment;

import com.torlanix.base.views.custom.CustomInputTextLayout;

import app.core.module.login.StringResources;
import app.core.module.login.manager.LoginAnalytics;

/**
 * Records the analytics event for a tap on the password eye icon; the visibility toggle itself is
 * done by EyeToggleListener.
 */
public class EyeIconClickListener implements CustomInputTextLayout.OnActionListener {

    public final PasswordSettingFragment passwordFragment;

    public EyeIconClickListener(PasswordSettingFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void onAction() {
        LoginAnalytics.getInstance().trackEvent(passwordFragment.getString(StringResources.ga_event_category_login_reg),
                passwordFragment.getString(StringResources.ga_event_action_btn),
                passwordFragment.getString(StringResources.ga_label_input_with_eye_icon));
    }
}
