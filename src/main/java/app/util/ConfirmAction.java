package app.util;

/** The step a dialog's confirm button hands over to. */
public interface ConfirmAction {
    void confirm();
}
