package login.presenter;

import android.content.DialogInterface;

import com.torlanix.module.login.LoginMainActivity;

/**
 * The "learn more" button of the login failure dialog: opens the member rights page.
 */
public class LearnMoreClickListener implements DialogInterface.OnClickListener {
    public final LoginPresenterImpl presenter;

    public LearnMoreClickListener(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (presenter.activity instanceof LoginMainActivity) {
            ((LoginMainActivity) presenter.activity).router.openMemberRights(presenter.activity);
        }
    }
}
