/*
 * Keeps two selection collections of a PriceFilterView in step with check boxes. Checking a box
 * adds the string form of the button's tag to the matching collection, and unchecking removes it.
 * The collections are reached through static accessors on PriceFilterView at each change.
 */
package unnamed;

import android.widget.CompoundButton;

import app.search.history.filter.PriceFilterView;

import kotlin.jvm.internal.Intrinsics;

public final class FilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Picks which selection set is updated: 0 for pay types, 1 for shipping types.
    public final int variant;
    /**
     * The PriceFilterView whose selections are changed.
     */
    public final Object filterFragment;

    public FilterCheckedChangeListener(int n, Object object) {
        this.variant = n;
        this.filterFragment = object;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean bl) {
        int n = this.variant;
        String tag;
        if (n != 0) {
            if (n != 1) {
                // Other variants raise a NullPointerException.
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(button, "buttonView");
            // Every button must carry a tag, since toString on a null tag throws. Removal goes by
            // the same tag text that was added.
            tag = button.getTag().toString();
            if (bl) {
                PriceFilterView.selectShippingTypesOf((PriceFilterView)this.filterFragment).add(tag);
            } else {
                PriceFilterView.selectShippingTypesOf((PriceFilterView)this.filterFragment).remove(tag);
            }
        } else {
            Intrinsics.checkNotNullExpressionValue(button, "buttonView");
            tag = button.getTag().toString();
            if (bl) {
                PriceFilterView.selectPayTypesOf((PriceFilterView)this.filterFragment).add(tag);
            } else {
                PriceFilterView.selectPayTypesOf((PriceFilterView)this.filterFragment).remove(tag);
            }
        }
    }
}
