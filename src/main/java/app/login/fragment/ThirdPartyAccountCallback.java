/*
 * Progress view handed to AfterLoginHelper on the API3201 path of own-shop login. It forwards show
 * and hide to the global LoadingIndicator and keeps the subscriber that created it.
 */
package app.login.fragment;

import app.rx.ErrorLoggingSubscriber;
import login.contract.ProgressView;
import app.login.state.LoadingIndicator;

public class ThirdPartyAccountCallback implements ProgressView {

    public final ErrorLoggingSubscriber subscriber;

    public ThirdPartyAccountCallback(ErrorLoggingSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void showProgress() {
        LoadingIndicator.getInstance().showProgress();
    }

    @Override
    public void hideProgress() {
        LoadingIndicator.getInstance().hideProgress();
    }
}
