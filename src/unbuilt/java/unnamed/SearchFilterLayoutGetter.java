/*
 * Lazily looks up one AverageLayout inside a PriceFilterView: variant 0 the pay type layout,
 * variant 1 the shipping layout. findViewById runs on each invoke, so a missing id yields null. A
 * found view of another type fails the cast with a ClassCastException.
 */
package unnamed;

import app.core.ViewIds;
import app.search.history.filter.PriceFilterView;

import com.torlanix.base.views.custom.AverageLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchFilterLayoutGetter extends Lambda implements Function0<AverageLayout> {
    // Picks which filter layout is returned.
    public final int variant;
    /**
     * The PriceFilterView that is searched.
     */
    public final Object searchFilterView;

    public SearchFilterLayoutGetter(int n, Object object) {
        super(0);
        this.variant = n;
        this.searchFilterView = object;
    }

    @Override
    public final AverageLayout invoke() {
        int n = this.variant;
        if (n != 0) {
            if (n != 1) {
                // Other variants raise a NullPointerException.
                throw null;
            }
            return (AverageLayout)((PriceFilterView)this.searchFilterView).findViewById(ViewIds.search_filter_shipping_layout);
        }
        return (AverageLayout)((PriceFilterView)this.searchFilterView).findViewById(ViewIds.search_filter_pay_layout);
    }
}
