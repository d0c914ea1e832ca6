/*
 * Contract for a screen that can show and hide a busy indicator.
 */
package login.contract;

public interface ProgressView {
    public void showProgress();

    public void hideProgress();
}
