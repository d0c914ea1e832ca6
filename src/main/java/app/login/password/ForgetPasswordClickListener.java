/*
 * Handles the forgot-password link. It logs an analytics event, hides the keyboard and asks for
 * confirmation in a dialog. Choosing yes hands control to ResetPasswordClickListener, which sends
 * the reset request. Choosing no dismisses the dialog through CancelClickListener.
 */
package app.login.password;

import com.torlanix.R;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.theme.UiStylesKt;

public class ForgetPasswordClickListener implements View.OnClickListener {
    public final LoginPasswordFragment fragment;

    public ForgetPasswordClickListener(LoginPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LoginPasswordFragment.getTrackerForForget(fragment).trackEvent(
                fragment.getString(R.string.ga_event_category_login_reg),
                fragment.getString(R.string.ga_event_action_btn),
                fragment.getString(R.string.ga_label_forget_passwd));

        // The keyboard is hidden first so it does not stay over the confirmation dialog.
        UiStylesKt.hideKeyboard(fragment.hostActivity, fragment.passwordInput);

        String message = fragment.hostActivity
                .getString(R.string.login_password_forget_passwd_dialog_tip);
        Context dialogActivity = fragment.hostActivity;
        DialogInterface.OnClickListener onClickPositive = new ResetPasswordClickListener(fragment);
        DialogInterface.OnClickListener onClickNegative = new CancelClickListener(fragment);
        int negativeBtnTextId = R.string.login_password_forget_passwd_no;
        int positiveBtnTextId = R.string.login_password_forget_passwd_yes;

        // The title is an empty string, and the last argument is null. The positive button text
        // and listener come before the negative ones.
        UiStylesKt.showAlertDialog(
                dialogActivity,
                "",
                message,
                dialogActivity.getString(positiveBtnTextId),
                onClickPositive,
                dialogActivity.getString(negativeBtnTextId),
                onClickNegative,
                null);
    }
}
