/*
 * Switches between the disabled and finish buttons as the password text changes: below six
 * characters only the disabled button shows, at six or more only the finish button.
 */
package app.login.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class PasswordTextWatcher implements TextWatcher {

    public final PasswordSettingFragment passwordFragment;

    public PasswordTextWatcher(PasswordSettingFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Example: at five characters the disabled button shows; typing a sixth swaps in the
        // finish button, and deleting back to five swaps back.
        if (charSequence.length() < 6) {
            passwordFragment.disableButton.setVisibility(View.VISIBLE);
            passwordFragment.finishButton.setVisibility(View.GONE);
        } else {
            passwordFragment.disableButton.setVisibility(View.GONE);
            passwordFragment.finishButton.setVisibility(View.VISIBLE);
        }
    }

    @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }
    @Override public void afterTextChanged(Editable editable) { }
}
