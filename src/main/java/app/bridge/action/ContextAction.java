/*
 * An action run with a Context that may be null, plus an availability flag.
 */
package app.bridge.action;

import android.content.Context;

import androidx.annotation.Nullable;

public interface ContextAction {

    void run(@Nullable Context context);

    boolean isAvailable();

}
