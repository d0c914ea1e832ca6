/*
 * Looks up one TextView in a SmallProductCardComponentView's contentView on each invoke. Mode 0
 * looks up ViewIds.product_card_price, mode 1 product_card_suggest_price and mode 2
 * product_card_title.
 */
package unnamed;

import android.widget.TextView;

import app.core.ViewIds;

public final class SmallProductCardTextFinder extends x.w.c.r implements x.w.b.a<TextView> {
    public final int mode;
    public final Object view;

    @Override
    public final TextView invoke() {
        // No result is cached, so each invoke calls findViewById again; it returns null when
        // contentView holds no view with that id.
        switch (this.mode) {
            case 0:
                return (TextView) ((SmallProductCardComponentView) this.view).contentView.findViewById(ViewIds.product_card_price);
            case 1:
                return (TextView) ((SmallProductCardComponentView) this.view).contentView.findViewById(ViewIds.product_card_suggest_price);
            case 2:
                return (TextView) ((SmallProductCardComponentView) this.view).contentView.findViewById(ViewIds.product_card_title);
            default:
                throw null;
        }
    }

    public SmallProductCardTextFinder(int i, Object obj) {
        super(0);
        this.mode = i;
        this.view = obj;
    }
}
