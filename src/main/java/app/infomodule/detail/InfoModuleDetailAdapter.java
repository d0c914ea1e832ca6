/*
 * Maps each InfoModuleItem to one of five row kinds by its class, builds the holder for that kind
 * and binds the item to it. getSpanSize lets the fragment's two-column grid size each row. The
 * fragment replaces items and then notifies the adapter, and each holder gets the fragment so its
 * row can call back into the screen.
 */
package app.infomodule.detail;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.category.ui.SalePageSmallItemCardView;

import java.util.ArrayList;
import java.util.List;

import app.infomodule.detail.viewholder.AlbumViewHolder;
import app.infomodule.detail.viewholder.ArticleViewHolder;
import app.infomodule.detail.viewholder.EmptyViewHolder;
import app.infomodule.detail.viewholder.SalePageViewHolder;
import app.infomodule.detail.viewholder.VideoViewHolder;
import app.shop.module.infomodule.ui.detail.item.AlbumItem;
import app.shop.module.infomodule.ui.detail.item.ArticleItem;
import app.shop.module.infomodule.ui.detail.item.InfoModuleItem;
import app.shop.module.infomodule.ui.detail.item.ProductItem;
import app.shop.module.infomodule.ui.detail.item.VideoItem;

/**
 * The rows of an info module detail page: the article, video or album, the related-products title, then
 * the products, two to a line.
 */
public class InfoModuleDetailAdapter extends RecyclerView.Adapter<InfoModuleViewHolder> {

    /**
     * These view type numbers are returned by getItemViewType and switched on in
     * onCreateViewHolder. PLACEHOLDER covers every item of none of the four checked classes.
     */
    private static final int ARTICLE = 0;
    private static final int VIDEO = 1;
    private static final int PLACEHOLDER = 2;
    private static final int PRODUCT = 3;
    private static final int ALBUM = 4;

    public final InfoModuleDetailFragment fragment;
    /**
     * The fragment's showItems replaces the whole list and then calls notifyDataSetChanged. It
     * stays empty until the first load, and the fragment reads an empty list as nothing loaded
     * yet.
     */
    public List<InfoModuleItem> items = new ArrayList<>();

    public InfoModuleDetailAdapter(InfoModuleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // The class checks run in this order, and an item matching none of them falls through to
        // PLACEHOLDER.
        InfoModuleItem item = items.get(position);
        if (item instanceof ArticleItem) return ARTICLE;
        if (item instanceof VideoItem) return VIDEO;
        if (item instanceof ProductItem) return PRODUCT;
        if (item instanceof AlbumItem) return ALBUM;
        return PLACEHOLDER;
    }

    /** Products take one of the two columns, the other rows the whole line. */
    public int getSpanSize(int position) {
        // For example, products at positions 3 and 4 take span 1 each and share a line, while an
        // article or the title row takes both spans.
        return getItemViewType(position) == PRODUCT ? 1 : 2;
    }

    @Override
    public InfoModuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ARTICLE:
                return new ArticleViewHolder(inflater.inflate(R.layout.infomodule_detail_article, parent, false), fragment);
            case VIDEO:
                return new VideoViewHolder(inflater.inflate(R.layout.infomodule_detail_video, parent, false), fragment);
            case ALBUM:
                // Unlike the other rows, the album holder also receives the fragment's presenter.
                return new AlbumViewHolder(inflater.inflate(R.layout.infomodule_detail_album, parent, false), fragment, fragment.presenter);
            case PRODUCT:
                // Product cards are created as a view in code rather than inflated from a layout.
                return new SalePageViewHolder(new SalePageSmallItemCardView(parent.getContext()), fragment,
                        parent.getContext().getString(R.string.ga_infomodule_detail), "", null);
            default:
                // Any other view type, PLACEHOLDER included, gets the related-products title
                // layout.
                return new EmptyViewHolder(inflater.inflate(R.layout.infomodule_detail_related_products, parent, false));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(InfoModuleViewHolder holder, int position) {
        // The holder was created for the view type computed from this same item's class, so the
        // holder and the item it binds always match.
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
