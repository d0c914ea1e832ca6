/*
 * Drives the coupon picker list. getItemViewType maps each ListItem model to a numbered view type,
 * onCreateViewHolder builds the matching view and holder, and onBindViewHolder hands the model to
 * BaseItemHolder.bind. Use-clicks on rows reach the shared itemClickListener, which records the
 * coupon in the presenter and then calls selectItem. selectItem keeps one CouponItem flagged
 * selected and, when the choice carries a coupon, inserts an OnlineCouponItem info row directly
 * below it. Selection remembers both positions so that the next choice can undo them.
 */
package coupon.online.use;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import app.util.countdown.CountdownManager;
import coupon.online.item.holder.BaseItemHolder;
import coupon.online.item.holder.CouponItemHolder;
import coupon.online.item.holder.CouponUnmatchViewHolder;
import coupon.online.item.holder.NotUseItemHolder;
import coupon.online.item.holder.PlaceholderItemHolder;
import coupon.online.item.holder.SeparatorItemHolder;
import coupon.online.item.holder.UnusableItemHolder;
import coupon.online.item.holder.UsableItemHolder;
import coupon.online.item.model.CouponItem;
import coupon.online.item.model.CouponUnmatchItemData;
import coupon.online.item.model.EmptyItem;
import coupon.online.item.model.ListItem;
import coupon.online.item.model.OfflineCouponItem;
import coupon.online.item.model.OnlineCouponItem;
import coupon.online.item.model.SelectableCouponItem;
import coupon.online.item.model.UsableCouponItem;
import coupon.online.item.view.CouponUnmatchItemView;
import coupon.online.item.view.CouponUseInfoView;
import coupon.online.item.view.NotUseItemView;
import coupon.online.item.view.UnusableItemView;
import coupon.online.item.view.UsableItemView;
import cytero.model.CyteRoSummary;

import java.util.ArrayList;
import java.util.List;

