/*
 * After an animation ends, shows a confirm dialog with an empty title and the message given to the
 * constructor. Its positive button only dismisses the dialog.
 */
package app.login.password;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;

import app.theme.UiStylesKt;

public class MessageAnimatorListener extends AnimatorListenerAdapter {
    public final LoginPasswordFragment fragment;
    public final String message;

    public MessageAnimatorListener(LoginPasswordFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The dialog opens only when the animation ends, so the user sees the animation before the
        // dialog covers the field.
        super.onAnimationEnd(animation);
        DialogInterface.OnClickListener mOnClickPositive = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        // The activity comes from getActivityForLoginDialog, which returns the fragment's
        // hostActivity, so the fragment must still be attached.
        UiStylesKt.showLoginConfirmDialog(LoginPasswordFragment.getActivityForLoginDialog(fragment),
                "", message,
                mOnClickPositive, null);
    }
}
