/*
 * Receives a Fragment and a Context through two attach callbacks.
 */
package app.bridge.component;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface FragmentHook {
    void attachFragment(Fragment f);

    void attachContext(Context ctx);
}
