/*
 * Holds the context and ComponentConfig that ForceLogoutClickListener uses when it logs out. Also
 * turns dotted version strings into integer lists, and provides the hasIndex bounds check that
 * VersionComparator uses so a missing version part counts as 0.
 */
package e.a.announce;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import app.bridge.component.ComponentConfig;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class ForceLogoutHelper {

    public Context context;
    public ComponentConfig client;

    public ForceLogoutHelper(Context context, ComponentConfig client) {
        this.context = context;
        this.client = client;
    }

    /**
     * True when index is at most size - 1. For a three-element list, indices 0 to 2 pass and 3
     * fails.
     */
    public final boolean hasIndex(List<Integer> list, int index) {
        return list.size() - 1 >= index;
    }

    @VisibleForTesting
    public List<Integer> breakdown(String version) {
        // A mismatched input is only logged; parsing still goes ahead below.
        if (!version.matches("\\d+\\.\\d+\\.\\d+")) {
            Logger.getCrashLogger().logException(
                    new Exception("[ForceLogoutHelper.breakdown()] wrong input version with " + "\"" + version + "\""));
        }
        String[] split = version.split("\\.");
        ArrayList<String> versions = new ArrayList<>();
        for (String aSplit : split) {
            // Strips non-digits from each part, so "1.2b.3" becomes [1, 2, 3]. A part with no
            // digits left, as in "1..3", makes Integer.parseInt throw NumberFormatException, and
            // so does a part too large for int.
            versions.add(aSplit.replaceAll("[^0-9]", ""));
        }
        ArrayList<Integer> numbers = new ArrayList<>();
        for (String ver : versions) {
            numbers.add(Integer.parseInt(ver));
        }
        return numbers;
    }
}
