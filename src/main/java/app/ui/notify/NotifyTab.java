package app.ui.notify;

/**
 * The tabs of the notification centre; Navigator.createNotifyTabRoute passes the chosen one by name.
 */
public enum NotifyTab {
    NormalMessage
}
