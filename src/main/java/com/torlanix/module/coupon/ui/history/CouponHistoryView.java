/*
 * Shows the used-coupon history in a RecyclerView inflated from coupon_history_view, with data
 * arriving through the CouponHistoryDataSource callbacks. Each of the three callbacks ends by
 * telling the pull-to-refresh fragment how the load finished (completed, empty or failed), so its
 * refresh state is settled whichever way the data comes. Only showEmpty shows the empty text, and
 * only showHistory hides it.
 */
package com.torlanix.module.coupon.ui.history;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;

import java.util.ArrayList;
import java.util.List;

import coupon.history.HistoryAdapter;
import coupon.history.model.HistoryListItem;
import couponhistory.CouponHistoryDataSource;
import couponhistory.CouponHistoryPresenter;
import couponmain.CouponMainViewModel;
import navigation.GoToCouponTabHandler;

/** The coupon history list, or its empty text; each load ends the fragment's refresh. */
public class CouponHistoryView extends FrameLayout implements CouponHistoryDataSource {

    public interface OnGoToCouponTabListener {
    }

    public final Context context;
    public final PullToRefreshFragmentV3 fragment;
    /**
     * The adapter gets this view when it is created and reads its rows from its items field, which
     * the show methods replace.
     */
    public final HistoryAdapter adapter = new HistoryAdapter(this);
    public final TextView emptyText;
    public CouponHistoryPresenter presenter;
    public CouponMainViewModel viewModel;
    public GoToCouponTabHandler onGoToCouponTab;

    public CouponHistoryView(Context context, PullToRefreshFragmentV3 fragment) {
        super(context);
        this.context = context;
        this.fragment = fragment;
        // Inflation must come before the findViewById calls, because the list and the empty text
        // exist only once the layout has been added to this view.
        inflate(context, R.layout.coupon_history_view, this);
        RecyclerView list = findViewById(R.id.coupon_history_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        emptyText = findViewById(R.id.coupon_history_empty);
    }

    public void setPresenter(CouponHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    public void setViewModel(CouponMainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setOnGoToCouponTab(GoToCouponTabHandler onGoToCouponTab) {
        this.onGoToCouponTab = onGoToCouponTab;
    }

    @Override
    public void showHistory(List<HistoryListItem> items) {
        adapter.items = items;
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(GONE);
        fragment.onLoadCompleted();
    }

    @Override
    public void showEmpty() {
        // Clearing the rows stops the list from still showing an earlier load behind the empty
        // text.
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(VISIBLE);
        fragment.onLoadEmpty();
    }

    @Override
    public void showError(String message) {
        // An error leaves the rows and the empty text as they were, so a failed refresh keeps the
        // history that was last shown.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        fragment.onLoadFailed();
    }
}
