/*
 * Handles two buttons on a login checksum screen, chosen by mode. Mode 0 tracks the
 * ga_label_not_receive_sms event, hides the keyboard and slides in either the overseas or the
 * local verify board, according to the presenter's isOverseasPhone. Mode 1 tracks the
 * ga_label_verify_checksum event, hides the keyboard and sends the typed code to one of three
 * confirm calls chosen by the presenter's login type. That request is paired with a
 * DoFinallyAction and a LoginReturnCodeHandler of the same mode, and the resulting subscriber is
 * stored in the presenter's compositeDisposables.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.rx.ErrorLoggingSubscriber;
import app.theme.UiStylesKt;
import com.torlanix.R;
import app.login.state.LoginMainManager;
import app.login2.LoginChecksumFragment;
import app.login2.VerifyPresenter;
import app.login2.VerifyRequest;
import app.ui.radio.SchedulerTransformer;

import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import util.StringUtils;

public final class VerifyCodeClickListener implements View.OnClickListener {
    public final int mode;
    public final Object fragment;

    @Override
    public void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                // Analytics is tracked first, so the event is recorded even when the click later
                // throws because checksumInput is unset.
                LoginChecksumFragment.getLoginAnalytics((LoginChecksumFragment) this.fragment).trackEvent(((LoginChecksumFragment) this.fragment).getString(R.string.ga_event_category_login_reg), ((LoginChecksumFragment) this.fragment).getString(R.string.ga_event_action_btn), ((LoginChecksumFragment) this.fragment).getString(R.string.ga_label_verify_checksum));
                LoginChecksumFragment fragment2 = (LoginChecksumFragment) this.fragment;
                FragmentActivity hostActivity2 = fragment2.hostActivity;
                CustomInputTextLayout customInputTextLayout2 = fragment2.checksumInput;
                // When checksumInput has not been set, the thrown error reports it under the name
                // mEtChecksum.
                if (customInputTextLayout2 != null) {
                    UiStylesKt.hideKeyboard(hostActivity2, customInputTextLayout2);
                    String str = LoginChecksumFragment.getChecksumInput((LoginChecksumFragment) this.fragment).getText();
                    // A null text becomes an empty string, so the Kotlin non-null checks on
                    // checksumCode and code pass even for a field left empty.
                    if (str == null) {
                        str = "";
                    }
                    VerifyPresenter presenter = LoginChecksumFragment.getPresenter((LoginChecksumFragment) this.fragment);
                    if (presenter != null) {
                        Intrinsics.checkNotNullParameter(str, "checksumCode");
                        // Progress is shown before the request is built. Each branch attaches a
                        // DoFinallyAction whose mode equals the login ordinal, and modes 0 to 2
                        // all call hideProgress, so the indicator is hidden whether the stream
                        // completes, fails or is cancelled.
                        presenter.view.showProgress();
                        // The ordinal picks the endpoint: 0 for the TorlaNix member call, 1 for
                        // the Facebook call, which adds LoginMainManager's Facebook token, and 2
                        // for the third-party call, which sends thirdPartyToken before the code.
                        // Any other ordinal throws NoWhenBranchMatchedException, and reordering
                        // the enum's constants changes which call runs.
                        int loginType = presenter.getLoginType().ordinal();
                        ErrorLoggingSubscriber subscriber;
                        if (loginType == 0) {
                            // presenter.repo supplies the country code, dial code, phone number
                            // and verifyId; it must be set before the click, or this branch throws
                            // a NullPointerException.
                            VerifyRequest verifyRequest = presenter.repo;
                            if (verifyRequest == null) {
                                throw null;
                            }
                            Intrinsics.checkNotNullParameter(str, "code");
                            Flowable flowable = TorlaNixApiClient.instance.loginApiService.confirmTorlaNixMemberVerifyCode(verifyRequest.countryCode, verifyRequest.dialCode, verifyRequest.cellPhone, verifyRequest.verifyId, str, verifyRequest.verifyType.getValue()).compose(new SchedulerTransformer());
                            Intrinsics.checkNotNullExpressionValue(flowable, "TorlaNixApiClient.confirmN\u2026   verifyType.value\n    )");
                            // subscribeWith returns the subscriber it was given, which
                            // StringUtils.createDefaultSubscriber builds around the handler; that
                            // subscriber is cast to ErrorLoggingSubscriber so it can be stored
                            // below.
                            subscriber = (ErrorLoggingSubscriber) flowable.doFinally(new DoFinallyAction(0, presenter)).subscribeWith(StringUtils.createDefaultSubscriber(new LoginReturnCodeHandler(0, presenter)));
                        } else if (loginType == 1) {
                            VerifyRequest verifyRequest2 = presenter.repo;
                            if (verifyRequest2 == null) {
                                throw null;
                            }
                            Intrinsics.checkNotNullParameter(str, "code");
                            LoginMainManager loginMainManager = LoginMainManager.getInstance();
                            Intrinsics.checkNotNullExpressionValue(loginMainManager, "LoginMainManager.getInstance()");
                            // Unlike the member call, this call also sends the fixed strings
                            // "AndroidApp" and "Mobile", the versionName and the isOptIn flag.
                            Flowable flowable2 = TorlaNixApiClient.instance.loginApiService.confirmFacebookMemberVerifyCode(verifyRequest2.countryCode, verifyRequest2.dialCode, verifyRequest2.cellPhone, verifyRequest2.verifyId, str, loginMainManager.getFacebookToken(), "AndroidApp", "Mobile", verifyRequest2.versionName, verifyRequest2.isOptIn).compose(new SchedulerTransformer());
                            Intrinsics.checkNotNullExpressionValue(flowable2, "TorlaNixApiClient.confirmF\u2026me,\n        isOptIn\n    )");
                            subscriber = (ErrorLoggingSubscriber) flowable2.doFinally(new DoFinallyAction(1, presenter)).subscribeWith(StringUtils.createDefaultSubscriber(new LoginReturnCodeHandler(1, presenter)));
                        } else if (loginType == 2) {
                            VerifyRequest verifyRequest3 = presenter.repo;
                            if (verifyRequest3 == null) {
                                throw null;
                            }
                            Intrinsics.checkNotNullParameter(str, "code");
                            Flowable flowable3 = TorlaNixApiClient.instance.loginApiService.confirmThirdpartyMemberVerifyCode(verifyRequest3.countryCode, verifyRequest3.dialCode, verifyRequest3.cellPhone, verifyRequest3.verifyId, verifyRequest3.thirdPartyToken, str, "AndroidApp", "Mobile", verifyRequest3.versionName, verifyRequest3.isOptIn).compose(new SchedulerTransformer());
                            Intrinsics.checkNotNullExpressionValue(flowable3, "TorlaNixApiClient.confirmT\u2026me,\n        isOptIn\n    )");
                            subscriber = (ErrorLoggingSubscriber) flowable3.doFinally(new DoFinallyAction(2, presenter)).subscribeWith(StringUtils.createDefaultSubscriber(new LoginReturnCodeHandler(2, presenter)));
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                        // The presenter's compositeDisposables is the only place this code keeps
                        // the subscription to the running request.
                        presenter.compositeDisposables.disposables.add(subscriber);
                        return;
                    }
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mEtChecksum");
                throw null;
            }
            throw null;
        }
        // Mode 0 needs checksumInput only to hide the keyboard before it picks a board.
        LoginChecksumFragment.getLoginAnalytics((LoginChecksumFragment) this.fragment).trackEvent(((LoginChecksumFragment) this.fragment).getString(R.string.ga_event_category_login_reg), ((LoginChecksumFragment) this.fragment).getString(R.string.ga_event_action_btn), ((LoginChecksumFragment) this.fragment).getString(R.string.ga_label_not_receive_sms));
        LoginChecksumFragment fragment1 = (LoginChecksumFragment) this.fragment;
        FragmentActivity hostActivity = fragment1.hostActivity;
        CustomInputTextLayout customInputTextLayout = fragment1.checksumInput;
        if (customInputTextLayout != null) {
            UiStylesKt.hideKeyboard(hostActivity, customInputTextLayout);
            LoginChecksumFragment loginChecksumFragment;
            View view2;
            // The chosen board field must already be set; otherwise the error names
            // mOverseaVerifyBoard or mVerifyBoard.
            if (LoginChecksumFragment.getPresenter((LoginChecksumFragment) this.fragment).isOverseasPhone()) {
                loginChecksumFragment = (LoginChecksumFragment) this.fragment;
                View view3 = loginChecksumFragment.overseaVerifyBoard;
                if (view3 != null) {
                    view2 = view3;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mOverseaVerifyBoard");
                    throw null;
                }
            } else {
                loginChecksumFragment = (LoginChecksumFragment) this.fragment;
                View view4 = loginChecksumFragment.verifyBoard;
                if (view4 != null) {
                    view2 = view4;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyBoard");
                    throw null;
                }
            }
            LoginChecksumFragment.slideInView(loginChecksumFragment, view2);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mEtChecksum");
        throw null;
    }

    public VerifyCodeClickListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
