package app.util;

/** The step a dialog's retry button hands over to. */
public interface RetryAction {
    void retry();
}
