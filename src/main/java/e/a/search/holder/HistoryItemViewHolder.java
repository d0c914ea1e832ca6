/*
 * Row holder for a HistoryItem. bind stores the item and position and shows its text in the title
 * view. A click on the whole row hands the item and position to the listener when one is set.
 */
package e.a.search.holder;

import android.view.View;
import android.widget.TextView;

import app.core.ViewIds;
import app.search.history.SearchResultAdapter.OnItemClickListener;
import e.a.search.model.HistoryItem;
import e.a.search.model.SearchItem;

public class HistoryItemViewHolder extends SearchBaseViewHolder<SearchItem> implements View.OnClickListener {
    public HistoryItem item;
    public int position;
    public TextView title;
    public OnItemClickListener listener;

    public HistoryItemViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        // The title view is looked up once here, so bind only has to set text on recycled rows.
        this.title = (TextView) itemView.findViewById(ViewIds.search_history_title);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(SearchItem data, int position) {
        this.item = (HistoryItem)data;
        this.position = position;
        // Shows the item's text field; getData returns the same string.
        title.setText(item.text);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
