/*
 * Row holder for a SuggestItem. bind stores the item and position and shows its text. A click on
 * the whole row passes the item and position to the listener when one is set.
 */
package e.a.search.holder;

import android.view.View;
import android.widget.TextView;

import app.core.ViewIds;
import app.search.history.SearchResultAdapter.OnItemClickListener;
import e.a.search.model.SearchItem;
import e.a.search.model.SuggestItem;

public class SuggestViewHolder extends SearchBaseViewHolder<SearchItem> implements View.OnClickListener {
    public SuggestItem item;
    public int position;
    public TextView title;
    public OnItemClickListener listener;

    public SuggestViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        // The title view is found once in the constructor, so bind only updates its text.
        this.title = (TextView) itemView.findViewById(ViewIds.search_suggest_title);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(SearchItem data, int position) {
        this.item = (SuggestItem)data;
        this.position = position;
        // Displays the text field; the same string is what getData returns.
        title.setText(item.text);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
