package app.facebook;

/**
 * Marker type for login presenters.
 */
public interface LoginPresenter {
}
