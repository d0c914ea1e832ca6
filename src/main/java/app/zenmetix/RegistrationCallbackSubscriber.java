package app.zenmetix;

import android.os.Bundle;
import android.view.View;

import com.torlanix.base.views.dialog.ErrorDialogFragment;
import com.torlanix.data.model.apiresponse.ReturnCode;

import app.rx.ErrorLoggingSubscriber;

/**
 * Ends a registration started from the shopping cart: on "API0001" the member is told the login
 * succeeded and the screen closes back to the cart; any other code shows the server message and
 * keeps the form.
 */
public class RegistrationCallbackSubscriber extends ErrorLoggingSubscriber<ReturnCode> {
    public final MemberSettingCardFragment fragment;

    public RegistrationCallbackSubscriber(MemberSettingCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        fragment.openCardLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNext(ReturnCode result) {
        fragment.openCardLayout.setVisibility(View.GONE);
        if ("API0001".equals(result.ReturnCode)) {
            MemberSettingCardFragment.showLoginSuccessToast(fragment);
            MemberSettingCardFragment.clearMemberStateAndFinish(fragment);
            return;
        }
        ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("message", result.Message);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragment.getActivity().getSupportFragmentManager(), "com.torlanix.dialog.errorDialog");
    }
}
