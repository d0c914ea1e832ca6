package app.login.fragment;

import app.rx.ErrorLoggingSubscriber;
import login.contract.ProgressView;
import app.core.module.login.manager.LoadingIndicator;

/**
 * Maps the ProgressView calls onto the shared LoadingIndicator singleton.
 */
public class ThirdPartyAccountCallback implements ProgressView {

    public final ErrorLoggingSubscriber subscriber;

    public ThirdPartyAccountCallback(ErrorLoggingSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void showProgress() {
        LoadingIndicator.getInstance().show();
    }

    @Override
    public void hideProgress() {
        LoadingIndicator.getInstance().dismiss();
    }
}
