/*
 * View holder for EmptyModel rows. Binding casts the item and does nothing else, so the inflated
 * view stays as it was.
 */
package product.sections.viewholder;

import android.view.View;

import app.core.common.ui.adapter.BaseViewHolder;
import product.sections.model.EmptyModel;

public class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object item, int position) {
        // The cast throws ClassCastException if an item other than an EmptyModel reaches this
        // holder.
        EmptyModel emptyModel = (EmptyModel)item;

        // Empty
        bindEmpty();
    }

    public void bindEmpty() {

    }
}
