/*
 * Click listener that re-fires each click it receives as a click on the given large card.
 */
package app.product.card;

import android.view.View;

public class ItemClickForwarder implements View.OnClickListener{
    public final LargeSalePageItemView mTarget;

    public ItemClickForwarder(LargeSalePageItemView target){
        mTarget = target;
    }

    @Override public void onClick(View view) {
        mTarget.performClick();
    }
}
