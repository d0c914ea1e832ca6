package e.a.search.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torlanix.ui.StackLayout;
import com.torlanix.ui.StackLayout.LayoutParams;

import com.torlanix.R;
import app.core.ShopApp;
import app.core.ViewIds;
import app.theme.ThemeColorManager;
import app.search.history.SearchResultAdapter.OnItemClickListener;
import e.a.search.model.HotSuggestItem;
import e.a.search.model.SearchItem;

/**
 * Renders a HotSuggestItem as tag TextViews inside a StackLayout, one view per string in tags.
 * bind clears the layout first, so a recycled holder never keeps tags from an earlier item. Each
 * tag view shares this holder as its click listener, and a click sends the tapped tag's text to
 * onQueryClick rather than an item and position.
 */
public class HotSuggestViewHolder extends SearchBaseViewHolder<SearchItem> implements View.OnClickListener {
    public StackLayout tagLayout;
    public OnItemClickListener listener;

    public HotSuggestViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.tagLayout = (StackLayout) itemView.findViewById(ViewIds.search_hotsuggest_layout);
        this.listener = listener;
    }

    @Override
    public void bind(SearchItem data, int position) {
        HotSuggestItem item = (HotSuggestItem)data;
        tagLayout.removeAllViews();

        // Tag views are built with the app-wide ShopApp context, not the item view's context.
        Context context = ShopApp.context;
        // A single LayoutParams instance is shared by every tag view added in this bind.
        LayoutParams pageContentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int textColor = ThemeColorManager.getInstance().getBlack20Color(Color.parseColor("#666666"));

        // An empty tags list leaves the layout empty.
        for (String tag : item.tags) {
            TextView textView = new TextView(context);
            textView.setText(tag);
            textView.setLayoutParams(pageContentParams);
            textView.setBackgroundResource(R.drawable.search_hot_suggest_tag);
            textView.setTextColor(textColor);
            textView.setTextSize(13);
            textView.setOnClickListener(this);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            tagLayout.addView(textView);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The cast holds because only the tag TextViews register this listener; the item view
            // itself gets none in this holder.
            listener.onQueryClick(((TextView)v).getText().toString());
        }
    }
}
