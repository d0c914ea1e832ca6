/*
 * Handles the two buttons of a dialog shown by a FacebookRegisterFragment. Variant 1 tells the
 * fragment to cancel, then closes the dialog. Variant 0 closes the dialog first and collects the
 * country code from the phone input presenter and the country id and cell phone from the form. It
 * then shows the loading indicator and sends a Facebook member register request with the
 * presenter's stored token and the shop id. A FacebookRegisterSubscriber receives the result, a
 * DoFinallyAction runs once the request ends, and the subscription is kept in the presenter's
 * disposable holder.
 */
package unnamed;

import android.content.DialogInterface;

import app.rx.DisposableHolder;
import unnamed.DoFinallyAction;
import app.core.module.login.facebook.FacebookRegisterData;
import app.core.module.login.facebook.FacebookRegisterFragment;
import app.core.module.login.facebook.FacebookRegisterPresenter;
import app.core.module.login.facebook.FacebookRegisterSubscriber;
import app.login.state.LoadingIndicator;
import app.login.state.LoginMainManager;
import app.login.country.PhoneInputPresenter;
import app.ui.radio.SchedulerTransformer;

import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;


public final class FacebookRegisterDialogClickListener implements DialogInterface.OnClickListener {
    // Picks which merged dialog button handler runs.
    public final int variant;
    /**
     * The FacebookRegisterFragment that owns the dialog; both variants cast to it.
     */
    public final Object registerView;

    public FacebookRegisterDialogClickListener(int variant, Object registerView) {
        this.variant = variant;
        this.registerView = registerView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int variant = this.variant;
        if (variant != 0) {
            if (variant != 1) {
                // Only variants 0 and 1 are handled; anything else raises a NullPointerException.
                throw null;
            }
            ((FacebookRegisterFragment)this.registerView).onCancel();
            dialogInterface.dismiss();
        } else {
            dialogInterface.dismiss();
            FacebookRegisterFragment fragment = (FacebookRegisterFragment)this.registerView;
            FacebookRegisterPresenter presenter = fragment.presenter;
            // If the presenter was never set, the uninitialized-property error names mPresenter; a
            // missing phone input presenter raises the same error for mPhoneNumberInputPresenter.
            // In both cases the dialog is already dismissed and no loading is shown.
            if (presenter != null) {
                PhoneInputPresenter phoneInputPresenter = fragment.phoneNumberInputPresenter;
                if (phoneInputPresenter != null) {
                    String countryCode = phoneInputPresenter.getCountryCode();
                    int countryId = FacebookRegisterFragment.getFormData((FacebookRegisterFragment)this.registerView).getCountryId();
                    String string = FacebookRegisterFragment.getFormData((FacebookRegisterFragment)this.registerView).getCellPhone();
                    Intrinsics.checkNotNullParameter(countryCode, "countryCode");
                    Intrinsics.checkNotNullParameter(string, "cellPhone");
                    // Loading is shown before the request; the request's outcome is left to the
                    // subscriber and the finally action.
                    LoadingIndicator.getInstance().showProgress();
                    DisposableHolder disposableHolder = presenter.disposableHolder;
                    FacebookRegisterData data = presenter.data;
                    LoginMainManager loginMainManager = LoginMainManager.getInstance();
                    Intrinsics.checkNotNullExpressionValue(loginMainManager, "LoginMainManager.getInstance()");
                    // The shop id comes from the login manager singleton, not from the form.
                    int n2 = loginMainManager.getShopId();
                    // The token comes from the presenter's register data, which must be set before
                    // this button is pressed.
                    if (data != null) {
                        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
                        Intrinsics.checkNotNullParameter(string, "cellPhone");
                        String token = data.token;
                        Flowable flowable = TorlaNixApiClient.instance.loginApiService.createFacebookMemberRegisterRequest(token, countryCode, countryId, string, n2).compose(new SchedulerTransformer());
                        Intrinsics.checkNotNullExpressionValue(flowable, "TorlaNixApiClient.createFa\u2026         shopId\n        )");
                        // doFinally runs DoFinallyAction with code 3 on the presenter once the
                        // request completes, fails or is cancelled; subscribeWith returns the
                        // subscriber itself, which is used here as the Disposable.
                        Disposable disposable = (Disposable)flowable.doFinally(new DoFinallyAction(3, presenter)).subscribeWith(new FacebookRegisterSubscriber(presenter));
                        // The subscription is stored in the presenter's holder rather than
                        // dropped, so it can be disposed from there along with the holder's other
                        // subscriptions.
                        disposableHolder.disposables.add(disposable);
                        return;
                    }
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPhoneNumberInputPresenter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
    }
}
