/*
 * Mirrors the opt-in checkbox into the fragment's optInChecked flag, which FinishClickListener
 * sends as the opt-in value of the registration request.
 */
package app.login.fragment;

import android.widget.CompoundButton;

public class OptInCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final PasswordSettingFragment passwordFragment;

    public OptInCheckedListener(PasswordSettingFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        passwordFragment.optInChecked = isChecked;
    }
}
