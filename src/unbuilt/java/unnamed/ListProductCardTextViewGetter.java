/*
 * Lazily looks up one text view of a ListProductCardComponentView by variant: 0 price, 1 suggested
 * price, 2 title. Each call searches the card's root view again with findViewById, so the result
 * is null if the root lacks that id.
 */
package unnamed;

import android.widget.TextView;

import app.core.ViewIds;

import com.torlanix.category.ui.ListProductCardComponentView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListProductCardTextViewGetter extends Lambda implements Function0<TextView> {
    // Picks which product card text view is returned.
    public final int variant;
    /**
     * The ListProductCardComponentView whose root is searched; it is cast again on each invoke.
     */
    public final Object listProductCardView;

    public ListProductCardTextViewGetter(int n, Object object) {
        super(0);
        this.variant = n;
        this.listProductCardView = object;
    }

    @Override
    public final TextView invoke() {
        int n = this.variant;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    // Variants other than 0, 1 and 2 raise a NullPointerException.
                    throw null;
                }
                return (TextView)((ListProductCardComponentView)this.listProductCardView).root.findViewById(ViewIds.product_card_title);
            }
            return (TextView)((ListProductCardComponentView)this.listProductCardView).root.findViewById(ViewIds.product_card_suggest_price);
        }
        return (TextView)((ListProductCardComponentView)this.listProductCardView).root.findViewById(ViewIds.product_card_price);
    }
}