public class CouponOnlineUseAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final LayoutInflater inflater;
    public final CouponPresenter presenter;
    public CountdownManager countdownManager;
    /**
     * One listener instance is shared by the usable, not-use and unmatched row views. Product
     * clicks and item clicks both open the coupon detail page; only a use click changes the
     * selection.
     */
    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onUseItemClickListener(CyteRoSummary coupon, int position) {
            CouponOnlineUseAdapter.this.presenter.setSelectedItem(coupon);
            selectItem(coupon, position);
        }

        @Override
        public void onUseItemGoToProductListener(CyteRoSummary coupon) {
            CouponOnlineUseAdapter.this.presenter.openCouponDetail(coupon);
        }

        @Override
        public void onItemClick(CyteRoSummary coupon) {
            CouponOnlineUseAdapter.this.presenter.openCouponDetail(coupon);
        }
    };
    /**
     * Holds the rows currently shown. The layout replaces this list, and selectItem inserts and
     * removes info rows in it, so positions shift after each selection.
     */
    public List<ListItem> items = new ArrayList<>();
    /**
     * The layout swaps this for a fresh Selection each time it loads a new list.
     */
    public Selection selection;

    public CouponOnlineUseAdapter(Context context, CouponPresenter presenter, CountdownManager countdownManager) {
        this.context = context;
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
        this.countdownManager = countdownManager;
        selection = new Selection();
    }

    /**
     * A null coupon (the no-coupon row) selects its row without inserting an info row. For
     * example, with [separator, A, B, C, no-coupon], choosing A inserts its info row at 2, giving
     * [separator, A, info, B, C, no-coupon]. Choosing C, tapped at 4, then clears A and removes
     * the info row at 2, which moves C to 3. The method finds C again as the first selected
     * CouponItem and inserts C's info row at 4.
     */
    public @VisibleForTesting void selectItem(CyteRoSummary coupon, int position) {
        // 1. 先移除前一個被選的
        // 2. 決定是否要添加線上優惠券
        // 3. 紀錄選到的是哪一個優惠券(格式)

        // 判斷選到同一個item就不動作
        if (selection.selectedPosition == position) return;

        if (selection.selectedItem != null) {
            // 把舊有選的取消，然後refresh
            if (selection.selectedItem instanceof CouponItem) {
                ((CouponItem) selection.selectedItem).selected = false;
                notifyItemChanged(selection.selectedPosition);
            }
        }

        ListItem newSelectedItem = this.items.get(position);
        boolean isCouponItem = newSelectedItem instanceof CouponItem;
        if (isCouponItem) {
            ((CouponItem) newSelectedItem).selected = true;
            notifyItemChanged(position);
        }

        // The previous info row is removed first, so it does not linger beside the new one.
        if (selection.hasInserted) {
            this.items.remove(selection.insertedPosition);
            notifyItemRemoved(selection.insertedPosition);
            notifyItemRangeChanged(selection.selectedPosition, getItemCount());
        }

        // Removing that row moves every later row up by one, so the tapped position may be stale.
        // The scan finds the newly selected coupon again as the first CouponItem whose selected
        // flag equals its own, which is true. A selected row that is not a CouponItem keeps the
        // position it was tapped at.
        if (selection.hasInserted) {
            for (int i = 0; i < this.items.size(); i++) {
                ListItem item = this.items.get(i);
                if (item instanceof CouponItem) {
                    if (isCouponItem) {
                        CouponItem couponItem = (CouponItem) item;
                        CouponItem newCouponItem = (CouponItem) newSelectedItem;
                        if (couponItem.selected == newCouponItem.selected) {
                            position = i;
                            break;
                        }
                    }
                }
            }
        }

        // When there is a coupon, its info row goes directly below the selected row, and the rows
        // from the selected one onward are refreshed.
        int newInsertedPosition = position;
        if (coupon != null) {
            newInsertedPosition += 1;
            items.add(newInsertedPosition, new OnlineCouponItem(coupon));
            notifyItemInserted(newInsertedPosition);
            notifyItemRangeChanged(position, getItemCount());
        }

        // Both branches record the selected row and its position. hasInserted and insertedPosition
        // tell the next call whether there is an info row to remove and where it is.
        if (coupon != null) {
            selection.selectedItem = newSelectedItem;
            selection.selectedPosition = position;
            selection.insertedPosition = newInsertedPosition;
            selection.hasInserted = true;
        } else {
            selection.selectedItem = newSelectedItem;
            selection.selectedPosition = position;
            selection.insertedPosition = -1;
            selection.hasInserted = false;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The checks run in this order and the first match wins, so a model class that extends another
     * listed class gets the earlier type. Anything unmatched gets 0, which onCreateViewHolder
     * builds as a separator row. CouponItemDecoration depends on these numbers.
     */
    @Override
    public int getItemViewType(int position) {
        ListItem item = this.items.get(position);
        if (item instanceof UsableCouponItem) {
            return 1;
        } else if (item instanceof OfflineCouponItem) {
            return 2;
        } else if (item instanceof CouponUnmatchItemData) {
            return 6;
        } else if (item instanceof SelectableCouponItem) {
            return 4;
        } else if (item instanceof OnlineCouponItem) {
            return 3;
        } else if (item instanceof EmptyItem) {
            return 5;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = this.items.get(position);
        BaseItemHolder itemHolder = (BaseItemHolder) holder;
        itemHolder.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        BaseItemHolder holder = null;
        View view;

        switch (position) {
            case 0:
                view = inflater.inflate(R.layout.coupon_online_use_item_separator, viewGroup, false);
                holder = new SeparatorItemHolder(view);
                break;
            case 1:
                UsableItemView itemView = new UsableItemView(context);
                itemView.setOnOnlineCouponItemClickListener(itemClickListener);
                holder = new UsableItemHolder(itemView);
                break;
            case 4:
                NotUseItemView notUseView = new NotUseItemView(context);
                notUseView.setOnOnlineCouponItemClickListener(itemClickListener);
                holder = new NotUseItemHolder(notUseView);
                break;
            case 5:
                view = inflater.inflate(R.layout.coupon_online_use_item_empty, viewGroup, false);
                holder = new PlaceholderItemHolder(view);
                break;
            case 2:
                View mView = new UnusableItemView(context);
                holder = new UnusableItemHolder((UnusableItemView) mView);
                break;
            case 3:
                CouponUseInfoView infoView = new CouponUseInfoView(context);
                infoView.setCountdownManager(countdownManager);
                holder = new CouponItemHolder(infoView);
                break;
            case 6:
                CouponUnmatchItemView itemView2 = new CouponUnmatchItemView(context);
                itemView2.setOnClickListener(itemClickListener);
                holder = new CouponUnmatchViewHolder(itemView2);
                break;
        }
        return holder;
    }

    /**
     * The defaults mean nothing is selected. A position of -1 never equals a real row, so the
     * first selectItem call after a reset never returns early.
     */
    public class Selection {
        public ListItem selectedItem = null;
        public int selectedPosition = -1;
        public int insertedPosition = -1;
        public boolean hasInserted = false;
    }
}
