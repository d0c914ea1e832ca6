/*
 * Base RecyclerView holder for search rows; each subclass implements bind to show one SearchItem
 * at a given position.
 */
package e.a.search.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import e.a.search.model.SearchItem;

public abstract class SearchBaseViewHolder<T extends SearchItem> extends RecyclerView.ViewHolder  {
    public SearchBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data, int position);
}
