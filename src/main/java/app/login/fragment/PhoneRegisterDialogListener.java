/*
 * Confirm button of the phone-number dialog on the phone verification page. It dismisses the
 * dialog, then asks the server to create a third-party member register request for the entered
 * number with the fragment's token. It routes the reply by return code to a checksum page, the
 * register page, or an error display. The country code "886" and type 1 are fixed here and
 * repeated into every checksum page it opens. Progress is hidden on both success and error.
 */
package app.login.fragment;

import android.content.DialogInterface;

import com.torlanix.R;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.rx.ErrorLoggingSubscriber;
import app.theme.UiStylesKt;
import app.login2.LoginChecksumFragment;
import app.login.verifytype.VerifyType;
import app.login.state.LoadingIndicator;
import app.login.state.LoginMainManager;

import io.reactivex.disposables.Disposable;

public class PhoneRegisterDialogListener implements DialogInterface.OnClickListener {

    public final PhoneVerifyFragment fragment;
    public final String phoneNumber;

    public PhoneRegisterDialogListener(PhoneVerifyFragment fragment, String phoneNumber) {
        this.fragment = fragment;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LoadingIndicator.getInstance().showProgress();
        // Uses the token PhoneVerifyFragment read from its arguments, plus the fixed country code
        // and type and LoginMainManager's shop id.
        Disposable disposable = TorlaNixApiClient.createThirdpartyMemberRegisterRequest(fragment.token, "886", 1, phoneNumber, LoginMainManager.getInstance().getShopId())
                .subscribeWith(new ErrorLoggingSubscriber<ReturnCode>() {
                    @Override
                    public void onNext(ReturnCode r) {
                        LoadingIndicator.getInstance().hideProgress();

                        // API3211 and API3214 both open the register checksum page and differ only
                        // in the sixth argument (false vs true). API3001 opens the open-flow
                        // variant with an extra true.
                        if ("API3211".equals(r.ReturnCode)) {
                            fragment.showFragment(LoginChecksumFragment.newInstance("886", 1, phoneNumber, VerifyType.Register, false, false, fragment.token));
                        } else if ("API3212".equals(r.ReturnCode)) {
                            // API3212 shows the server message as an error on the phone input
                            // view.
                            fragment.presenter.showError(r.Message);
                        } else if ("API3213".equals(r.ReturnCode)) {
                            // API3213 switches to the plain register page, which carries neither
                            // the number nor the token.
                            fragment.showFragment(LoginRegisterFragment.newInstance());
                        } else if ("API3214".equals(r.ReturnCode)) {
                            fragment.showFragment(LoginChecksumFragment.newInstance("886", 1, phoneNumber, VerifyType.Register, false, true, fragment.token));
                        } else if ("API3219".equals(r.ReturnCode)) {
                            // API3219 shows the server message in a simple dialog.
                            UiStylesKt.showSimpleDialog(fragment.getActivity(), r.Message, new RegisterMessageDialogListener(this));
                        } else if ("API3001".equals(r.ReturnCode)) {
                            fragment.showFragment(LoginChecksumFragment.newOpenFlowInstance("886", 1, phoneNumber, VerifyType.Register, false, false, fragment.token, true));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures still reach the base subscriber's handling. After that, the
                        // indicator is hidden and a generic retry message is shown on the phone
                        // input.
                        super.onError(e);
                        LoadingIndicator.getInstance().hideProgress();
                        fragment.presenter.showError(fragment.hostActivity.getString(R.string.retry_message));
                    }
                });
        // Stored in the fragment's shared container, so the request is disposed along with the
        // page's other subscriptions.
        fragment.compositeDisposableHelper.disposables.add(disposable);
    }
}
