/*
 * Shows a section header's text and picks its background by comparing that text with the
 * search_history and search_hot_suggest strings.
 */
package e.a.search.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import app.core.ShopApp;
import app.core.StringResources;
import app.core.ViewIds;
import e.a.search.model.SearchHeaderItem;
import e.a.search.model.SearchItem;

public class SearchHeaderViewHolder extends SearchBaseViewHolder<SearchItem> {

    public TextView title;

    public SearchHeaderViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(ViewIds.search_header_title);
    }

    @Override
    public void bind(SearchItem data, int position) {
        final SearchHeaderItem headerItem = (SearchHeaderItem) data;
        title.setText(headerItem.text);

        // Matching is by exact string equality. A header with any other text leaves the background
        // as it already was.
        if (ShopApp.getResources().getString(StringResources.search_history).equals(headerItem.text)) {
            title.setBackgroundResource(R.color.white);
        } else if (ShopApp.getResources().getString(StringResources.search_hot_suggest).equals(headerItem.text)) {
            // The hot-suggest header gets a parsed fixed colour, whereas the history header uses
            // the white colour resource.
            title.setBackgroundColor(Color.parseColor("#f9f9f9"));
        }
    }

}
