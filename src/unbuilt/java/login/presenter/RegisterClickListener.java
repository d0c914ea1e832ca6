package login.presenter;

import android.content.DialogInterface;

import app.rx.DisposableHolder;

import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.disposables.Disposable;

import login.manager.LoginMainManager;

/**
 * Dialog button that confirms a phone registration and sends the register request.
 */
public class RegisterClickListener implements DialogInterface.OnClickListener {
    public final LoginViewController view;

    public RegisterClickListener(LoginViewController loginViewController) {
        this.view = loginViewController;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

        // The cast assumes the controller's presenter is a LoginPresenterImpl; any other type
        // throws ClassCastException.
        LoginPresenterImpl presenter = (LoginPresenterImpl) view.presenter;
        String cellphone = presenter.countryPicker.getCellPhone();
        String countryCode = presenter.countryPicker.getCountryCode();
        int countryId = presenter.countryPicker.getSelectedCountryId();

        presenter.loadingIndicator.show();
        // Resets the shared login manager before the request reads its session id, so the id comes
        // from the reset state.
        LoginMainManager.getInstance().reset();
        DisposableHolder disposableHolder = presenter.disposables;
        int sessionId = LoginMainManager.getInstance().getSessionId();
        Disposable disposables = (Disposable) e.c.b.a.a.h(TorlaNixApiClient.INSTANCE.loginApiService
                .createTorlaNixMemberRegisterRequest(countryCode, countryId, cellphone, sessionId))
                .subscribeWith(new RegisterRequestSubscriber(presenter, countryCode, countryId, cellphone));
        // Added to the presenter's composite so the request is disposed with the presenter's
        // subscriptions.
        disposableHolder.compositeDisposable.add(disposables);
    }
}
