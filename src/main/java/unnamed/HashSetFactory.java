/*
 * Supplies a new empty HashSet of strings on each invoke. Both shared instances, built once in the
 * static block, behave the same, since both variants create a fresh set.
 */
package unnamed;

import java.util.HashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HashSetFactory extends Lambda<HashSet<String>> implements Function0<HashSet<String>> {
    public static final HashSetFactory emptySetFactory;
    public static final HashSetFactory setFactory;
    // Picks which merged factory body runs.
    public final int variant;

    static {
        emptySetFactory = new HashSetFactory(0);
        setFactory = new HashSetFactory(1);
    }

    public HashSetFactory(int variant) {
        super(0);
        this.variant = variant;
    }

    /**
     * A new set per call means changes to one result never show up in another.
     */
    @Override
    public final HashSet<String> invoke() {
        int n = this.variant;
        if (n != 0) {
            if (n != 1) {
                // Only variants 0 and 1 exist; any other raises a NullPointerException.
                throw null;
            }
            return new HashSet<String>();
        }
        return new HashSet<String>();
    }
}
