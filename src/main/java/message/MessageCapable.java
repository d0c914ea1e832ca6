package message;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * A screen that can show the user a short message.
 */
public interface MessageCapable {

    void showMessage(@NonNull String message);

    void showMessageRes(@StringRes int stringId);
}
