/*
 * Row holder for a ClearHistoryItem. bind stores the item and its adapter position, and a click
 * anywhere on the row passes both to the OnItemClickListener, if one was given.
 */
package e.a.search.holder;

import android.view.View;

import app.search.history.SearchResultAdapter.OnItemClickListener;
import e.a.search.model.ClearHistoryItem;
import e.a.search.model.SearchItem;

public class ClearHistoryViewHolder extends SearchBaseViewHolder<SearchItem> implements View.OnClickListener {
    public ClearHistoryItem item;
    public int position;
    public OnItemClickListener listener;

    public ClearHistoryViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(SearchItem data, int position) {
        // The cast throws ClassCastException if any other SearchItem type is bound here.
        this.item = (ClearHistoryItem)data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
