/*
 * Click handler that ties a row to its item: each click passes the stored RecommendItem to the
 * view holder's listener.
 */
package app.recommend.view;

import android.view.View;

import app.recommend.model.RecommendItem;

public class RecommendClickListener implements View.OnClickListener {

    public final RecommendViewHolder viewHolder;
    public final RecommendItem item;

    public RecommendClickListener(RecommendViewHolder viewHolder, RecommendItem item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Reads viewHolder.listener at click time, so if the holder's listener is replaced after
        // construction, the new one is called.
        viewHolder.listener.onItemClick(item);
    }
}
