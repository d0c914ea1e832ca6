package app.login.password;

import android.content.DialogInterface;

import com.torlanix.retrofit.TorlaNixApiClient;

import app.base.rx.CompositeDisposableHelper;
import common.Extensions;

import io.reactivex.disposables.Disposable;

/**
 * Positive button of the forgot-password dialog: it asks the server to reset the password for the
 * stored phone number.
 */
public class ResetPasswordClickListener implements DialogInterface.OnClickListener {
    public final LoginPasswordFragment fragment;

    public ResetPasswordClickListener(LoginPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LoginPasswordPresenter presenter = (LoginPasswordPresenter) fragment.presenter;
        presenter.view.showProgress();
        // The flag marks this request as a reset, so shared handling can tell it apart from a
        // login; LoginClickListener sets it to false.
        presenter.isResetPassword = true;
        presenter.loginHelper.onResetPassword();
        CompositeDisposableHelper disposableHelper = presenter.compositeDisposableHelper;
        CellPhoneInfo cellPhoneInfo = presenter.cellPhoneInfo;
        String countryCode = cellPhoneInfo.countryCode;
        int countryId = cellPhoneInfo.countryId;
        String cellPhone = cellPhoneInfo.cellPhone;
        int shopId = cellPhoneInfo.shopId;
        // Added to the presenter's composite so it can be disposed with the presenter.
        Disposable disposable = (Disposable) TorlaNixApiClient.instance.memberService
                .createTorlaNixMemberResetPasswordRequest(countryCode, countryId, cellPhone, shopId)
                .subscribeWith(Extensions.wrapSubscriber(new ResetPasswordCallback(presenter)));
        disposableHelper.compositeDisposable.add(disposable);
    }
}
