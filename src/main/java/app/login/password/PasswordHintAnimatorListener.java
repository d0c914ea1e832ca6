/*
 * After the password field's shake animation ends, shows a confirm dialog with the input-password
 * hint. LoginClickListener starts it when the password is empty.
 */
package app.login.password;

import com.torlanix.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;

import app.theme.UiStylesKt;

public class PasswordHintAnimatorListener extends AnimatorListenerAdapter {
    public final LoginPasswordFragment fragment;

    public PasswordHintAnimatorListener(LoginPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Waiting for onAnimationEnd means the dialog opens only after the shake finishes, not
        // while it plays.
        super.onAnimationEnd(animation);
        DialogInterface.OnClickListener mOnClickPositive = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // The hint string comes from hostActivity, so this fails if the fragment has been detached
        // since the shake started.
        UiStylesKt.showLoginConfirmDialog(LoginPasswordFragment.getActivityForDialog(fragment),
                "", fragment.hostActivity.getString(R.string.login_password_input_password_hint),
                mOnClickPositive, null);
    }
}
