/*
 * Shows the search dropdown rows in a RecyclerView and keeps them in step with the view model's
 * items LiveData. Each emission replaces the adapter's list with a fresh copy, and a DiffUtil pass
 * against the previous copy drives the row updates. SearchItem.getType() is the view type, and
 * each of the values 0 to 5 picks a layout and holder. Every holder except the header shares
 * inneerListener, which routes a click to the outer listener, to the view model, or to both. Set
 * listener before history or suggest rows can be clicked, because it is called without a check.
 */
package app.search.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import e.a.search.holder.ClearHistoryViewHolder;
import e.a.search.holder.HistoryItemViewHolder;
import e.a.search.holder.HotSuggestViewHolder;
import e.a.search.holder.MoreViewHolder;
import e.a.search.holder.SuggestViewHolder;
import e.a.search.holder.SearchBaseViewHolder;
import e.a.search.holder.SearchHeaderViewHolder;
import e.a.search.model.SearchItem;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {

    /**
     * Replaced, never changed in place, so the old snapshot stays whole for the next diff.
     */
    public ArrayList<SearchItem<?>> items = new ArrayList<>();
    public SearchViewModel viewModel;

    public OnItemClickListener listener;
    /**
     * Dispatch by item type: history goes to both the outer listener and the view model, suggest
     * goes only to the listener, and more/less and clear go only to the view model. Types 0, 2 and
     * any other value do nothing here.
     */
    public OnItemClickListener inneerListener = new OnItemClickListener() {
        @Override
        public void onItemClick(SearchItem item, int position) {
            switch (item.getType()) {
                // history
                case 1:
                    // The outer listener sees the item and its clicked position before the view
                    // model is asked to move it to the top.
                    listener.onItemClick(item, position);
                    viewModel.moveTopHistory(item, position);
                    break;
                // suggest
                case 4:
                    listener.onItemClick(item, position);
                    break;
                // more / less switch
                case 3:
                    viewModel.toggleShowAllHistory();
                    break;
                // clear history
                case 5:
                    viewModel.clearHistoryAndSuggestItems();
                    break;
            }
        }

        @Override
        public void onQueryClick(String query) {
            listener.onQueryClick(query);
        }
    };

    public SearchResultAdapter(@NonNull LifecycleOwner lifecycleOwner, @NonNull SearchViewModel vm) {
        this.viewModel = vm;
        // The observer is bound to lifecycleOwner, so LiveData calls it only while the owner is
        // active and drops it once the owner is destroyed.
        this.viewModel.getItemsState().observe(lifecycleOwner, new Observer<ArrayList<SearchItem<?>>>() {
            @Override
            public void onChanged(ArrayList<SearchItem<?>> newItemList) {
                // Both lists are new ArrayLists, so later changes to the emitted list do not alter
                // the rows the adapter is showing.
                ArrayList<SearchItem<?>> oldList = new ArrayList<>();
                ArrayList<SearchItem<?>> newList = new ArrayList<>();
                oldList.addAll(items);
                newList.addAll(newItemList);
                // items must point to the new list before dispatchUpdatesTo runs, because the bind
                // calls it triggers read items.
                items = newList;
                // The constructor takes the new list first and the old list second, and this call
                // passes them in that order.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(newList, oldList));
                diffResult.dispatchUpdatesTo(SearchResultAdapter.this);
            }
        });
    }

    public final View inflateView(ViewGroup parent, int res) {
        return LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // This value is the viewType that onCreateViewHolder switches on.
        return items.get(position).getType();
    }

    /**
     * Each holder made by onCreateViewHolder is a SearchBaseViewHolder, so the cast holds for
     * every row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SearchBaseViewHolder) holder).bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchBaseViewHolder holder = null;
        //標題的 ViewHolder
        if (viewType == 0) {
            // The header holder is the only one built without inneerListener, so header rows never
            // report clicks.
            View view = inflateView(parent, R.layout.search_viewholder_header);
            holder = new SearchHeaderViewHolder(view);
        }
        //點選某一歷史字串時的 ViewHolder
        else if (viewType == 1) {
            View view = inflateView(parent, R.layout.search_viewholder_history);
            holder = new HistoryItemViewHolder(view, inneerListener);
        }
        //熱門搜尋的ViewHolder
        else if (viewType == 2) {
            View view = inflateView(parent, R.layout.search_viewholder_hotsuggest);
            holder = new HotSuggestViewHolder(view, inneerListener);
        }
        //展開更多，收起選項的 ViewHolder
        else if (viewType == 3) {
            View view = inflateView(parent, R.layout.search_viewholder_more);
            holder = new MoreViewHolder(view, inneerListener);
        }
        //即時自動建議字串的 ViewHolder
        else if (viewType == 4) {
            View view = inflateView(parent, R.layout.search_viewholder_suggest);
            holder = new SuggestViewHolder(view, inneerListener);
        }
        //清除搜尋歷史的 ViewHolder
        else if (viewType == 5) {
            View view = inflateView(parent, R.layout.search_viewholder_historyclear);
            holder = new ClearHistoryViewHolder(view, inneerListener);
        }
        return holder;
    }

    /**
     * Rows match only by object identity. If the view model emits new SearchItem objects that
     * carry equal data, every row counts as removed and inserted again. Contents match only when
     * getData() returns the same object.
     */
    public class DiffCallback extends DiffUtil.Callback {

        public List<SearchItem<?>> newItems;
        public List<SearchItem<?>> oldItems;

        public DiffCallback(List<SearchItem<?>> newItems, List<SearchItem<?>> oldItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition) == newItems.get(newItemPosition);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).getData() == newItems.get(newItemPosition).getData();
        }
    }


    /**
     * Set by the screen that hosts the adapter. inneerListener forwards history clicks, suggest
     * clicks and query clicks to it.
     */
    public interface OnItemClickListener {
        void onItemClick(SearchItem item, int position);

        void onQueryClick(String query);
    }
}
