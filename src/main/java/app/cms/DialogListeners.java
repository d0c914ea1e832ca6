package app.cms;

import android.content.DialogInterface;

/**
 * Dialog button listeners shared by the CMS pages.
 */
public final class DialogListeners {
    /** A button that only closes its dialog. */
    public static final DialogInterface.OnClickListener NO_OP = (dialog, which) -> { };

    private DialogListeners() {
    }
}
