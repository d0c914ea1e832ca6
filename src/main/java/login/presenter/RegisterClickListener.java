/*
 * Dialog button handler that closes the dialog and reads the phone, country code and country id
 * from the country picker. It then shows progress and sends a register request for them.
 * RegisterObserver receives the answer together with those same three values.
 */
package login.presenter;

import android.content.DialogInterface;

import app.rx.DisposableHolder;

import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.disposables.Disposable;

import app.util.string.FormatUtils;

public class RegisterClickListener implements DialogInterface.OnClickListener {
    public final LoginViewController view;

    public RegisterClickListener(LoginViewController loginViewController) {
        this.view = loginViewController;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

        LoginPresenterImpl presenter = (LoginPresenterImpl) view.presenter;
        String cellphone = presenter.countryPicker.getCellPhone();
        String countryCode = presenter.countryPicker.getCountryCode();
        int countryId = presenter.countryPicker.getSelectedCountryId();

        presenter.loadingIndicator.showProgress();
        DisposableHolder disposableHolder = presenter.disposables;
        // The site id goes last in the request's argument list.
        int sessionId = presenter.siteId;
        Disposable disposables = (Disposable) FormatUtils.applySchedulers(TorlaNixApiClient.instance.loginApiService
                .createTorlaNixMemberRegisterRequest(countryCode, countryId, cellphone, sessionId))
                .subscribeWith(new RegisterObserver(presenter, countryCode, countryId, cellphone));
        // Kept in the presenter's holder with its other subscriptions.
        disposableHolder.disposables.add(disposables);
    }
}
