/*
 * Draws a prepared list of history items in a RecyclerView, where each item's view type picks its
 * holder. Coupon rows get a custom item view that reports taps back to this adapter. The footer
 * builds its text through the host view's context. The items list starts empty and is public, and
 * nothing here notifies the list view when it changes.
 */
package coupon.history;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.module.coupon.ui.history.CouponHistoryView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import coupon.history.holder.HistoryFooterHolder;
import coupon.history.holder.HistoryHolder;
import coupon.history.holder.HistoryItemHolder;
import coupon.history.model.HistoryCouponItem;
import coupon.history.model.HistoryListItem;
import coupon.history.model.HistoryTimeItem;
import coupon.history.view.CouponHistoryItemView;
import cytero.model.CyteRoUsingDetail;

/**
 * The coupon history rows: a used or expired coupon (type 0), a separator (1) and the time of the
 * load (2). A tap on a coupon opens its in-store use page again.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder>
        implements CouponHistoryItemView.OnCouponHistoryItemClickListener {

    public final CouponHistoryView host;
    public List<HistoryListItem> items = new ArrayList<>();

    public HistoryAdapter(CouponHistoryView host) {
        this.host = host;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Types 0 and 2 get their own holders; any other type, 1 included, falls through to a
        // plain separator holder.
        if (viewType == 0) {
            CouponHistoryItemView item = new CouponHistoryItemView(parent.getContext());
            // Each coupon view reports taps to this adapter, which is why the class implements the
            // item view's click listener.
            item.setOnCouponHistoryItemClickListener(this);
            return new HistoryItemHolder(item);
        } else if (viewType == 2) {
            return new HistoryFooterHolder(inflater.inflate(R.layout.coupon_history_footer, parent, false));
        }
        return new HistoryHolder(inflater.inflate(R.layout.coupon_history_separator, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        HistoryListItem item = items.get(position);
        // The casts rely on every item of view type 0 being a HistoryCouponItem, and on every item
        // of type 2 being a HistoryTimeItem.
        if (holder instanceof HistoryItemHolder) {
            CyteRoUsingDetail coupon = ((HistoryCouponItem) item).coupon;
            CouponHistoryItemView view = ((HistoryItemHolder) holder).historyItem;
            // A coupon with no start time shows the epoch's start as its date and time, formatted
            // in the device's zone and locale.
            Date usedAt = new Date(coupon.detailStartTime == null ? 0L : coupon.detailStartTime.getTimeLong());
            view.coupon = coupon;
            view.dateText.setText(new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(usedAt));
            view.timeText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(usedAt));
            view.couponNameText.setText(coupon.couponName);
            // When detailEnabled is true the row reads as expired; otherwise the state names where
            // the coupon was used.
            view.stateText.setText(coupon.detailEnabled ? R.string.coupon_history_expired
                    : usedText(CouponHistoryItemView.CouponSource.from(coupon.detailDescription)));
        } else if (holder instanceof HistoryFooterHolder) {
            String time = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
                    .format(new Date(((HistoryTimeItem) item).time));
            ((HistoryFooterHolder) holder).footerText.setText(
                    host.context.getString(R.string.coupon_history_footer_updatetime, time));
        }
    }

    /**
     * Maps a use source to its label. Both app platforms share one string, and any source not
     * listed gets the plain used text.
     */
    static int usedText(CouponHistoryItemView.CouponSource source) {
        switch (source) {
            case Web:
                return R.string.coupon_history_use_source_web;
            case iOSApp:
            case AndroidApp:
                return R.string.coupon_history_use_source_app;
            case LocationWizard:
                return R.string.coupon_history_use_source_location;
            default:
                return R.string.coupon_history_used;
        }
    }
}
