/*
 * Lazily looks up one text view of a BigProductCardComponentView by variant: 0 price, 1 suggested
 * price, 2 title. Each call searches the card's root view again with findViewById, so the result
 * is null if the root lacks that id.
 */
package unnamed;

import android.widget.TextView;

import app.core.ViewIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BigProductCardTextViewGetter extends Lambda implements Function0<TextView> {
    // Picks which product card text view is returned.
    public final int variant;
    /**
     * The BigProductCardComponentView whose root is searched; it is cast again on each invoke.
     */
    public final Object bigProductCardView;

    public BigProductCardTextViewGetter(int n, Object object) {
        super(0);
        this.variant = n;
        this.bigProductCardView = object;
    }

    @Override
    public final TextView invoke() {
        int n = this.variant;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    // Other variants raise a NullPointerException.
                    throw null;
                }
                return (TextView)((BigProductCardComponentView)this.bigProductCardView).root.findViewById(ViewIds.product_card_title);
            }
            return (TextView)((BigProductCardComponentView)this.bigProductCardView).root.findViewById(ViewIds.product_card_suggest_price);
        }
        return (TextView)((BigProductCardComponentView)this.bigProductCardView).root.findViewById(ViewIds.product_card_price);
    }
}
