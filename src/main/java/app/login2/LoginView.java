package app.login2;

import app.login.action.LoginAction;
import login.contract.ProgressView;

/**
 * Screen contract for the login page; inherits showProgress and hideProgress from ProgressView so
 * callers can toggle loading on the same reference.
 */
public interface LoginView
extends ProgressView {
    public void showError(String message);

    public void showPhoneLogin();

    public void showDialogMessage(String message);

    public void showWarning(String message);

    public void showAccountPage(String account);

    public void hideKeyboard();

    public void showHint(String hint);

    public void showNetworkError();

    public void clearInput();

    public void showLoginForm();

    public void showPrompt(String prompt);

    public void finishView();

    /**
     * Switches the page to the login mode described by the given action.
     */
    public void navigateToLoginMode(LoginAction action);

    public void resetForm();

    public void showNotice(String notice);

    public void showRegisterForm();

    public void showCountryCode(String countryCode);

    public void showThirdPartyLogin();

    public void showAlert(String message);

    public void navigateToThirdParty();

    public void hideLoading();

    public void showErrorMessage(String message);

    public void showRetryError();

    /** A call that reads the code out is coming: the screen gets ready for the code it brings. */
    public void prepareVoiceVerify();

    public void showWarningMessage(String message);

    public void showAlreadyRegistered(String message);

    public void showCodeInvalid(String message);

    public void showCodeLocked(String message);

    /** The code is right: goes on to setting the password. */
    public void showPasswordSetting();
}
