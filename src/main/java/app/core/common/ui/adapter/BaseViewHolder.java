package app.core.common.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that binds the item at a position; each subclass casts the item to its model.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Object item, int position);
}
