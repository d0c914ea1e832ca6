/*
 * Lazily created singleton that forwards show and hide progress calls to the ProgressView held in
 * loginView. Both calls do nothing while loginView is null, so the view must be assigned before
 * any progress appears.
 */
package app.login.state;

import login.contract.ProgressView;

public class LoadingIndicator {

    public static volatile LoadingIndicator instance;

    public ProgressView loginView;

    public static LoadingIndicator getInstance() {

        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (LoadingIndicator.class) {
                if (instance == null) {
                    instance = new LoadingIndicator();
                }
            }
        }
        return instance;
    }

    public void showProgress() {
        if (loginView != null) {
            loginView.showProgress();
        }
    }

    public void hideProgress() {
        if (loginView != null) {
            loginView.hideProgress();
        }
    }
}
