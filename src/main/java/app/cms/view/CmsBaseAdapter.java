package app.cms.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a CMS page list with its paging state: hasMore while the server has further pages,
 * isLoading while one is being fetched.
 */
public abstract class CmsBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean hasMore = false;
    public boolean isLoading = false;
}
