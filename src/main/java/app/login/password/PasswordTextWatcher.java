/*
 * Shows the login button or the disabled button, depending on how long the password is. It keeps
 * exactly one of them visible after each change.
 */
package app.login.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class PasswordTextWatcher implements TextWatcher {
    public final LoginPasswordFragment fragment;

    public PasswordTextWatcher(LoginPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The threshold is six characters: five shows the disabled button, and six or more shows
        // the login button. Only the length counts, not the content.
        if (s.length() < 6) {
            fragment.disabledButton.setVisibility(View.VISIBLE);
            fragment.loginButton.setVisibility(View.GONE);
        } else {
            fragment.disabledButton.setVisibility(View.GONE);
            fragment.loginButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
