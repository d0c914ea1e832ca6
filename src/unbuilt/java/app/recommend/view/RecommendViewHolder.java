/*
 * Holds the views of one recommendation row, found once in the constructor by their ViewIds,
 * together with the click listener that RecommendClickListener calls. Nothing here fills the views
 * with item data.
 */
package app.recommend.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.display.YoutubeUrlParser;
import app.recommend.RecommendAdapter;
import app.res.id.ViewIds;

public class RecommendViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the same view that was passed to super and kept as RecyclerView.ViewHolder's own
     * itemView.
     */
    public View itemView;
    public TextView title;
    public TextView date;
    public TextView description;

    public ImageView image;
    public ImageView typeImage;

    public YoutubeUrlParser tracker = new YoutubeUrlParser();

    public RecommendAdapter.OnItemClickListener listener;

    public RecommendViewHolder(View itemView, RecommendAdapter.OnItemClickListener listener) {
        super(itemView);
        this.itemView = itemView;
        this.listener = listener;

        // findViewById returns null for an id absent from the row layout, so any of these fields
        // can be null if the layout lacks that view.
        image = (ImageView) itemView.findViewById(ViewIds.recommandation_img);
        typeImage = (ImageView) itemView.findViewById(ViewIds.recommandation_type_img);
        title = (TextView) itemView.findViewById(ViewIds.recommandation_title);
        description = (TextView) itemView.findViewById(ViewIds.recommandation_description);
        date = (TextView) itemView.findViewById(ViewIds.recommandation_date);
    }

}
