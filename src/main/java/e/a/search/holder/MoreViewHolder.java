/*
 * Toggle row for expanding or collapsing search history, backed by a MoreItem whose expanded flag,
 * read through getData, picks the arrow icon and label. bind stores the item and position, then
 * redraws through updateArrow. A click reports the item to the listener with its old state, then
 * flips the flag and redraws. The flag only changes when a listener is set.
 */
package e.a.search.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import app.core.StringResources;
import app.core.ViewIds;
import app.theme.UiStylesKt;
import app.search.history.SearchResultAdapter.OnItemClickListener;
import e.a.search.model.MoreItem;
import e.a.search.model.SearchItem;

public class MoreViewHolder extends SearchBaseViewHolder<SearchItem> implements View.OnClickListener {
    public MoreItem item;
    public int position;
    public TextView title;
    public OnItemClickListener listener;

    public MoreViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(ViewIds.search_more_title);
        this.listener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(SearchItem data, int position) {
        this.item = (MoreItem)data;
        this.position = position;
        updateArrow();
    }

    public final void updateArrow() {
        // When expanded, the row shows an up arrow with the less-history text; when collapsed, a
        // down arrow with the more-history text. Both icons are tinted black.
        if (item.getData()) {
            Drawable icon = UiStylesKt.getTintedDrawableRes(R.drawable.icon_navi_arrowup, Color.BLACK, Color.BLACK);
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            title.setText(StringResources.search_less_history);
        } else {
            Drawable icon = UiStylesKt.getTintedDrawableRes(R.drawable.icon_navi_arrowdown, Color.BLACK, Color.BLACK);
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
            title.setText(StringResources.search_more_history);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The listener sees the state before the toggle. If expanded is false at the click,
            // the listener gets the item with false, and the flag then becomes true.
            listener.onItemClick(item, position);
            // toggle expanded
            this.item.expanded = this.item.getData() ? false : true;
            updateArrow();
        }
    }
}
