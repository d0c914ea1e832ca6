/*
 * Returns the object given at construction, cast to x.a.a.a.u0.b.h0, from both variant 0 and
 * variant 1. The same instance comes back on every invoke, and a value of another type fails the
 * cast with a ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ValueHolderGetter extends Lambda implements Function0<x.a.a.a.u0.b.h0> {
    // Picks which merged getter body runs.
    public final int variant;
    public final Object value;

    public ValueHolderGetter(int n, Object object) {
        super(0);
        this.variant = n;
        this.value = object;
    }

    @Override
    public final x.a.a.a.u0.b.h0 invoke() {
        int n = this.variant;
        if (n != 0) {
            if (n != 1) {
                // Other variants raise a NullPointerException.
                throw null;
            }
            return (x.a.a.a.u0.b.h0)this.value;
        }
        return (x.a.a.a.u0.b.h0)this.value;
    }
}
