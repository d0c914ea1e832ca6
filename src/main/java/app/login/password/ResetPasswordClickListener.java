/*
 * Sends the password-reset request once the user confirms the forgot-password dialog. It shows
 * progress, marks the presenter as resetting and requests a reset for the presenter's phone data.
 * The result goes to PasswordCheckResultHandler, and the subscription is added to the presenter's
 * disposables.
 */
package app.login.password;

import android.content.DialogInterface;

import com.torlanix.retrofit.TorlaNixApiClient;

import app.rx.DisposableHolder;
import app.ui.radio.SchedulerTransformer;
import com.torlanix.data.model.login.LoginReturnCode;
import util.StringUtils;

import io.reactivex.disposables.Disposable;

public class ResetPasswordClickListener implements DialogInterface.OnClickListener {
    public final LoginPasswordFragment fragment;

    public ResetPasswordClickListener(LoginPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PasswordLoginPresenter presenter = (PasswordLoginPresenter) fragment.presenter;
        presenter.loginPasswordView.showProgress();
        // Set to true here and cleared by LoginClickListener, so the shared presenter records that
        // a reset request is the one now running.
        presenter.isResetPassword = true;
        DisposableHolder disposableHelper = presenter.compositeDisposableHelper;
        CellPhoneInfo cellPhoneInfo = presenter.repo;
        String countryCode = cellPhoneInfo.countryCode;
        int countryId = cellPhoneInfo.countryId;
        String cellPhone = cellPhoneInfo.cellPhone;
        // The type field of CellPhoneInfo is sent as the shopId, as in the login request.
        int shopId = cellPhoneInfo.type;
        // The response is passed through SchedulerTransformer before the subscriber is attached;
        // the cast relies on subscribeWith returning the subscriber it was given.
        Disposable disposable = (Disposable) TorlaNixApiClient.instance.loginApiService
                .createTorlaNixMemberResetPasswordRequest(countryCode, countryId, cellPhone, shopId).compose(new SchedulerTransformer<LoginReturnCode>())
                .subscribeWith(StringUtils.createDefaultSubscriber(new PasswordCheckResultHandler(presenter)));
        disposableHelper.disposables.add(disposable);
    }
}
